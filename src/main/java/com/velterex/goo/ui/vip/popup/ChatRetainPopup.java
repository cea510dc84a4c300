package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnPopupWindowSelectListener;
import com.velterex.goo.model.VideoVoBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asked when I leave a video chat: the other user is shown, "leave" hangs up and "stay" goes on.
 * A VIP is told the chat stays free of the match limit.
 */
public class ChatRetainPopup extends BasePopupWindow {

    private final Context mContext;
    private OnPopupWindowSelectListener listener;

    public ChatRetainPopup(Context context, boolean vipStatus) {
        super(context);
        mContext = context;
        setBackgroundColor(Color.parseColor("#b3000000"));
        setOutSideDismiss(false);
        ((TextView) findViewById(R.id.tv_pop_chat_retain_desc)).setText(vipStatus ? R.string.chat_retain_vip : R.string.chat_retain_desc);
        findViewById(R.id.tv_pop_chat_retain_leave).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSelectCancel();
        });
        findViewById(R.id.tv_pop_chat_retain_stay).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSelectEnsure();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_retain_layout);
    }

    public void setVideoInfo(VideoVoBean bean) {
        if (bean != null) {
            Glide.with(mContext).load(bean.getAvatarGif()).into((ImageView) findViewById(R.id.iv_pop_chat_retain_head));
            ((TextView) findViewById(R.id.tv_pop_chat_retain_name)).setText(bean.getNickName());
        }
    }

    public void setOnPopupWindowSelectListener(OnPopupWindowSelectListener listener) {
        this.listener = listener;
    }
}
