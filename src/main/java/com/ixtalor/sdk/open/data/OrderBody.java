/*
 * Collects the recharge order's form fields under the server's key names; unset fields are simply
 * absent and a repeated setter overwrites. toParams hands out a copy, which XTSDKApi.withToken
 * then extends with the token.
 */
package com.ixtalor.sdk.open.data;

import java.util.HashMap;
import java.util.Map;

public class OrderBody {
    private final Map<String, String> params = new HashMap<>();

    public void setProductName(String value) {
        params.put("product_name", value);
    }

    public void setProductDesc(String value) {
        params.put("product_desc", value);
    }

    public void setProductPrice(double value) {
        // String.valueOf on a double, so 6 is sent as 6.0 and 6.5 as 6.5.
        params.put("product_price", String.valueOf(value));
    }

    public void setGameServerId(String value) {
        params.put("server_id", value);
    }

    public void setGameServerName(String value) {
        params.put("server_name", value);
    }

    public void setRoleId(String value) {
        params.put("role_id", value);
    }

    public void setRoleName(String value) {
        params.put("role_name", value);
    }

    public void setCpNumber(String value) {
        params.put("cp_number", value);
    }

    public Map<String, String> toParams() {
        return new HashMap<>(params);
    }
}
