/*
 * Shows a full-screen match popup with the user's and the other person's avatars, a content text
 * and a chat button, all filled once from the GuideMsgBean. The button and container taps open
 * chat with the other account, tagged with the button source. The close icon either dismisses or,
 * for action type 3, opens chat tagged with the close source. The back key is consumed, and every
 * dismissal clears MessageInfoHolder.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideHPopup extends BasePopupWindow {
    private Context context;
    private ImageView ivClose;
    private RelativeLayout rlButton;
    private TextView tvBtn;
    private TextView tvText;
    private CircleImageView ivMe;
    private CircleImageView ivShe;
    private RelativeLayout rlContainer;

    /**
     * The bean is not stored in a field; the click lambdas in builderView capture it directly.
     */
    public ChatGuideHPopup(Context context, GuideMsgBean mBean) {
        super(context);
        this.context = context;
        builderView(mBean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_match_success_layout);
    }

    private void builderView(GuideMsgBean mBean) {
        ivMe = findViewById(R.id.iv_pop_match_sucess_me);
        ivShe = findViewById(R.id.iv_pop_match_sucess_she);
        rlButton = findViewById(R.id.rl_pop_match_sucess_button);
        tvText = findViewById(R.id.tv_pop_match_sucess_text);
        tvBtn = findViewById(R.id.tv_pop_match_sucess_btn);
        ivClose = findViewById(R.id.iv_pop_match_sucess_close);
        rlContainer = findViewById(R.id.rl_pop_match_sucess_container);

        Glide.with(context).load(mBean.getMyAvatarGif()).into(ivMe);
        Glide.with(context).load(mBean.getOtherAvatarGif()).into(ivShe);
        tvText.setText(mBean.getContent());
        // A null or empty button name falls back to the fixed default label.
        if (TextUtils.isEmpty(mBean.getBtnName())) {
            tvBtn.setText("跟TA聊聊");
        } else {
            tvBtn.setText(mBean.getBtnName());
        }

        // Chat is opened with getOtherAccountId, not getAccountId as in the other guide popups.
        rlButton.setOnClickListener(v -> {//打开聊天界面
            new NimP2pIntentBuilder(context, mBean.getOtherAccountId()).setMsgChatFrom(mBean.getBtnFrom()).startActivity();
            dismiss();
        });
        rlContainer.setOnClickListener(v -> {
            new NimP2pIntentBuilder(context, mBean.getOtherAccountId()).setMsgChatFrom(mBean.getBtnFrom()).startActivity();
            dismiss();
        });
        // Types 1 and 2 only dismiss, type 3 opens chat with getCloseFrom as the origin, and any
        // other type leaves the popup open.
        ivClose.setOnClickListener(v -> {
            if (mBean != null) {
                int actionType = mBean.getActionType();
                if (actionType == 1) {
                    dismiss();
                } else if (actionType == 2) {
                    dismiss();
                } else if (actionType == 3) {
                    mBean.getOtherAccountId();
                    new NimP2pIntentBuilder(context, mBean.getOtherAccountId()).setMsgChatFrom(mBean.getCloseFrom()).startActivity();
                    dismiss();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning true without dismissing means the back key does not close this popup.
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The shared holder is cleared on every dismissal, whatever triggered it.
        MessageInfoHolder.getInstance().clear();
    }
}
