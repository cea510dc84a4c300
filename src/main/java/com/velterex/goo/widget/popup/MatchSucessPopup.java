/*
 * Shows a quick-match result over a dark backdrop: both avatars, a message and a chat button built
 * from a QuickMatchBean.PopInfoBean. Tapping the button or the container opens a one-to-one chat
 * with the other account, tagged with the bean's button source. The close icon either just
 * dismisses or, for action type 3, opens that chat tagged with the close source. Every dismissal
 * clears the shared MessageInfoHolder.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.QuickMatchBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

/**
 * 快速匹配成功后弹出界面显示
 */
public class MatchSucessPopup extends BasePopupWindow {
    private Context context;
    private CircleImageView ivMe;               //自身头像
    private CircleImageView ivShe;              //对方头像
    private RelativeLayout rlButton;
    private RelativeLayout rlContainer;
    private TextView tvCancle;              //取消按钮
    private ImageView ivClose;                  //下边的关闭按钮
    private TextView tvText;                  //显示文本内容
    private TextView tvBtn;                  //显示按钮文本
    private String accountId;

    private MatchSuccessLisenter matchSuccessLisenter;
    private boolean hasVisitRight;

    public MatchSucessPopup(Context context, QuickMatchBean.PopInfoBean popInfoBean) {
        super(context);
        // Assigned before builderView because the Glide loads and chat builders there use this
        // context.
        this.context = context;
        builderView(popInfoBean);
        // Read from shared preferences, with false as the default when the key was never stored.
        hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        // #f2000000 is black at near-full alpha, so the screen behind is almost hidden.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void builderView(QuickMatchBean.PopInfoBean popInfoBean) {
        ivMe = findViewById(R.id.iv_pop_match_sucess_me);
        ivShe = findViewById(R.id.iv_pop_match_sucess_she);
        rlButton = findViewById(R.id.rl_pop_match_sucess_button);
        tvText = findViewById(R.id.tv_pop_match_sucess_text);
        tvBtn = findViewById(R.id.tv_pop_match_sucess_btn);
        ivClose = findViewById(R.id.iv_pop_match_sucess_close);
        rlContainer = findViewById(R.id.rl_pop_match_sucess_container);
        Glide.with(context).load(popInfoBean.getMyAvatarGif()).into(ivMe);
        Glide.with(context).load(popInfoBean.getOtherAvatarGif()).into(ivShe);

        tvText.setText(popInfoBean.getContent());
        // TextUtils.isEmpty treats null and the empty string alike, so either one falls back to
        // the default chat label.
        if (TextUtils.isEmpty(popInfoBean.getBtnName())){
            tvBtn.setText("跟TA聊聊");
        }else {
            tvBtn.setText(popInfoBean.getBtnName());
        }

        // The button and the whole container behave the same way: they open the chat tagged with
        // getBtnFrom, then close.
        rlButton.setOnClickListener(view -> {
            new NimP2pIntentBuilder(context, popInfoBean.getOtherAccountId())
                    .setMsgChatFrom(popInfoBean.getBtnFrom())
                    .startActivity();
            dismiss();
        });
        rlContainer.setOnClickListener(view -> {
            new NimP2pIntentBuilder(context, popInfoBean.getOtherAccountId())
                    .setMsgChatFrom(popInfoBean.getBtnFrom())
                    .startActivity();
            dismiss();
        });
        ivClose.setOnClickListener(v -> {
            // Types 1 and 2 and any unknown type only dismiss; only type 3 opens the chat, and it
            // uses getCloseFrom as its source instead of getBtnFrom.
            if (popInfoBean.getActionType() == 1) {   //关闭
                dismiss();
            } else if (popInfoBean.getActionType() == 2) {   //关闭
                dismiss();
            } else if (popInfoBean.getActionType() == 3) {   //跟Ta聊聊
                new NimP2pIntentBuilder(context, popInfoBean.getOtherAccountId())
                        .setMsgChatFrom(popInfoBean.getCloseFrom())
                        .startActivity();
                dismiss();
            } else {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_match_success_layout);
    }

    /**
     * Runs on each dismissal, whichever control caused it, so the holder is cleared even after a
     * chat is opened.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        MessageInfoHolder.getInstance().clear();
    }

    public void setOnMatchSucessLisenter(MatchSuccessLisenter matchSucessLisenter) {
        this.matchSuccessLisenter = matchSucessLisenter;
    }

    public interface MatchSuccessLisenter {
        void matchsucess();
    }
}
