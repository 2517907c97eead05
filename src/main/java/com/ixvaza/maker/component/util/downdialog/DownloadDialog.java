/*
 * Builds its layout in code: a white, padded vertical panel holding a title, a horizontal progress
 * bar with a maximum of 100 and a right-aligned percentage text, in a window four fifths of the
 * screen wide. The owner moves the bar and the text through two separate setters, so both must be
 * called with the same value to keep them in step.
 */
package com.ixvaza.maker.component.util.downdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog of a file download: a title, a horizontal bar and the percentage. Dismissing it
 * (back key) is how the user cancels; the owner listens with setOnDismissListener.
 */
public class DownloadDialog extends Dialog {

    private final TextView tvProgress;
    private final ProgressBar progressBar;

    public DownloadDialog(Activity activity) {
        super(activity);
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(activity, 20);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("正在下载");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        // The horizontal style attribute gives a determinate bar, and a maximum of 100 lets
        // callers pass percentages straight through.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(activity, 16);
        root.addView(progressBar, barParams);

        tvProgress = new TextView(activity);
        tvProgress.setGravity(Gravity.END);
        tvProgress.setText("0%");
        root.addView(tvProgress);

        setContentView(root);
        // Taps outside do not close the dialog, but the back key still does unless the owner also
        // calls setCancelable(false).
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the white root panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The multiplication comes before the integer division: a 1080 px wide screen gives
            // 864 px.
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the percentage text, e.g. 42 gives "42%". */
    public void setTv_progress(int progress) {
        // The text is not clamped, so 120 would show "120%".
        tvProgress.setText(progress + "%");
    }

    /** Moves the bar to progress (0 to 100). */
    public void setProgressbar(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Converts dp to pixels with the activity's density and truncates, e.g. 20 dp at density 3
     * gives 60 px.
     */
    private static int dp(Activity activity, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                activity.getResources().getDisplayMetrics());
    }
}
