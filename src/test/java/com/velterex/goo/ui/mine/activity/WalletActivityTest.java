package com.velterex.goo.ui.mine.activity;

import static com.velterex.goo.AppRun.next;
import static com.velterex.goo.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;
import com.velterex.goo.server.GooServer;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.MineRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdrawing from the wallet asks for the real name, then a bank card; the card added is listed, and the list adds another. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private static GooServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.server();
    }

    @Test
    public void realNameThenBankCardAddedIsListed() {
        // The mobile is kept because the real-name step reads the SMS code the server sent to it.
        String mobile = MineRun.login("海棠", "FEMALE");
        MainActivity main = MineRun.mineTab();
        TextView name = main.findViewById(R.id.tv_fg_mine_name);
        waitFor("my brief", () -> "海棠".contentEquals(name.getText()));
        AppRun.tap(main.findViewById(R.id.ll_fg_mine_wallet_container));
        WalletActivity wallet = next(main, WalletActivity.class);
        waitFor("the withdraw button", () -> wallet.findViewById(R.id.tv_withdrawal).isShown());
        AppRun.tap(wallet.findViewById(R.id.tv_withdrawal));

        // Withdrawing with no real name on file leads here before any bank card screen.
        RealNameActivity realName = next(wallet, RealNameActivity.class);
        verifyName(realName, mobile, "李海棠");

        AddBankActivity addBank = next(realName, AddBankActivity.class);
        AppRun.tap(addBank.findViewById(R.id.ll_bank));
        // The bank picker is a popup, so it is reached through the latest popup window and not the
        // activity's views.
        PopupWindow picker = shadowOf(addBank.getApplication()).getLatestPopupWindow();
        // Confirming without turning the wheel takes the preselected bank, which the card list
        // below shows as 中国工商银行.
        AppRun.tap(picker.getContentView().findViewById(R.id.tv_pop_wheel_picker_ensure));
        ((EditText) addBank.findViewById(R.id.et_bank_number)).setText("6222020200112233445");
        AppRun.idle(); // the clicks' debounce lets the next click through once the looper ran
        AppRun.tap(addBank.findViewById(R.id.bt_add));

        WalletWithdrawalActivity withdrawal = next(addBank, WalletWithdrawalActivity.class);
        AppRun.tap(withdrawal.findViewById(R.id.tv_edit));
        BankAdministrationActivity banks = next(withdrawal, BankAdministrationActivity.class);
        ListView list = banks.findViewById(R.id.lv_bank);
        // The adapter is set only once the cards have loaded; until then getAdapter() is null.
        waitFor("the card listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
        // Only the last four digits show: 6222020200112233445 is listed as "**** **** 3445".
        assertEquals("**** **** 3445", ((TextView) row.findViewById(R.id.tv_bank_number)).getText().toString());

        // the list's footer row adds another card
        AppRun.idle();
        // The footer row is the list's last child, so it is tapped by position.
        AppRun.tap(list.getChildAt(list.getChildCount() - 1));
        next(banks, AddBankActivity.class);
    }

    /** Gives the real name, an ID number and the SMS code the server sent, and submits. */
    private static void verifyName(RealNameActivity realName, String mobile, String name) {
        ((EditText) realName.findViewById(R.id.et_name)).setText(name);
        ((EditText) realName.findViewById(R.id.et_identity)).setText("11010519491231002X");
        AppRun.tap(realName.findViewById(R.id.tv_sms));
        // The code exists only once the server has sent it, so it is read after this wait and not
        // before.
        waitFor("the SMS code", () -> server.lastSmsCode(mobile) != null);
        ((EditText) realName.findViewById(R.id.et_sms)).setText(server.lastSmsCode(mobile));
        // Idling lets the debounce from the SMS tap clear, so the submit tap is not dropped.
        AppRun.idle();
        AppRun.tap(realName.findViewById(R.id.bt_real));
    }

    /** Two cards marked for deletion: once the upper one is deleted, the other's confirm stays on its own card. */
    @Test
    public void deletingOneMarkedCardKeepsTheOtherMarkOnItsCard() {
        String mobile = MineRun.login("青竹", "FEMALE");
        MainActivity main = MineRun.mineTab();
        // This starts real-name verification directly with the phone extra and skips the wallet
        // route.
        main.startActivity(new Intent(main, RealNameActivity.class).putExtra("phone", mobile));
        RealNameActivity realName = next(main, RealNameActivity.class);
        verifyName(realName, mobile, "王青竹");
        // The last argument is the card count expected after each add: 1, 2, then 3.
        BankAdministrationActivity banks = addCard(next(realName, AddBankActivity.class), "6222020200110001111", 1);
        ListView list = banks.findViewById(R.id.lv_bank);
        // The footer row, the last child, opens the add-card screen again.
        AppRun.tap(list.getChildAt(list.getChildCount() - 1));
        banks = addCard(next(banks, AddBankActivity.class), "6222020200110002222", 2);
        list = banks.findViewById(R.id.lv_bank);
        AppRun.tap(list.getChildAt(list.getChildCount() - 1));
        banks = addCard(next(banks, AddBankActivity.class), "6222020200110003333", 3);

        ListView cards = banks.findViewById(R.id.lv_bank);
        // Edit mode shows the delete marks on each card.
        AppRun.tap(banks.findViewById(R.id.tv_headerview_right_txt)); // 编辑
        // Cards 0 and 1 are both marked. Only card 0 is then confirmed, which leaves card 1's mark
        // pending.
        AppRun.tap(cards.getChildAt(0).findViewById(R.id.iv_cash_bank_delete));
        AppRun.tap(cards.getChildAt(1).findViewById(R.id.iv_cash_bank_delete));
        AppRun.tap(cards.getChildAt(0).findViewById(R.id.tv_delete));
        // This counts cards only and leaves out the footer; 3 cards become 2.
        waitFor("the first card deleted", () -> cardCount(cards) == 2);
        AppRun.idle();
        // The former second card (…2222) moves up to row 0 and must still show the confirm it had.
        assertEquals("**** **** 2222", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_bank_number)).getText().toString());
        assertTrue(cards.getChildAt(0).findViewById(R.id.tv_delete).isShown());
        // The card that was never marked (…3333) has moved to row 1 and shows no confirm.
        assertFalse(cards.getChildAt(1).findViewById(R.id.tv_delete).isShown());
    }

    /** Adds a card on this screen and opens the card list from the withdrawal page it leads to. */
    private static BankAdministrationActivity addCard(AddBankActivity addBank, String number, int cards) {
        // Same picker steps as the first test: the ensure button accepts the preselected bank.
        AppRun.tap(addBank.findViewById(R.id.ll_bank));
        PopupWindow picker = shadowOf(addBank.getApplication()).getLatestPopupWindow();
        AppRun.tap(picker.getContentView().findViewById(R.id.tv_pop_wheel_picker_ensure));
        ((EditText) addBank.findViewById(R.id.et_bank_number)).setText(number);
        AppRun.idle();
        AppRun.tap(addBank.findViewById(R.id.bt_add));
        WalletWithdrawalActivity withdrawal = next(addBank, WalletWithdrawalActivity.class);
        AppRun.tap(withdrawal.findViewById(R.id.tv_edit));
        BankAdministrationActivity banks = next(withdrawal, BankAdministrationActivity.class);
        ListView list = banks.findViewById(R.id.lv_bank);
        // Waiting for the exact count keeps the list from being read before it holds the card just
        // added.
        waitFor(cards + " cards listed", () -> cardCount(list) == cards);
        AppRun.idle();
        return banks;
    }

    private static int cardCount(ListView list) {
        // The list wraps its adapter because of the footer row, so the count is taken from the
        // wrapped adapter and the footer is not counted. With no adapter yet, the count is 0.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
