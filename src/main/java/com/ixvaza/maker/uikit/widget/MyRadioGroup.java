/*
 * Keeps one checked RadioButton among the buttons found anywhere below this layout. Each child's
 * subtree is walked once, when the child is added: buttons without an id get one, and all buttons
 * share one listener. A button turning on goes through setCheckedId, which records its id, turns
 * the other buttons off and tells the group's listener. check and clearCheck use the same path, so
 * checkedId and the buttons' states stay in step.
 */
package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose RadioButtons may sit at any depth inside nested layouts (rows, cells): at most
 * one of them is checked, and checking one unchecks the others and tells the listener.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, or View.NO_ID when none is. It changes only in setCheckedId.
     */
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Every attached button shares this listener. While setCheckedId turns the other buttons off,
     * protectFromCheckedChange makes their callbacks return at once, so that pass does not
     * re-enter. A button that is unchecked directly clears the selection only if it was the
     * recorded one.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == checkedId) {
                setCheckedId(View.NO_ID);
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's addView variants all end here, so children inflated from XML and children
        // added in code are both hooked.
        super.addView(child, index, params);
        attach(child);
    }

    /**
     * Id of the checked RadioButton, or View.NO_ID (-1) when none is.
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void check(int id) {
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        // An id that is not found, or is not a RadioButton, clears the selection. A found button
        // is checked through setChecked, and its callback then updates checkedId.
        View button = id == View.NO_ID ? null : findViewById(id);
        if (button instanceof RadioButton) {
            ((RadioButton) button).setChecked(true);
        } else {
            setCheckedId(View.NO_ID);
        }
    }

    public void clearCheck() {
        setCheckedId(View.NO_ID);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        int old = checkedId;
        checkedId = id;
        protectFromCheckedChange = true;
        // With View.NO_ID every button is turned off. The listener hears only real changes, so
        // clearCheck with nothing checked stays silent.
        uncheckOthers(this, id);
        protectFromCheckedChange = false;
        if (old != id && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int keepId) {
        if (view instanceof RadioButton) {
            if (view.getId() != keepId) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), keepId);
            }
        }
    }

    /**
     * Hooks every RadioButton under view; a button without an id gets one. A button already
     * checked in the layout becomes the checked one.
     */
    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // If several buttons are checked in the layout, each one found turns the others off,
            // so the last one in the walk stays checked.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
