// Stands in for CardStackView (com.yuyakaido.android.cardstackview.SwipeableMethod): whether cards are
// swiped by the finger, by the code, or both.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual,
    Automatic,
    Manual,
    None;

    /**
     * Unlike the library, canSwipeAutomatically() is absent.
     */
    boolean canSwipeManually() {
        return this == AutomaticAndManual || this == Manual;
    }
}
