/*
 * Shows a full-screen WebView for an H5 page and routes the links that page opens. Either lanuch
 * overload first lets ActivitySkipUtils claim the URL and then starts the activity only for URLs
 * that HttpUrl parses or that start with "file". initView reads the extras, builds and configures
 * the WebView and loads the URL. The inner WebViewClient sends custom schemes, "alipays" links and
 * WX H5 pay flows to helpers, and hides the WebView behind a loading dialog while each page loads.
 * The static firstUrl is shared across instances, and any resume after the first one posts
 * payOrderId on EventBus and closes the screen.
 */
package com.velterex.goo.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mapapi.NetworkUtil;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewH5Activity extends BaseCustomActivity {
    /**
     * Used as the intent extra key for the URL, not only as a log tag.
     */
    private static final String TAG = "WebViewActivity.Tag.key";
    private String linkedUrl;
    private String payOrderId;

    private WebView webView;
    /**
     * Static, so it outlives each instance; only the http(s) branches of lanuch set it, so a
     * "file" launch keeps the previous value.
     */
    private static String firstUrl;

    /**
     * Same as the two-argument overload, but it asks onInterceptUrlNew instead of onInterceptUrl
     * and also passes payOrderId, which onResume later posts on EventBus.
     */
    public static void lanuch(Context context, String linkedUrl, String payOrderId) {
        if (TextUtils.isEmpty(linkedUrl) || context == null) {
            return;
        }

        if (ActivitySkipUtils.onInterceptUrlNew(context, linkedUrl, false)) {
            return;
        }

        if (HttpUrl.parse(linkedUrl) != null) {
            firstUrl = linkedUrl;
            Intent intent = new Intent(context, WebViewH5Activity.class);
            intent.putExtra(TAG, linkedUrl);
            intent.putExtra("payOrderId", payOrderId);
            context.startActivity(intent);
        } else if (linkedUrl.startsWith("file")) {
            Intent intent = new Intent(context, WebViewH5Activity.class);
            intent.putExtra(TAG, linkedUrl);
            intent.putExtra("payOrderId", payOrderId);
            context.startActivity(intent);
        }
    }

    /**
     * 启动
     *
     * @param context
     * @param linkedUrl 链接地址
     */
    public static void lanuch(Context context, String linkedUrl) {
        // Empty URLs and a null context are dropped before anything is started.
        if (TextUtils.isEmpty(linkedUrl) || context == null) {
            return;
        }

        if (ActivitySkipUtils.onInterceptUrl(context, linkedUrl, false)) {
            return;
        }

        if (HttpUrl.parse(linkedUrl) != null) {
            firstUrl = linkedUrl;
            Intent intent = new Intent(context, WebViewH5Activity.class);
            intent.putExtra(TAG, linkedUrl);
            context.startActivity(intent);
        } else if (linkedUrl.startsWith("file")) {
            Intent intent = new Intent(context, WebViewH5Activity.class);
            intent.putExtra(TAG, linkedUrl);
            context.startActivity(intent);
        }
    }

    @Override
    public void initView() {
        // The order matters: the extras must be read and the WebView created before setWebView
        // loads linkedUrl.
        initDataFromIntent();
        initWebView();
        setWebView();
        // With no URL there is nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(linkedUrl)) {
            setIfFinishBackToMain();
        }
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        if (null == webView) {
            setIfFinishBackToMain();
        } else {
            //历史记录中有微信H5支付页面时直接结束，避免退回到拉起微信支付的页面
            WebBackForwardList list = webView.copyBackForwardList();
            int offset = -1;
            while (webView.canGoBackOrForward(offset)) {
                WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() + offset);
                String url = item.getUrl();
                if (URLUtil.isNetworkUrl(url) && WXH5PayHandler.isWXH5Pay(url)) {
                    finish();
                    return;
                }
                offset--;
            }
            super.onBackPressed();
        }
    }

    /**
     * Receives every String posted on EventBus, including the payOrderId that onResume of another
     * instance posts; it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventXYZ(String str) {
        Log.e("TAG", "efw");
    }

    /**
     * 判断是否还有后续Activity，无，则返回主页
     */
    private void setIfFinishBackToMain() {
        // A size of one or less means this is the only tracked activity, so MainActivity is opened
        // at position 0 before this one finishes.
        if (MyApplication.activities.size() <= 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("MainActivity.Tag.Default.Position", 0);
            startActivity(intent);
        }
        finish();
        // The slide from the left runs whether or not MainActivity was opened.
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_from_right);
    }

    private void initDataFromIntent() {
        Intent intent = getIntent();
        linkedUrl = intent.getStringExtra(TAG);
        payOrderId = intent.getStringExtra("payOrderId");
    }

    private void initWebView() {
        // Created in code and placed over the layout from getContentView using addContentView.
        webView = new WebView(this);
        addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setWebView() {
        WebSettings setting = webView.getSettings();
        setting.setSavePassword(false);
        setting.setAllowFileAccess(false);
        setting.setJavaScriptEnabled(true);
        //允许js打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();

        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        BaseJSInterface baseJSInterface = new BaseJSInterface(this);
        // Page scripts reach BaseJSInterface as the global "android" object.
        webView.addJavascriptInterface(baseJSInterface, "android");

        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if starting it
        // throws, the error is printed and the page stays.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        boolean isLocalUrl = !TextUtils.isEmpty(linkedUrl) && !linkedUrl.startsWith("http");
        if (isLocalUrl || NetworkUtil.isNetworkAvailable(this)) {
            showContent();
            webView.loadUrl(linkedUrl);
        } else {
            //未连接网络
            showErrorResult(true);
        }
    }

    // 显示正在加载
    private void showLoading() {
        DialogLoadingUtil.showLoadingDialog(this);
    }

    // 隐藏正在加载
    private void showContent() {
        DialogLoadingUtil.closeLoadingDialog();
    }

    private void showErrorResult(boolean flag) {
       DialogLoadingUtil.closeLoadingDialog();
    }

    /**
     * mWXH5PayHandler lives across navigations: a pay URL sets it, and the next http(s) navigation
     * either uses it as a redirect or clears it.
     */
    class MyWebViewClient extends WebViewClient {

        private WXH5PayHandler mWXH5PayHandler;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            
            try {
                // 动态获取 scheme，方便自定义scheme
                String mSchemeKey = getString(R.string.scheme_fdj);
                Log.d("HTTP", "SkipUrl=" + url);
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                Uri  firstUrlUri = Uri.parse(firstUrl);
                String firstUrlPath = firstUrlUri.getPath();
                String firstUrlScheme = firstUrlUri.getScheme();
                String firstUrlUriAuthority = firstUrlUri.getAuthority();


                // The checks run in order: app scheme, "alipays" prefix, the fdjweb/fdjwebs
                // schemes, other non-network URLs, then http(s). For the app scheme, an empty
                // scheme-specific part returns false, so the WebView handles the URL itself.
                if (mSchemeKey.equals(scheme)) {
                    String urlDataStr = uri.getSchemeSpecificPart();
                    if (TextUtils.isEmpty(urlDataStr)) {
                        return false;
                    }
                    return ActivitySkipUtils.parsePathAndQuery(WebViewH5Activity.this, uri, urlDataStr, false);
                } else if (url.startsWith("alipays")) {
                    return ActivitySkipUtils.onInterceptUrl(WebViewH5Activity.this, url, false);
                } else if (TextUtils.equals(scheme, "fdjweb") || TextUtils.equals(scheme, "fdjwebs")) {
                    return ActivitySkipUtils.parseOuterWebUrl(WebViewH5Activity.this, url);
                } else if (!URLUtil.isNetworkUrl(url)) {
                    //非http/https链接,处理掉，例如 weixin
                    if (mWXH5PayHandler != null && mWXH5PayHandler.isWXLaunchUrl(url)) {
                        //是加载微信支付APP地址，拉起微信
                        mWXH5PayHandler.launchWX(view,url);
                    }
                    return true;
                } else {
                    // Each pay URL replaces any earlier handler, and pay() decides whether loading
                    // is overridden.
                    if (WXH5PayHandler.isWXH5Pay(url)) {//微信Wap支付
                        mWXH5PayHandler = new WXH5PayHandler();
                        return mWXH5PayHandler.pay(url);
                    } else {//其他http/https链接
                        // The first http(s) URL after a pay URL consumes the handler: a redirect
                        // returns redirect()'s result, and anything else clears it and goes on to
                        // the default.
                        if (mWXH5PayHandler != null) {
                            if (mWXH5PayHandler.isRedirectUrl(url)) {//微信支付的重定向
                                boolean result = mWXH5PayHandler.redirect();
                                mWXH5PayHandler = null;
                                return result;
                            } else {
                                mWXH5PayHandler = null;
                            }
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // The WebView stays hidden behind the loading dialog until onPageFinished makes it
            // visible again.
            if (null != WebViewH5Activity.this.webView) {
                WebViewH5Activity.this.webView.setVisibility(View.GONE);
                WebViewH5Activity.this.webView.removeAllViews();
            }
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showContent();
            if (null != WebViewH5Activity.this.webView) {
                WebViewH5Activity.this.webView.setVisibility(View.VISIBLE);
            }
            String title = view.getTitle();
            // The header shows the loaded page's title.
            WebViewH5Activity.this.setHeaderTitle(title);

            // 如果WebView不加载图片，首先判断是否处于不加载图片状态，如果处于不加载图片状态则改变它
            if (null != WebViewH5Activity.this.webView && !WebViewH5Activity.this.webView.getSettings().getLoadsImagesAutomatically()) {
                WebViewH5Activity.this.webView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stops loading and clears the header title before closing the loading dialog.
            showErrorResult();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load, so pages with certificate errors never show.
            handler.cancel();// 证书校验失败时不继续加载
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

    @Override
    public int getContentView() {
        return R.layout.activity_web_h5_view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back in WebView history; at the first page it closes the
        // screen, opening MainActivity if needed. Both paths consume the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            setIfFinishBackToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns JavaScript back on, since onStop turns it off.
        webView.getSettings().setJavaScriptEnabled(true);
        // Only the first onResume keeps the screen. On any later resume, such as coming back from
        // a pay app, payOrderId is posted if set and the activity finishes.
        if (!isfirst) {
            if (payOrderId != null) {
                EventBus.getDefault().post(payOrderId);
            }
            finish();
        }
        if (isfirst) {
            isfirst = false;
        }

    }

    private boolean isfirst = true;

    @Override
    protected void onStop() {
        // Pauses page scripts while the screen is not visible.
        webView.getSettings().setJavaScriptEnabled(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // After unregistering, the WebView is stopped, its scripts turned off, its history cleared
        // and its children removed before destroy. A Throwable from destroy is ignored, and the
        // reference is set to null either way.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (null != webView) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable ex) {
                // ignore
                webView = null;
            }
        }
    }

    private void showErrorResult() {
        // Called from onReceivedError and passes the current network state to the flag overload.
        webView.stopLoading();
        setHeaderTitle("");
        showErrorResult(!NetworkUtil.isNetworkAvailable(this));
    }
}
