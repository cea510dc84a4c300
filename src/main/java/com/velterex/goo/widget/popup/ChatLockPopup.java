package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.MsgLockPopBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * The other user has locked their chat (code 227): it opens with a gift, or with my VIP privilege
 * when the server offers it.
 */
public class ChatLockPopup extends BasePopupWindow {

    private ChatLockLisenter lisenter;

    /**
     * bean must not be null; its fields are read right away in the constructor.
     */
    public ChatLockPopup(Context context, MsgLockPopBean bean) {
        super(context);
        setBackgroundColor(Color.parseColor("#b3000000"));
        setOutSideDismiss(true);
        Glide.with(context).load(bean.getAvatar()).into((ImageView) findViewById(R.id.iv_pop_chat_lock_head));
        ((TextView) findViewById(R.id.tv_pop_chat_lock_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_pop_chat_lock_content)).setText(bean.getContent());
        TextView tvGift = findViewById(R.id.tv_pop_chat_lock_gift);
        TextView tvVip = findViewById(R.id.tv_pop_chat_lock_vip);
        // With no gift button name, the layout's own text stays and the gift button is still
        // shown.
        if (!TextUtils.isEmpty(bean.getGiftButtonName())) {
            tvGift.setText(bean.getGiftButtonName());
        }
        // The VIP option appears only when the server gives it a button name.
        if (TextUtils.isEmpty(bean.getVipButtonName())) {
            tvVip.setVisibility(View.GONE);
        } else {
            tvVip.setText(bean.getVipButtonName());
        }
        tvGift.setOnClickListener(v -> {
            // The popup is already dismissed when the listener runs. Without a listener, a tap
            // just closes it.
            dismiss();
            if (lisenter != null) lisenter.sendGift();
        });
        tvVip.setOnClickListener(v -> {
            dismiss();
            if (lisenter != null) lisenter.useVip();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_lock_layout);
    }

    public void setOnChatLockLisenter(ChatLockLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public interface ChatLockLisenter {
        void sendGift();

        void useVip();
    }
}
