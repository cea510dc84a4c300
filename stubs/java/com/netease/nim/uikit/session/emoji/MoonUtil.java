// Stand-in for NetEase NIM UIKit (session.emoji.MoonUtil): puts message text into a TextView. No emoji art is shipped, so
// "[name]" emoji codes stay as text; the scale and alignment are taken and not needed.
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(new SpannableString(value == null ? "" : value));
        }
    }

    /** As identifyFaceExpressionAndTags, with web links in the text made clickable. */
    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            TextView tv = (TextView) textView;
            SpannableString text = new SpannableString(value == null ? "" : value);
            Linkify.addLinks(text, Linkify.WEB_URLS);
            tv.setText(text);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
