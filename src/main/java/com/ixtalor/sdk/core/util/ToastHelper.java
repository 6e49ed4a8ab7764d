package com.ixtalor.sdk.core.util;

import android.widget.Toast;

import com.ixtalor.sdk.open.XTSDKApi;

public class ToastHelper {
    /**
     * Shows a short toast on the activity stored by XTSDKApi.register, so register must run first.
     */
    public static void show(String msg) {
        Toast.makeText(XTSDKApi.with().getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
