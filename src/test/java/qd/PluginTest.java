/*
 * Drives the SDK end to end under Robolectric. Each test starts a new server, points xtsdk.server
 * at it, resets the host singleton's result fields and the shared token, then builds an activity
 * and runs init. The tests act as the user by clicking the latest AlertDialog, filling the login
 * fields by their ids, closing the pay fragment and calling the menu's JS bridge directly. Because
 * requests answer on pool threads and post back to the main looper, every check waits through
 * await, which sleeps and drains that looper until its condition holds.
 */
package qd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.EditText;

import backend.StandInServer;

import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.ui.data.db.AccountManager;
import com.ixtalor.sdk.ui.payment.WebPayFragment;
import com.ixtalor.sdk.ui.webmenu.WebMenuFragment;
import com.tygrm.sdk.bean.*;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Calls the qd classes as the host does; the test plays the user on the dialogs and the page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    /**
     * Host singleton whose public fields record what was reported; it outlives each test, so setUp
     * clears them.
     */
    private final TYRSDK host = TYRSDK.getInstance();
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("xtsdk.server", server.url());
        // XTSDKApi, AccountManager and the host are singletons shared across tests, so results,
        // token and auto-login are reset, since a test may turn auto-login off.
        host.loginResult = host.payResult = null;
        host.logoutCount = 0;
        AccountManager.with().setToken(null);
        XTSDKApi.with().setAfterSwitchAccountAutoLogin(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new TYApplication(activity).onCreate(activity.getApplication());
        // Every test starts from a completed init with game id 100.
        init(activity, "100");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initReportsServerAnswer() throws Exception {
        assertTrue(host.initResult);
        // A second init with no game id must report failure.
        init(activity, "");
        assertFalse(host.initResult);
    }

    @Test
    public void loginReportsUserOrRefusal() throws Exception {
        login("alice", "pw");
        // On success the raw JSON carries user_id and the same token AccountManager stored, and
        // the float button is shown.
        assertTrue(host.loginResult);
        JSONObject raw = new JSONObject(host.loginBean.getRawJson());
        assertEquals("1", raw.getString("user_id"));
        assertEquals(AccountManager.with().getToken(), raw.getString("token"));
        assertTrue(floatButton().isShown());

        // A wrong password must report failure with the server's message under error-msg.
        login("alice", "wrong");
        assertFalse(host.loginResult);
        assertEquals("密码错误", new JSONObject(host.loginBean.getRawJson()).getString("error-msg"));

        // Declining the privacy dialog must report without a request and leave no raw JSON.
        new TYLogin(activity).onCall(new TYRLoginResult());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(host.loginBean.getRawJson());
    }

    @Test
    public void webMenuLogoutReopensLoginUntilActivityResult() throws Exception {
        login("alice", "pw");
        // Logout through the bridge: the host counts one logout, the button hides, and with
        // auto-login on the privacy dialog is showing again.
        openMenu().logout();
        await(() -> host.logoutCount == 1);
        assertFalse(floatButton().isShown());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        login("alice", "pw");
        // After this activity result the second logout must not reopen login, so the latest dialog
        // is no longer showing.
        host.activityListener.onActivityResult(1, Activity.RESULT_OK, null, activity);
        openMenu().logout();
        await(() -> host.logoutCount == 2);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backKeyOpensExitDialog() {
        // The back key must be consumed and open the exit dialog; confirming it finishes the
        // activity.
        assertTrue(host.activityListener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null, null));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payReportsPaidOnlyWhenOrderIsPaid() throws Exception {
        login("alice", "pw");
        TYRPayResult order = new TYRPayResult("cp-1", "元宝", "6.5", new TYRCPUI("1", "一区", "r1", "勇者"));
        // {page finished, order paid}: only both together count as paid
        for (boolean[] round : new boolean[][]{{true, false}, {false, true}, {true, true}}) {
            // Cleared each round so await sees only this round's result.
            host.payResult = null;
            new TYPay(activity).onCall(order);
            // Trace: true,false gives page status 1 but the server says unpaid, so false;
            // false,true gives 0 and no query, so false; true,true gives true.
            closePayPage(activity.getFragmentManager(), round[0], round[1]);
            await(() -> host.payResult != null);
            assertEquals(round[0] && round[1], host.payResult);
        }
        host.payResult = null;
        // A non-numeric price must still end in a false pay result.
        new TYPay(activity).onCall(new TYRPayResult("cp-2", "元宝", "abc", order.getCp_userinfo()));
        await(() -> Boolean.FALSE.equals(host.payResult));
    }

    @Test
    public void walletRechargeFromWebMenu() throws Exception {
        login("alice", "pw");
        // The bridge comes from the menu WebView, so calls go through View.post just as the page's
        // would.
        WebMenuFragment.JsBridge bridge = openMenu();
        WebMenuFragment menu = (WebMenuFragment) activity.getFragmentManager().findFragmentByTag("WebMenuFragment");
        bridge.recharge("wallet", "6");
        // The wallet pay page is expected in the menu's child fragment manager, not the
        // activity's.
        closePayPage(menu.getChildFragmentManager(), true, true);
        awaitToast("充值成功");
        // A paid wallet recharge must toast success and send pay_success with the amount to the
        // page.
        assertEquals("onSdkMessage(\"pay_success\",\"6\")", shadowOf((WebView) menu.getView()).getLastEvaluatedJavascript());

        bridge.recharge("wallet", "6");
        // Finished page but unpaid order must toast failure.
        closePayPage(menu.getChildFragmentManager(), true, false);
        awaitToast("充值失败");

        // A missing amount must be refused with a toast.
        bridge.recharge("wallet", "");
        awaitToast("金额错误");

        // With the server stopped the next request fails, which must show the network error toast.
        server.stop();
        bridge.recharge("wallet", "6");
        awaitToast("网络异常");
    }

    @Test
    public void submitUploadsRoleOfSignedInAccount() throws Exception {
        TYRUploadInfo role = new TYRUploadInfo("r1", "勇者", "1", "一区", "10", "500", "3", UserUploadType.ENTER_GAME);
        // Before login there is no token, so the upload must fail and log that failure under tag
        // 3011.
        new TYSubmit(activity).onCall(role);
        await(() -> ShadowLog.getLogsForTag("3011").stream().anyMatch(l -> l.msg.equals("角色信息上传失败")));

        login("alice", "pw");
        new TYSubmit(activity).onCall(role);
        // The server keys saved roles by account; gold and diamond are both expected to hold 500.
        await(() -> server.roles.containsKey("alice"));
        Map<String, String> saved = server.roles.get("alice");
        assertEquals("r1", saved.get("role_id"));
        assertEquals("500", saved.get("role_gold"));
        assertEquals("500", saved.get("role_diamond"));
    }

    /**
     * Sets the host's sub-SDK parameters, then runs the init call and waits until a result
     * arrives; static so HostExample can reuse it.
     */
    static void init(Activity activity, String gameId) throws Exception {
        TYRSDK.getInstance().initResult = null;
        TYRSDK.setSubSdkParam(new JSONObject().put("gameId", gameId).put("gameName", "测试游戏")
                .put("clientKey", "key").put("isDebug", true));
        new TYInit(activity).onCall(new TYRInitResult());
        await(() -> TYRSDK.getInstance().initResult != null);
    }

    private void login(String account, String password) throws Exception {
        host.loginResult = null;
        new TYLogin(activity).onCall(new TYRLoginResult());
        // Accepts the privacy dialog, which leaves the login dialog as the latest one.
        click(AlertDialog.BUTTON_POSITIVE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText(account);
        ((EditText) dialog.findViewById(android.R.id.text2)).setText(password);
        // Clicks the login button and waits until the host records a result either way.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> host.loginResult != null);
    }

    private View floatButton() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The float button is the last child of the content view, because showFloatWindow adds it
        // with addContentView.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private WebMenuFragment.JsBridge openMenu() {
        // The click opens the menu; idle runs the pending fragment transaction so its view exists.
        floatButton().performClick();
        idle();
        WebMenuFragment menu = (WebMenuFragment) activity.getFragmentManager().findFragmentByTag("WebMenuFragment");
        // The bridge is read back from the interface the WebView registered under XTSDK.
        return (WebMenuFragment.JsBridge) shadowOf((WebView) menu.getView()).getJavascriptInterface("XTSDK");
    }

    private void closePayPage(FragmentManager manager, boolean finished, boolean paid) throws Exception {
        // The pay fragment appears only after the order request returns, hence the wait.
        await(() -> manager.findFragmentByTag("WebPayFragment") != null);
        WebPayFragment page = (WebPayFragment) manager.findFragmentByTag("WebPayFragment");
        WebView webView = (WebView) page.getView();
        // Simulates a finished load, which sets the fragment's finished flag.
        if (finished) shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // Marks the latest order paid before dismissal, so the status query, which starts only
        // after dismissal, sees it.
        if (paid) server.markPaid(server.lastOrder);
        // dismiss triggers onDismiss, which reports the page status to the pay flow.
        page.dismiss();
        idle();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until done (requests answer from another thread). */
    static void await(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds, draining the main looper each round so
        // posted callbacks run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition never held.
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
