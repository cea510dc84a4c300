/*
 * Shows a profile photo and a chat number, with a button that copies the number to the clipboard
 * and a close icon. Views are looked up with findViewById straight after super(context), so the
 * content view from onCreateContentView must exist by then. setNeedDataInfo fills the photo and
 * label and stores the number that the copy button reads later. Show and dismiss animations come
 * from the popup's getters.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class ShowWeChatNumPopup extends BasePopupWindow {

    private Activity mContext;
    private ImageView ivClose;
    private CircleImageView civPhoto;
    private TextView tvNum;
    private TextView tvBtn;
    private String weChatNum;


    public ShowWeChatNumPopup(Activity context) {
        super(context);
        this.mContext = context;
        // Tapping outside the content closes the popup.
        setOutSideDismiss(true);
        buildView();
    }

    private void buildView() {

        ivClose = (ImageView) findViewById(R.id.iv_pop_show_we_num_close);
        civPhoto = (CircleImageView) findViewById(R.id.civ_pop_show_we_num_photo);
        tvNum = (TextView) findViewById(R.id.pop_show_we_num_num);
        tvBtn = (TextView) findViewById(R.id.tv_pop_show_we_num_btn);
        ivClose.setOnClickListener((view) -> {
            dismiss();
        });
        tvBtn.setOnClickListener((view) -> {
            // If the clipboard service is missing or no number has been set, the tap does nothing
            // and shows no toast.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                if (!TextUtils.isEmpty(weChatNum)) {
                    ClipData mClipData = ClipData.newPlainText("simple text", weChatNum);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort("已复制到剪切板");
                }

            }
        });
    }

    /**
     * An empty head keeps whatever photo is already shown. The number is always stored, even when
     * empty, so the copy button reads the latest value, but the label changes only for a non-empty
     * number.
     */
    public void setNeedDataInfo(String head, String num) {


        if (!TextUtils.isEmpty(head)) {
            GlideApp.with(mContext).load(head)
                    .into(civPhoto);
        }
        weChatNum = num;
        if (!TextUtils.isEmpty(num)) {
            // The number is placed into a formatted string resource.
            tvNum.setText(mContext.getString(R.string.my_we_chat_num_x_desc, num));
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_show_we_chat_num);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

}
