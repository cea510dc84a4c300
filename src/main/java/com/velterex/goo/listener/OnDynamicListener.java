/*
 * Callback for three events on a dynamic, each passing one string id.
 */
package com.velterex.goo.listener;

public interface OnDynamicListener {
  void onDeleteDynamic(String counterId);

  void onSucceedReportDynamic(String dynamicId);

  void onDianZanDynamic(String dynamicId);
}
