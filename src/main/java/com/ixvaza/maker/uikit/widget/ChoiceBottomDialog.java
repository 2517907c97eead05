package com.ixvaza.maker.uikit.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvaza.maker.uikit.R;

/**
 * A sheet at the bottom of the screen, full width, over public_dialog_bottom: up to five labelled
 * choices and cancel. Every choice closes the sheet before it runs.
 */
public abstract class ChoiceBottomDialog extends DialogFragment {

    /**
     * labels()[i] goes to CHOICES[i] in this order. At most five labels show, and any beyond the
     * fifth are ignored.
     */
    private static final int[] CHOICES = {R.id.bottom_dialog_shoot, R.id.bottom_dialog_photo_album,
            R.id.id_button_3, R.id.id_button_4, R.id.id_button_5};

    /** The choices in their order; each runs after the sheet is closed. */
    protected abstract void onChoice(int index);

    /** Labels of the choices, one for each shown choice. */
    protected abstract String[] labels();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.public_dialog_bottom, null);
        String[] labels = labels();
        for (int i = 0; i < CHOICES.length; i++) {
            TextView choice = (TextView) rootView.findViewById(CHOICES[i]);
            // Rows past the last label are hidden, so a two-label subclass shows two choices and
            // cancel.
            if (i >= labels.length) {
                choice.setVisibility(View.GONE);
                continue;
            }
            final int index = i;
            choice.setText(labels[i]);
            choice.setVisibility(View.VISIBLE);
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the choice runs, so onChoice starts with the
                    // sheet closing.
                    dismiss();
                    onChoice(index);
                }
            });
        }
        rootView.findViewById(R.id.bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /** The choice at index of the shown sheet, or null before the view is made. */
    protected TextView choice(int index) {
        // index must be 0 to 4, or the array lookup throws.
        return getView() == null ? null : (TextView) getView().findViewById(CHOICES[index]);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Clears the default dialog background so only the layout's own background shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // This is set in onStart, when the dialog window exists; the width is the full screen
        // width in pixels.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }
}
