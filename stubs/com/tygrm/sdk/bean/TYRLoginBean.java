// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.bean;

public class TYRLoginBean {
    private String rawJson;
    private String token;
    private String sID;

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setsID(String sID) {
        this.sID = sID;
    }
}
