package com.velterex.goo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velterex.goo.R;

/**
 * 短信验证码输入框：一排方格（默认4个）各显示一位数字，下面盖着一个透明的输入框 mEditText
 * 接收输入；每输入一位回调 onInput，输满回调 onComplete。
 */
public class VerificationCodeInputView extends FrameLayout {

    public interface OnInputListener {
        void onComplete(String content);

        void onInput(int inputLength);
    }

    public EditText mEditText;
    private final LinearLayout boxContainer;
    private final TextView[] boxes;
    private final int normalColor;
    private final int focusColor;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInputView);
        int count = a.getInt(R.styleable.VerificationCodeInputView_vciv_et_number, 4);
        int boxSize = a.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_width, (int) (50 * density));
        normalColor = a.getColor(R.styleable.VerificationCodeInputView_vciv_et_background_color, 0xFFDDDDDD);
        focusColor = a.getColor(R.styleable.VerificationCodeInputView_vciv_et_focus_background_color, 0xFFFF6A8A);
        a.recycle();

        boxContainer = new LinearLayout(context);
        boxContainer.setOrientation(LinearLayout.HORIZONTAL);
        boxContainer.setGravity(Gravity.CENTER);
        boxes = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            // Weight 0 keeps every box at boxSize instead of stretching to fill the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(boxSize, boxSize, 0);
            lp.leftMargin = lp.rightMargin = (int) (8 * density);
            boxContainer.addView(box, lp);
            boxes[i] = box;
        }
        addView(boxContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // The digits show only in the boxes. The field stays invisible but still takes focus,
        // touches and keyboard input.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input is capped at one character per box, so showCode never sees more characters than
        // boxes and the text can reach exactly boxes.length.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                if (onInputListener != null) {
                    // At full length onComplete replaces onInput. Deleting a digit from a full
                    // code calls onInput again, with count - 1.
                    if (s.length() == boxes.length) {
                        onInputListener.onComplete(s.toString());
                    } else {
                        onInputListener.onInput(s.length());
                    }
                }
            }
        });
        // Added after the boxes and sized to cover them, so the field lies on top and receives the
        // taps meant for the boxes.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Draws the empty boxes with the first one highlighted before any input arrives.
        showCode("");
    }

    private void showCode(String code) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(boxes[i].getResources().getDisplayMetrics().density * 6);
            // The next empty box is highlighted, and the last box once the code is full. With 4
            // boxes, "12" highlights index 2, and "1234" gives min(4, 3) = 3.
            bg.setStroke((int) boxes[i].getResources().getDisplayMetrics().density, i == Math.min(code.length(), boxes.length - 1) ? focusColor : normalColor);
            boxes[i].setBackground(bg);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public void getEtFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    @Override
    public boolean hasFocus() {
        // Focus is reported from the hidden field, not from this frame or its boxes.
        return mEditText.hasFocus();
    }
}
