// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRInitResult;

public interface IInitCB {
    void onCall(TYRInitResult result);
}
