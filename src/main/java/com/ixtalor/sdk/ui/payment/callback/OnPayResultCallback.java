package com.ixtalor.sdk.ui.payment.callback;

/**
 * Receives WebPayFragment's close status: 1 after a finished page load, otherwise 0.
 */
public interface OnPayResultCallback {
    void onPayResult(int status);
}
