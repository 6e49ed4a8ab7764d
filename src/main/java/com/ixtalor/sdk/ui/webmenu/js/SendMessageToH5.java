/*
 * JSONObject.quote turns both arguments into JS string literals, so pay_success and 6 give
 * onSdkMessage("pay_success","6"); the script's return value is discarded.
 */
package com.ixtalor.sdk.ui.webmenu.js;

import android.webkit.WebView;

import org.json.JSONObject;

/** Calls the page's receiver onSdkMessage(type, data). */
public class SendMessageToH5 {
    public static void sendMessage(WebView webView, String type, String data) {
        webView.evaluateJavascript("onSdkMessage(" + JSONObject.quote(type) + "," + JSONObject.quote(data) + ")", null);
    }
}
