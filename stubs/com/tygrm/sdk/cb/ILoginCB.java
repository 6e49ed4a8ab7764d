// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginResult;

public interface ILoginCB {
    void onCall(TYRLoginResult result);
}
