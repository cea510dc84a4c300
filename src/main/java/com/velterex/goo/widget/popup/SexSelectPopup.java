/*
 * Popup offering a male or female choice. The constructor finds the option views and makes the
 * popup itself their click handler. A tap reports the choice to the registered
 * OnSexSelectPopupListener.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class SexSelectPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvSexTitle;
    private TextView tvSexMale;
    private TextView tvSexFemale;
    private Context mContext;
    public OnSexSelectPopupListener listener;

    public SexSelectPopup(Context context) {
        super(context);
        this.mContext = context;
        bindView();
    }

    /**
     * Runs from the constructor after the super call, so the layout from onCreateContentView must
     * already be inflated for findViewById to succeed.
     */
    private void bindView() {
        tvSexTitle = (TextView) findViewById(R.id.tv_sex_select_popup_title);
        tvSexMale = (TextView) findViewById(R.id.tv_sex_select_popup_male);
        tvSexFemale = (TextView) findViewById(R.id.tv_sex_select_popup_female);
        tvSexMale.setOnClickListener(this);
        tvSexFemale.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sex_select_layout);
    }

    @Override
    public void onClick(View v) {
        // The title is not clickable; only the two option ids reach this switch.
        switch (v.getId()) {
            case R.id.tv_sex_select_popup_female:
                // listener is called without a null check, so setOnSexSelectPopupListener must be
                // called before the options can be tapped.
                listener.selectedFemale();
                break;
            case R.id.tv_sex_select_popup_male:
                listener.selectedMale();
                break;
        }
    }

    public void setOnSexSelectPopupListener(OnSexSelectPopupListener listener) {
        this.listener = listener;
    }

    public interface OnSexSelectPopupListener {
        void selectedFemale();

        void selectedMale();
    }
}
