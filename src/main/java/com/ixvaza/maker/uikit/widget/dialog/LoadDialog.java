package com.ixvaza.maker.uikit.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading indicator shown while a request runs: one modal spinner per Activity. show and
 * dismiss take the Activity (or a context wrapping it); other contexts, null and finishing
 * Activities are ignored, since a dialog needs a live window.
 */
public class LoadDialog {

    /**
     * Weak keys let a destroyed Activity's entry drop out. The dialog is held weakly too, so if it
     * is collected, the next show builds a new one.
     */
    private static final Map<Activity, WeakReference<Dialog>> DIALOGS = new WeakHashMap<>();

    private LoadDialog() {
    }

    /**
     * Shows the spinner over the Activity of context. A second show while it is up keeps the one
     * dialog. The back key does not close it; only dismiss does.
     */
    public static void show(Context context) {
        Activity activity = findActivity(context);
        // A finishing Activity gets no dialog, since there is no live window to show it in.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WeakReference<Dialog> ref = DIALOGS.get(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = create(activity);
            DIALOGS.put(activity, new WeakReference<>(dialog));
        }
        // A repeated show while the dialog is up does nothing, so there is only ever one spinner
        // per Activity.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Closes the spinner of the Activity of context, if one is up.
     */
    public static void dismiss(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        // The entry is removed even when the dialog is gone, so the next show builds a fresh one.
        // Unlike show, this does not check isFinishing.
        WeakReference<Dialog> ref = DIALOGS.remove(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already detached with its Activity.
            }
        }
    }

    private static Dialog create(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        content.setBackground(background);
        content.addView(new ProgressBar(activity));
        dialog.setContentView(content);
        // Neither back nor a touch outside closes the spinner. Only dismiss does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.1f);
        }
        return dialog;
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested ContextWrappers until an Activity is found. An application or service
        // context ends with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
