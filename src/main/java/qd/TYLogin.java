/*
 * Handles TYRSDK's login callback by wiring XTSDK's real-name, login and logout callbacks. The
 * real-name callback is registered before login starts. Only its code 1 reports a successful login
 * to TYRSDK, while onAuthSuccess of the login itself just logs and reads the user fields. A login
 * failure or a declined privacy agreement reports failure. A logout code of 1 tells TYRSDK that
 * the sub-SDK has logged out.
 */
package qd;

import android.app.Activity;
import android.util.Log;

import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.TYRUtils;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRLoginResult;
import com.tygrm.sdk.cb.ILoginCB;
import com.tygrm.sdk.core.TYRSDK;
import com.ixtalor.sdk.core.util.ToastHelper;
import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.open.api.OnAuthCallbacks;
import com.ixtalor.sdk.open.api.OnRealNameAuthCallbacks;
import com.ixtalor.sdk.open.data.AuthResult;

import java.util.HashMap;

public class TYLogin implements ILoginCB {
    private Activity mActivity;

    public TYLogin(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCall(TYRLoginResult result) {
        TYRL.e("TYLogin init onCall()");
        String TAG = "tyy-3011";
        /*
			SDK 设置实名认证回调
		 */
        XTSDKApi.with().setOnRealNameAuthCallbacks(new OnRealNameAuthCallbacks() {
            @Override
            public void onCallback(AuthResult authResult) {
                // Codes 2, 0 and -1 only log, so no login result reaches TYRSDK for them. Any
                // other code matches no case and does nothing.
                switch (authResult.getCode()) {
                    case 1:
                        // 成功
                        String uid = authResult.getUid();
                        String token = authResult.getToken();
                        Log.w("3011", "实名认证回调：实名成功"
                                + "userid = " + uid);
                        TYRLoginBean loginBean = new TYRLoginBean();
                        // The raw map is turned into the bean's raw JSON by TYRUtils.map2Jsonzy,
                        // with keys "user_id" and "token" alongside the token and id set directly
                        // on the bean.
                        HashMap dataMap = new HashMap();
                        dataMap.put("user_id", uid);
                        dataMap.put("token", token);
                        loginBean.setRawJson(TYRUtils.map2Jsonzy(dataMap));
                        loginBean.setToken(token);
                        loginBean.setsID(uid);
                        TYRSDK.getInstance().setLoginResult(true, loginBean);
                        // The floating window is shown only after TYRSDK has been given the
                        // successful login.
                        XTSDKApi.with().showFloatWindow(true);
                        break;
                    case 2:
                        // 成功，但达到防沉迷限制
                        Log.w("3011", "实名认证回调：实名完成，但达到防沉迷限制");
                        break;
                    case 0:
                        Log.w("3011", "实名认证回调：未实名认证");
                        break;
                    case -1:
                        // 失败
                        Log.w("3011", "实名认证回调：实名失败");
                        break;
                }
            }
        });

		/*
			SDK 登陆
		 */
        XTSDKApi.with().login(new OnAuthCallbacks() {
            @Override
            public void onAuthSuccess(AuthResult authResult) {
                // This only logs and reads the user fields into locals. The login result reaches
                // TYRSDK through the real-name callback instead.
                Log.i(TAG, "登录成功：" + authResult.toString());
                String userId = authResult.getUid();            // 用户ID
                String userToken = authResult.getToken();      // 用户Token
                String userIdCard = authResult.getIdCard();    // 用户身份证号
                String userRealName = authResult.getRealName();    // 用户真实姓名
            }

            @Override
            public void onAuthFailure(String result) {
                Log.e(TAG, "登录失败：" + result);
                TYRLoginBean loginBean = new TYRLoginBean();
                HashMap dataMap = new HashMap();
                // The failure text is passed on under the key "error-msg" in the bean's raw JSON.
                dataMap.put("error-msg", result);
                loginBean.setRawJson(TYRUtils.map2Jsonzy(dataMap));
                TYRSDK.getInstance().setLoginResult(false, loginBean);
            }

            @Override
            public void onDeclinePrivacyAgreement() {
                ToastHelper.show("拒绝 SDK 授权与隐私协议");
                // An empty bean is sent, carrying no raw JSON, token or id.
                TYRSDK.getInstance().setLoginResult(false, new TYRLoginBean());
            }
        });

		/*
			SDK 设置注销回调
		 */
        XTSDKApi.with().setOnLogoutCallbacks(errorCode -> {
            // Only codes 1 and -1 are handled. Any other code is ignored without logging.
            switch (errorCode) {
                case 1:
                    Log.i(TAG, "注销成功");
                    // 客户端登出，调用CP的注销
                    TYRSDK.getInstance().setSubSDKLogout();

                    break;
                case -1:
                    Log.e(TAG, "注销失败");
                    break;
            }
        });



    }
}
