/*
 * Renders a gift message in a chat list by rewiring constraints for the sending side and then
 * filling the views. inflateContentView looks up the views once, and bindContentView depends on
 * those fields. bindContentView mirrors the layout: a received message puts the text block on the
 * left and the gift image on the right, and a sent message reverses that. It then fills the image
 * and texts from a GiftAttachment, or shows a failed icon with empty texts for any other
 * attachment type. A click opens a gift popup for the chat's session, but only inside the P2P
 * message activity.
 */
package com.velterex.goo.nimkit.extension;

import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.nimkit.activity.NimP2PMessageActivity;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.ui.vip.popup.GiftPopupNew;
import com.velterex.goo.widget.library.base.glide.GlideApp;

/**
 * 礼物消息viewHolder
 */
public class MsgViewHolderGift extends MsgViewHolderBase {

    /**
     * ctlRoot and ctlTxtContainer are the two ConstraintLayouts whose constraints are rewritten on
     * every bind; the other views only receive content.
     */
    private ConstraintLayout ctlRoot;
    private ConstraintLayout ctlTxtContainer;
    private ImageView ivGift;
    private TextView tvName;
    private TextView tvAmount;
    private TextView tvDesc;
    private View viewLine;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        ctlRoot = findViewById(R.id.ctl_nim_gift_root);
        ctlTxtContainer = findViewById(R.id.ctl_nim_gift_text_bg);
        ivGift = findViewById(R.id.iv_nim_gift_img);
        tvName = findViewById(R.id.tv_nim_gift_name);
        tvAmount = findViewById(R.id.tv_nim_gift_amount);
        tvDesc = findViewById(R.id.tv_nim_gift_desc);
        viewLine = findViewById(R.id.view_nim_gift_line);
    }

    /**
     * 根据收发方向调整子View的位置
     */
    @Override
    public void bindContentView() {
        // Both sets are cloned from the live layouts, so they start from whatever the previous
        // bind left behind. A constraint set in one branch and not touched by the other carries
        // over when a recycled holder is rebound for the other direction.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ctlRoot);
        ConstraintSet txtConstraintSet = new ConstraintSet();
        txtConstraintSet.clone(ctlTxtContainer);

        // The vertical line is centred across the text block's width, and the 0.85 bias moves it
        // toward the end. For a 200 px wide text block and a line of near zero width, the line
        // sits about 170 px from the block's start.
        if (isReceivedMessage()) {//接收：文字在左，图片在右
            constraintSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.START,
                    R.id.ctl_nim_gift_text_bg, ConstraintSet.START);
            constraintSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.END,
                    R.id.ctl_nim_gift_text_bg, ConstraintSet.END);
            constraintSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.TOP,
                    PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.BOTTOM,
                    PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.setHorizontalBias(R.id.view_nim_gift_vertical_line, 0.85f);

            // The text block is pinned to the parent start. Its END is cleared because the sent
            // branch ties it to the parent end.
            constraintSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.START,
                    PARENT_ID, ConstraintSet.START);
            constraintSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.TOP,
                    PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.BOTTOM,
                    PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.clear(R.id.ctl_nim_gift_text_bg, ConstraintSet.END);

            // The name is inset 15 dp from the container start, while the description is aligned
            // with the start of viewLine rather than the container.
            txtConstraintSet.connect(tvName.getId(), ConstraintSet.START,
                    ctlTxtContainer.getId(), ConstraintSet.START, DensityUtils.dip2px(context, 15f));
            txtConstraintSet.connect(tvDesc.getId(), ConstraintSet.START,
                    viewLine.getId(), ConstraintSet.START);

            // The image spans from the line's end to the parent end, so it covers the last part of
            // the text block.
            constraintSet.connect(R.id.iv_nim_gift_img, ConstraintSet.START,
                    R.id.view_nim_gift_vertical_line, ConstraintSet.END);
            constraintSet.connect(R.id.iv_nim_gift_img, ConstraintSet.END,
                    PARENT_ID, ConstraintSet.END);
        } else {//发送：图片在左，文字在右
            // In a sent message the line is centred across the image, and the 0.42 bias places it
            // about 42 px from the image start for a 100 px wide image. The text block then starts
            // at the line's end, so it overlaps the image's right part.
            constraintSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.START,
                    R.id.iv_nim_gift_img, ConstraintSet.START);
            constraintSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.END,
                    R.id.iv_nim_gift_img, ConstraintSet.END);
            constraintSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.TOP,
                    PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.BOTTOM,
                    PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.setHorizontalBias(R.id.view_nim_gift_vertical_line, 0.42f);

            constraintSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.START,
                    R.id.view_nim_gift_vertical_line, ConstraintSet.END);
            constraintSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.END,
                    PARENT_ID, ConstraintSet.END);
            constraintSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.TOP,
                    PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.BOTTOM,
                    PARENT_ID, ConstraintSet.BOTTOM);

            // Sent messages give both the name and the description the same 42 dp start margin
            // inside the text container.
            txtConstraintSet.connect(tvName.getId(), ConstraintSet.START,
                    ctlTxtContainer.getId(), ConstraintSet.START, DensityUtils.dip2px(context, 42f));
            txtConstraintSet.connect(tvDesc.getId(), ConstraintSet.START,
                    ctlTxtContainer.getId(), ConstraintSet.START, DensityUtils.dip2px(context, 42f));

            // The image is pinned to the parent start, and its END is cleared because the received
            // branch ties it to the parent end. Its top and bottom follow the text block.
            constraintSet.connect(R.id.iv_nim_gift_img, ConstraintSet.START,
                    PARENT_ID, ConstraintSet.START);
            constraintSet.clear(R.id.iv_nim_gift_img, ConstraintSet.END);
            constraintSet.connect(R.id.iv_nim_gift_img, ConstraintSet.TOP,
                    R.id.ctl_nim_gift_text_bg, ConstraintSet.TOP);
            constraintSet.connect(R.id.iv_nim_gift_img, ConstraintSet.BOTTOM,
                    R.id.ctl_nim_gift_text_bg, ConstraintSet.BOTTOM);
        }

        // Neither set changes anything until it is applied, and each set is applied to the layout
        // it was cloned from.
        txtConstraintSet.applyTo(ctlTxtContainer);
        constraintSet.applyTo(ctlRoot);

        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof GiftAttachment) {
            GiftAttachment giftAttachment = (GiftAttachment) msgAttachment;
            String giftImgUrl = giftAttachment.getGiftImgUrl();

            GlideApp.with(context).load(giftImgUrl).into(ivGift);

            // A received gift shows the attachment's "to" name and coin texts with give_you_gift.
            // A sent gift shows the "from" texts with give_she_gift.
            if (isReceivedMessage()) {
                tvName.setText(giftAttachment.getToText());
                tvAmount.setText(giftAttachment.getToCoinText());
                tvDesc.setText(R.string.give_you_gift);
            } else {
                tvName.setText(giftAttachment.getFromText());
                tvAmount.setText(giftAttachment.getFromCoinText());
                tvDesc.setText(R.string.give_she_gift);
            }
        } else {
            // For a non-gift attachment, the texts are cleared so a recycled holder does not keep
            // a previous gift's values.
            ivGift.setImageResource(R.mipmap.ic_medal_default_failed);
            tvName.setText("");
            tvAmount.setText("");
            tvDesc.setText("");
        }
    }

    /**
     * 点击打开礼物弹窗
     */
    @Override
    public void onItemClick() {
        // The popup opens only when all of these hold: the context is NimP2PMessageActivity, a
        // fragment tagged with NimMessageFragment's simple name exists and is of that type (the
        // instanceof check also rejects null), and isOnLineAudit is false. In any other case the
        // click does nothing.
        if (context instanceof NimP2PMessageActivity) {
            NimP2PMessageActivity context = (NimP2PMessageActivity) this.context;
            Fragment nimMessageFragment = context.getSupportFragmentManager()
                    .findFragmentByTag(NimMessageFragment.class.getSimpleName());
            if (nimMessageFragment instanceof NimMessageFragment && !MyApplication.isOnLineAudit()) {
                GiftPopupNew giftPopupNew = new GiftPopupNew(context, message.getSessionId());
                // The found fragment becomes the popup's listener, and the popup is built with
                // this message's session id.
                giftPopupNew.setOnBeanExecuteListener((NimMessageFragment) nimMessageFragment);
                giftPopupNew.showPopupWindow();
            }
        }
    }

    /**
     * The same layout serves both directions, since bindContentView does all the mirroring.
     */
    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_gift_left;
    }

    /**
     * 礼物消息背景
     */
    @Override
    protected int leftBackground() {
        // Both sides use the same wallet background drawable.
        return R.drawable.nim_msg_wallet_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }
}
