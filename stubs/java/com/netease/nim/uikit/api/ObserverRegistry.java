// Stand-in for NetEase NIM UIKit (the UIKit's observables): a list of observers that register and unregister with a flag.
// NimUIKit hands it out for user information, contacts and online state.
package com.netease.nim.uikit.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverRegistry<T> {
    private final List<T> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(T observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void registerOnlineStateChangeListeners(T observer, boolean register) {
        registerObserver(observer, register);
    }

}
