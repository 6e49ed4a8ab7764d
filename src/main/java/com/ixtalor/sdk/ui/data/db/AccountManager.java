/*
 * One in-memory token shared by login, logout and every request that sends a token; it reads null
 * until a login succeeds.
 */
package com.ixtalor.sdk.ui.data.db;

/** Login sets the token, logout clears it. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private String token;

    public static AccountManager with() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
