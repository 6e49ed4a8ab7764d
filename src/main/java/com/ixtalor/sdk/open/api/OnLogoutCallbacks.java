package com.ixtalor.sdk.open.api;

/**
 * logout reports 1 when the server accepts it and -1 on any failure.
 */
public interface OnLogoutCallbacks {
    void onCallback(int errorCode);
}
