/*
 * Handles TYRSDK's role-upload callback. It copies role id, name, server, level, VIP level and
 * balance from TYRUploadInfo into an XTSDK RoleBody and sends it with setUserPlayerCharacters.
 * Profession, reincarnation level, combat power and extend are fixed values, and the upload
 * outcome is only logged.
 */
package qd;

import android.app.Activity;
import android.util.Log;

import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ISubmitCB;
import com.tygrm.sdk.constan.UserUploadType;
import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.open.api.OnUserPlayerCharactersCallbacks;
import com.ixtalor.sdk.open.data.RoleBody;

public class TYSubmit implements ISubmitCB {

    private Activity mActivity;

    public TYSubmit(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCall(TYRUploadInfo info) {
        // 角色信息上传
        TYRL.e("TYSubmit init onCall()");
        String roleId = info.getRoleid();// 角色ID
        String roleName = info.getRolename();// 角色名
        String serverId = info.getZoneid();// 区服id
        String serverName = info.getZonename();// 区服名
        String roleLevel = info.getRolelevel();// 角色等级
        String roleMoney = info.getBalance();// 角色货币
        String roleVipLevel = info.getVip();// 角色vip等级

        RoleBody roleBody  = new RoleBody();
        roleBody.setServerId(serverId);                  // 游戏服务器ID
        roleBody.setServerName(serverName);                  // 游戏服务器名称
        roleBody.setRoleId(roleId);                   // 游戏角色ID
        roleBody.setRoleName(roleName);                   // 角色名
        roleBody.setRoleLevel(roleLevel);                           // 角色等级
        roleBody.setRoleVipLevel(roleVipLevel);
        // The same balance string is sent as both gold and diamond.
        roleBody.setRoleGold(roleMoney);
        roleBody.setRoleDiamond(roleMoney);
        // The fixed profession "3011", reincarnation "99 转", combat "9999" and empty extend are
        // sent for every role.
        roleBody.setRoleProfession("3011");
        roleBody.setReincarnationLevel("99 转");
        roleBody.setCombat("9999");
        roleBody.setExtend("");
        // The role is sent on every call, whatever the upload type. Success and failure only write
        // a log line, and the failure text is not included.
        XTSDKApi.with().setUserPlayerCharacters(roleBody, new OnUserPlayerCharactersCallbacks() {
            @Override
            public void onSuccess() {
                Log.w("3011", "角色信息上传成功");
            }

            @Override
            public void onFailure(String result) {
                Log.w("3011", "角色信息上传失败");
            }
        });

        // The upload type is read after the role has been sent and has no effect on what was sent.
        UserUploadType type = info.getType();
        type.ordinal();
    }
}
