// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk;

import android.util.Log;

public class TYRL {
    public static void e(String msg) {
        Log.e("TYRL", msg);
    }
}
