/*
 * Turns request outcomes into feedback for the user. serviceException reacts to a business result
 * code from the server, and handleException maps a thrown failure to an HttpException that carries
 * an ErrorCode category and a short Chinese message. The shorter overload of each method sets
 * showToast to true. The login, token, club and VIP codes go to the listener kept in
 * LibraryListenerProvider when one is registered, and that listener then replaces the toast.
 */
package com.velterex.goo.widget.library.http;

import android.net.ParseException;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class ExceptionUtils {
    /**
     * Business result code for success; serviceException returns at once on it and shows nothing.
     */
    public static final int CODE_SUCCESS = 100;
    public static final int CODE_NO_LOGIN = 101;
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_NO_CLUB = 102;
    public static final int CODE_NO_VIP = 103;
    public static final int SHARE_CHAT_MSG = 233;
    public static final int SHARE_WX_MSG = 234;
    public static final int SHARE_PAGE_MSG = 235;

    public static void serviceException(int code, String msg) {
        serviceException(code, msg, true);
    }

    public static void serviceException(int code, String msg, boolean showToast) {
        if (code == CODE_SUCCESS) {
            return;
        } else if (code == CODE_NO_LOGIN || code == CODE_TOKEN_INVALID || code == CODE_NO_CLUB || code == CODE_NO_VIP) {
            //101：没有登陆
            //401：TOKEN失效
            //102：没有俱乐部id
            //103：不是VIP
            //交给注册的监听处理，没有监听时按普通错误提示
            LibraryListenerProvider.OnServiceResponseErrorCodeListener listener = LibraryListenerProvider.getInstance().getOnServiceResponseErrorCodeListener();
            // With a listener registered, the code is handled there and no toast is shown; without
            // one, control falls through to the ordinary toast below.
            if (listener != null) {
                listener.onResponseErrorCode(code);
                return;
            }
        }
        // Other failure codes, and the four special codes when no listener is set, show msg
        // centered, unless toasts are off or msg is null or empty.
        if (showToast && !TextUtils.isEmpty(msg)) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 异常处理
     */
    public static HttpException handleException(Throwable e) {
        return handleException(e, true);
    }

    /**
     * @param e         异常
     * @param showToast 是否展示toast
     * @return HttpException
     */
    public static HttpException handleException(Throwable e, boolean showToast) {
        // The stack trace is printed for every failure, whether or not a toast follows.
        e.printStackTrace();
        HttpException httpException;
        if (e instanceof retrofit2.HttpException) {
            //HTTP错误
            retrofit2.HttpException httpError = (retrofit2.HttpException) e;
            httpException = new HttpException(e, ErrorCode.HTTP_ERROR);
            // Example: 503 is at least 500, so the result is HTTP_ERROR with the server-error
            // message; 404 gets its own message, other 4xx codes share one, and codes below 400
            // fall to the last branch.
            int errorCode = httpError.code();
            if (errorCode == 404) {
                httpException.setDisplayMessage("系统链接不存在");
            } else if (errorCode >= 400 && errorCode < 500) {
                httpException.setDisplayMessage("系统异常");
            } else if (errorCode >= 500) {
                httpException.setDisplayMessage("系统错误");
            } else {
                httpException.setDisplayMessage("网络错误");
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //解析错误
            httpException = new HttpException(e, ErrorCode.PARSE_ERROR);
            httpException.setDisplayMessage("解析错误");
        } else if (e instanceof ConnectException) {
            //连接失败
            httpException = new HttpException(e, ErrorCode.SERVER_ERROR);
            httpException.setDisplayMessage("连接失败");
        } else if (e instanceof UnknownHostException) {
            //域名
            httpException = new HttpException(e, ErrorCode.SERVER_ERROR);
            httpException.setDisplayMessage("系统链接不可用");
        } else if (e instanceof SocketTimeoutException) {
            //超时
            httpException = new HttpException(e, ErrorCode.SERVER_ERROR);
            httpException.setDisplayMessage("网络不给力，请检查网络～");
        } else if (e instanceof SocketException) {
            //socket异常
            httpException = new HttpException(e, ErrorCode.SERVER_ERROR);
            httpException.setDisplayMessage("系统异常");
        } else if (e instanceof EOFException) {
            //数据读取异常
            httpException = new HttpException(e, ErrorCode.SERVER_ERROR);
            httpException.setDisplayMessage("系统异常");
        } else if (e instanceof ConnectTimeoutException) {
            //连接超时
            httpException = new HttpException(e, ErrorCode.SERVER_ERROR);
            httpException.setDisplayMessage("连接超时");
        } else if (e instanceof SSLHandshakeException) {
            //证书异常
            httpException = new HttpException(e, ErrorCode.SERVER_ERROR);
            httpException.setDisplayMessage("系统链接不可用");
        } else {
            //未知错误
            httpException = new HttpException(e, ErrorCode.UNKNOWN);
            httpException.setDisplayMessage("未知错误");
        }
        //没有网络
        if (!NetworkUtils.isConnected()) {
            // This check runs last, so it overrides whichever branch matched: while the device
            // reports no connection, every failure becomes NETWORK_ERROR with the poor-network
            // message, even a parse error.
            httpException = new HttpException(e, ErrorCode.NETWORK_ERROR);
            httpException.setDisplayMessage("网络不给力，请检查网络～");
        }
        if (showToast) {
            // Uses a different toast helper from serviceException and shows the final display
            // message, including the offline override.
            com.pedaily.yc.ycdialoglib.toast.ToastUtils.showRoundRectToast(httpException.getDisplayMessage());
        }
        return httpException;
    }

}
