// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRPayResult;

public interface IPayCB {
    void onCall(TYRPayResult result);
}
