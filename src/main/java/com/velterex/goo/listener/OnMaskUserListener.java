/*
 * Callback that receives the string id of a masked user.
 */
package com.velterex.goo.listener;

public interface OnMaskUserListener {
  void onMaskedUser(String userId);
}
