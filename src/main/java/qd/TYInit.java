/*
 * Handles TYRSDK's init callback. It reads the game id, game name, client key and debug flag from
 * the sub-SDK parameters and registers XTSDK with them plus the fixed promote id and account
 * "3011". XTSDK's init outcome is then passed back to TYRSDK through setInitResult.
 */
package qd;

import android.app.Activity;
import android.util.Log;

import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRInitResult;
import com.tygrm.sdk.cb.IInitCB;
import com.tygrm.sdk.core.TYRSDK;
import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.open.api.OnInitCallbacks;
import com.ixtalor.sdk.open.data.Option;

public class TYInit implements IInitCB {
    private Activity mActivity;

    public TYInit(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCall(TYRInitResult result) {
        TYRL.e("TYInit init onCall()");
        // Log tag shared by both init callbacks below.
        final String TAG = "tyy-3011";
        //游戏ID
        final String GAME_ID = TYRSDK.getSubSdkParam().optString("gameId");
        //游戏名
        final String GAME_NAME = TYRSDK.getSubSdkParam().optString("gameName");
        //游戏通信密钥
        final String ACCESS_KEY = TYRSDK.getSubSdkParam().optString("clientKey");
        //渠道id
        TYRSDK.getSubSdkParam().optString("channelId");
        //渠道名称
        TYRSDK.getSubSdkParam().optString("channelName");
        //Debug
        final boolean IS_DEBUG = TYRSDK.getSubSdkParam().optBoolean("isDebug");
        //是否支持换号
        TYRSDK.getSubSdkParam().optBoolean("isLogin");

        mActivity.getRequestedOrientation();
        // Missing parameters are not rejected here, because optString yields "" and optBoolean
        // yields false. Registration goes ahead with those values.
        XTSDKApi.with().register(mActivity, Option.newBuilder()
                .setPromoteId("3011")                                 // 渠道号
                .setPromoteAccount("3011")                                 // 渠道账号
                .setGameId(GAME_ID)                                    // 游戏ID
                .setGameName(GAME_NAME)                         // 游戏名
                .setAccessKey(ACCESS_KEY)                                 // 游戏通信密钥
                .setDebug(IS_DEBUG)                                                                 // 调试模式
                .build(), new OnInitCallbacks() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "init suc");
                // Success is reported with an empty message.
                TYRSDK.getInstance().setInitResult(true, "");
            }

            @Override
            public void onInitFailure(String result) {
                Log.i(TAG, "init fail:"+result);
                // The failure text is only logged. TYRSDK receives false with an empty message.
                TYRSDK.getInstance().setInitResult(false, "");
            }
        });
    }
}
