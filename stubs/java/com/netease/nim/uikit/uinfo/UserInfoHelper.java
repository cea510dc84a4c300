// Stand-in for NetEase NIM UIKit (uinfo.UserInfoHelper): the names shown for accounts, and observers of their changes.
package com.netease.nim.uikit.uinfo;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    /** "Me" for the logged-in account, else the account's name, else the account itself. */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        if (account == null) {
            return "";
        }
        if (account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null && userInfo.getName() != null && userInfo.getName().length() > 0) {
            return userInfo.getName();
        }
        return account;
    }

    /**
     * An account the app runs itself (a "majia", a stand-in persona) carries "majia" in its user
     * extension.
     */
    public static boolean isMajia(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo instanceof com.netease.nimlib.sdk.uinfo.model.NimUserInfo) {
            String extension = ((com.netease.nimlib.sdk.uinfo.model.NimUserInfo) userInfo).getExtension();
            return extension != null && extension.contains("\"majia\":true");
        }
        return false;
    }

    public static void registerObserver(UserInfoObserver observer) {
        NimUIKit.getUserInfoObservable().registerObserver(observer, true);
    }

    public static void unregisterObserver(UserInfoObserver observer) {
        NimUIKit.getUserInfoObservable().registerObserver(observer, false);
    }
}
