package com.velterex.goo;

import android.view.ViewGroup;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * Robolectric's ViewAnimator shadow divides by the child count in showNext, so a ViewFlipper that
 * starts flipping before its children arrive throws; on a device showNext then does nothing.
 * Registered for every test in robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class SafeViewAnimatorShadow extends ShadowViewAnimator {

    @Implementation
    @Override
    protected void showNext() {
        // With no children, the flip is skipped. Once a child exists, the shadow's own showNext
        // runs.
        if (((ViewGroup) realView).getChildCount() > 0) {
            super.showNext();
        }
    }
}
