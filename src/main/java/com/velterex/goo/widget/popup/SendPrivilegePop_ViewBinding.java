/*
 * Connects a SendPrivilegePop to its inflated layout. Each required child is looked up, cast and
 * stored in the popup's fields. The button also gets a debounced click listener that calls
 * doNextStep. unbind may run once. It nulls the eight bound fields, removes the button listener
 * and forgets the popup, so a later call throws.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendPrivilegePop_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is the check that stops a second unbind.
     */
    private SendPrivilegePop target;

    /**
     * The button view, held so unbind can remove the listener that refers back to the popup.
     */
    private View view7f080165;

    public SendPrivilegePop_ViewBinding(SendPrivilegePop target, View source) {
        this.target = target;

        View view;
        // Missing ids or mismatched types make these lookups throw, naming the field in the
        // message.
        target.rlPopSuccess3 = Utils.findRequiredViewAsType(source, R.id.rl_pop_send_privilege, "field 'rlPopSuccess3'", FrameLayout.class);
        target.tvPopSuccess3Top = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_privilege_top, "field 'tvPopSuccess3Top'", ImageView.class);
        target.tvPopSuccess3Des = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_privilege_des, "field 'tvPopSuccess3Des'", TextView.class);
        target.ivPopSuccess3Me = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_privilege_me, "field 'ivPopSuccess3Me'", CircleImageView.class);
        target.ivPopSuccess3She = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_privilege_she, "field 'ivPopSuccess3She'", CircleImageView.class);
        // Looked up once so the same instance serves as the button field and carries the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_pop_send_privilege_btn, "field 'tvPopSuccess3Btn' and method 'doNextStep'");
        target.tvPopSuccess3Btn = Utils.castView(view, R.id.tv_pop_send_privilege_btn, "field 'tvPopSuccess3Btn'", TextView.class);
        view7f080165 = view;
        // Debounced so a quick double tap does not open the goto url twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNextStep();
            }
        });
        target.ivSuccess3Foguang = Utils.findRequiredViewAsType(source, R.id.iv_send_privilege_foguang, "field 'ivSuccess3Foguang'", ImageView.class);
        target.ivBoom = Utils.findRequiredViewAsType(source, R.id.bg_pop_success3_boom, "field 'ivBoom'", ImageView.class);
    }

    @Override
    public void unbind() {
        SendPrivilegePop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlPopSuccess3 = null;
        target.tvPopSuccess3Top = null;
        target.tvPopSuccess3Des = null;
        target.ivPopSuccess3Me = null;
        target.ivPopSuccess3She = null;
        target.tvPopSuccess3Btn = null;
        target.ivSuccess3Foguang = null;
        target.ivBoom = null;

        // Removing the listener drops the captured popup reference from the view.
        view7f080165.setOnClickListener(null);
        view7f080165 = null;
    }
}
