package com.velterex.goo.widget.library.http;

/**
 * A failed request as the screens see it: the cause, one of the ErrorCode categories and the
 * message to show. ExceptionUtils.handleException builds it.
 */
public class HttpException extends Exception {

    private int code;
    private String displayMessage;

    public HttpException(Throwable throwable, int code) {
        super(throwable);
        // code is an ErrorCode category. displayMessage stays null until setDisplayMessage is
        // called.
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
