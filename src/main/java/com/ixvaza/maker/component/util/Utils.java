package com.ixvaza.maker.component.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.ixvaza.maker.component.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Assorted device helpers: dialling, permissions, network state, root check, channel.
 */
public class Utils {

    /** Manifest meta-data key holding the distribution channel. */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    /**
     * "su" is appended to each folder, so every entry must end with '/'.
     */
    private static final String[] SU_DIRS = {
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"
    };

    /**
     * Calls phone: directly when the CALL_PHONE permission is granted, otherwise through the
     * dialler with the number filled in. Nothing happens for an empty number or a missing
     * activity.
     */
    public static void callPhone(Activity activity, String phone) {
        if (activity == null || phone == null || phone.trim().isEmpty()) {
            return;
        }
        // ACTION_CALL needs CALL_PHONE; without it ACTION_DIAL opens the dialler, which needs no
        // permission.
        boolean canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone.trim()));
        activity.startActivity(intent);
    }

    /**
     * True when at least one of the permissions is not granted yet.
     */
    public static boolean needPermissions(String... permissions) {
        return noPermissions(permissions).length > 0;
    }

    /**
     * The permissions among the given ones that are not granted.
     */
    public static String[] noPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        // Null permissions give an empty array, so needPermissions returns false.
        if (permissions != null) {
            Context context = AppContext.get();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
        }
        // The input order is kept, so the array can go straight to a permission request.
        return missing.toArray(new String[0]);
    }

    /**
     * True when a network connection is up.
     */
    public static boolean networkIsAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Null when there is no default network; isConnected is false while still connecting.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when an su binary is found in one of the usual system folders (rooted device).
     */
    public static boolean checkRootPathSU() {
        for (String dir : SU_DIRS) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The channel in the manifest meta-data {@link #CHANNEL_META_KEY}, or "" when there is none.
     */
    public static String getChannel(Context context) {
        try {
            // Without GET_META_DATA the metaData bundle is not filled.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                // get rather than getString: a purely numeric meta-data value is stored as a
                // number, and getString would return null for it.
                Object value = meta.get(CHANNEL_META_KEY);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
