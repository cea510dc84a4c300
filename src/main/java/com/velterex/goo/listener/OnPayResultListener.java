/*
 * Callback that receives the product id when OnPayObserver.notifyPaySuccess runs.
 */
package com.velterex.goo.listener;

public interface OnPayResultListener {
  void onPaySucceed(String productId);
}
