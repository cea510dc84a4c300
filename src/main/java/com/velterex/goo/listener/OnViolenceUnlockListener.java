/*
 * Callback that receives a result image path as a string.
 */
package com.velterex.goo.listener;

public interface OnViolenceUnlockListener {
  void onHadViolenceUnlock(String resultImgPath);
}
