// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.Observer): an event listener of the in-process IM service.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
