/*
 * Stand-in for the MegLive face-liveness SDK's MegLiveManager (com.megvii.meglive_sdk, not served
 * by any registry). The liveness check films the user's face with the camera, which this build does
 * not have. preDetect prepares the check for a biz token (1000 when a token is given); startDetect
 * then reports what the camera saw: only a result handed in through setCameraResult (by a test or a
 * try, taken by the next check) counts as a live face (1000 with that data); otherwise the check
 * ends with NO_FACE, "nothing recognised". Callbacks arrive on the main thread after the call
 * returns, as the SDK's screens return them.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {

    private static final int SUCCESS = 1000;
    /** The stand-in's code for a check in which no live face was seen. */
    private static final int NO_FACE = 3002;
    /** The stand-in's code for a preparation without a biz token. */
    private static final int NO_TOKEN = 1001;

    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private static String cameraResult;

    private String token;
    private int verticalDetectionType;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    /** The result data the (absent) camera check would give at the next startDetect. */
    public static void setCameraResult(String data) {
        cameraResult = data;
    }

    public void preDetect(Context context, final String bizToken, String language, String host,
                          final PreCallback callback) {
        token = bizToken;
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onPreStart();
                if (bizToken != null && !bizToken.isEmpty()) {
                    callback.onPreFinish(bizToken, SUCCESS, "SUCCESS");
                } else {
                    callback.onPreFinish(bizToken, NO_TOKEN, "NO_BIZ_TOKEN");
                }
            }
        });
    }

    public void setVerticalDetectionType(int type) {
        verticalDetectionType = type;
    }

    public void startDetect(final DetectCallback callback) {
        if (callback == null) {
            return;
        }
        final String data = cameraResult;
        cameraResult = null;
        final String bizToken = token;
        post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    callback.onDetectFinish(bizToken, SUCCESS, "SUCCESS", data);
                } else {
                    callback.onDetectFinish(bizToken, NO_FACE, "NO_FACE_FOUND", null);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
