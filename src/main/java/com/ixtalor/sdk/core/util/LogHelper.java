/*
 * Logs under one fixed tag; d is dropped unless debug is true, while e always logs and turns a
 * null message into the text null.
 */
package com.ixtalor.sdk.core.util;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "XTSDK";
    /** Set from the Option at registration. */
    public static boolean debug;

    public static void d(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
