/*
 * Input-panel action that, for a logged-in user, asks WeChatContactImp for the WeChat number of
 * the chat partner, and otherwise starts the OnePassUtil login flow.
 */
package com.velterex.goo.nimkit.actions;

import android.text.TextUtils;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.imp.WeChatContactImp;
import com.velterex.goo.ui.account.activity.OnePassUtil;

public class NimWeixinAction extends BaseAction {

    private String contactId;

    public NimWeixinAction() {
        super(R.drawable.nim_message_plus_weixin_selector, R.string.input_panel_weixin);
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void onClick() {
        if (MyApplication.isUserLoggedin()) {
            // The account from BaseAction wins when non-empty; contactId from setContactId is only
            // a fallback, so it must be set whenever getAccount() can be empty.
            String toAccountId = TextUtils.isEmpty(getAccount()) ? contactId : getAccount();
            WeChatContactImp weChatContactImp = new WeChatContactImp();
            weChatContactImp.getContactWeChatNum(getActivity(), toAccountId);
        } else {
            OnePassUtil onePassUtil = new OnePassUtil(getActivity());
            onePassUtil.onePass();
        }
    }

}
