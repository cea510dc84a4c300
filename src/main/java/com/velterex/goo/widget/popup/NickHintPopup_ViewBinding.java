/*
 * Binds NickHintPopup's root view and routes clicks on the description text and the close icon to
 * startEditInfoAct and doClose. Both listeners are DebouncingOnClickListener, which drops clicks
 * that follow too soon after one already handled. unbind clears the root field and both listeners
 * and can run once; a second call throws IllegalStateException.
 */
package com.velterex.goo.widget.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class NickHintPopup_ViewBinding implements Unbinder {
    private NickHintPopup target;

    /**
     * Kept so that unbind can detach the listeners set here.
     */
    private View viewDesc;
    private View viewClose;

    public NickHintPopup_ViewBinding(final NickHintPopup target, View source) {
        this.target = target;

        target.ctlRoot = Utils.findRequiredView(source, R.id.ctl_pop_nick_hint_root, "field 'ctlRoot'");

        View descView = Utils.findRequiredView(source, R.id.tv_pop_nick_hint_desc, "method 'startEditInfoAct'");
        viewDesc = descView;
        descView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startEditInfoAct(v);
            }
        });

        View closeView = Utils.findRequiredView(source, R.id.iv_pop_nick_hint_close, "method 'doClose'");
        viewClose = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClose(v);
            }
        });
    }

    @Override
    public void unbind() {
        NickHintPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctlRoot = null;

        // Detaching the listeners stops later clicks from reaching a target whose fields are
        // already cleared.
        viewDesc.setOnClickListener(null);
        viewDesc = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }

}
