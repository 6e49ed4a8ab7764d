package com.ixtalor.sdk.open.api;

/**
 * Role upload outcome; failure carries the server's msg or the exception message.
 */
public interface OnUserPlayerCharactersCallbacks {
    void onSuccess();

    void onFailure(String result);
}
