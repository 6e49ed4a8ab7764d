package com.ixtalor.sdk.open.api;

/**
 * recharge reports 1 when paid, 0 for an unfinished page or unpaid order, -1 for a failed request.
 */
public interface OnRechargeResultCallbacks {
    void onResult(int code);
}
