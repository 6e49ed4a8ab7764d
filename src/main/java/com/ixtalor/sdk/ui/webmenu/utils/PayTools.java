/*
 * Starts a wallet recharge from a web page and reports the outcome back to that page. pay posts
 * the token, pay code and amount to the recharge endpoint, parses the JSON reply into a pay URL
 * and an order number, and opens a WebPayFragment dialog for that URL. When the dialog reports
 * status 1, the stored order number is posted to the order-status endpoint. If the server returns
 * status 1 there, a "pay_success" message with the money string goes to the WebView. The order
 * number lives in an instance field shared by these two steps, and each failure path ends in a
 * toast.
 */
package com.ixtalor.sdk.ui.webmenu.utils;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Pair;
import android.webkit.WebView;

import com.ixtalor.sdk.core.callback.Callback;
import com.ixtalor.sdk.core.ex.HttpException;
import com.ixtalor.sdk.core.util.LogHelper;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.core.util.ToastHelper;
import com.ixtalor.sdk.ui.data.api.ClientRequest;
import com.ixtalor.sdk.ui.data.api.HostConstants;
import com.ixtalor.sdk.ui.data.api.ResultBody;
import com.ixtalor.sdk.ui.data.db.AccountManager;
import com.ixtalor.sdk.ui.data.model.OrderPayUrl;
import com.ixtalor.sdk.ui.payment.WebPayFragment;
import com.ixtalor.sdk.ui.payment.callback.OnPayResultCallback;
import com.ixtalor.sdk.ui.webmenu.js.SendMessageToH5;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基于 WebView 与 JavaScript 交互的支付工具类
 */
public class PayTools {

    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static PayTools payTools;

    public PayTools() {
    }

    public static PayTools getInstance() {
        // The class lock makes two threads calling getInstance at the same time get the same
        // instance.
        synchronized (PayTools.class) {
            if (payTools == null)
                payTools = new PayTools();
        }
        return payTools;
    }

    /**
     * Set from the recharge reply in onSuccess and read later when the pay dialog reports its
     * result, so a second pay call on the same object replaces the number the first one is waiting
     * on.
     */
    private String orderNumber;
    /**
     * context must be a fragment that can supply a child fragment manager for the pay dialog, and
     * webView is where the final "pay_success" message is sent.
     */
    public void pay(String payCode, String productPrice, Fragment context, final WebView webView) {
        Map<String, String> param = new HashMap<>();
        param.put("token", AccountManager.with().getToken());
        param.put("paycode", payCode);
        param.put("amount", productPrice);
        ClientRequest.with()
                .post(HostConstants.rechargeParking, param, new Callback.PrepareCallback<String, ResultBody<Pair<OrderPayUrl, String>>>() {
                    @Override
                    public ResultBody<Pair<OrderPayUrl, String>> prepare(String result) throws Throwable {
                        // A body that is not JSON makes the JSONObject constructor throw, and the
                        // exception leaves prepare through its throws clause. Missing code or msg
                        // fields become 0 and "" through optInt and optString.
                        JSONObject object = new JSONObject(result);
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        // Only an object-valued "data" yields a pay URL and order number.
                        // Otherwise the body carries just code and msg. Missing fields inside data
                        // become empty strings.
                        if (object.has("data") && object.optJSONObject("data") != null) {
                            JSONObject data = object.optJSONObject("data");
                            String paycode = data.optString("paycode");
                            String from = data.optString("from");
                            String ordernumber = data.optString("ordernumber");
                            return ResultBody.create(Pair.create(OrderPayUrl.create(paycode, from), ordernumber),
                                    code, msg);
                        } else {
                            return ResultBody.create(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(ResultBody<Pair<OrderPayUrl, String>> result) {
                        // Code 1 means the order was created, and getData() is then read without a
                        // check. This relies on the server sending a data object with every code-1
                        // reply.
                        if (result.getCode() == 1) {
                            orderNumber = result.getData().second;
                            OrderPayUrl orderPayUrl = result.getData().first;
                            WebPayFragment fragment = new WebPayFragment();
                            Bundle args = WebPayFragment.toBundle(Collections.singletonList(orderPayUrl));
                            fragment.setOnPayResultCallbacks(new OnPayResultCallback() {
                                @Override
                                public void onPayResult(int status) {
                                    // Only status 1 counts as paid. For example, 0 or -1 both lead
                                    // to the "支付失败" toast.
                                    boolean isSuccess = status == 1;
                                    LogHelper.d("钱包充值支付结果：" + (isSuccess ? "支付完成" : "支付失败"));
                                    // 重新获取订单支付结果
                                    if (isSuccess && !TextHelper.isEmpty(orderNumber)) {
                                        paySuccess(orderNumber, webView);
                                    } else {
                                        ToastHelper.show("支付失败");
                                    }
                                }
                            });
                            // The dialog is attached through the calling fragment's child fragment
                            // manager under the tag "WebPayFragment".
                            fragment.showDialog(context.getChildFragmentManager(), "WebPayFragment", args);
                        } else {
                            ToastHelper.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        // Transport errors and cancellation both show the same network toast and
                        // log the message.
                        ToastHelper.show("网络异常");
                        LogHelper.e(e.getMessage());
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                        ToastHelper.show("网络异常");
                        LogHelper.e(e.getMessage());
                    }
                });
    }

    private void paySuccess(String orderNumber, WebView webView) {
        getOrderPaymentResult(orderNumber, webView);
    }

    /**
     * Asks the server for the final status of the order that the pay dialog reported as paid.
     */
    private void getOrderPaymentResult(String orderNumber, final WebView webView) {
        Map<String, String> param = new HashMap<>();
        param.put("token", AccountManager.with().getToken());
        param.put("ordernumber", orderNumber);
        ClientRequest.with()
                .post(HostConstants.getRechargeOrderStatus, param, new Callback.PrepareCallback<String, ResultBody<Pair<Integer, String>>>() {
                    @Override
                    public ResultBody<Pair<Integer, String>> prepare(String result) throws Throwable {
                        JSONObject object = new JSONObject(result);
                        int errcode = object.optInt("code");
                        String msg = object.optString("msg");
                        if (object.has("data") && object.optJSONObject("data") != null) {
                            JSONObject data = object.optJSONObject("data");
                            // A missing status defaults to 0, which onSuccess treats as a failed
                            // recharge. A missing money defaults to "".
                            int status = data != null ? data.optInt("status") : 0;
                            String money = data != null ? data.optString("money") : "";
                            return ResultBody.create(Pair.create(status, money), errcode, msg);
                        } else {
                            return ResultBody.create(errcode, msg);
                        }
                    }

                    @Override
                    public void onSuccess(ResultBody<Pair<Integer, String>> result) {
                        if (result.getCode() == 1) {
                            // The Integer status is unboxed for the comparison with 1. Any other
                            // value, including the default 0, shows "充值失败".
                            if (result.getData().first == 1) {
                                // The money string from the status reply is the payload the page
                                // receives with the "pay_success" event.
                                SendMessageToH5.sendMessage(webView, "pay_success", result.getData().second);
                                ToastHelper.show("充值成功");
                            } else {
                                ToastHelper.show("充值失败");
                            }
                        } else {
                            ToastHelper.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        // An HttpException shows its own message. Any other error shows the
                        // generic recharge-failure text.
                        if (e instanceof HttpException) {
                            ToastHelper.show(e.getMessage());
                        } else {
                            ToastHelper.show("充值失败");
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                        ToastHelper.show("充值失败");
                    }
                });
    }

}
