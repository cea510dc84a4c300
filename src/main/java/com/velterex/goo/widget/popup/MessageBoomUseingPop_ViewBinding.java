/*
 * Binds the views of MessageBoomUseingPop's layout to its fields and clears them again. The
 * constructor looks up each of the seven ids in source; findRequiredViewAsType throws an exception
 * naming the field when a view is missing or has the wrong type. unbind can run once: it drops the
 * target and nulls every field, and a second call throws IllegalStateException.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

public class MessageBoomUseingPop_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private MessageBoomUseingPop target;

    public MessageBoomUseingPop_ViewBinding(MessageBoomUseingPop target, View source) {
        this.target = target;

        target.clMale = Utils.findRequiredViewAsType(source, R.id.cl_message_boom_use_male, "field 'clMale'", QMUIConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_use_title, "field 'tvTitle'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_message_boom_container, "field 'llContainer'", LinearLayout.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn_message_boom, "field 'tvBtn'", Button.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_message_boom_content, "field 'etContent'", EditText.class);
        target.ctGuideView = Utils.findRequiredViewAsType(source, R.id.ct_message_boom_guide_view, "field 'ctGuideView'", ConstraintLayout.class);
        target.ctContent = Utils.findRequiredViewAsType(source, R.id.ct_content, "field 'ctContent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MessageBoomUseingPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind fails at the null check.
        this.target = null;

        target.clMale = null;
        target.tvTitle = null;
        target.llContainer = null;
        target.tvBtn = null;
        target.etContent = null;
        target.ctGuideView = null;
        target.ctContent = null;
    }

}
