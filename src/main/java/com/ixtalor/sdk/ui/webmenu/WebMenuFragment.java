/*
 * Opens the server's menu page with the current token in the query string and exposes a bridge
 * whose methods hop onto the WebView's thread before acting. recharge hands the pay code and
 * amount to PayTools together with this fragment and its WebView; logout runs XTSDKApi.logout,
 * which on success dismisses this menu.
 */
package com.ixtalor.sdk.ui.webmenu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.ui.data.api.HostConstants;
import com.ixtalor.sdk.ui.data.db.AccountManager;
import com.ixtalor.sdk.ui.webmenu.utils.PayTools;

/** The server's menu page in a WebView; the page calls the SDK through window.XTSDK. */
public class WebMenuFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "XTSDK");
        // The token is read when the view is created; a later login does not update an open menu.
        webView.loadUrl(HostConstants.url(HostConstants.webMenu) + "?token=" + AccountManager.with().getToken());
        return webView;
    }

    /** JS calls arrive off the main thread. */
    public class JsBridge {
        @JavascriptInterface
        public void recharge(String payCode, String amount) {
            // View.post moves the call onto the main thread, where fragment and view work must
            // run.
            getView().post(() -> PayTools.getInstance().pay(payCode, amount, WebMenuFragment.this, (WebView) getView()));
        }

        @JavascriptInterface
        public void logout() {
            getView().post(() -> XTSDKApi.with().logout());
        }
    }
}
