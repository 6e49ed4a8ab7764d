package com.ixtalor.sdk.open.api;

/**
 * Receives register's outcome; failure carries the server's msg or the exception message.
 */
public interface OnInitCallbacks {
    void onInitSuccess();

    void onInitFailure(String result);
}
