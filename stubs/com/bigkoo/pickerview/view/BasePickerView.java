/*
 * Part of the stand-in for Android-PickerView (not served by any registry): what both pickers
 * share. The picker's panel sits in dialogContainerLayout, at the bottom of either its own Dialog
 * (isDialog) or a dimmed layer laid over the activity's window; a tap outside the panel closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final Context context;
    /** The panel: title bar (or the caller's layout) above the wheels. */
    protected final LinearLayout contentContainer;
    private final FrameLayout rootView;
    private final FrameLayout dialogContainerLayout;
    private Dialog dialog;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        dialogContainerLayout = new FrameLayout(context);
        dialogContainerLayout.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView = new FrameLayout(context);
        rootView.addView(dialogContainerLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any tap on the layer outside the panel always closes the picker here; the library lets
        // setOutSideCancelable turn that off.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (options.isDialog || !(context instanceof Activity)) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
    }

    /** The picker's own dialog; null when it is laid over the activity instead. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The layout (a child of a FrameLayout) that holds the picker's panel. */
    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return;
        }
        if (showing) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(rootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    /**
     * The panel is removed at once, and show adds it at once; the library slides it in and out
     * with animations and removes it only when the out-animation ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        if (showing) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            showing = false;
        }
    }

    /** Cancel / title / confirm bar; confirm runs onConfirm(confirmView) and closes the picker. */
    protected View makeTitleBar() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(0xFF057DFF);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFF057DFF);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v);
                dismiss();
            }
        });

        bar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /** Called when the user confirms the choice on the built-in title bar. */
    protected abstract void onConfirm(View confirmView);

    protected NumberPicker makeWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker has setters for text colour and size only from API 29, so below that
        // textColorCenter and contentTextSize are ignored; the library's own wheel view applies
        // them on every level.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    options.contentTextSize, context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /** Shows values min..max on the wheel, each as its text from texts (index value - min). */
    protected static void fill(NumberPicker wheel, int min, int max, String[] texts, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    protected static LinearLayout.LayoutParams wheelParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }
}
