/*
 * Shows an account number from a UseCheckWechatBean between two avatars and lets the user copy it
 * to the clipboard. The constructor keeps the bean and fills the views at once, so data must be
 * non-null and the views must already be bound when bindView runs. Tapping the copy button or the
 * container copies the number, shows a short toast and closes. The close image only closes.
 */
package com.velterex.goo.widget.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.UseCheckWechatBean;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class CopyWechatPopup extends BasePopupWindow {
    @BindView(R.id.tv_pop_copy_wechat_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_copy_wechat_des)
    TextView tvDes;
    @BindView(R.id.iv_pop_copy_wechat_left)
    CircleImageView ivLeft;
    @BindView(R.id.iv_pop_copy_wechat_right)
    CircleImageView ivRight;
    @BindView(R.id.et_pop_copy_wechat)
    EditText etCopyWechat;
    @BindView(R.id.btn_pop_copy_wechat)
    Button btnCopy;

    @BindView(R.id.tv_pop_copy_wechat_reason)
    TextView tvReason;

    private Context mContext;
    /**
     * Read both when filling views and on every copy click, so it must stay non-null for the
     * popup's lifetime.
     */
    private UseCheckWechatBean data;

    public CopyWechatPopup(Context context, UseCheckWechatBean data) {
        super(context);
        this.mContext = context;
        this.data = data;
        bindView();
    }

    private void bindView() {
        // Tapping outside closes the popup without copying anything.
        setOutSideDismiss(true);

        Glide.with(mContext).load(data.getToAvatarGif()).into(ivRight);
        Glide.with(mContext).load(data.getFromAvatarGif()).into(ivLeft);
        etCopyWechat.setText(data.getWxNumber());
        // Disabled so the number is read-only on screen; copying goes through addWechat, not text
        // selection.
        etCopyWechat.setEnabled(false);

        // null and empty remarks both hide the line, so no blank gap is left in the layout.
        if (!TextUtils.isEmpty(data.getRemark())) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(data.getRemark());
        } else {
            tvReason.setVisibility(View.GONE);
        }

    }

    /**
     * Bound to two views, so the button and the whole container copy the same number.
     */
    @OnClick({R.id.btn_pop_copy_wechat, R.id.ct_pop_copy_wechat})
    public void addWechat(View view) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板
        ClipData cData = ClipData.newPlainText("Label", data.getWxNumber());
        cm.setPrimaryClip(cData);
        ToastUtils.showShort("微信号已复制");

        // Dismisses only after the clip is set and the toast shown.
        dismiss();
    }

    @OnClick(R.id.iv_pop_copy_wechat_close)
    public void close(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_copy_wechat_layout);
        ButterKnife.bind(this, view);
        return view;
    }


}
