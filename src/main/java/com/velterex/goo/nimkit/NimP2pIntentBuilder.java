/*
 * Builds the Intent for NimP2PMessageActivity to open a one-to-one chat with toAccount, but opens
 * it only after a server top-info check for that chat. Chained setters add extras to the Intent.
 * startActivity then shows a loading dialog and posts the target account, the stored login ids and
 * the optional from value. On the main thread it either launches the chat with the returned info
 * or, depending on the response code, shows a purchase, unlock, audit or lock popup. Some of these
 * popups launch the chat later through their callbacks.
 */
package com.velterex.goo.nimkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nim.uikit.session.SessionCustomization;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.model.MsgLockPopBean;
import com.velterex.goo.model.MsgUserTopBean;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.ui.vip.popup.BuyChatTimesPopup;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.ChatLeftTimesOutPopup;
import com.velterex.goo.ui.vip.popup.ConsumeCoinByPGPopup;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.popup.ChatLockPopup;
import com.velterex.goo.widget.popup.ImageAuditFailPop;
import com.velterex.goo.widget.popup.SendGiftPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class NimP2pIntentBuilder {

    /**
     * Stays null when the constructor's checks fail. In that case every setter leaves it alone and
     * the launches for codes 100 and 212 are skipped.
     */
    private Intent mIntent;
    private Context mContext;
    /**
     * Set only by the Fragment constructor. When present, launches go through the fragment, so any
     * result returns to it.
     */
    private Fragment mFragment;
    private String toAccount;
    /**
     * Kept even without an Intent, because startActivity also sends it in the request.
     */
    private String from;
    private String topicContent;


    /**
     * Rejects a null context, an empty account and the logged-in user's own account. In any of
     * those cases every field stays null.
     */
    public NimP2pIntentBuilder(Context context, String toAccount) {
        if (context != null && !TextUtils.isEmpty(toAccount) && !TextUtils.equals(toAccount, MyApplication.getUserAccountId())) {
            mIntent = new Intent(context, NimP2PMessageActivity.class);
            mIntent.putExtra("account", toAccount);
            mContext = context;
            this.toAccount = toAccount;
        }
    }


    /**
     * This path sets mFragment and uses the fragment's activity as mContext; the popup and
     * loading-dialog paths in startActivity use only mContext.
     */
    public NimP2pIntentBuilder(Fragment fragment, String toAccount) {
        // Also requires the fragment to be attached, since its activity becomes the Intent's
        // context.
        if (fragment != null && fragment.getActivity() != null && !TextUtils.isEmpty(toAccount)
                && !TextUtils.equals(toAccount, MyApplication.getUserAccountId())) {
            mIntent = new Intent(fragment.getActivity(), NimP2PMessageActivity.class);
            mIntent.putExtra("account", toAccount);
            mFragment = fragment;
            mContext = fragment.getActivity();
            this.toAccount = toAccount;
        }
    }

    /**
     * Each setter returns this for chaining and writes its extra only when the constructor
     * accepted its arguments.
     */
    public NimP2pIntentBuilder setWeChatStatus(String weChatStatus) {
        if (mIntent != null) {
            mIntent.putExtra("weChatStatus", weChatStatus);
        }
        return this;
    }

    public NimP2pIntentBuilder setFlashChat(boolean isFlashChat) {
        if (mIntent != null) {
            mIntent.putExtra("flash_chat", isFlashChat);
        }
        return this;
    }

    /**
     * Stores the given flag under the extra key gift_pop_immediately.
     */
    public NimP2pIntentBuilder setGiftPopSoon(boolean isFlashChat) {
        if (mIntent != null) {
            mIntent.putExtra("gift_pop_immediately", isFlashChat);
        }
        return this;
    }


    /**
     * An empty value adds neither the extra nor the request field.
     */
    public NimP2pIntentBuilder setMsgChatFrom(String from) {
        this.from = from;
        if (mIntent != null) {
            if (!TextUtils.isEmpty(from)) {
                mIntent.putExtra("from", from);
            }
        }
        return this;
    }

    /**
     * Both extras are written only for non-empty topic text. setSendGift also writes topic_bean,
     * so whichever call writes last decides its value.
     */
    public NimP2pIntentBuilder setTopicContent(String topicContent, DynamicBean topicBean) {
        this.topicContent = topicContent;
        if (mIntent != null) {
            if (!TextUtils.isEmpty(topicContent)) {
                mIntent.putExtra("topic_content", topicContent);
                mIntent.putExtra("topic_bean", topicBean);
            }
        }
        return this;
    }

    public NimP2pIntentBuilder setSendGift(GiftVoBean giftBean, DynamicBean topicBean, boolean isFree) {
        if (mIntent != null) {
            mIntent.putExtra("topic_gift", giftBean);
            mIntent.putExtra("topic_bean", topicBean);
            mIntent.putExtra("topic_gift_FREE", isFree);
        }
        return this;
    }

    public NimP2pIntentBuilder setCustom(SessionCustomization customization) {
        if (mIntent != null) {
            mIntent.putExtra("customization", customization);
        }
        return this;
    }


    /**
     * -1 selects plain startActivity instead of startActivityForResult.
     */
    public boolean startActivity() {

        return startActivity(-1);
    }

    /**
     * The request is asynchronous, so this returns false at once; the chat or a popup appears only
     * when the response arrives. A non-negative requestCode asks for a result, delivered to the
     * fragment if one was given, otherwise to an Activity context. A non-Activity context ignores
     * it.
     */
    public boolean startActivity(final int requestCode) {
        DialogLoadingUtil.showLoadingDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        //对方的accountID
        map.put("toAccountId", toAccount);
        // The login account and session ids come from the default SPUtils store and are sent only
        // when non-empty.
        String accountID = SPUtils.getInstance().getString("key_login_accountId");
        String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountID)) {
            map.put("accountId", accountID);
        }
        if (!StringUtils.isEmpty(sessionID)) {
            map.put("sessionId", sessionID);
        }
        if (!TextUtils.isEmpty(from)) {
            map.put("from", from);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        // Network work runs on the io scheduler and the callbacks run on the main thread, which
        // the dialogs, popups and launches need.
        ApiModel.getInstance().getP2pMsgTopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<MsgUserTopBean>>() {
                    @Override
                    public void onNext(ResultResponse<MsgUserTopBean> bean) {
                        // The loading dialog is closed first, whatever the response code.
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 with data is the only case that launches the chat directly from
                        // the response.
                        if (bean.code == 100 && bean.data != null) {
                            //正常情况
                            if (mIntent != null) {
                                // SINGLE_TOP reuses the chat activity if it is already on top.
                                // NEW_TASK is needed because Android requires it when starting an
                                // activity from a non-Activity context.
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                if (!(mContext instanceof Activity)) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                // The returned top info is attached as the msgUserTopInfo extra.
                                mIntent.putExtra("msgUserTopInfo", bean.data);
                                // Without a fragment, an Activity context with a non-negative
                                // requestCode uses startActivityForResult; every other case uses
                                // plain startActivity, since only an Activity can receive a
                                // result. With a fragment, the fragment starts the activity so its
                                // own onActivityResult is called.
                                if (mContext != null && mFragment == null) {
                                    if (requestCode >= 0) {
                                        if (mContext instanceof Activity) {
                                            ((Activity) mContext).startActivityForResult(mIntent, requestCode);
                                        } else {
                                            mContext.startActivity(mIntent);
                                        }
                                    } else {
                                        mContext.startActivity(mIntent);
                                    }
                                } else if (mFragment != null) {
                                    if (requestCode >= 0) {
                                        mFragment.startActivityForResult(mIntent, requestCode);
                                    } else {
                                        mFragment.startActivity(mIntent);
                                    }
                                }
                            }
                        } else if (bean.code == 215) {
                            // The following branches turn codes into popups, using fixed entries
                            // of the CoinUseType and VipForm arrays as source labels. The popups
                            // that cast mContext to Activity require an Activity context, or the
                            // cast throws.
                            String strFromType = mContext.getResources().getStringArray(R.array.CoinUseType)[3];
                            String strFromForm = mContext.getResources().getStringArray(R.array.VipForm)[14];
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) mContext, strFromType, strFromForm);
                        } else if (bean.code == 103) {
                            String strFromType = mContext.getResources().getStringArray(R.array.CoinUseType)[4];
                            String strFromForm = mContext.getResources().getStringArray(R.array.VipForm)[22];
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) mContext, strFromType, strFromForm);
                        } else if (bean.code < 0) {
                            // Any negative code just shows the server message as a toast.
                            ToastUtils.showRoundRectToast(bean.msg);
                        } else if (bean.code == 105) {
                            // For code 105 the message field is passed as the URL of the image
                            // that failed audit.
                            ImageAuditFailPop pop = new ImageAuditFailPop(mContext, true);
                            pop.setAuditFailedImageUrl(bean.msg, true);
                            pop.showPopupWindow();
                        } else if (bean.code == 114 || bean.code == 115) {
                            String[] coinUseType = mContext.getResources().getStringArray(R.array.CoinUseType);
                            // Code 114 takes CoinUseType entry 1 and code 115 takes entry 2.
                            String strFromtype = bean.code == 114 ? coinUseType[1] : coinUseType[2];
                            ConsumeCoinByPGPopup consumeCoinByPgPopup = new ConsumeCoinByPGPopup((Activity) mContext, strFromtype);
                            consumeCoinByPgPopup.showPopupWindow();
                        } else if (bean.code == 214 || bean.code == 215) {
                            String[] coinUseType = mContext.getResources().getStringArray(R.array.CoinUseType);
                            String strFromtype = bean.code == 214 ? coinUseType[1] : coinUseType[2];
                            String[] vipForm = mContext.getResources().getStringArray(R.array.VipForm);
                            String strFromForm = vipForm[18];
                            BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow((Activity) mContext, strFromtype, strFromForm);
                        } else if (bean.code == 211) {
                            BuyChatTimesPopup buyChatTimesPopup = new BuyChatTimesPopup((Activity) mContext);
                        } else if (bean.code == 212) {
                            // For code 212 the chat opens only after the popup reports a
                            // successful unlock. It uses the same flags, extras and launch rules
                            // as code 100.
                            ChatLeftTimesOutPopup chatLeftTimesOutPopup = new ChatLeftTimesOutPopup((Activity) mContext, toAccount);
                            chatLeftTimesOutPopup.setOnUnlockchatLisenter(new ChatLeftTimesOutPopup.UnlockChatLisenter() {
                                @Override
                                public void unLockChatSuccess() {
                                    if (mIntent != null) {
                                        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        if (!(mContext instanceof Activity)) {
                                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        mIntent.putExtra("msgUserTopInfo", bean.data);
                                        if (mContext != null && mFragment == null) {
                                            if (requestCode >= 0) {
                                                if (mContext instanceof Activity) {
                                                    ((Activity) mContext).startActivityForResult(mIntent, requestCode);
                                                } else {
                                                    mContext.startActivity(mIntent);
                                                }
                                            } else {
                                                mContext.startActivity(mIntent);
                                            }
                                        } else if (mFragment != null) {
                                            if (requestCode >= 0) {
                                                mFragment.startActivityForResult(mIntent, requestCode);
                                            } else {
                                                mFragment.startActivity(mIntent);
                                            }
                                        }
                                    }
                                }
                            });
                        } else if (bean.code == 227) {
                            // For code 227 nothing is shown unless the data carries a lock popup.
                            // Choosing to send a gift opens SendGiftPopup, and its coin-check
                            // success launches the chat.
                            MsgLockPopBean msgLockPopBean = bean.data.getMsgLockPop();
                            if (msgLockPopBean != null) {
                                ChatLockPopup chatLockPopup = new ChatLockPopup(mContext, msgLockPopBean);
                                chatLockPopup.showPopupWindow();
                                chatLockPopup.setOnChatLockLisenter(new ChatLockPopup.ChatLockLisenter() {
                                    @Override
                                    public void sendGift() {
                                        SendGiftPopup sendGiftPopup = new SendGiftPopup(mContext, toAccount);
                                        sendGiftPopup.showPopupWindow();
                                        sendGiftPopup.setOnCheckCoinSuccessLisenter(new SendGiftPopup.CheckCoinSuccessLisenter() {
                                            @Override
                                            public void success() {
                                                // This launch adds no flags or msgUserTopInfo extra
                                                // to the Intent, unlike the code 100 and 212 paths.
                                                if (mContext != null && mFragment == null) {
                                                    if (requestCode >= 0) {
                                                        if (mContext instanceof Activity) {
                                                            ((Activity) mContext).startActivityForResult(mIntent, requestCode);
                                                        } else {
                                                            mContext.startActivity(mIntent);
                                                        }
                                                    } else {
                                                        mContext.startActivity(mIntent);
                                                    }
                                                } else if (mFragment != null) {
                                                    if (requestCode >= 0) {
                                                        mFragment.startActivityForResult(mIntent, requestCode);
                                                    } else {
                                                        mFragment.startActivity(mIntent);
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void useVip() {

                                    }
                                });
                            }
                        } else {
                            if (bean.code == 101 || bean.code == 401 || bean.code == 102 || bean.code == 103) {
                                if (bean.code == 103) {
                                    ToastUtils.showRoundRectToast(bean.msg);
                                }
                            }
                            // Every remaining code is passed to ExceptionUtils.serviceException
                            // with its code and message.
                            ExceptionUtils.serviceException(bean.code, bean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error closes the dialog and is handed to
                        // ExceptionUtils.handleException; nothing is launched.
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return false;
    }
}
