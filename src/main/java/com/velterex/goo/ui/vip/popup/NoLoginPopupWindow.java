/*
 * A login prompt whose one button opens LoginActivity and then closes the popup; outside taps do
 * not dismiss it. How the login screen starts depends on the context. A FragmentActivity starts it
 * for a result with request code 104, through the fragment from setFragment when one was given.
 * Any other non-null context starts it plainly.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velterex.goo.R;
import com.velterex.goo.ui.account.activity.LoginActivity;

import razerdp.basepopup.BasePopupWindow;

//未登录弹窗
public class NoLoginPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private Button btnLogin;
    /**
     * Optional; when set, the login result is delivered to this fragment rather than to the
     * activity.
     */
    private Fragment mFragment;
    private Context mContext;

    public NoLoginPopupWindow(Context context) {
        super(context);
        mContext = context;

        setOutSideDismiss(false);

        bindView();
        bindListener();

    }

    private void bindView() {
        btnLogin = findViewById(R.id.btn_no_login_jump);
    }

    private void bindListener() {
        btnLogin.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_no_login_tip_layout);
    }

    public void setFragment(Fragment fragment){
        this.mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no_login_jump:
                Intent intent = new Intent(mContext, LoginActivity.class);
                // The extra is true only when the popup is shown over a LoginActivity itself.
                intent.putExtra(LoginActivity.TAG_JUMP_MAIN, mContext instanceof LoginActivity);
                if (mContext instanceof FragmentActivity){
                    // Without a fragment the activity starts the login for a result itself, so the
                    // result for code 104 comes back to the activity.
                    if (mFragment == null){
                        ((FragmentActivity)mContext).startActivityForResult(intent, 104);
                    }else {
                        ((FragmentActivity)mContext).startActivityFromFragment(mFragment, intent, 104);
                    }
                }else if (mContext != null){
                    // A plain context gets no result back; with a null context the launch is
                    // skipped but the popup is still dismissed.
                    mContext.startActivity(intent);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
