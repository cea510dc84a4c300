/*
 * ButterKnife binding for BankAdministrationActivity. It looks up the spacer, the list and the add
 * button into the activity's fields and routes debounced clicks on ll_add to addBank. unbind
 * clears all three fields and the click listener. Calling unbind a second time throws.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class BankAdministrationActivity_ViewBinding implements Unbinder {

    private BankAdministrationActivity target;

    private View addBankView;

    public BankAdministrationActivity_ViewBinding(BankAdministrationActivity target) {
        // Without an explicit root view, views are searched under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public BankAdministrationActivity_ViewBinding(final BankAdministrationActivity target, View source) {
        this.target = target;

        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.lv_bank = Utils.findRequiredViewAsType(source, R.id.lv_bank, "field 'lv_bank'", ListView.class);
        // One lookup serves both the ll_add field and the addBank click, and the view is kept so
        // unbind can detach its listener.
        View addView = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'addBank'");
        target.ll_add = Utils.castView(addView, R.id.ll_add, "field 'll_add'", LinearLayout.class);

        addBankView = addView;
        addBankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addBank(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BankAdministrationActivity target = this.target;
        // A null target means unbind already ran, so a second call fails rather than silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.positionView = null;
        target.lv_bank = null;
        target.ll_add = null;

        addBankView.setOnClickListener(null);
        addBankView = null;
    }
}
