package com.velterex.goo.ui.home;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * Robolectric's ViewAnimator shadow divides by the child count when a flipper turns its page; an
 * auto-started flipper without pages (the club popup's before any notice exists) then throws,
 * where a device shows nothing. This one turns no page when there is none.
 */
@Implements(ViewAnimator.class)
public class EmptyFlipperShadow extends ShadowViewAnimator {

    /**
     * Robolectric injects here the ViewAnimator this shadow belongs to.
     */
    @RealObject
    private ViewAnimator real;

    @Implementation
    @Override
    protected void showNext() {
        // With no pages, the superclass's turn would divide by zero; skipping it leaves the empty
        // flipper showing nothing.
        if (real.getChildCount() > 0) {
            super.showNext();
        }
    }
}
