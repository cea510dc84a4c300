package com.velterex.goo.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.velterex.goo.R;

/**
 * 邀请码输入框：有内容时右侧图标清空内容，没有内容时右侧图标把剪贴板的文字粘贴进来。
 */
public class ClearCopyEditText extends ClearEditText {

    public ClearCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isActionVisible() {
        // The icon shows whenever the view has focus, even when it is empty, because then it acts
        // as paste.
        return isFocused();
    }

    @Override
    protected void updateActionIcon() {
        if (getText() == null || getText().length() == 0) {
            mActionDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_views_edit_paste);
        } else {
            mActionDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_views_edit_clear);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
        // after every swap.
        mActionDrawable.setBounds(0, 0, mActionDrawable.getIntrinsicWidth(), mActionDrawable.getIntrinsicHeight());
        super.updateActionIcon();
    }

    @Override
    protected void onActionClick() {
        if (getText() != null && getText().length() > 0) {
            // Clearing fires onTextChanged, which switches the icon to paste.
            setText("");
            return;
        }
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip()) {
            ClipData clip = cm.getPrimaryClip();
            // Only the first clip item is used, and only if it has text.
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                setText(clip.getItemAt(0).getText().toString().trim());
                // The cursor moves to the end of the pasted text.
                setSelection(getText().length());
            }
        }
    }
}
