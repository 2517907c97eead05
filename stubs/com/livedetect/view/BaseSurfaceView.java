/*
 * Stand-in for the HTJC liveness SDK's BaseSurfaceView (com.livedetect, not served by any
 * registry), the SDK's voice-prompt player. The prompt recordings are the vendor's and are not
 * here, so every prompt is silent and ends at once: play() records the status it was given and
 * then (on the main thread) tells the completion callback that belongs to the prompt: 10 the guide
 * prompt (FaceInCompletion), 11 the "next one" sound (NextOneCompletion), 3 the pass sound
 * (PassCompletion), 4 the fail sound (FailCompletion), any other number an action prompt
 * (ActionCompletion).
 */
package com.livedetect.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class BaseSurfaceView extends SurfaceView {

    public interface ActionCompletionCallback {
        void onActionCompletion();
    }

    public interface FaceInCompletionCallback {
        void onFaceInCompletion();
    }

    public interface FailCompletionCallback {
        void onFailCompletionCallback();
    }

    public interface NextOneCompletionCallback {
        void onNextOneCompletion();
    }

    public interface PassCompletionCallback {
        void onPassCompletionCallback();
    }

    private static final int PROMPT_PASS = 3;
    private static final int PROMPT_FAIL = 4;
    private static final int PROMPT_GUIDE = 10;
    private static final int PROMPT_NEXT_ONE = 11;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int status;
    private volatile boolean stopped;
    private ActionCompletionCallback actionCompletionCallback;
    private FaceInCompletionCallback faceInCompletionCallback;
    private FailCompletionCallback failCompletionCallback;
    private NextOneCompletionCallback nextOneCompletionCallback;
    private PassCompletionCallback passCompletionCallback;

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionCompletionCallback(ActionCompletionCallback callback) {
        actionCompletionCallback = callback;
    }

    public void setFaceInCompletionCallback(FaceInCompletionCallback callback) {
        faceInCompletionCallback = callback;
    }

    public void setFailCompletionCallback(FailCompletionCallback callback) {
        failCompletionCallback = callback;
    }

    public void setNextOneCompletionCallback(NextOneCompletionCallback callback) {
        nextOneCompletionCallback = callback;
    }

    public void setPassCompletionCallback(PassCompletionCallback callback) {
        passCompletionCallback = callback;
    }

    /** The status given with the last prompt. */
    public int getStatus() {
        return status;
    }

    /** Plays prompt number prompt (silently) with the given status. */
    public void play(final int prompt, int status) {
        this.status = status;
        stopped = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    finished(prompt);
                }
            }
        });
    }

    private void finished(int prompt) {
        switch (prompt) {
            case PROMPT_GUIDE:
                if (faceInCompletionCallback != null) {
                    faceInCompletionCallback.onFaceInCompletion();
                }
                break;
            case PROMPT_NEXT_ONE:
                if (nextOneCompletionCallback != null) {
                    nextOneCompletionCallback.onNextOneCompletion();
                }
                break;
            case PROMPT_PASS:
                if (passCompletionCallback != null) {
                    passCompletionCallback.onPassCompletionCallback();
                }
                break;
            case PROMPT_FAIL:
                if (failCompletionCallback != null) {
                    failCompletionCallback.onFailCompletionCallback();
                }
                break;
            default:
                if (actionCompletionCallback != null) {
                    actionCompletionCallback.onActionCompletion();
                }
                break;
        }
    }

    /** Stops the prompt that is playing; its completion is not told. */
    public void stop() {
        stopped = true;
    }
}
