/*
 * Callback with two events that take no arguments, one for cancel and one for ensure.
 */
package com.velterex.goo.listener;

public interface OnPopupWindowSelectListener {
  void onSelectCancel();

  void onSelectEnsure();
}
