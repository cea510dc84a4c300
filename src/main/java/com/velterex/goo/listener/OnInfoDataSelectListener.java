/*
 * Callback that passes a selected position together with its string data.
 */
package com.velterex.goo.listener;

public interface OnInfoDataSelectListener {
  void onSelectedData(int position, String data);
}
