/*
 * Immutable snapshot of one login answer that XTSDKApi builds and hands to both auth callbacks;
 * uid, token, idCard and realName hold the login data's user_id, token, id_card and real_name
 * fields, each an empty string when the field is absent.
 */
package com.ixtalor.sdk.open.data;

/** code is the server's real-name status. */
public class AuthResult {
    private final int code;
    private final String uid, token, idCard, realName;

    public AuthResult(int code, String uid, String token, String idCard, String realName) {
        this.code = code;
        this.uid = uid;
        this.token = token;
        this.idCard = idCard;
        this.realName = realName;
    }

    public int getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRealName() {
        return realName;
    }
}
