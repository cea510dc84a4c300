/*
 * Wires the delete popup's two clickable views to doDeleteTag and removes that wiring in unbind.
 * Both views must exist in the given view, or findRequiredView throws when binding.
 */
package com.velterex.goo.widget.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class TagDeletePop_ViewBinding implements Unbinder {

    private TagDeletePop target;

    private View deleteBtnView;
    private View backView;

    public TagDeletePop_ViewBinding(TagDeletePop target, View view) {
        this.target = target;
        deleteBtnView = Utils.findRequiredView(view, R.id.tv_pop_tag_label_delete_btn, "method 'doDeleteTag'");
        // The debouncing listener ignores further clicks on any debouncing listener until the main
        // thread re-enables it, so a quick double tap triggers one deletion.
        deleteBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doDeleteTag(p0);
            }
        });
        backView = Utils.findRequiredView(view, R.id.view_pop_tag_label_delete_back, "method 'doDeleteTag'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doDeleteTag(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
