/*
 * Adapts the server's JSON envelope to two plain consumers, so XTSDKApi can write each request as
 * one success lambda and one failure lambda. prepare parses on the request thread, so a body that
 * is not JSON fails there and reaches fail through onError with the parser's message.
 */
package com.ixtalor.sdk.open;

import com.ixtalor.sdk.core.callback.Callback;

import org.json.JSONObject;

import java.util.function.Consumer;

/** Reads the server's {"code","msg","data"}: code 1 goes to ok(data); any other code or a failed request to fail(msg). */
class Reply implements Callback.PrepareCallback<String, JSONObject> {
    private final Consumer<JSONObject> ok;
    private final Consumer<String> fail;

    Reply(Consumer<JSONObject> ok, Consumer<String> fail) {
        this.ok = ok;
        this.fail = fail;
    }

    @Override
    public JSONObject prepare(String result) throws Throwable {
        return new JSONObject(result);
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        // A missing or non-object data becomes an empty object, so ok never sees null; optInt
        // gives 0 for a missing code, which counts as failure.
        if (result.optInt("code") == 1) ok.accept(data != null ? data : new JSONObject());
        else fail.accept(result.optString("msg"));
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        fail.accept(e.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        fail.accept(e.getMessage());
    }
}
