/*
 * Forwards each message to a Handler.Callback that is held only through a weak reference, so the
 * handler does not keep it alive. Once the callback is collected, messages are dropped silently,
 * so the caller must keep a strong reference to it.
 */
package com.velterex.goo.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {

    private WeakReference<Callback> mWeakReference;

    public WeakRefHandler(Handler.Callback handlerCallback) {
        super();
        mWeakReference = new WeakReference<>(handlerCallback);
    }

    public WeakRefHandler(Handler.Callback handlerCallback, Looper looper) {
        super(looper);
        mWeakReference = new WeakReference<>(handlerCallback);
    }

    @Override
    public void handleMessage(Message msg) {
        if (null != mWeakReference && null != mWeakReference.get()) {
            mWeakReference.get().handleMessage(msg);
        }
    }
}
