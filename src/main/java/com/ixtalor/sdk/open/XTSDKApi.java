/*
 * Public entry point the host game calls: a process-wide singleton that keeps the host activity
 * and the host's callbacks, and turns each action into a form POST through ClientRequest, with
 * Reply routing the answer to the host's callback on the main thread. register must run first,
 * because every dialog, the float button and ToastHelper use the activity it stores. Login stores
 * the token in AccountManager; logout, recharge and role upload send it back through withToken.
 * The web menu opened from the float button calls back into logout, which closes the menu and can
 * reopen login.
 */
package com.ixtalor.sdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixtalor.sdk.core.util.LogHelper;
import com.ixtalor.sdk.core.util.ToastHelper;
import com.ixtalor.sdk.open.api.OnAuthCallbacks;
import com.ixtalor.sdk.open.api.OnInitCallbacks;
import com.ixtalor.sdk.open.api.OnLogoutCallbacks;
import com.ixtalor.sdk.open.api.OnRealNameAuthCallbacks;
import com.ixtalor.sdk.open.api.OnRechargeResultCallbacks;
import com.ixtalor.sdk.open.api.OnUserPlayerCharactersCallbacks;
import com.ixtalor.sdk.open.data.AuthResult;
import com.ixtalor.sdk.open.data.OrderBody;
import com.ixtalor.sdk.open.data.Option;
import com.ixtalor.sdk.open.data.RoleBody;
import com.ixtalor.sdk.ui.data.api.ClientRequest;
import com.ixtalor.sdk.ui.data.api.HostConstants;
import com.ixtalor.sdk.ui.data.db.AccountManager;
import com.ixtalor.sdk.ui.data.model.OrderPayUrl;
import com.ixtalor.sdk.ui.payment.WebPayFragment;
import com.ixtalor.sdk.ui.webmenu.WebMenuFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class XTSDKApi {
    /**
     * Eager singleton; every field below is shared by all callers of with().
     */
    private static final XTSDKApi INSTANCE = new XTSDKApi();

    /**
     * Set only by register and used as the context for every dialog and view this class creates.
     */
    private Activity activity;
    /**
     * Kept from the last login call so logout can reopen login with the same callbacks.
     */
    private OnAuthCallbacks authCallbacks;
    private OnRealNameAuthCallbacks realNameAuthCallbacks;
    private OnLogoutCallbacks logoutCallbacks;
    /**
     * Defaults to true, so a successful logout reopens login until the host turns it off.
     */
    private boolean afterSwitchAccountAutoLogin = true;
    /**
     * Created lazily by showFloatWindow and replaced when the activity changes.
     */
    private Button floatButton;
    /**
     * Only the most recently opened menu, kept so logout can dismiss it.
     */
    private WebMenuFragment webMenu;

    public static XTSDKApi with() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The activity is stored before the request, so it is already set while init is in flight, and
     * the debug flag takes effect at once; success ignores the data object.
     */
    public void register(Activity activity, Option option, OnInitCallbacks callbacks) {
        this.activity = activity;
        LogHelper.debug = option.isDebug();
        ClientRequest.with().post(HostConstants.init, option.toParams(),
                new Reply(data -> callbacks.onInitSuccess(), callbacks::onInitFailure));
    }

    public void setOnRealNameAuthCallbacks(OnRealNameAuthCallbacks callbacks) {
        realNameAuthCallbacks = callbacks;
    }

    public void setOnLogoutCallbacks(OnLogoutCallbacks callbacks) {
        logoutCallbacks = callbacks;
    }

    public void setAfterSwitchAccountAutoLogin(boolean autoLogin) {
        afterSwitchAccountAutoLogin = autoLogin;
    }

    /** Privacy agreement first; agreeing opens the account/password login. */
    public void login(OnAuthCallbacks callbacks) {
        // Stored before the dialog shows, so a later logout can reopen login with these callbacks.
        authCallbacks = callbacks;
        // Not cancelable, so the user must press one of the two buttons; declining reports
        // onDeclinePrivacyAgreement and sends no request.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> showLoginDialog(callbacks))
                .setNegativeButton("拒绝", (dialog, which) -> callbacks.onDeclinePrivacyAgreement())
                .show();
    }

    private void showLoginDialog(OnAuthCallbacks callbacks) {
        EditText account = new EditText(activity);
        // Fixed ids text1 and text2 let code outside this method find the fields; PluginTest fills
        // them this way.
        account.setId(android.R.id.text1);
        account.setHint("账号");
        EditText password = new EditText(activity);
        password.setId(android.R.id.text2);
        password.setHint("密码");
        // Text class plus the password variation masks what is typed.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        new AlertDialog.Builder(activity)
                .setTitle("账号登录")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    // Values are read when the button is pressed, not when the dialog is built.
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account.getText().toString());
                    params.put("password", password.getText().toString());
                    // The token is stored before any callback runs, so a host that calls recharge
                    // or role upload from onAuthSuccess already sends it.
                    ClientRequest.with().post(HostConstants.login, params, new Reply(data -> {
                        String token = data.optString("token");
                        AccountManager.with().setToken(token);
                        // real_name_status becomes AuthResult's code; missing fields become 0 or
                        // empty strings through optInt and optString.
                        AuthResult result = new AuthResult(data.optInt("real_name_status"), data.optString("user_id"),
                                token, data.optString("id_card"), data.optString("real_name"));
                        callbacks.onAuthSuccess(result);
                        // The real-name callback gets the same result object, and only when one
                        // was set.
                        if (realNameAuthCallbacks != null) realNameAuthCallbacks.onCallback(result);
                    }, callbacks::onAuthFailure));
                })
                .show();
    }

    /** A button on the game activity that opens the web menu. */
    public void showFloatWindow(boolean show) {
        // Rebuilds the button when none exists or it belongs to an earlier activity, so a register
        // with a new activity gets a fresh one; otherwise only visibility changes.
        if (floatButton == null || floatButton.getContext() != activity) {
            floatButton = new Button(activity);
            floatButton.setText("菜单");
            floatButton.setOnClickListener(v -> {
                // A new fragment on every click; the field keeps only the latest one for logout to
                // dismiss.
                webMenu = new WebMenuFragment();
                webMenu.show(activity.getFragmentManager(), "WebMenuFragment");
            });
            // addContentView lays the button over the activity's content, at the start edge and
            // vertically centred.
            activity.addContentView(floatButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        floatButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Called by the web menu; while auto-login after a switch is on, login opens again. */
    public void logout() {
        // Local state changes only after the server confirms: token cleared, button hidden, menu
        // closed, host told 1; on failure the host gets -1 and the token stays set.
        ClientRequest.with().post(HostConstants.logout, withToken(new HashMap<>()), new Reply(data -> {
            AccountManager.with().setToken(null);
            showFloatWindow(false);
            // dismissAllowingStateLoss lets the menu close even after the activity has saved its
            // state.
            if (webMenu != null) webMenu.dismissAllowingStateLoss();
            if (logoutCallbacks != null) logoutCallbacks.onCallback(1);
            // Reopens the privacy dialog with the callbacks from the last login; if login was
            // never called, authCallbacks is null and nothing opens.
            if (afterSwitchAccountAutoLogin && authCallbacks != null) login(authCallbacks);
        }, msg -> {
            if (logoutCallbacks != null) logoutCallbacks.onCallback(-1);
        }));
    }

    /**
     * The positive button finishes the activity; the negative one has a null listener and only
     * closes the dialog.
     */
    public void showExitGameAlertDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("取消", null)
                .show();
    }

    /** Order, web pay dialog, then the status query: paid gives 1, anything else another code. */
    public void recharge(OrderBody order, OnRechargeResultCallbacks callbacks) {
        // Shared failure path for both the order request and the status query: a toast, then -1.
        Consumer<String> failed = msg -> {
            ToastHelper.show(msg);
            callbacks.onResult(-1);
        };
        // The order fields gain the token; the answer's ordernumber, paycode and from drive the
        // steps below.
        ClientRequest.with().post(HostConstants.recharge, withToken(order.toParams()), new Reply(data -> {
            // Built while the order answer is at hand, and used only when the page reports 1.
            Map<String, String> query = withToken(new HashMap<>());
            query.put("ordernumber", data.optString("ordernumber"));
            WebPayFragment fragment = new WebPayFragment();
            fragment.setOnPayResultCallbacks(status -> {
                // A page status other than 1 (0 when the page never finished loading) is passed on
                // without asking the server; for status 1 the query's status 1 gives 1 and any
                // other value, such as 2, gives 0.
                if (status != 1) callbacks.onResult(status);
                else ClientRequest.with().post(HostConstants.getRechargeOrderStatus, query, new Reply(
                        result -> callbacks.onResult(result.optInt("status") == 1 ? 1 : 0), failed));
            });
            // The pay page address comes from paycode and is loaded with from as its Referer.
            OrderPayUrl url = OrderPayUrl.create(data.optString("paycode"), data.optString("from"));
            // The result callback is set above, before the dialog can be shown or dismissed.
            fragment.showDialog(activity.getFragmentManager(), "WebPayFragment",
                    WebPayFragment.toBundle(Collections.singletonList(url)));
        }, failed));
    }

    public void setUserPlayerCharacters(RoleBody role, OnUserPlayerCharactersCallbacks callbacks) {
        // Uploads the role fields plus the token; success ignores the data object.
        ClientRequest.with().post(HostConstants.role, withToken(role.toParams()),
                new Reply(data -> callbacks.onSuccess(), callbacks::onFailure));
    }

    /**
     * Changes and returns the map it is given, so callers pass a fresh map or a toParams copy; a
     * null token is still put under token and ClientRequest sends it as the text null.
     */
    private static Map<String, String> withToken(Map<String, String> params) {
        params.put("token", AccountManager.with().getToken());
        return params;
    }
}
