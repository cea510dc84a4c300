/*
 * Binds the carousel popup's view flipper from the inflated source view into the target's field
 * and nulls it on unbind; unbind works once only, since a second call finds no target and throws.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class CarouselMessagePopup_ViewBinding implements Unbinder {
    private CarouselMessagePopup target;

    public CarouselMessagePopup_ViewBinding(CarouselMessagePopup target, View source) {
        this.target = target;

        target.vfPopMessageContent = Utils.findRequiredViewAsType(source, R.id.vf_pop_carousel_message_content, "field 'vfPopMessageContent'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        CarouselMessagePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vfPopMessageContent = null;
    }
}
