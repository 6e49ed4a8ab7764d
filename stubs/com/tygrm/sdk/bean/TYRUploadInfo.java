// Stand-in for the aggregator host (com.tygrm.sdk).
package com.tygrm.sdk.bean;

import com.tygrm.sdk.constan.UserUploadType;

public class TYRUploadInfo {
    private final String roleid, rolename, zoneid, zonename, rolelevel, balance, vip;
    private final UserUploadType type;

    public TYRUploadInfo(String roleid, String rolename, String zoneid, String zonename, String rolelevel,
                         String balance, String vip, UserUploadType type) {
        this.roleid = roleid;
        this.rolename = rolename;
        this.zoneid = zoneid;
        this.zonename = zonename;
        this.rolelevel = rolelevel;
        this.balance = balance;
        this.vip = vip;
        this.type = type;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getZoneid() {
        return zoneid;
    }

    public String getZonename() {
        return zonename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public String getBalance() {
        return balance;
    }

    public String getVip() {
        return vip;
    }

    public UserUploadType getType() {
        return type;
    }
}
