package com.velterex.goo.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * One-click sign-in. The phone operator's one-click service can't run here, so onePass() goes on
 * to the phone and SMS-code login.
 */
public class OnePassUtil {

    private final Activity mActivity;

    public OnePassUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * This always opens LoginActivity without checking the operator, and the calling activity
     * stays open.
     */
    public void onePass() {
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
    }
}
