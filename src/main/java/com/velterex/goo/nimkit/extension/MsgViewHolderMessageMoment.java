/*
 * Shows a medal-moment notice as a middle item with a head image, a text line and a creation time,
 * all taken from a MessageMomentAttachment. The text prefixes the medal name in markers to the
 * content and passes it, with a blue colour span, to MyApplication.getReplacedSpannableText.
 * Tapping the container opens a medal page chosen by direction. Other attachment types bind
 * nothing.
 */
package com.velterex.goo.nimkit.extension;

import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.medal.OtherUserMedalActivity;
import com.velterex.goo.ui.mine.activity.MyMedalActivity;
import com.velterex.goo.widget.RoundAngleImageFourView;

import java.util.List;

public class MsgViewHolderMessageMoment extends MsgViewHolderBase {

    private TextView tvContent;
    private RoundAngleImageFourView ivHead;
    private TextView tvTime;
    private ConstraintLayout ctContainer;

    public MsgViewHolderMessageMoment(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvContent = findViewById(R.id.tv_nim_moment_content);
        ivHead = findViewById(R.id.iv_nim_moment_head);
        tvTime = findViewById(R.id.tv_nim_moment_time);
        ctContainer = findViewById(R.id.ct_nim_moment_container);
    }

    @Override
    public void bindContentView() {
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof MessageMomentAttachment) {
            MessageMomentAttachment messageMomentAttachment = (MessageMomentAttachment) msgAttachment;
            String content = messageMomentAttachment.getContent();
            String createTime = messageMomentAttachment.getCreateTime();
            String medalName = messageMomentAttachment.getMedalName();
            List<String> imgList = messageMomentAttachment.getImgList();

            // When the image list is null or empty, the head image is cleared, so a recycled
            // holder does not keep the previous image.
            if (imgList != null && imgList.size() != 0) {
                // Only the first URL in imgList is loaded.
                Glide.with(context).load(imgList.get(0)).into(ivHead);
            } else {
                Glide.with(context).clear(ivHead);
                ivHead.setImageDrawable(null);
            }

            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4E96F5"));
            // With medalName "Runner" and content "earned it", the string passed on is
            // "<##Runner##>earned it".
            tvContent.setText(MyApplication.getReplacedSpannableText("<##" + medalName + "##>" + content, span));
            tvTime.setText(createTime);

            // The listener is replaced on each bind, so it uses the attachment of the latest bind.
            // A received message opens MyMedalActivity with only topicId. A sent message opens
            // OtherUserMedalActivity with name, viewAccountId and topicId.
            ctContainer.setOnClickListener(v -> {
                if (isReceivedMessage()) {//跳转到自己的勋章动态页面
                    Intent intent = new Intent(context, MyMedalActivity.class);
                    intent.putExtra("topicId",messageMomentAttachment.getTopicId());
                    context.startActivity(intent);
                } else {//跳转到别人的勋章动态页面
                    Intent intent = new Intent(context, OtherUserMedalActivity.class);
                    intent.putExtra("name", messageMomentAttachment.getToName());
                    intent.putExtra("viewAccountId", messageMomentAttachment.getToAccountId());
                    intent.putExtra("topicId", messageMomentAttachment.getTopicId());

                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_message_moment_layout;
    }

    /**
     * Returns true, as MsgViewHolderTips does, so the base holder treats this as a middle item.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
