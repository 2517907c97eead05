/*
 * CoordinatorLayout behavior that fades in a Toolbar's background as a TextView sibling moves
 * down, and shows the toolbar once the background is fully opaque.
 */
package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TranslucentBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    private int mToolbarHeight = 0 ;

    @SuppressWarnings("unused")
    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        // Any TextView sibling counts as the dependency, so its position changes drive
        // onDependentViewChanged.
        return dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        if(mToolbarHeight == 0){
            // Measured on the first change as twice the toolbar's bottom, so full opacity comes
            // when the TextView's y reaches that distance.
            mToolbarHeight = child.getBottom()*2;
        }
        // For example, with mToolbarHeight 200 and y 50, alpha is 0.25, giving argb(63, ...). A y
        // below 0 would make alpha negative, so it is clamped at 0.
        float alpha = Math.max(0f, dependency.getY() /  mToolbarHeight);
        // Once opaque, the toolbar is shown; nothing here hides it, so lower alphas only change
        // the color.
        if(alpha >= 1){
            child.setVisibility(View.VISIBLE);
            alpha = 1;
        }
        child.setBackgroundColor(Color.argb((int) (alpha * 255), 0xe9, 0x28, 0x27));
        return true;
    }
}
