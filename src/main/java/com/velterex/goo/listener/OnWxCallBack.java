/*
 * Callback that receives each errCode passed to OnPayObserver.notifyWxPayResponseCode.
 */
package com.velterex.goo.listener;

public interface OnWxCallBack {
  void onWXAPIPayResponse(int errorCode);
}
