/*
 * Application entry point that initializes the NFC SDK in every process and records in a static
 * flag whether that worked. Only in the main process does it then set up the shared AppContext,
 * the network base URLs from the stored environment, logging and the QR display options.
 * attachBaseContext installs MultiDex before onCreate runs, so classes in secondary dex files can
 * be loaded once onCreate reaches the libraries. The static version helpers read package info
 * through AppContext and fall back to fixed defaults on any exception, so they rely on
 * AppContext.init having run.
 */
package com.ixvaza.traditionposxs;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.com.whty.dumpjar.impl.TyNfcLib;

import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.NetConfig;
import com.ixvaza.maker.component.util.LogUtils;
import com.ixvaza.maker.kernel.data.storage.SettingPreference;

import java.util.List;

public class Appli extends MultiDexApplication {
    /**
     * Set to true only after the NFC SDK init call returns true. It stays false if init returns
     * false or throws, and nothing in this class resets it.
     */
    public static boolean isSdkInit = false;
    @Override
    public void onCreate() {
        super.onCreate();
        // Exceptions from SDK init are caught and printed, so a failing SDK does not stop the
        // main-process setup below from running.
        try{
            //初始化SDK  参数传application
            boolean result = TyNfcLib.getSdk().init(this);
            if(result)
            {
                Log.e("onCreate", "TyNfcLib.getSdk().init success");
                isSdkInit = true;
            }
            else
            {
                Log.e("onCreate", "TyNfcLib.getSdk().init failed");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        //判断是否在主进程（防止在其他进程的重复初始化）
        if (isMainProcess(this)) {
            AppContext.init(this);
            // Both base URLs come from the same stored environment value, so they always point at
            // the same environment.
            NetConfig.setBaseUrl(SettingPreference.getCurrentEnv());
            NetConfig.setSqfBaseUrl(SettingPreference.getCurrentEnv());
            LogUtils.getConfig().setLogSwitch(true);
            ZXingLibrary.initDisplayOpinion(this);
        }

    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, which is before onCreate, so later
        // code can reach classes outside the primary dex.
        MultiDex.install(this);
    }

    /**
     * 返回版本名
     */
    public static String getVersionName() {
        // Returns the installed version name; if any step of the lookup throws, the exception is
        // swallowed and "1.0.0" is returned instead.
        try {
            return AppContext.get().getPackageManager().getPackageInfo(
                    AppContext.get().getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        return "1.0.0";
    }

    /**
     * 返回版本号
     */
    public static int getVersionCode() {
        // Same lookup as getVersionName but for the integer version code, falling back to 0 on any
        // exception.
        try {
            return AppContext.get().getPackageManager().getPackageInfo(
                    AppContext.get().getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Matches this process's pid against the running processes and returns true only when the
     * matching entry's name equals the package name; a secondary process named like "pkg:remote"
     * has a different name and yields false.
     */
    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
            if (appProcess.pid == pid && appProcess.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
