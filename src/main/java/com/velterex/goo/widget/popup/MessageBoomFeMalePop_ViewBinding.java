/*
 * Assigns the views of the message-boom layout to the package-private fields of a
 * MessageBoomFeMalePop and clears them again on unbind. MessageBoomFeMalePop triggers this binding
 * by calling ButterKnife.bind from onCreateContentView.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

public class MessageBoomFeMalePop_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means this binding was already released.
     */
    private MessageBoomFeMalePop target;

    /**
     * All eight lookups are required, so a missing id or a view of another type throws an
     * IllegalStateException naming the quoted field, and the popup's bindView never runs.
     */
    public MessageBoomFeMalePop_ViewBinding(MessageBoomFeMalePop target, View source) {
        this.target = target;

        target.clMale = Utils.findRequiredViewAsType(source, R.id.cl_message_boom_female, "field 'clMale'", QMUIConstraintLayout.class);
        target.tvAgeNum = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_age_num_female, "field 'tvAgeNum'", TextView.class);
        target.sbAge = Utils.findRequiredViewAsType(source, R.id.sb_range_age_female, "field 'sbAge'", RangeSeekBar.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_income_female_num, "field 'tvIncome'", TextView.class);
        target.sbIncome = Utils.findRequiredViewAsType(source, R.id.sb_range_income_female, "field 'sbIncome'", RangeSeekBar.class);
        target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_pop_message_boom_cb_female, "field 'rlCheck'", RelativeLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_pop_message_boom_female, "field 'checkBox'", CheckBox.class);
        target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tv_btn_message_boom_female, "field 'tvBtnSend'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageBoomFeMalePop target = this.target;
        // A second unbind fails here because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the popup's hold on the views.
        target.clMale = null;
        target.tvAgeNum = null;
        target.sbAge = null;
        target.tvIncome = null;
        target.sbIncome = null;
        target.rlCheck = null;
        target.checkBox = null;
        target.tvBtnSend = null;
    }
}
