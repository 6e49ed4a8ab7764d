/*
 * The status code travels only inside the message text, which Reply passes on to its fail
 * consumer.
 */
package com.ixtalor.sdk.core.ex;

/** A non-2xx answer from the server. */
public class HttpException extends Exception {
    public HttpException(int code) {
        super("服务器错误 " + code);
    }
}
