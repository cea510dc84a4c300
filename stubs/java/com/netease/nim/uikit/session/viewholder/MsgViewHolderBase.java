// Stand-in for NetEase NIM UIKit (session.viewholder.MsgViewHolderBase): binds one message into a row of the message list: the
// avatar on the sender's side, the bubble, the status, and the subclass's own content inflated
// into the row's content frame.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected BaseViewHolder holder;
    protected FrameLayout contentContainer;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;
    protected TextView statusView;

    protected View.OnLongClickListener longClickListener = v -> onItemLongClick();

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** The layout of this holder's content, inflated into the row's content frame. */
    public abstract int getContentResId();

    /** Finds the content's views (called on every bind, the row view may be a recycled one). */
    public abstract void inflateContentView();

    /** Fills the content's views from message. */
    public abstract void bindContentView();

    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        this.holder = holder;
        this.view = holder.getConvertView();
        this.context = view.getContext();
        this.message = data;

        contentContainer = holder.getView(R.id.message_item_content);
        avatarLeft = holder.getView(R.id.message_item_portrait_left);
        avatarRight = holder.getView(R.id.message_item_portrait_right);
        statusView = holder.getView(R.id.message_item_status);

        Object inflated = contentContainer.getTag(R.id.message_item_content);
        if (!(inflated instanceof Integer) || (Integer) inflated != getContentResId()) {
            contentContainer.removeAllViews();
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
            contentContainer.setTag(R.id.message_item_content, getContentResId());
        }

        setAvatars();
        setContentLayout();
        setStatus();

        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(longClickListener);

        inflateContentView();
        bindContentView();
    }

    private void setAvatars() {
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        if (avatarLeft != null) {
            avatarLeft.setVisibility(!middle && received ? View.VISIBLE : View.GONE);
        }
        if (avatarRight != null) {
            avatarRight.setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
        }
        HeadImageView shown = middle ? null : (received ? avatarLeft : avatarRight);
        if (shown != null) {
            shown.loadBuddyAvatar(message.getFromAccount());
            final SessionEventListener listener = NimUIKitImpl.getSessionListener();
            shown.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAvatarClicked(context, message);
                }
            });
        }
    }

    private void setContentLayout() {
        View parent = (View) contentContainer.getParent();
        if (parent instanceof LinearLayout) {
            ((LinearLayout) parent).setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL
                    : (isReceivedMessage() ? Gravity.START : Gravity.END));
        }
        if (isMiddleItem()) {
            contentContainer.setBackground(null);
        } else {
            int background = isReceivedMessage() ? leftBackground() : rightBackground();
            if (background != 0) {
                contentContainer.setBackgroundResource(background);
            } else {
                contentContainer.setBackground(null);
            }
        }
    }

    private void setStatus() {
        if (statusView == null) {
            return;
        }
        MsgStatusEnum status = message.getStatus();
        if (isReceivedMessage() || isMiddleItem()) {
            statusView.setVisibility(View.GONE);
        } else if (status == MsgStatusEnum.sending) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.nim_uikit_status_sending);
        } else if (status == MsgStatusEnum.fail) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.nim_uikit_status_fail);
        } else if (status == MsgStatusEnum.read) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.nim_uikit_status_read);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** A middle item (a tip) has no avatar and no bubble and sits in the middle. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    protected void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    public MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }
}
