package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-box payment password field fed by a key pad: add appends a digit, remove deletes the last
 * one, clear empties it. Each entered digit shows as a dot. When the sixth digit is added the
 * listener gets the whole password.
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;
    private static final String DOT = "●";

    /**
     * Holds at most LENGTH characters; the boxes only ever show dots, never the digits.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        // The border is about 1dp but at least 1px: density 2.75 gives 2px.
        frame.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), 0xFFCCCCCC);
        setBackground(frame);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            boxes[i] = box;
            // Zero width with weight 1 shares the row evenly among the six boxes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Appends value; ignored once six digits are in.
     */
    public void add(String value) {
        // Null and empty values are ignored, as is any add once six characters are in.
        if (value == null || value.isEmpty() || password.length() >= LENGTH) {
            return;
        }
        password.append(value);
        refresh();
        // Fires when the length is exactly six; after a remove or clear, adding back up to six
        // fires it again.
        if (password.length() == LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    /**
     * Deletes the last digit, if any.
     */
    public void remove() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            refresh();
        }
    }

    public void clear() {
        password.setLength(0);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            // Boxes past the entered length are blanked, which is how remove and clear empty them.
            boxes[i].setText(i < password.length() ? DOT : "");
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.onInputFinishedListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
