package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.CheckWechatBean;
import com.velterex.goo.widget.RoundAngleImageView;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks before one of the user's WeChat views is spent on another user; the tick tells the server
 * the user has confirmed.
 */
public class CheckWeChatPop extends BasePopupWindow {
    @BindView(R.id.iv_pop_check_wechat)
    RoundAngleImageView ivWechat;
    @BindView(R.id.tv_pop_check_wechat_title)
    TextView tvWechatTitle;
    @BindView(R.id.tv_pop_check_wechat_des)
    TextView tvWechatDes;
    @BindView(R.id.btn_pop_check_wechat)
    Button btnWechat;
    @BindView(R.id.btn_pop_check_wechat_close)
    TextView btnWechatClose;
    @BindView(R.id.ll_pop_check_wechat_select)
    LinearLayout llSelected;
    @BindView(R.id.iv_pop_check_wechat_select_img)
    ImageView ivSelected;

    private Context mContext;
    private CheckWeChatLisenter checkWeChatLisenter;

    public CheckWeChatPop(Context context) {
        super(context);
        mContext = context;
        setBackgroundColor(Color.parseColor("#b3000000"));
        // Outside taps do not close it, so the user has to choose confirm or close.
        setOutSideDismiss(false);
        // The tick starts unselected and toggles on each tap of the row.
        llSelected.setOnClickListener(v -> ivSelected.setSelected(!ivSelected.isSelected()));
        btnWechat.setOnClickListener(v -> {
            if (checkWeChatLisenter != null) {
                // The listener gets the tick state and the popup closes either way. The close
                // button never calls the listener.
                checkWeChatLisenter.checkWechatCount(ivSelected.isSelected());
            }
            dismiss();
        });
        btnWechatClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_check_wechat_layout);
        // Binding here makes the fields non-null in the constructor, which uses them right after
        // super().
        ButterKnife.bind(this, view);
        return view;
    }

    public void setContent(CheckWechatBean entity) {
        // A null entity leaves the layout's default texts and image.
        if (entity == null) {
            return;
        }
        Glide.with(mContext).load(entity.getBannerUrl()).into(ivWechat);
        tvWechatTitle.setText(entity.getPopTitle());
        tvWechatDes.setText(entity.getNumDesc());
        // The button shows two lines, with the subtitle at 0.7 of the title size.
        btnWechat.setText(new CPSpannableStrBuilder()
                .appendText(entity.getUseButtonName(), 1.0f)
                .appendText("\n")
                .appendText(entity.getUseButtonSub(), 0.7f)
                .build());
        btnWechatClose.setText(entity.getCancelButtonName());
    }

    public void setOnCheckWeChatLisenter(CheckWeChatLisenter checkWeChatLisenter) {
        this.checkWeChatLisenter = checkWeChatLisenter;
    }

    public interface CheckWeChatLisenter {
        void checkWechatCount(boolean bln);
    }
}
