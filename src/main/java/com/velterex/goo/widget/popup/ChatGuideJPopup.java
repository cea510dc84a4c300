/*
 * Shows a full-screen guide popup for one user, built from a GuideMsgBean in the constructor. It
 * shows a title, avatar, online label, name with age and a badge, and a non-clickable flow of
 * reason tags. The button and content taps open chat tagged with the button source, and the close
 * icon either dismisses or, for action type 3, opens chat tagged with the close source. The back
 * key is consumed, and every dismissal clears MessageInfoHolder.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.mine.adapter.FlowTagAdapter;
import com.velterex.goo.widget.CustomTagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideJPopup extends BasePopupWindow {
    private Context context;
    private TextView tvTitle;
    private CircleImageView ivHead;
    private TextView tvOnline;
    private TextView tvName;
    private Drawable drawableVip;
    private CustomTagFlowLayout flowChat;
    private TextView tvBtn;
    private ImageView ivClose;
    private ConstraintLayout ctContent;

    /**
     * builderView runs here, so the popup's content is fixed by the bean passed at construction.
     */
    public ChatGuideJPopup(Context context, GuideMsgBean mBean) {
        super(context);
        this.context = context;
        builderView(mBean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_guide_j_layout);
    }


    private void builderView(GuideMsgBean mBean) {
        tvTitle = findViewById(R.id.tv_pop_chat_j_title);
        ivHead = findViewById(R.id.iv_pop_chat_j_head);
        tvOnline = findViewById(R.id.tv_pop_chat_j_online);
        tvName = findViewById(R.id.tv_pop_chat_j_name);
        flowChat = findViewById(R.id.flow_pop_chat_j);
        tvBtn = findViewById(R.id.tv_pop_chat_j_btn);
        ivClose = findViewById(R.id.iv_pop_chat_j_close);
        ctContent = findViewById(R.id.ct_pop_chat_j_content);

        Glide.with(context).load(mBean.getAvatarGif()).into(ivHead);

        tvTitle.setText(mBean.getTitle());
        // Any non-empty active time shows the online label, unlike ChatGuideEPopup, which requires
        // an exact string match.
        if (TextUtils.isEmpty(mBean.getActiveTime())) {
            tvOnline.setVisibility(View.GONE);
        } else {
            tvOnline.setVisibility(View.VISIBLE);
        }
        // A null or empty button name falls back to the fixed default label.
        if (TextUtils.isEmpty(mBean.getBtnName())) {
            tvBtn.setText("勾搭一下");
        } else {
            tvBtn.setText(mBean.getBtnName());
        }
        // Joins the nickname and age with a full-width comma, for example a nickname and age 24
        // become the name, the comma, then 24.
        tvName.setText(mBean.getNickName() + "，" + mBean.getAge());

        String realPersonAuthStatus = mBean.getRealPersonAuthStatus();
        // Only one badge is set. For a female user, goddess takes priority over a "PASS"
        // real-person status, and any other sex value falls to the VIP branch.
        if ("FEMALE".equals(mBean.getSex())) {
            if (mBean.isGoddessFlag()) {
                Drawable goddess = context.getResources().getDrawable(R.mipmap.icon_godness_small);
                // setCompoundDrawables uses the drawable's current bounds, so the bounds must be
                // set first or the icon has zero size.
                goddess.setBounds(0, 0, goddess.getMinimumWidth(), goddess.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, goddess, null);
                tvName.setCompoundDrawablePadding(5);
            } else if (TextUtils.equals("PASS", realPersonAuthStatus)) {
                Drawable real = context.getResources().getDrawable(R.mipmap.icon_real_verify_small);
                real.setBounds(0, 0, real.getMinimumWidth(), real.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, real, null);
                tvName.setCompoundDrawablePadding(5);
            }
        } else if (!TextUtils.isEmpty(mBean.getVipLevel())) {
            // Only "lv1" to "lv6" assign drawableVip. Other non-empty values leave it null, and no
            // VIP badge is shown.
            switch (mBean.getVipLevel()) {
                case "lv1":
                    drawableVip = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_1);
                    break;
                case "lv2":
                    drawableVip = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_2);
                    break;
                case "lv3":
                    drawableVip = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_3);
                    break;
                case "lv4":
                    drawableVip = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_4);
                    break;
                case "lv5":
                    drawableVip = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_5);
                    break;
                case "lv6":
                    drawableVip = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_6);
                    break;
            }
            if (drawableVip != null) {
                drawableVip.setBounds(0, 0, drawableVip.getMinimumWidth(), drawableVip.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, drawableVip, null);
                tvName.setCompoundDrawablePadding(5);
            }
        }

        // An adapter is attached only for a non-null, non-empty list; otherwise the flow layout is
        // left without one.
        if (mBean.getRecReasons() != null && mBean.getRecReasons().size() != 0) {
            FlowTagAdapter flowTagAdapter = new FlowTagAdapter(context, mBean.getRecReasons(), 4);
            // Tags are display-only here, so taps on them do nothing.
            flowTagAdapter.setClickAble(false);
            flowChat.setAdapter(flowTagAdapter);
        }

        // Only the text view itself takes the button tap, while the content area below does the
        // same thing; both open chat with getBtnFrom as the origin.
        tvBtn.setOnClickListener(v -> {//打开聊天界面
            new NimP2pIntentBuilder(context, mBean.getAccountId()).setMsgChatFrom(mBean.getBtnFrom()).startActivity();
            dismiss();
        });
        ctContent.setOnClickListener(v -> {
            new NimP2pIntentBuilder(context, mBean.getAccountId()).setMsgChatFrom(mBean.getBtnFrom()).startActivity();
            dismiss();
        });
        // Types 1 and 2 only dismiss, type 3 opens chat with getCloseFrom as the origin and then
        // dismisses, and any other type leaves the popup open.
        ivClose.setOnClickListener(v -> {
            if (mBean != null) {
                int actionType = mBean.getActionType();
                if (actionType == 1) {
                    dismiss();
                } else if (actionType == 2) {
                    dismiss();
                } else if (actionType == 3) {
                    new NimP2pIntentBuilder(context, mBean.getAccountId()).setMsgChatFrom(mBean.getCloseFrom()).startActivity();
                    dismiss();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back key without dismissing, so only the taps above close the popup.
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears the shared holder after the base dismissal, on every close path.
        MessageInfoHolder.getInstance().clear();
    }
}
