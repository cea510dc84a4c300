/*
 * Extends the UI kit's message list adapter so that every message view holder class from
 * MsgViewHolderFactory uses one shared custom item layout. It also keeps three display flags that
 * other code sets and reads back: isCanViewVx, whether the user is VIP, and whether the chat
 * partner is VIP. Each setter redraws the whole list. During binding it runs the kit's standard
 * binding first, then reads the partner's profile extension and the logged-in user's stored video
 * status for the portrait views.
 */
package com.velterex.goo.nimkit.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.velterex.goo.R;
import com.velterex.goo.model.ChatsExtension;
import com.velterex.goo.widget.library.utils.GsonUtils;

import java.util.List;

/**
 * 消息列表项适配器。
 */
public class NimMsgAdapter extends MsgAdapter {

    public boolean isCanViewVx() {
        return isCanViewVx;
    }

    //是否可以查看微信
    private boolean isCanViewVx;

    /**
     * View types are numbered from 1 in the order the factory returns its classes, and
     * holder2ViewType maps each class back to its number. For example, the third class gets type
     * 3, so reordering the factory's list renumbers every type.
     */
    public NimMsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data, container);
        int viewTypeBase = 0;

        for (Class clazz : MsgViewHolderFactory.getAllViewHolders()) {
            int newItemType = ++viewTypeBase;
            addItemType(newItemType, R.layout.nim_custom_msg_item, clazz);
            holder2ViewType.put(clazz, newItemType);
        }
    }

    //是否是VIP
    private boolean isUserVip = false;

    //是否可以查看微信
    public void setViewVxState(boolean isCanViewVx) {
        this.isCanViewVx = isCanViewVx;
        // notifyDataSetChanged rebinds every row, so the new flag shows at once but each call
        // redraws the whole list.
        notifyDataSetChanged();
    }

    //是否是VIP
    public void setUserVip(boolean isUserVip) {
        this.isUserVip = isUserVip;
        notifyDataSetChanged();
    }

    //用户是否是VIP
    public boolean isUserVip() {
        return isUserVip;
    }

    //当前查看用户是否是vip
    private boolean isSessionUserVip = false;


    public boolean isSessionUserVip() {
        return isSessionUserVip;
    }

    //当前查看用户是否是vip
    public void setSessionUserVip(boolean isVip) {
        this.isSessionUserVip = isVip;
        notifyDataSetChanged();
    }


    /**
     * super.convert runs first so the portrait views read below already carry the base binding for
     * this message.
     */
    @Override
    protected void convert(BaseViewHolder holder, IMMessage message, int position, boolean isScrolling) {
        super.convert(holder, message, position, isScrolling);
        // 获取数据
        String viewholderKey = getItemKey(message);
        int viewHolderType = getViewType(message);
        getViewHolder(viewHolderType, viewholderKey);

        HeadImageView imageViewLeft = holder.getView(R.id.message_item_portrait_left);
        HeadImageView imageViewRight = holder.getView(R.id.message_item_portrait_right);
        ImageView vipBgLeft = holder.getView(R.id.message_item_portrait_left_vip_bg);
        ImageView vipBgRight = holder.getView(R.id.message_item_portrait_right_vip_bg);
        String[] realpersonState = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);

        // The profile is looked up by session id. Only a NimUserInfo carries the JSON extension,
        // and it is parsed only while the left portrait is visible; a null parse result or an
        // empty status skips the check.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
        if (userInfo instanceof NimUserInfo) {
            if (imageViewLeft.getVisibility() == View.VISIBLE) {
                String extension = ((NimUserInfo) userInfo).getExtension();
                ChatsExtension sessionUserExtension = GsonUtils.getInstance().getClassBean(extension, ChatsExtension.class);
                if (sessionUserExtension != null&&!TextUtils.isEmpty(sessionUserExtension.getRealPersonAuthStatus())) {
                    String sessionUserState = sessionUserExtension.getRealPersonAuthStatus();
                    TextUtils.equals(realpersonState[2], sessionUserState);
                }
            }
        }

        // The logged-in user's status is read from shared preferences under a fixed key,
        // independent of the message being bound.
        String videoState = SPUtils.getInstance().getString("key_login_user_video_status");
        if (imageViewRight.getVisibility() == View.VISIBLE) {
            TextUtils.equals(realpersonState[2], videoState);
        }

    }
}
