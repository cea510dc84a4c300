/*
 * Connects a SendGiftPopup to its inflated layout. The constructor looks up each required child of
 * the source view, casts it and stores it in the popup's fields. It also attaches debounced click
 * listeners that forward taps on the deposit and send views to the popup's doDepositCoins and
 * sendGift methods. unbind undoes all of this once: it clears the twelve fields set here, detaches
 * both listeners and drops its own references, so the popup and views stop pointing at each other.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SendGiftPopup_ViewBinding implements Unbinder {
    /**
     * The bound popup; null means unbind has already run, and a second unbind then throws.
     */
    private SendGiftPopup target;

    /**
     * The send view, kept only so unbind can remove its click listener.
     */
    private View view7f0800e6;

    /**
     * The deposit view, kept only so unbind can remove its click listener.
     */
    private View view7f0800e0;

    public SendGiftPopup_ViewBinding(SendGiftPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.rlGify = Utils.findRequiredViewAsType(source, R.id.rv_pop_send_gift, "field 'rlGify'", RecyclerView.class);
        target.tvPopGiftRemain = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_remain, "field 'tvPopGiftRemain'", TextView.class);
        // The view is fetched once and then cast, so the same instance fills the field and
        // receives the listener; the message names both because the id serves both.
        view = Utils.findRequiredView(source, R.id.tv_pop_send_gift_deposit, "field 'tvPopGiftDeposit' and method 'doDepositCoins'");
        target.tvPopGiftDeposit = Utils.castView(view, R.id.tv_pop_send_gift_deposit, "field 'tvPopGiftDeposit'", TextView.class);
        view7f0800e0 = view;
        // The debouncing listener drops a tap that arrives right after another, so a double tap
        // does not start two deposits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures target directly, which is why unbind must detach it to
                // release the popup.
                target.doDepositCoins(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_send_gift_send, "field 'tvPopGiftSend' and method 'sendGift'");
        target.tvPopGiftSend = Utils.castView(view, R.id.tv_pop_send_gift_send, "field 'tvPopGiftSend'", TextView.class);
        view7f0800e6 = view;
        // Same debouncing as for deposit, so a double tap does not send the gift twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendGift(p0);
            }
        });
        target.ctlPopGiftContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_send_gift_content_root, "field 'ctlPopGiftContentRoot'", ConstraintLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_send_gift_loading, "field 'progressBar'", ProgressBar.class);
        target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_send_gift_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_gift_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_name, "field 'tvName'", TextView.class);
        target.tvCurrentCoin = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_current_coin, "field 'tvCurrentCoin'", TextView.class);
        target.tvSendSucess = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_success, "field 'tvSendSucess'", TextView.class);
        target.tvSendSucessBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_success_btn, "field 'tvSendSucessBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SendGiftPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlGify = null;
        target.tvPopGiftRemain = null;
        target.tvPopGiftDeposit = null;
        target.tvPopGiftSend = null;
        target.ctlPopGiftContentRoot = null;
        target.progressBar = null;
        target.llIndicatorRoot = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCurrentCoin = null;
        target.tvSendSucess = null;
        target.tvSendSucessBtn = null;

        // Clearing the listeners breaks the path from each view back to the popup that the
        // anonymous listeners hold.
        view7f0800e0.setOnClickListener(null);
        view7f0800e0 = null;
        view7f0800e6.setOnClickListener(null);
        view7f0800e6 = null;
    }
}
