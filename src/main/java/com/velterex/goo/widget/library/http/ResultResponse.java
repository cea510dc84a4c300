package com.velterex.goo.widget.library.http;

/**
 * The envelope of every server answer: code 100 is success (ExceptionUtils.CODE_SUCCESS), msg is
 * the text to show otherwise, data is the payload.
 */
public class ResultResponse<T> {

    /**
     * Integer can be null when the server omits code, and unboxing it then throws
     * NullPointerException.
     */
    public Integer code;
    public String msg;
    public T data;
}
