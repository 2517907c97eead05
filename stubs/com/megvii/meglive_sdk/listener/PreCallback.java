/*
 * Stand-in for the MegLive face-liveness SDK's PreCallback (com.megvii.meglive_sdk, not served by
 * any registry): the preparation step (MegLiveManager.preDetect) starts and ends; errorCode 1000 is
 * success.
 */
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
