/*
 * Holds, in one lazily created shared instance, the two callbacks a host app can register for this
 * library: a params supplier and a handler for server result codes.
 * ExceptionUtils.serviceException reads the result-code handler on each call, so setting or
 * clearing it affects later calls. Both fields start null, and passing null to a setter clears the
 * field.
 */
package com.velterex.goo.widget.library.http;

import java.util.Map;

public class LibraryListenerProvider {

    private static LibraryListenerProvider provider;

    private OnParamsListener onParamsListener;

    private OnServiceResponseErrorCodeListener onServiceResponseErrorCodeListener;

    private LibraryListenerProvider() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LibraryListenerProvider getInstance() {
        if (provider == null) {
            synchronized (LibraryListenerProvider.class) {
                if (provider == null) {
                    provider = new LibraryListenerProvider();
                }
            }
        }
        return provider;
    }

    public OnParamsListener getOnParamsListener() {
        return onParamsListener;
    }

    public void setOnParamsListener(OnParamsListener onParamsListener) {
        this.onParamsListener = onParamsListener;
    }

    public OnServiceResponseErrorCodeListener getOnServiceResponseErrorCodeListener() {
        return onServiceResponseErrorCodeListener;
    }

    public void setOnServiceResponseErrorCodeListener(OnServiceResponseErrorCodeListener onServiceResponseErrorCodeListener) {
        this.onServiceResponseErrorCodeListener = onServiceResponseErrorCodeListener;
    }

    public interface OnParamsListener {
        Map<String, String> getCommentParams();
    }

    public interface OnServiceResponseErrorCodeListener {
        void onResponseErrorCode(int code);
    }


}
