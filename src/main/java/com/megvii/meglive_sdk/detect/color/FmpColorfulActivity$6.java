/*
 * Forwards the end of an animation to the activity's onAnimationFinished, holding the activity it
 * was built with.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FmpColorfulActivity$6 extends AnimatorListenerAdapter {
    final FmpColorfulActivity helper;

    FmpColorfulActivity$6(FmpColorfulActivity activity) {
        this.helper = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Runs the adapter's default handler before notifying the activity.
        super.onAnimationEnd(animator);
        FmpColorfulActivity.onAnimationFinished(this.helper);
    }
}
