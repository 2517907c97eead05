package com.ixvaza.maker.component.util;

import android.text.TextUtils;

import com.ixvaza.maker.component.common.base.BasePreferences;

import java.util.List;
import java.util.Locale;

/**
 * Rules of the gesture lock of one user. Setting: the pattern (at least {@link #MAX_SIZE} points)
 * is drawn twice and stored when both drawings match. Checking: the drawing must equal the stored
 * pattern; after {@link #MAX_TIMES} failures the check is finished. After each attempt
 * {@link #getMessage()}, {@link #isOk()} and {@link #isFinish()} describe the result.
 */
public class PatternHelper {

    /** Minimum number of points of a pattern. */
    private static final int MAX_SIZE = 4;
    /** Attempts allowed when checking. */
    private static final int MAX_TIMES = 5;

    /**
     * The user name is appended to this key, so each user has a separate stored pattern.
     */
    private static final String GESTURE_PWD_KEY = "gesture_pwd_key_";

    private String message;
    /**
     * The first drawing while setting; null or empty means the next drawing counts as a first one.
     */
    private String tmpPwd;
    /**
     * Failed checks on this instance; nothing here resets it, so a new check round needs a new
     * helper.
     */
    private int times;
    private boolean isFinish;
    private boolean isOk;

    /**
     * One drawing while setting the pattern of userName.
     */
    public void validateForSetting(List<Integer> hitIndexList, String userName) {
        isFinish = false;
        isOk = false;
        // A too-short drawing while setting also discards an accepted first drawing.
        if (hitIndexList == null || hitIndexList.size() < MAX_SIZE) {
            tmpPwd = null;
            message = getSizeErrorMsg();
            return;
        }
        if (TextUtils.isEmpty(tmpPwd)) {
            // first drawing
            tmpPwd = convert2String(hitIndexList);
            // isOk here means the first drawing was accepted, not that the pattern is stored;
            // isFinish stays false.
            message = "请再次绘制解锁图案";
            isOk = true;
            return;
        }
        if (tmpPwd.equals(convert2String(hitIndexList))) {
            message = "设置成功";
            saveToStorage(userName, tmpPwd);
            isOk = true;
            isFinish = true;
        } else {
            // A mismatch discards the first drawing too, so setting starts over.
            tmpPwd = null;
            message = "与上次绘制不一致，请重新绘制";
        }
    }

    /**
     * One drawing while checking the pattern of userName.
     */
    public void validateForChecking(List<Integer> hitIndexList, String userName) {
        isOk = false;
        if (hitIndexList == null || hitIndexList.size() < MAX_SIZE) {
            // While checking, a too-short drawing costs an attempt like a wrong one.
            times++;
            isFinish = times >= MAX_TIMES;
            message = getPwdErrorMsg();
            return;
        }
        String stored = getFromStorage(userName);
        // Without a stored pattern for the user every drawing fails.
        if (!TextUtils.isEmpty(stored) && matches(stored, hitIndexList)) {
            message = "解锁成功";
            isOk = true;
            isFinish = true;
        } else {
            times++;
            isFinish = times >= MAX_TIMES;
            message = getPwdErrorMsg();
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isOk() {
        return isOk;
    }

    public boolean isFinish() {
        return isFinish;
    }

    private String getSizeErrorMsg() {
        return String.format(Locale.getDefault(), "至少连接%d个点，请重新绘制", MAX_SIZE);
    }

    private String getPwdErrorMsg() {
        // The remaining count is never shown below 0.
        return String.format(Locale.getDefault(), "密码错误，还剩%d次机会", Math.max(0, MAX_TIMES - times));
    }

    private static String convert2String(List<Integer> hitIndexList) {
        StringBuilder sb = new StringBuilder();
        // Indices are joined without separator, e.g. [0, 4, 8, 5] gives "0485".
        for (Integer i : hitIndexList) {
            sb.append(i);
        }
        return sb.toString();
    }

    private static void saveToStorage(String userName, String pwd) {
        // Only the MD5 of the joined indices is stored, so matches() hashes the drawing the same
        // way.
        BasePreferences.put(GESTURE_PWD_KEY + userName, MD5Utils.encryptMD5ToString(pwd));
    }

    private static String getFromStorage(String userName) {
        return (String) BasePreferences.get(GESTURE_PWD_KEY + userName, "");
    }

    /**
     * The stored value is the MD5 of the pattern, so the drawing is hashed before comparing.
     */
    private static boolean matches(String stored, List<Integer> hitIndexList) {
        return stored.equals(MD5Utils.encryptMD5ToString(convert2String(hitIndexList)));
    }
}
