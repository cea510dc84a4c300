/*
 * Builds a SpannableString piece by piece. Each append adds text to a StringBuilder and, when
 * styling is requested, records a store holding the character range it covers. Drawables occupy
 * placeholder text whose range later carries an ImageSpan. build turns the text into a
 * SpannableString and applies the stored spans in append order with exclusive-exclusive flags, so
 * text inserted at a span's edge does not inherit it.
 */
package com.velterex.goo.widget.library.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;

/**
 *Spannablestring构建器
 * usage:
 * SpannableString spannableString = CPSpannableStrBuilder.createBuilder().appendText("示例文字").appendText("蓝色斜体", Color.BLUE, Typeface.ITALIC).appendDrawable(mDrawable).build();
 */
public class CPSpannableStrBuilder {
    private static final int DEFAULT_SPAN_FLAG = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    /**
     * Integer.MIN_VALUE marks no color, so any real ARGB value, including 0 for transparent, still
     * gets a color span.
     */
    public static final int NO_COLOR = Integer.MIN_VALUE;
    /**
     * A relative size of 1.0 leaves text unchanged, so passing 1.0f explicitly adds no size span.
     */
    public static final float NO_SIZE = 1.0f;
    public static final int NO_STYLE = 0;

    /**
     * Stored span offsets index into this buffer; within this class it is only appended to, which
     * keeps them valid.
     */
    StringBuilder strBuilder = new StringBuilder();
    ArrayList<SpanStore> spanStores = new ArrayList<>();

    public static CPSpannableStrBuilder createBuilder() {
        return new CPSpannableStrBuilder();
    }


    public CPSpannableStrBuilder appendText(String str) {
        appendText(str, NO_COLOR, NO_SIZE, NO_STYLE);
        return this;
    }

    /**
     * An int second argument picks this color overload while a float picks the size one, so
     * appendText(s, 2) sets color 2 rather than doubling the size.
     */
    public CPSpannableStrBuilder appendText(String str, int color) {
        appendText(str, color, NO_SIZE, NO_STYLE);
        return this;
    }

    public CPSpannableStrBuilder appendText(String str, int color, int textStyle) {
        appendText(str, color, NO_SIZE, textStyle);
        return this;
    }

    public CPSpannableStrBuilder appendText(String str, float relativeSize) {
        appendText(str, NO_COLOR, relativeSize, NO_STYLE);
        return this;
    }

    public CPSpannableStrBuilder appendText(String str, float relativeSize, int textStyle) {
        appendText(str, NO_COLOR, relativeSize, textStyle);
        return this;
    }

    public CPSpannableStrBuilder appendText(String str, int color, float relativeSize) {
        appendText(str, color, relativeSize, NO_STYLE);
        return this;
    }

    public CPSpannableStrBuilder appendText(String str, int color, float relativeSize, int textStyle) {
        // Null or empty text yields a range with start == end, which build skips.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        //只有指定属性为默认值，且不设置其它文字属性时，才不添加文字的spanStore
        if (relativeSize != NO_SIZE || color != NO_COLOR || textStyle != NO_STYLE) {
            TextSpanStore store = new TextSpanStore();
            // After appendText("ab"), calling appendText("cd", Color.BLUE) records start 2, end 4;
            // the plain "ab" records nothing.
            store.start = strBuilder.length();
            store.end = store.start + str.length();
            store.color = color;
            store.relativeSize = relativeSize;
            store.textStyle = textStyle;
            spanStores.add(store);
        }
        strBuilder.append(str);

        return this;
    }

    public CPSpannableStrBuilder appendDrawable(Drawable drawable) {
        // Routes to the width/height overload with 0, 0, so the drawable keeps its intrinsic size
        // and alignment becomes 0 (ImageSpan.ALIGN_BOTTOM), not the field's ALIGN_BASELINE
        // default.
        appendDrawable(drawable, 0, 0);
        return this;
    }

    public CPSpannableStrBuilder appendDrawable(Drawable drawable, int verticalAlignment) {
        appendDrawable(drawable, verticalAlignment, 0, 0);
        return this;
    }

    public CPSpannableStrBuilder appendDrawable(Drawable drawable, int destWidth, int destHeight) {
        appendDrawable(drawable, 0, destWidth, destHeight);
        return this;
    }

    public CPSpannableStrBuilder appendDrawable(Drawable drawable, int verticalAlignment, int destWidth,
                                                int destHeight) {
        if (drawable != null) {
            // 以占位文字承载图片span
            String tempStr = String.valueOf(drawable.hashCode());
            DrawableSpanStore store = new DrawableSpanStore();
            store.start = strBuilder.length();
            // The placeholder's length, e.g. 9 characters for hash 123456789, sets how many
            // characters the image replaces.
            store.end = store.start + tempStr.length();
            // A custom size applies only when both dimensions are positive; otherwise the
            // intrinsic size is used.
            if (destWidth > 0 && destHeight > 0) {
                drawable.setBounds(0, 0, destWidth, destHeight);
                store.drawable = drawable;
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                store.drawable = drawable;
            }
            store.verticalAlignment = verticalAlignment;
            spanStores.add(store);
            strBuilder.append(tempStr);
        }
        return this;
    }

    public SpannableString build() {
        SpannableString spannableString = new SpannableString(strBuilder.toString());
        for (SpanStore store : spanStores) {
            if (store instanceof TextSpanStore) {
                TextSpanStore textStore = (TextSpanStore) store;
                // Each attribute gets its own span over the same range, and zero-length ranges are
                // skipped since they cover no text.
                if (textStore.color != NO_COLOR && textStore.start != textStore.end) {
                    spannableString.setSpan(new ForegroundColorSpan(textStore.color), textStore.start, textStore.end,
                            DEFAULT_SPAN_FLAG);
                }
                if (textStore.relativeSize != NO_SIZE && textStore.start != textStore.end) {
                    spannableString.setSpan(new RelativeSizeSpan(textStore.relativeSize), textStore.start, textStore.end,
                            DEFAULT_SPAN_FLAG);
                }
                if (textStore.textStyle != NO_STYLE && textStore.start != textStore.end) {
                    spannableString.setSpan(new StyleSpan(textStore.textStyle), textStore.start, textStore.end,
                            DEFAULT_SPAN_FLAG);
                }
            } else if (store instanceof DrawableSpanStore) {
                DrawableSpanStore imageStore = (DrawableSpanStore) store;
                // No empty-range check is needed here because the hash code placeholder always has
                // at least one character.
                spannableString.setSpan(new ImageSpan(imageStore.drawable, imageStore.verticalAlignment), imageStore.start, imageStore.end,
                        DEFAULT_SPAN_FLAG);
            }
        }
        return spannableString;
    }

    /**
     * Range in the built text, start inclusive and end exclusive.
     */
    class SpanStore {
        protected int start;
        protected int end;
    }

    class TextSpanStore extends SpanStore {
        int color;
        float relativeSize;
        int textStyle = Typeface.NORMAL;
    }

    class DrawableSpanStore extends SpanStore {
        Drawable drawable;
        int verticalAlignment = ImageSpan.ALIGN_BASELINE;
    }
}
