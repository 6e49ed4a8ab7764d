package com.ixtalor.sdk.open.api;

import com.ixtalor.sdk.open.data.AuthResult;

/**
 * Gets the same AuthResult as onAuthSuccess, right after it, on every successful login.
 */
public interface OnRealNameAuthCallbacks {
    void onCallback(AuthResult authResult);
}
