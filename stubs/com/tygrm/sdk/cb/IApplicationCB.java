// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.cb;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationCB {
    void onCreate(Application application);

    void onAttachBaseContext(Context base, Application application);

    void onTerminate(Application application);

    void onConfigurationChanged(Configuration newConfig, Application application);
}
