/*
 * Fetches a contact's WeChat info and decides what to show from it. getContactWeChatNum requests
 * the info behind a loading dialog. dealWeChatRequest then branches on the viewPermission value to
 * a toast, the number popup, the club or VIP popup, RSTSendPopup, or a coin purchase. On the coin
 * path, consumeCoinToViewWx posts a consume request, and dealConsumeCoinRes shows either the
 * returned number or a recharge popup. Every network result is observed on the main thread, where
 * the popups and toasts are built.
 */
package com.velterex.goo.listener.imp;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nim.uikit.listener.OnWeChatContactListener;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.model.VMsgResBean;
import com.velterex.goo.model.WxInfoBean;
import com.velterex.goo.ui.vip.popup.BuyCoinByBCPopup;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.ui.vip.popup.RSTSendPopup;
import com.velterex.goo.ui.vip.popup.ShowWeChatNumPopup;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 获取微信好友资料相关请求
 */

public class WeChatContactImp implements OnWeChatContactListener{
  @Override
  public void getContactWeChatNum(Activity act,String contactId) {
    // Returns before any request or loading dialog when the activity is gone or the contact id is
    // null or empty.
    if (act == null || act.isDestroyed() || TextUtils.isEmpty(contactId)) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("targetAccountId", contactId);
    // The dialog is closed in both onNext and onError, while onComplete leaves it alone.
    DialogLoadingUtil.showLoadingDialog(act);
    ApiModel.getInstance().getTargetUserWxInfoFromServer(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<ResultResponse<WxInfoBean>>() {
          @Override public void onNext(ResultResponse<WxInfoBean> response) {
            DialogLoadingUtil.closeLoadingDialog();
            //先处理数据
            dealWeChatRequest(act, contactId,response.data);
            if (response.code != 100) {
              ExceptionUtils.serviceException(response.code,response.msg);
            }
          }

          @Override public void onError(Throwable t) {
            DialogLoadingUtil.closeLoadingDialog();
            ExceptionUtils.handleException(t);
          }

          @Override public void onComplete() {

          }
        });
  }

  private void dealWeChatRequest(Activity act,String targetId,WxInfoBean infoBean) {
    // A null data body ends here without any toast.
    if (act == null || act.isDestroyed() || targetId == null || infoBean == null) {
      return;
    }
    // A missing or unparseable value becomes -1. Like any value outside 0 to 5, such as 7, it
    // matches no branch below and reaches the final showWeChatNumPop.
    int viewPermission = NumberUtils.parseInt(infoBean.getViewPermission(), -1);
    String headerImg = infoBean.getTargetAvatarGif();
    String wxNum = infoBean.getVmessage();
    /*
        0、用户没有填写微信号，提示;    1、可直接查看微信号;    2、未加入俱乐部，弹出俱乐部提示;
        3、VIP提示;    4、弹出RSTSendPopup;    5、需要金币
      */
    if (MyApplication.isOnLineAudit()) {
      if (TextUtils.isEmpty(wxNum)) {
        ToastUtils.showRoundRectToast(act.getString(R.string.empty_wx_num_desc));
        return;
      }
      showWeChatNumPop(act, headerImg, wxNum);
      return;
    }
    if (viewPermission == 0) {
      ToastUtils.showRoundRectToast(act.getString(R.string.empty_wx_num_desc));
      return;
    }
    if (viewPermission == 1) {
      showWeChatNumPop(act, headerImg, wxNum);
      return;
    }
    if (viewPermission == 2) {
      //跳转俱乐部
      if (!ClubPopupWindowNew.isHasClubPopShowing()){
        new ClubPopupWindowNew(act).showPopupWindow();
      }
      return;
    }
    if (viewPermission == 3) {
      ToastUtils.showRoundRectToast("VIP用户可使用查看微信功能");
      // The content type argument is null on this path, while the 103 path in ServiceErrorCodeImp
      // passes a CoinUseType entry.
      new BuyVipPopupWindow(act, null, "VIP_CHAT_PAGE_MESSAGE");
      return;
    }
    if (viewPermission == 4) {
      RSTSendPopup sendPopup = new RSTSendPopup(act);
      // RSTSendPopup receives the whole info bean, not only the number.
      sendPopup.setWxInfoBean(infoBean);
      sendPopup.showPopupWindow();
      return;
    }
    if (viewPermission == 5) {
      //需要金币支付
      consumeCoinToViewWx(act,targetId,infoBean);
      return;
    }
    //没有权限限制可以查看
    showWeChatNumPop(act, headerImg, wxNum);
  }

  private void showWeChatNumPop(Activity act,String headerGif, String wxNum) {
    // Results from both the fetch and the coin consume pass through this check, so an empty number
    // always ends in the empty-number toast.
    if (TextUtils.isEmpty(wxNum)) {
      ToastUtils.showRoundRectToast(act.getString(R.string.empty_wx_num_desc));
      return;
    }
    ShowWeChatNumPopup numPopup = new ShowWeChatNumPopup(act);
    numPopup.setNeedDataInfo(headerGif,wxNum);
    numPopup.showPopupWindow();
  }

  /**
   * 消耗金币查看微信号
   */
  private void consumeCoinToViewWx(final Activity act,String targetId,WxInfoBean infoBean) {
    // The product id and coin amount come from the fetched info. accountId and sessionId are read
    // from SPUtils and added only when non-empty.
    String productId = infoBean.getProductId();
    String coinAmount = infoBean.getVmessageAmount();
    HashMap<String,String> reasonMap = new HashMap<>();
    reasonMap.put("productId",productId);
    reasonMap.put("consumeType","VMESSAGE");
    reasonMap.put("coinAmount",coinAmount);
    reasonMap.put("targetAccountId",targetId);
    String accountId = SPUtils.getInstance().getString("key_login_accountId");
    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
    if (!StringUtils.isEmpty(accountId)) {
      reasonMap.put("accountId", accountId);
    }
    if (!StringUtils.isEmpty(sessionId)) {
      reasonMap.put("sessionId", sessionId);
    }
    // No loading dialog is shown for this request.
    RequestBody loginInfo = ApiModel.getRequestBody(reasonMap);
    ApiModel.getInstance().consumeCoins(loginInfo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
          @Override public void onNext(ResultResponse<ConsumeResBean> response) {
            dealConsumeCoinRes(act, response);
          }

          @Override public void onError(Throwable t) {
            ExceptionUtils.handleException(t);
          }

          @Override public void onComplete() {

          }
        });
  }

  private void dealConsumeCoinRes(Activity act, ResultResponse<ConsumeResBean> response) {
    // The activity may have closed while the request ran. No null check is needed, since act comes
    // from dealWeChatRequest after its own null check.
    if (act.isDestroyed() || act.isFinishing()) {
      return;
    }
    int code = response.code;
    String msg = response.msg;
    ConsumeResBean data = response.data;
    if (code == 100) {
      // Code 100 with no vmessageRes still ends in the server error toast.
      if (data != null && data.getVmessageRes() != null) {
        VMsgResBean vMsgResBean = data.getVmessageRes();
        String headerGif = vMsgResBean.getTargetAvatarGif();
        String wxNum = vMsgResBean.getVmessage();
        showWeChatNumPop(act, headerGif, wxNum);
      } else {
        ToastUtils.showToast(act.getString(R.string.server_error));
      }
      return;
    }
    // Code 112 shows the server message both as a toast and as the BuyCoinByBCPopup title.
    if (code == 112) {
      //余额不足，弹出金币充值
      ToastUtils.showRoundRectToast(msg);
      BuyCoinByBCPopup coinByBCPopup = new BuyCoinByBCPopup(act);
      coinByBCPopup.setTitle(msg);
      coinByBCPopup.showPopupWindow();
    } else {
      // Every other code goes to the shared service-exception handling.
      ExceptionUtils.serviceException(code, msg);
    }
  }
}
