/*
 * Reacts to server error codes by acting on the first resumed BaseCustomActivity in
 * MyApplication.activities. Code 101 clears the login status, logs out of the NIM AuthService and
 * runs OnePassUtil.onePass on that page. Code 102 shows the club popup unless one is already
 * showing, and 103 constructs a BuyVipPopupWindow. Each loop stops at the first resumed page, so
 * only one page reacts.
 */
package com.velterex.goo.listener.imp;

import android.app.Activity;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.widget.library.http.LibraryListenerProvider;

/**
 * 后台请求状态码的处理，作用于当前处于前台的页面
 */

public class ServiceErrorCodeImp implements LibraryListenerProvider.OnServiceResponseErrorCodeListener {

  /**
   * @param errorCode 101 退出登录并重新登录    102 弹出俱乐部提示    103 弹出VIP提示
   *                  233、234、235 暂不处理
   */
  @Override
  public void onResponseErrorCode(int errorCode) {
    if (errorCode == 101) {
      MyApplication.setLoginOutStatus();
      // The NIM logout runs before any page is searched, so it happens even when no page is
      // resumed.
      NIMClient.getService(AuthService.class).logout();
      Log.e("logout", "code==" + errorCode);
      for (Activity activity : MyApplication.activities) {
        if (activity instanceof BaseCustomActivity) {
          if (((BaseCustomActivity) activity).isActResumed()) {
            OnePassUtil onePassUtil = new OnePassUtil(activity);
            onePassUtil.onePass();
            break;
          }
        }
      }
    } else if (errorCode == 102) {
      for (Activity activity : MyApplication.activities) {
        if (activity instanceof BaseCustomActivity) {
          if (((BaseCustomActivity) activity).isActResumed()) {
            // Skips creating a second club popup when one is already showing.
            if (!ClubPopupWindowNew.isHasClubPopShowing()) {
              new ClubPopupWindowNew(activity).showPopupWindow();
            }
            break;
          }
        }
      }
    } else if (errorCode == 103) {
      for (Activity activity : MyApplication.activities) {
        if (activity instanceof BaseCustomActivity) {
          if (((BaseCustomActivity) activity).isActResumed()) {
            // Takes index 4 of R.array.CoinUseType, so that array needs at least five entries or
            // this line throws ArrayIndexOutOfBoundsException.
            String contentType = activity.getResources()
                .getStringArray(R.array.CoinUseType)[4];
            new BuyVipPopupWindow(activity, contentType, "VIP_CHAT_PAGE_MESSAGE");
            break;
          }
        }
      }
    } else if (errorCode == 233 || errorCode == 234 || errorCode == 235) {
      for (Activity activity : MyApplication.activities) {
        if (activity instanceof BaseCustomActivity) {
          if (((BaseCustomActivity) activity).isActResumed()) {
            break;
          }
        }
      }
    }
  }
}
