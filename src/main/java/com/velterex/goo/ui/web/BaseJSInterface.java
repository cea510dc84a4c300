/*
 * Lets page JavaScript switch the app's home tab: doClientHomePage receives a tab index as text
 * and starts MainActivity with that index in an extra.
 */
package com.velterex.goo.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.library.utils.NumberUtils;

public class BaseJSInterface {

    /**
     * The context that starts MainActivity; WebViewActivity passes itself when it registers this
     * object.
     */
    Context mContext;

    public BaseJSInterface(Context c) {
        mContext = c;
    }

    /**
     * 点击选项卡跳转
     */
    @JavascriptInterface
    public void doClientHomePage(String pos) {
        int position = NumberUtils.parseInt(pos, 0);
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("MainActivity.Tag.Default.Position", position);
        mContext.startActivity(intent);
    }

}
