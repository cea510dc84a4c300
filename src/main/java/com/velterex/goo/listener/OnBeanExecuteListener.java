/*
 * Callback that hands any number of T values, as varargs, to its implementer.
 */
package com.velterex.goo.listener;

public interface OnBeanExecuteListener<T> {
  void onExecuteBeanSuccessfully(T... tArr);
}
