/*
 * Connects the card guide's known button to doTouchGuideImg. The constructor keeps the view and
 * sets a debouncing click listener that calls the target. unbind removes the listener and drops
 * both references, and it may run only once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class CardGuidePopup_ViewBinding implements Unbinder {
    private CardGuidePopup target;

    private View view7f0904df;

    @UiThread
    public CardGuidePopup_ViewBinding(CardGuidePopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and names the bound method in the error.
        view = Utils.findRequiredView(source, R.id.iv_pop_card_guide_known, "method 'doTouchGuideImg'");
        view7f0904df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doTouchGuideImg(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A repeated unbind throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0904df.setOnClickListener(null);
        view7f0904df = null;
    }
}
