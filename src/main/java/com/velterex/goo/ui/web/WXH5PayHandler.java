package com.velterex.goo.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * WeChat H5 pay inside the app's web pages: the pay page loads in the WebView, the weixin:// link
 * it opens goes to WeChat, and the page's own redirect back is held, since the result comes from
 * the order's result poll.
 */
public class WXH5PayHandler {

    private static final String WX_H5_PAY_URL = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb";

    private String mRedirectUrl;

    public static boolean isWXH5Pay(String url) {
        // This is a prefix match, so the pay URL may carry any query.
        return url != null && url.startsWith(WX_H5_PAY_URL);
    }

    /**
     * Remembers where the pay page returns to; false lets the WebView load the page itself.
     */
    public boolean pay(String url) {
        // When the pay page has no redirect_url this stays null, and isRedirectUrl then matches
        // nothing.
        mRedirectUrl = Uri.parse(url).getQueryParameter("redirect_url");
        // Returning false lets the WebView load the page itself.
        return false;
    }

    public boolean isWXLaunchUrl(String url) {
        return url != null && url.startsWith("weixin://");
    }

    public void launchWX(WebView view, String url) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public boolean isRedirectUrl(String url) {
        // This is a prefix match, so the redirect page may add its own query.
        return mRedirectUrl != null && url.startsWith(mRedirectUrl);
    }

    /**
     * The redirect comes before WeChat has paid, so its load is held back.
     */
    public boolean redirect() {
        return true;
    }
}
