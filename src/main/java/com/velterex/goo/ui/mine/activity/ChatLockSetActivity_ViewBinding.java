/*
 * ButterKnife binding for ChatLockSetActivity. It fills the activity's layout fields and attaches
 * debounced click listeners. The submit button is bound both as the tvBtn field and to doNextStep.
 * The skip button is bound only to doJump and gets no field. unbind nulls every field and detaches
 * both listeners, and a second call throws IllegalStateException.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class ChatLockSetActivity_ViewBinding implements Unbinder {
    private ChatLockSetActivity target;

    private View nextBtnView;
    private View jumpBtnView;

    public ChatLockSetActivity_ViewBinding(ChatLockSetActivity target) {
        // Without an explicit root view, views are looked up under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public ChatLockSetActivity_ViewBinding(final ChatLockSetActivity target, View source) {
        this.target = target;

        target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_act_chat_set_content_root, "field 'llContentRoot'", ViewGroup.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_chat_lock_set, "field 'refreshLayout'", SmartRefreshLayout.class);

        // The found view is kept so unbind can remove its listener after the tvBtn field is
        // cleared.
        nextBtnView = Utils.findRequiredView(source, R.id.tv_act_chat_lock_set_btn, "field 'tvBtn' and method 'doNextStep'");
        target.tvBtn = Utils.castView(nextBtnView, R.id.tv_act_chat_lock_set_btn, "field 'tvBtn'", TextView.class);
        nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doNextStep(clicked);
            }
        });

        target.rlvAll = Utils.findRequiredViewAsType(source, R.id.rlv_act_chat_lock_set_all, "field 'rlvAll'", RecyclerView.class);
        target.llBtnContainer = Utils.findRequiredView(source, R.id.ll_act_act_chat_lock_btn_container, "field 'llBtnContainer'");

        // This view has no matching field, so the binding keeps its own reference for unbind.
        jumpBtnView = Utils.findRequiredView(source, R.id.tv_act_chat_lock_jump_btn, "method 'doJump'");
        jumpBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doJump(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChatLockSetActivity target = this.target;
        // A null target means the bindings were already cleared, so repeat calls fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llContentRoot = null;
        target.refreshLayout = null;
        target.tvBtn = null;
        target.rlvAll = null;
        target.llBtnContainer = null;

        // Removing the listeners stops later clicks from reaching the activity after unbind.
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        jumpBtnView.setOnClickListener(null);
        jumpBtnView = null;
    }
}
