/*
 * Shows one web page in a WebView. lanuch drops an empty URL or a null context, and lets
 * ActivitySkipUtils claim the URL first. It starts this activity only for URLs that HttpUrl parses
 * or that begin with "file". initView builds the header, reads the URL, adds a WebView made in
 * code to llWebRoot, configures it, loads the URL, then registers with EventBus. MyWebViewClient
 * routes navigation by scheme and switches between three display states: loading dialog, content,
 * or error view. Back handling walks the history and finishes instead of going back when an
 * earlier entry matches WXH5PayHandler.isWXH5Pay.
 */
package com.velterex.goo.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.NetworkUtil;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseCustomActivity {

    /**
     * Intent extra key that carries the URL to open.
     */
    private static final String TAG = "WebViewActivity.Tag.key";

    @BindView(R.id.ctl_empty_layout_root)
    View errorViewContainer;
    @BindView(R.id.tv_empty_dir)
    TextView tvErrorDesc;
    @BindView(R.id.iv_empty_image)
    ImageView ivError;

    @BindView(R.id.view_header_comment_root)
    View headerVeiw;

    @BindView(R.id.fl_web_container)
    FrameLayout flWebContainer;
    @BindView(R.id.ll_act_web_container)
    LinearLayout llWebRoot;

    /**
     * Created in initWebView instead of inflated; set to null in onDestroy, which the null checks
     * below depend on.
     */
    private WebView webView;

    /**
     * URL from the intent; when it is empty, initView finishes the activity once setup is done.
     */
    private String linkedUrl;

    /**
     * Static, so it is shared across instances; lanuch sets it only for URLs that HttpUrl parses.
     */
    private static String firstUrl;

    public static void lanuch(Context ctx, String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (ctx == null) {
            return;
        }

        // If ActivitySkipUtils handles the URL, no page is opened.
        boolean onIntercept = ActivitySkipUtils.onInterceptUrl(ctx, url, false);
        if (onIntercept) {
            return;
        }

        // HttpUrl.parse returns null for anything that is not http or https, so file URLs reach
        // the else branch and any other scheme is ignored.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (null != httpUrl) {
            firstUrl = url;
            Intent i = new Intent(ctx, WebViewActivity.class);
            i.putExtra(TAG, url);
            ctx.startActivity(i);
        } else {
            if (url.startsWith("file")) {
                Intent i = new Intent(ctx, WebViewActivity.class);
                i.putExtra(TAG, url);
                ctx.startActivity(i);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        // Order matters: the URL must be read and the WebView created before setWebView loads the
        // page.
        initHeader();
        initDataFromIntent();
        initWebView();

        setWebView();

        if (TextUtils.isEmpty(linkedUrl)) {
            setIfFinishBackToMain();
        }

        EventBus.getDefault().register(this);
    }

    private void initHeader() {

        setHeaderTitle("");
        // Same history walk as onBackPressed, but super.onBackPressed here is the superclass's, so
        // this override is skipped and the button leaves instead of stepping back in WebView
        // history.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {

            if (webView == null) {

                setIfFinishBackToMain();

            } else {
                WebBackForwardList webBackForward = webView.copyBackForwardList();
                // Walks back one entry at a time while canGoBackOrForward allows it; at current
                // index 2 it checks indices 1 and 0, then stops at offset -3.
                int offSet = -1;
                while (true) {
                    if (!webView.canGoBackOrForward(offSet)) {
                        break;
                    }
                    WebHistoryItem webHistoryItem = webBackForward.getItemAtIndex(webBackForward.getCurrentIndex() + offSet);
                    String url = webHistoryItem.getUrl();
                    if (URLUtil.isNetworkUrl(url)) {
                        if (WXH5PayHandler.isWXH5Pay(url)) {
                            finish();
                            return;
                        }
                    }
                    offSet--;
                }
                super.onBackPressed();
            }
        });

        // Shows the loading state before reloading; onPageStarted shows it again and
        // onPageFinished or an error closes it.
        setHeaderRightLogo(R.mipmap.ic_refresh_black, v -> {
            showLoading();
            webView.reload();
        });
    }

    @Override
    public void onBackPressed() {
        if (webView == null) {
            setIfFinishBackToMain();
        } else {
            WebBackForwardList webBackForward = webView.copyBackForwardList();
            // Starts one entry behind the current page and moves further back, finishing if any
            // earlier network URL matches isWXH5Pay.
            int offSet = -1;
            while (true) {
                if (!webView.canGoBackOrForward(offSet)) {
                    break;
                }
                WebHistoryItem webHistoryItem = webBackForward.getItemAtIndex(webBackForward.getCurrentIndex() + offSet);
                String url = webHistoryItem.getUrl();
                if (URLUtil.isNetworkUrl(url)) {
                    if (WXH5PayHandler.isWXH5Pay(url)) {
                        finish();
                        return;
                    }
                }
                offSet--;
            }

            // Reached only when no earlier entry matched.
            super.onBackPressed();
        }
    }

    class MyWebViewClient extends WebViewClient {
        /**
         * Created when a network URL matches isWXH5Pay and kept across navigations. It is cleared
         * at the next network URL that does not match, after asking isRedirectUrl.
         */
        private WXH5PayHandler mWXH5PayHandler;
        /**
         * Set by onReceivedError and reset in onPageStarted, so onPageFinished does not show
         * content over the error view.
         */
        private boolean mPageError;

        //跳转至其他应用
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (TextUtils.isEmpty(url)) {
                return false;
            }

            try {
                String scheme_fdj = getString(R.string.scheme_fdj);
                Log.d("HTTP", "SkipUrl=" + url);
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();

                Uri partUri = Uri.parse(url);
                String path = partUri.getPath();
                String host = partUri.getScheme();
                String authority = partUri.getAuthority();

                // Checked in order: the app scheme from resources, the alipays prefix, fdjweb or
                // fdjwebs, then any other non-network URL; only network URLs reach the last
                // branch.
                if (scheme_fdj.equals(scheme)) {
                    String sspStr = uri.getSchemeSpecificPart();
                    // An app-scheme URL with nothing after the scheme falls back to normal
                    // loading.
                    if (TextUtils.isEmpty(sspStr)) {
                        return false;
                    }

                    return ActivitySkipUtils.parsePathAndQuery(WebViewActivity.this, uri,
                            sspStr, false);
                } else if (url.startsWith("alipays")) {
                    return ActivitySkipUtils.onInterceptUrl(WebViewActivity.this, url, false);
                } else if (TextUtils.equals(scheme, "fdjweb") || TextUtils.equals(scheme, "fdjwebs")) {
                    //支持fdjweb、fdjwebs
                    return ActivitySkipUtils.parseOuterWebUrl(WebViewActivity.this, url);
                } else if (!URLUtil.isNetworkUrl(url)) {
                    //如果是微信支付交互
                    if (mWXH5PayHandler != null && mWXH5PayHandler.isWXLaunchUrl(url)) {
                        mWXH5PayHandler.launchWX(view, url);
                    }

                    // True stops the WebView from loading any non-network URL; it is passed to
                    // launchWX only when a handler exists and recognizes it.
                    return true;
                } else {
                    if (WXH5PayHandler.isWXH5Pay(url)) {
                        // A new handler replaces any earlier one on each matching URL.
                        mWXH5PayHandler = new WXH5PayHandler();
                        return mWXH5PayHandler.pay(url);
                    } else {
                        if (mWXH5PayHandler != null) {
                            // If this network URL is the handler's redirect target, redirect()
                            // decides the return value; either way the handler is dropped.
                            boolean redirectUrl = mWXH5PayHandler.isRedirectUrl(url);
                            if (redirectUrl) {
                                boolean redirect = mWXH5PayHandler.redirect();
                                mWXH5PayHandler = null;
                                return redirect;
                            } else {
                                mWXH5PayHandler = null;
                            }
                        }

                        // Lets the WebView load the network URL itself.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            } catch (Exception e) {
                // On any exception the URL is left for the WebView to load.
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new navigation clears the error flag and hides the WebView until the page
            // finishes.
            mPageError = false;
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
            }
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Leaves the error view in place if this load reported an error.
            if (mPageError) {
                return;
            }
            showContent();

            // Runs after each page that finishes without an error, so redirects within the same
            // host also receive the ids.
            writeLocalStorage();
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }

            String title = view.getTitle();
            setHeaderTitle(title);

            if (webView != null) {
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mPageError = true;

            showErrorResult();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on every SSL error, with no prompt.
            handler.cancel();
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    private void initWebView() {
        // Match-parent params make the WebView fill llWebRoot; onDestroy removes it from there
        // before destroying it.
        webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        webView.setLayoutParams(params);
        llWebRoot.addView(webView);
    }

    private void initDataFromIntent() {
        linkedUrl = getIntent().getStringExtra(TAG);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        WebSettings settings = webView.getSettings();

        //同密码存储到本地的功能。默认是true
        settings.setSavePassword(false);

        //设置是否可以访问本地文件，默认是true
        settings.setAllowFileAccess(false);

        //设置js控制
        settings.setJavaScriptEnabled(true);
        //是否自动打开窗口。默认是false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.requestFocusFromTouch();

        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //设置布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置内置的缩放控制。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        // localStorage needs DOM storage, and writeLocalStorage writes to it.
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());

        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        //设置可视模式
        settings.setUseWideViewPort(true);
        //设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // Exposes BaseJSInterface to page scripts as the global object android, for example
        // android.doClientHomePage("1").
        webView.addJavascriptInterface(new BaseJSInterface(this), "android");

        // Downloads are handed to whichever app views the URI; the catch covers cases such as no
        // matching activity.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // A non-empty URL that does not start with "http" counts as local; for example a file URL
        // loads while offline, but an https URL offline shows the network error.
        boolean isLocalUrl = !TextUtils.isEmpty(linkedUrl) && !linkedUrl.startsWith("http");
        if (!NetworkUtil.isNetworkAvailable(this) && !isLocalUrl) {
            showErrorResult(true);
        } else {
            showContent();
            webView.loadUrl(linkedUrl);
        }
    }

    /**
     * Hides both the page and the error view and shows a loading dialog.
     */
    private void showLoading() {
        llWebRoot.setVisibility(View.INVISIBLE);
        errorViewContainer.setVisibility(View.INVISIBLE);
        DialogLoadingUtil.showLoadingDialog(this, null, false);
    }

    /**
     * Shows the page, hides the error view and closes the dialog.
     */
    private void showContent() {
        llWebRoot.setVisibility(View.VISIBLE);
        errorViewContainer.setVisibility(View.INVISIBLE);
        DialogLoadingUtil.closeLoadingDialog();
    }

    /**
     * 网络原因显示错误界面
     * 其他原因显示错误界面
     */
    private void showErrorResult(boolean isNetError) {
        DialogLoadingUtil.closeLoadingDialog();
        llWebRoot.setVisibility(View.INVISIBLE);
        errorViewContainer.setVisibility(View.VISIBLE);

        // True selects the network message; false selects the server message.
        if (isNetError) {
            tvErrorDesc.setText(R.string.net_error);
        } else {
            tvErrorDesc.setText(R.string.server_error);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 覆写返回键(button)动作
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            setIfFinishBackToMain();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setIfFinishBackToMain() {
        finish();
        // Must follow finish so the exit uses the left and right slide animations.
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_from_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables scripts that onStop turned off while the activity was hidden.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        webView.getSettings().setJavaScriptEnabled(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call at the end of initView.
        EventBus.getDefault().unregister(this);
        if (webView != null) {

            if (llWebRoot != null) {
                // Detached from its parent before it is destroyed.
                llWebRoot.removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();

            // The reference is cleared whether or not destroy throws, so later null checks skip
            // it.
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable ex) {
                webView = null;
            }
        }

        super.onDestroy();
    }

    /**
     * Copies the logged-in account and session ids into the page's localStorage. Nothing is
     * written when accountId is empty or when the current host differs from the host of linkedUrl.
     * For example, a page that has moved from host a to host b gets nothing.
     */
    private void writeLocalStorage() {
        String accountId = MyApplication.getUserAccountId();
        String sessionId = MyApplication.getUserSessionId();
        if (TextUtils.isEmpty(accountId))
            return;

        if (webView != null) {
            String currentUrl = webView.getUrl();
            if (currentUrl == null || TextUtils.isEmpty(linkedUrl)
                    || !TextUtils.equals(Uri.parse(currentUrl).getHost(), Uri.parse(linkedUrl).getHost())) {
                return;
            }
            webView.evaluateJavascript("window.localStorage.setItem('accountId','" + accountId + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('sessionId','" + sessionId + "');", null);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventXYZ(String event) {
        Log.e("TAG", "efw");
    }

    /**
     * Called from onReceivedError. It stops the load, clears the title, and picks the message by
     * connectivity: offline shows net_error, online shows server_error.
     */
    private void showErrorResult() {
        webView.stopLoading();
        setHeaderTitle("");

        final boolean isNetConnect = NetworkUtil.isNetworkAvailable(this);
        showErrorResult(!isNetConnect);
    }

}
