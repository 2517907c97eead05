/*
 * Keeps one process-wide instance that writes and clears the stored user through UserPreference,
 * and ends the app process.
 */
package com.ixvaza.maker.kernel.util;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.kernel.data.storage.bean.User;

/**
 * 登录状态管理
 */
public class LoginManager {

    /**
     * volatile makes a fully built instance visible to other threads once set, which the unlocked
     * first check relies on.
     */
    private static volatile LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                // Checked again under the lock so two callers racing past the first check build
                // only one instance.
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存用户信息
     */
    public void putUserInfo(User user) {
        UserPreference.Companion.putUser(user);
    }

    /**
     * 退出登录：清除本地的用户信息和token，跳转由调用者负责
     */
    public void loginOut() {
        UserPreference.Companion.clearUserInfo();
    }

    /**
     * 退出应用
     */
    public void appExit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
