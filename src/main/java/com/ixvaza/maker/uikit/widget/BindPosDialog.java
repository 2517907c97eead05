/*
 * Builds the bind confirmation entirely in code, with no layout file. The constructor stores the
 * two texts, setScreenListener attaches the listener, and onCreate assembles a white rounded card
 * inside a transparent window. The listener field is read only when confirm is tapped, so it can
 * be attached after the dialog is shown, as long as that happens before the tap.
 */
package com.ixvaza.maker.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation before binding a POS: the prompt, the device number in large type so the user can
 * check it, and 取消 / 确认绑定. Only confirm tells the listener; both close the dialog.
 */
public class BindPosDialog extends Dialog {

    private final String prompt;
    private final String posNo;
    /**
     * May stay null; confirm then only closes the dialog.
     */
    private OnBindPosListener onBindPosListener;

    public BindPosDialog(Context context, String prompt, String posNo) {
        super(context);
        this.prompt = prompt;
        this.posNo = posNo;
    }

    /**
     * Returns this so the call can be chained, as in new BindPosDialog(context, prompt,
     * posNo).setScreenListener(listener).show().
     */
    public BindPosDialog setScreenListener(OnBindPosListener listener) {
        this.onBindPosListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView runs below; the window
        // refuses feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 20dp to pixels, so a density of 2 gives 40 px; the bottom padding is half of
        // that, 20 px, because the button row sits at the bottom.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The 8dp corners only show because the window background is made transparent at the end
        // of onCreate.
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView promptView = new TextView(context);
        promptView.setText(prompt);
        promptView.setTextColor(0xFF333333);
        promptView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(promptView);

        TextView posNoView = new TextView(context);
        posNoView.setText(posNo);
        posNoView.setGravity(Gravity.CENTER);
        posNoView.setTextColor(0xFFF14434);
        posNoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        posNoView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(posNoView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", 0xFF999999);
        TextView confirm = button(context, "确认绑定", 0xFF3E6CFF);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (onBindPosListener != null) {
                    onBindPosListener.onConfirmSelect();
                }
            }
        });
        // Both buttons are 44dp high; a width of 0 with weight 1 each splits the row into two
        // equal halves.
        int height = (int) (44 * density);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, height, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, height, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Without this, the window's default background would frame the card and hide its
            // rounded corners.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Makes a flat button: centered 16sp text in the given color, with no background of its own.
     */
    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    public interface OnBindPosListener {
        void onConfirmSelect();
    }
}
