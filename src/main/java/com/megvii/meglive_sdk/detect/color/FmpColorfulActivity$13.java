/*
 * Steps through tips as tip animations end, keeping progress in the activity's shared
 * tipAnimationCount.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.f.TipMessages;

final class FmpColorfulActivity$13 extends AnimatorListenerAdapter {
    final FmpColorfulActivity helper;

    FmpColorfulActivity$13(FmpColorfulActivity activity) {
        this.helper = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        FmpColorfulActivity.onTipAnimationFinished(this.helper);
        // Incremented before the checks: the first end sees 1 and shows tip 2; the second sees 2,
        // shows tip 1, then calls onTipsShown; later ends change no tip.
        this.helper.tipAnimationCount++;
        if (this.helper.tipAnimationCount == 1) {
            FmpColorfulActivity.showTip(this.helper, TipMessages.getTip(2));
            return;
        }
        if (this.helper.tipAnimationCount == 2) {
            FmpColorfulActivity.showTip(this.helper, TipMessages.getTip(1));
            FmpColorfulActivity.onTipsShown(this.helper);
            return;
        }
    }
}
