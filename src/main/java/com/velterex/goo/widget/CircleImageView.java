package com.velterex.goo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像：直接用 de.hdodenhof 的圆形ImageView（弹幕头像等布局里用本包的类名）。
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one XML inflation uses.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
