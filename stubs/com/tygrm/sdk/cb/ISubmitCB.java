// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRUploadInfo;

public interface ISubmitCB {
    void onCall(TYRUploadInfo result);
}
