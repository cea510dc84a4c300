/*
 * Keeps static lists of four listener kinds: pay results, WeChat pay responses, masked users and
 * marked topics. Callers register and unregister targets, and each register method ignores a
 * target that is already in its list. notifyPaySuccess and notifyWxPayResponseCode pass an event
 * to every registered target. The mask-user and mark-topic lists have no notify method here and
 * are only exposed through getters, so callers iterate them.
 */
package com.velterex.goo.listener;

import java.util.ArrayList;
import java.util.List;

public class OnPayObserver {

  /**
   * Static fields live as long as the class is loaded, so a registered target stays referenced
   * until it is unregistered.
   */
  private static List<OnPayResultListener> listeners = new ArrayList<>();
  private static List<OnWxCallBack> wxCallBacks = new ArrayList<>();
  private static List<OnMaskUserListener> maskUserListeners = new ArrayList<>();
  private static List<OnMarkTopicListener> markTopicListeners = new ArrayList<>();

  /**
   * Iterates over a copy, so a listener may unregister itself during this call.
   */
  public static void notifyPaySuccess(String goodsId) {
    for (OnPayResultListener listener : new ArrayList<>(listeners)) {
      listener.onPaySucceed(goodsId);
    }
  }

  /**
   * Returns the live list, not a copy, so any change the caller makes alters the registry itself.
   */
  public static List<OnPayResultListener> getPayResultListeners() {
    return listeners;
  }

  /**
   * errCode is passed through to every WeChat callback unchanged; a copy is iterated, since a
   * checkout that fails closes and unregisters itself during the call.
   */
  public static void notifyWxPayResponseCode(int errCode) {
    for (OnWxCallBack callBack : new ArrayList<>(wxCallBacks)) {
      callBack.onWXAPIPayResponse(errCode);
    }
  }

  public static List<OnMaskUserListener> getMmaskUserListeners() {
    return maskUserListeners;
  }

  public static List<OnMarkTopicListener> getMarkTopicListeners() {
    return markTopicListeners;
  }

  /**
   * contains and remove both use equals, so equal targets count as one entry, and each
   * registration is a linear scan.
   */
  public static void registerPayResultTarget(OnPayResultListener target) {
    if (!listeners.contains(target)) {
      listeners.add(target);
    }
  }

  public static void unRegisterPayResultTarget(OnPayResultListener target) {
    listeners.remove(target);
  }

  public static void registerWXAPICallBackTarget(OnWxCallBack target) {
    if (!wxCallBacks.contains(target)) {
      wxCallBacks.add(target);
    }
  }

  public static void unRegisterWXAPICallBackTarget(OnWxCallBack target) {
    wxCallBacks.remove(target);
  }

  public static void registerMaskUserTarget(OnMaskUserListener target) {
    if (!maskUserListeners.contains(target)) {
      maskUserListeners.add(target);
    }
  }

  public static void unRegisterMaskUserTarget(OnMaskUserListener target) {
    maskUserListeners.remove(target);
  }

  public static void registerMarkTopicTarget(OnMarkTopicListener target) {
    if (!markTopicListeners.contains(target)) {
      markTopicListeners.add(target);
    }
  }

  public static void unRegisterMarkTopicTarget(OnMarkTopicListener target) {
    markTopicListeners.remove(target);
  }
}
