// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.core;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.cb.IOtherCB;

import org.json.JSONObject;

/** Keeps what the plug-in hands the host and prints every result. */
public class TYRSDK {
    private static final TYRSDK INSTANCE = new TYRSDK();
    private static JSONObject subSdkParam = new JSONObject();

    public IOtherCB activityListener;
    public Boolean initResult, loginResult, payResult;
    public TYRLoginBean loginBean;
    public int logoutCount;

    public static TYRSDK getInstance() {
        return INSTANCE;
    }

    public static JSONObject getSubSdkParam() {
        return subSdkParam;
    }

    public static void setSubSdkParam(JSONObject param) {
        subSdkParam = param;
    }

    public void setIActivityListener(IOtherCB listener) {
        activityListener = listener;
    }

    public void setInitResult(boolean success, String msg) {
        initResult = success;
        System.out.println("宿主收到 setInitResult(" + success + ", \"" + msg + "\")");
    }

    public void setLoginResult(boolean success, TYRLoginBean bean) {
        loginResult = success;
        loginBean = bean;
        System.out.println("宿主收到 setLoginResult(" + success + ", " + bean.getRawJson() + ")");
    }

    public void setPayResult(boolean success, TYRPayBean bean) {
        payResult = success;
        System.out.println("宿主收到 setPayResult(" + success + ")");
    }

    public void setSubSDKLogout() {
        logoutCount++;
        System.out.println("宿主收到 setSubSDKLogout()");
    }
}
