/*
 * A confirmation popup with a title, body text and cancel and confirm buttons, built on the hook
 * methods of BaseCustomPopupWindow. The base class calls beforeSetContentView to style and size
 * the window and setContentViewLayoutRes to pick the layout. The generated binding then fills the
 * four text views and routes the two button clicks to doCancel and doEnsure. Callers set texts
 * through the null-guarded setters and learn the choice through an OnPopupWindowSelectListener,
 * which is told only after the popup has been dismissed.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.BaseCustomPopupWindow;
import com.velterex.goo.listener.OnPopupWindowSelectListener;

public class FaceDetectPop extends BaseCustomPopupWindow{

    @BindView(R.id.tv_pop_face_detect_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pop_face_detect_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_face_detect_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_pop_face_detect_title)
    TextView tvTitle;

    /**
     * Optional; when null, both buttons still close the popup but no one is told which was
     * pressed.
     */
    private OnPopupWindowSelectListener onPopupWindowSelectListener;

    public FaceDetectPop(Activity activity) {
        super(activity);
    }

    public OnPopupWindowSelectListener getOnPopupWindowSelectListener() {
        return onPopupWindowSelectListener;
    }

    public void setOnPopupWindowSelectListener(OnPopupWindowSelectListener onPopupWindowSelectListener) {
        this.onPopupWindowSelectListener = onPopupWindowSelectListener;
    }

    /**
     * The text setters do nothing while the views are unbound, so texts set before binding are
     * lost.
     */
    public void setTitle(CharSequence title){
        if(tvTitle != null){
            tvTitle.setText(title);
        }
    }

    public void setContent(CharSequence content){
        if(tvContent != null){
            tvContent.setText(content);
        }
    }

    public void setEnusreTxt(CharSequence text){
        if(tvEnsure != null){
            tvEnsure.setText(text);
        }
    }
    public void setCancelTxt(CharSequence text){
        if(tvCancel != null){
            tvCancel.setText(text);
        }
    }

    @Override
    public void beforeSetContentView() {
        //设置背景
        setBackgroundDrawable(ContextCompat.getDrawable(mActivity,R.drawable.custom_corner_shape));
        //点击外部不能消失
        setOutsideTouchable(false);
        // With outside touch and focus both off, a tap outside does not close the popup.
        setFocusable(false);

        //设置宽高
        Point point = new Point();
        // getRealSize includes system decoration areas, so the width is 80% of the full physical
        // width; e.g. a 1080 px display gives 864 px.
        mActivity.getWindowManager().getDefaultDisplay().getRealSize(point);
        setWidth((int) (point.x * 0.8));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void afterSetContentView() {

    }

    @Override
    public float getBgAlpha() {
        return 1f;
    }

    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_face_detect_layout;
    }

    @OnClick(R.id.tv_pop_face_detect_cancel)
    public void doCancel(View view){
        // Dismissing comes before the callback, so a listener that shows another popup does so
        // after this one has closed.
        dismiss();
        if(onPopupWindowSelectListener != null){
            onPopupWindowSelectListener.onSelectCancel();
        }
    }
    @OnClick(R.id.tv_pop_face_detect_ensure)
    public void doEnsure(View view){
        dismiss();
        if(onPopupWindowSelectListener != null){
            onPopupWindowSelectListener.onSelectEnsure();
        }
    }
}
