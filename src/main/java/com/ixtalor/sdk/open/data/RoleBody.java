/*
 * Collects the role upload's fields under the server's key names, each a string sent unchanged;
 * unset fields are absent and a repeated setter replaces the value. toParams returns a copy, so
 * withToken can add the token without changing this object, and one RoleBody can be sent again.
 */
package com.ixtalor.sdk.open.data;

import java.util.HashMap;
import java.util.Map;

public class RoleBody {
    private final Map<String, String> params = new HashMap<>();

    public void setServerId(String value) {
        params.put("server_id", value);
    }

    public void setServerName(String value) {
        params.put("server_name", value);
    }

    public void setRoleId(String value) {
        params.put("role_id", value);
    }

    public void setRoleName(String value) {
        params.put("role_name", value);
    }

    /**
     * Levels are plain strings here; nothing in this class checks that they are numeric.
     */
    public void setRoleLevel(String value) {
        params.put("role_level", value);
    }

    public void setRoleVipLevel(String value) {
        params.put("role_vip_level", value);
    }

    public void setRoleGold(String value) {
        params.put("role_gold", value);
    }

    public void setRoleDiamond(String value) {
        params.put("role_diamond", value);
    }

    public void setRoleProfession(String value) {
        params.put("role_profession", value);
    }

    public void setReincarnationLevel(String value) {
        params.put("reincarnation_level", value);
    }

    public void setCombat(String value) {
        params.put("combat", value);
    }

    public void setExtend(String value) {
        params.put("extend", value);
    }

    public Map<String, String> toParams() {
        return new HashMap<>(params);
    }
}
