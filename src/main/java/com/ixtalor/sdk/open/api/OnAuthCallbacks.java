/*
 * Login outcome: a parsed user, the server or exception message, or a privacy refusal with no
 * request.
 */
package com.ixtalor.sdk.open.api;

import com.ixtalor.sdk.open.data.AuthResult;

public interface OnAuthCallbacks {
    void onAuthSuccess(AuthResult authResult);

    void onAuthFailure(String result);

    void onDeclinePrivacyAgreement();
}
