/*
 * Immutable triple of data, code and msg built only through the create factories; the two-argument
 * create leaves data null, so callers must null-check getData.
 */
package com.ixtalor.sdk.ui.data.api;

public class ResultBody<T> {
    private final T data;
    private final int code;
    private final String msg;

    private ResultBody(T data, int code, String msg) {
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    public static <T> ResultBody<T> create(T data, int code, String msg) {
        return new ResultBody<>(data, code, msg);
    }

    public static <T> ResultBody<T> create(int code, String msg) {
        return new ResultBody<>(null, code, msg);
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
