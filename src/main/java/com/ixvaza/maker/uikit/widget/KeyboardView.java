/*
 * Builds the pad as a vertical stack of horizontal rows over a gray background that shows through
 * the 1px-or-more margins as grid lines. Every setKeyboardKeys call discards the old rows and
 * rebuilds them. The listener is read at tap time.
 */
package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen number pad: the keys given to setKeyboardKeys laid out three to a row, in order. A
 * tap reports the key's position in that array and its label. An empty label makes a blank key
 * that still reports its position.
 */
public class KeyboardView extends LinearLayout {

    /**
     * Key i goes to row i / 3 and column i % 3 (both counted from 0); for example, key 10 lands in
     * row 3, column 1.
     */
    private static final int COLUMNS = 3;

    private OnClickKeyboardListener onClickKeyboardListener;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFE5E5E5);
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        if (keys == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The gap is one dp truncated to whole pixels, but never less than 1 px; a density of 2.75
        // gives 2 px.
        int gap = Math.max(1, (int) density);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // Each row is 50dp high, and its top margin leaves a gap line above it, including
                // above the first row.
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density));
                rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            final int position = i;
            // A null key is treated as an empty label, so its tap reports "" together with its
            // position.
            final String key = keys[i] == null ? "" : keys[i];
            TextView keyView = new TextView(getContext());
            keyView.setGravity(Gravity.CENTER);
            keyView.setText(key);
            keyView.setTextColor(Color.BLACK);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // A blank key takes the background gray, so it blends into the pad and looks like an
            // empty slot.
            keyView.setBackgroundColor(key.isEmpty() ? 0xFFE5E5E5 : Color.WHITE);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickKeyboardListener != null) {
                        onClickKeyboardListener.onKeyClick(position, key);
                    }
                }
            });
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            // Only the second and third columns get a left margin, so the gaps fall between keys
            // and not at the edge. In a last row of one or two keys, the keys present share the
            // weight and stretch across the whole row.
            if (i % COLUMNS != 0) {
                keyParams.leftMargin = gap;
            }
            row.addView(keyView, keyParams);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.onClickKeyboardListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
