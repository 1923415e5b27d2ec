/*
 * Completes a Facebook login whose query already carries the Facebook identity. It stamps the
 * platform and login type, adds the stored username, and hands the query to
 * UserPluginManager.login.
 */
package com.norvimex.sdk.service.third.handle;

import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.db.DBManager;
import com.norvimex.sdk.plugins.manager.UserPluginManager;
import com.norvimex.sdk.plugins.vo.LoginQueryVo;
import com.norvimex.sdk.util.CommUtil;

import java.net.SocketException;
import java.util.Map;

public class FaceBookLoginHandle {

    public static final String TAG = FaceBookLoginHandle.class.getSimpleName();

    private enum FaceBookLoginHandleSingleton {
        INSTANCE;
        private FaceBookLoginHandle instance = new FaceBookLoginHandle();
    }

    private FaceBookLoginHandle() {}

    public static FaceBookLoginHandle me() {
        return FaceBookLoginHandleSingleton.INSTANCE.instance;
    }

    /**
     * loginQueryVo must be non-null, since it is modified before the manager's null check runs.
     * Unlike UserService, the caller's OpenID is kept and only Username comes from the stored
     * record.
     */
    public void doWork(LoginQueryVo loginQueryVo) throws SocketException {
        loginQueryVo.setPlatformType(EgmSDKConstant.QuickLoginPlatforms.FaceBook_VALUE);
        loginQueryVo.setLoginType(1);
        Map<String, String> lastLoginMap = DBManager.me().findFirst();
        if (!lastLoginMap.isEmpty()) {
            String username = CommUtil.null2String(lastLoginMap.get("Username"));
            loginQueryVo.setUsername(username);
        }
        UserPluginManager.me().login(loginQueryVo);
    }
}
