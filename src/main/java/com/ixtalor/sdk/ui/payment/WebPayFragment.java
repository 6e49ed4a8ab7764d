/*
 * Shows the pay page in a WebView dialog. The caller sets the result callback, then showDialog
 * stores the bundle built by toBundle and shows the dialog; onCreateView loads the first URL with
 * its Referer, and onDismiss reports whether any page load finished.
 */
package com.ixtalor.sdk.ui.payment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtalor.sdk.ui.data.model.OrderPayUrl;
import com.ixtalor.sdk.ui.payment.callback.OnPayResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** On close it reports 1 if the pay page finished loading, else 0. */
public class WebPayFragment extends DialogFragment {
    private static final String KEY_URLS = "urls";
    /**
     * Set before showing; onDismiss reports nothing while it is null.
     */
    private OnPayResultCallback callback;
    /**
     * Set by any onPageFinished call and never reset, so one finished load is enough for a 1.
     */
    private boolean finished;

    public static Bundle toBundle(List<OrderPayUrl> urls) {
        Bundle args = new Bundle();
        // Copied into an ArrayList, which is Serializable, so any List can be passed in.
        args.putSerializable(KEY_URLS, new ArrayList<>(urls));
        return args;
    }

    public void setOnPayResultCallbacks(OnPayResultCallback callback) {
        this.callback = callback;
    }

    public void showDialog(FragmentManager manager, String tag, Bundle args) {
        setArguments(args);
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                finished = true;
            }
        });
        // get(0) needs at least one URL in the list; any further URLs are not loaded.
        OrderPayUrl url = ((List<OrderPayUrl>) getArguments().getSerializable(KEY_URLS)).get(0);
        webView.loadUrl(url.getPaycode(), Collections.singletonMap("Referer", url.getFrom()));
        return webView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether the user closed the dialog or code dismissed it.
        if (callback != null) callback.onPayResult(finished ? 1 : 0);
    }
}
