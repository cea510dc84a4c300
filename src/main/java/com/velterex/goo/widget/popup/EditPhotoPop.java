/*
 * Shows a full-width menu of three text actions for a photo: the first calls the listener's edit,
 * the second its delete, and the third only closes. Window size, background and focus are set in
 * beforeSetContentView, and the layout id comes from setContentViewLayoutRes. Without a listener
 * the first two rows do nothing and the popup stays open.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.BaseCustomPopupWindow;

public class EditPhotoPop extends BaseCustomPopupWindow {
    @BindView(R.id.tv_pop_edit_ohoto_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_pop_edit_ohoto_delete)
    TextView tvDelete;
    @BindView(R.id.tv_pop_edit_ohoto_cancel)
    TextView tvCancle;

    private EditLisenter editLisenter;

    public EditPhotoPop(Activity context) {
        super(context);
    }

    @Override
    public void beforeSetContentView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable is given as background next to setOutsideTouchable; older
        // platform PopupWindow versions only dismiss on outside touches when a background is set.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_edit_photo_layout;
    }

    @Override
    public void afterSetContentView() {

    }

    @OnClick({R.id.tv_pop_edit_ohoto_repeat})
    public void doDeleteTopic(View view) {
        // The listener is called before dismiss; with no listener nothing happens and the popup
        // remains.
        if (editLisenter != null) {
            editLisenter.edit();
            dismiss();
        }
    }

    @OnClick({R.id.tv_pop_edit_ohoto_delete})
    public void doBlockTopic(View view) {
        if (editLisenter != null) {
            editLisenter.delete();
            dismiss();
        }
    }

    @OnClick({R.id.tv_pop_edit_ohoto_cancel})
    public void doDismiss(View view) {
        dismiss();
    }


    @Override
    public float getBgAlpha() {
        return 0.4f;
    }


    public void setOnEditLisenter(EditLisenter editLisenter) {
        this.editLisenter = editLisenter;
    }

    public interface EditLisenter {
        void edit();

        void delete();
    }
}
