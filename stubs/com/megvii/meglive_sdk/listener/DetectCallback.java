/*
 * Stand-in for the MegLive face-liveness SDK's DetectCallback (not served by any registry): the
 * liveness check (MegLiveManager.startDetect) ends; errorCode 1000 is success and data is the
 * result package the app's server verifies.
 */
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
