/*
 * Numeric failure categories, 1000 to 1004, that ExceptionUtils.handleException passes to each
 * HttpException it builds, so callers can tell kinds of failure apart.
 */
package com.velterex.goo.widget.library.http;

public class ErrorCode {
    /**
     * 未知错误
     */
    public final static int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public final static int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public final static int NETWORK_ERROR = 1002;
    /**
     * 协议出错
     */
    public final static int HTTP_ERROR = 1003;

    /**
     * 服务器错误
     */
    public final static int SERVER_ERROR = 1004;

}
