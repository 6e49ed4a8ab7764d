// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.cb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tygrm.sdk.bean.TYRABean;

public interface IOtherCB {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent data, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity);

    void onSaveInstanceState(Bundle outState, Activity activity);

    void onRestoreInstanceState(Bundle savedInstanceState, Activity activity);

    void onConfigurationChanged(Configuration newConfig, Activity activity);

    void onAttachedToWindow(Activity activity);

    void onBackPressed(Activity activity);

    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack cb);

    void onGameLogout(TYRABean user);
}
