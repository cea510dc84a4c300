/*
 * Shows a popup that reports a finished quick recommendation: the result text from a QuickRecBean,
 * with parts coloured through MyApplication.getReplacedSpannableText, and one button. Pressing the
 * button asks the optional ChatsFragment to reload its data and then closes the popup. The views
 * are bound in onCreateContentView, and the constructor fills them right after super(context), so
 * that binding has to have happened by then.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.QuickRecBean;
import com.velterex.goo.ui.chats.fragment.ChatsFragment;

import razerdp.basepopup.BasePopupWindow;

public class QuickRecCompletePop extends BasePopupWindow {


    @BindView(R.id.iv_pop_quick_com)
    ImageView ivPopQuickCom;
    @BindView(R.id.tv_pop_quick_com)
    TextView tvPopQuickCom;
    @BindView(R.id.tv_pop_quick_content)
    TextView tvPopQuickContent;
    @BindView(R.id.tv_pop_quick_rec_btn)
    TextView tvPopQuickRecBtn;
    @BindView(R.id.ctl_pop_quick_com_content)
    ConstraintLayout ctlPopQuickComContent;
    private Context mContext;

    private QuickRecBean  quickRecBean;
    private ChatsFragment chatsFragment;

    public QuickRecCompletePop(Context context, QuickRecBean quickRecBean, ChatsFragment chatsFragment) {
        super(context);
        this.mContext = context;
        this.quickRecBean = quickRecBean;
        this.chatsFragment = chatsFragment;
        getVipRetainInfo();
    }

    /**
     * Fills the bound views from quickRecBean, so the bean must not be null. A null or empty
     * button name falls back to a fixed default label.
     */
    private void getVipRetainInfo() {
        int address = R.color.color_fe5435;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,address));
        String headerTitleResult = quickRecBean.getRecResult();
        tvPopQuickContent.setText(MyApplication.getReplacedSpannableText(headerTitleResult,foregroundColorSpan));
        if (TextUtils.isEmpty(quickRecBean.getButtonName())){
            tvPopQuickRecBtn.setText("知道啦");
        }else {
            tvPopQuickRecBtn.setText(quickRecBean.getButtonName());
        }
    }


    @OnClick(R.id.tv_pop_quick_rec_btn)
    public void doGetFreeGift(View view) {
        // With no fragment passed in, the button only closes the popup.
        if (chatsFragment!=null){
            chatsFragment.initData();
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_quick_rec_com_layout);
        // Binds the annotated fields to this layout; getVipRetainInfo reads them afterwards.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);

    }

}
