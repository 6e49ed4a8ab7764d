/*
 * Builds every request and page address by prefixing a path with the xtsdk.server system property,
 * read on each call so a test can set it at any time before the first request.
 */
package com.ixtalor.sdk.ui.data.api;

/** Server paths; the server address is the system property xtsdk.server. */
public class HostConstants {
    public static final String init = "/sdk/init";
    public static final String login = "/sdk/login";
    public static final String logout = "/sdk/logout";
    public static final String role = "/sdk/role";
    public static final String recharge = "/pay/recharge";
    public static final String rechargeParking = "/pay/recharge_parking";
    public static final String getRechargeOrderStatus = "/pay/status";
    public static final String webMenu = "/menu";

    public static String url(String path) {
        return System.getProperty("xtsdk.server", "") + path;
    }
}
