/*
 * Runs every SDK request. post hands the work to a shared cached thread pool, where send builds a
 * URL-encoded form, writes it and reads the whole body as UTF-8; prepare then converts that body
 * on the same worker thread, and the outcome is posted to the main looper. Requests run side by
 * side, not queued behind one another.
 */
package com.ixtalor.sdk.ui.data.api;

import android.os.Handler;
import android.os.Looper;

import com.ixtalor.sdk.core.callback.Callback;
import com.ixtalor.sdk.core.ex.HttpException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Form POST off the main thread; the result comes back on the main thread. */
public class ClientRequest {
    private static final ClientRequest INSTANCE = new ClientRequest();
    /**
     * Cached pool: each concurrent request gets its own thread, and idle threads are reused.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ClientRequest with() {
        return INSTANCE;
    }

    public <R> void post(String path, Map<String, String> params, Callback.PrepareCallback<String, R> callback) {
        // The handler is bound to the main looper, so post may be called from any thread.
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                // A failure in send (network error, non-2xx status) or in prepare (for example bad
                // JSON) lands in the outer catch with isOnCallback false.
                R result = callback.prepare(send(HostConstants.url(path), params));
                main.post(() -> {
                    try {
                        callback.onSuccess(result);
                    } catch (Throwable e) {
                        // A throw from onSuccess is reported as onError with true, after onSuccess
                        // may already have partly run.
                        callback.onError(e, true);
                    }
                });
            } catch (Throwable e) {
                main.post(() -> callback.onError(e, false));
            }
        });
    }

    private static String send(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Each pair ends with an ampersand, so a single entry a=1 is sent as a=1&; pair order
        // follows the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append('&');
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status outside 200 to 299, such as 404 or 500, becomes an HttpException before the
        // body is read.
        if (conn.getResponseCode() / 100 != 2) throw new HttpException(conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
