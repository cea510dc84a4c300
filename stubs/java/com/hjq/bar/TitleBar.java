// Stands in for TitleBar (com.hjq.bar.TitleBar): a bar with a back (left) item, a centred title and a
// right item, each reporting taps to the OnTitleBarListener. Texts and icons come from the layout's
// app:title, app:leftTitle, app:rightTitle, app:leftIcon and app:rightIcon attributes.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        mLeftView = item(context, padding);
        mTitleView = item(context, padding);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(0xff222222);
        mTitleView.setSingleLine();
        mRightView = item(context, padding);

        // Only attributes written on the tag itself are read, so values set through a style or
        // theme are missed here; the library's styled attributes pick those up.
        String leftTitle = text(context, attrs, "leftTitle");
        int leftIcon = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "leftIcon", 0);
        if (leftIcon != 0) {
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        } else if (leftTitle == null) {
            // The back mark when the layout names no left item.
            mLeftView.setText("‹");
            mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        }
        if (leftTitle != null) {
            mLeftView.setText(leftTitle);
        }
        mTitleView.setText(text(context, attrs, "title"));
        String rightTitle = text(context, attrs, "rightTitle");
        int rightIcon = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "rightIcon", 0);
        if (rightIcon != 0) {
            mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        }
        mRightView.setText(rightTitle);

        addView(mLeftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mRightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mLeftView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftClick(v);
            }
        });
        mTitleView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTitleClick(v);
            }
        });
        mRightView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRightClick(v);
            }
        });
    }

    private static TextView item(Context context, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(0xff666666);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    /** A text attribute of the layout, literal or a string resource. */
    private static String text(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int resId = attrs.getAttributeResourceValue(NS, name, 0);
        if (resId != 0) {
            return context.getString(resId);
        }
        return attrs.getAttributeValue(NS, name);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }
}
