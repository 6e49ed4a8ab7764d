/*
 * Handles TYRSDK's pay callback. It copies the order number, product name, amount, zone and role
 * from the TYRPayResult into an XTSDK OrderBody and starts a recharge. XTSDK result code 1 is
 * reported to TYRSDK as success and any other code as failure, each with an empty TYRPayBean.
 */
package qd;

import android.app.Activity;
import android.util.Log;

import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRCPUI;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayResult;
import com.tygrm.sdk.cb.IPayCB;
import com.tygrm.sdk.core.TYRSDK;
import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.open.api.OnRechargeResultCallbacks;
import com.ixtalor.sdk.open.data.OrderBody;

public class TYPay implements IPayCB {
    private Activity mActivity;

    public TYPay(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCall(TYRPayResult payResult) {
        TYRL.e("TYPay init onCall()");

        String releaseOrderNo = payResult.getRelease_order_no();//订单号
        String productName = payResult.getProduct_name();//商品名称
        String amount = payResult.getAmount();
        // The zone and role fields below all come from this object, which is read without a null
        // check.
        TYRCPUI cpUserInfo = payResult.getCp_userinfo();
        String zoneId = cpUserInfo.getZoneid();//游戏区id;
        // Both values stay 0 when amount is null or not numeric, because the empty catch swallows
        // the exception. For "6.5", money becomes 7 through Math.round on the float.
        double money = 0;
        double price = 0;
        try {
            money = Math.round(Float.parseFloat(amount));
            price = Double.valueOf(amount);
        } catch (Exception e) {

        }

        OrderBody orderBody = new OrderBody();
        orderBody.setProductName(productName);// 商品名
        orderBody.setProductDesc(productName);// 商品描述
        // The price sent is the unrounded amount, e.g. "6.5" stays 6.5, or 0 if it does not parse.
        orderBody.setProductPrice(price);// 商品金额
        orderBody.setGameServerId(zoneId);
        orderBody.setGameServerName(cpUserInfo.getZonename());
        orderBody.setRoleId(cpUserInfo.getRoleid());
        orderBody.setRoleName(cpUserInfo.getRolename());
        // The CP number carries the game's own order number, which ties the XTSDK order back to
        // it.
        orderBody.setCpNumber(releaseOrderNo);

        XTSDKApi.with().recharge(orderBody, new OnRechargeResultCallbacks() {
            @Override
            public void onResult(int code) {
                // Only code 1 counts as paid. The bean sent to TYRSDK holds no order details in
                // either case.
                if (code == 1) {
                    Log.w("3011", "支付成功");
                    //支付成功，通知渠道
                    TYRSDK.getInstance().setPayResult(true, new TYRPayBean());
                } else {
                    Log.w("3011", "支付失败");
                    TYRSDK.getInstance().setPayResult(false, new TYRPayBean());
                }
            }
        });
    }
}
