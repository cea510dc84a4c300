package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The server's 'mine.redpacket.html' jump opens my red packets; the Alipay account set there shows after reloading. */
@RunWith(RobolectricTestRunner.class)
public class MyRedEnvelopeActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void redPacketPageSavesWithdrawAccount() {
        MineRun.login("云朵", "FEMALE");
        MainActivity main = MineRun.mineTab();
        ActivitySkipUtils.onInterceptUrl(main, "gooapp://mine.redpacket.html", false);
        MyRedEnvelopeActivity red = next(main, MyRedEnvelopeActivity.class);
        TextView price = red.findViewById(R.id.tv_price);
        // A new account shows a 0.0 balance. Waiting for it makes sure the page has loaded before
        // the account is edited.
        waitFor("my red packet balance", () -> "0.0".contentEquals(price.getText()));

        AppRun.tap(red.findViewById(R.id.tv_update_user));
        // The account form is a plain Dialog, taken as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_user)).setText("yunduo@example.com");
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText("云朵");
        AppRun.tap(dialog.findViewById(R.id.bt_submit));
        TextView account = red.findViewById(R.id.tv_user);
        // This text appears only after the page reloads from the server, so it proves the account
        // was saved, not just typed.
        waitFor("the account shown after reloading",
                () -> "提现到支付宝账户:yunduo@example.com".contentEquals(account.getText()));
    }
}
