/*
 * Builds its layout in code: two RadioGroups made by options, each with one button per label and
 * the first one checked. The checked index of each group is mapped through the parallel arrays
 * TIME_TYPES and STATES. The time type is then turned into dates by range against the current day,
 * and only after that is the listener told. The window is set to the screen's width at the bottom
 * with a transparent frame.
 */
package com.ixvaza.maker.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Filter of the trade list, shown at the bottom: a time range and a trade state. On confirm the
 * listener gets the time type, the start and end dates (yyyy-MM-dd, both "" for all time) and the
 * state (10 all, 0 success, 1 supplementary entry), and the dialog closes. Reset goes back to all
 * time and all states.
 */
public class BillScreenDialog extends Dialog {

    /** Time types: all time, today, the last 7 days, the last 30 days (today included). */
    public static final int TIME_ALL = 0;
    public static final int TIME_TODAY = 1;
    public static final int TIME_WEEK = 2;
    public static final int TIME_MONTH = 3;
    /** Trade states; 10 sends no state filter. */
    public static final int STATE_ALL = 10;
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_SUPPLEMENT = 1;

    /**
     * Label arrays and value arrays are read by the same index: the button at index i of a group
     * maps to TIME_TYPES[i] or STATES[i], so each pair must keep the same order and length.
     */
    private static final String[] TIME_LABELS = {"全部", "今天", "近7天", "近30天"};
    private static final int[] TIME_TYPES = {TIME_ALL, TIME_TODAY, TIME_WEEK, TIME_MONTH};
    private static final String[] STATE_LABELS = {"全部", "成功", "补录"};
    private static final int[] STATES = {STATE_ALL, STATE_SUCCESS, STATE_SUPPLEMENT};

    private OnBillScreenListener onBillScreenListener;
    private RadioGroup timeGroup;
    private RadioGroup stateGroup;

    public BillScreenDialog(Context context) {
        super(context);
    }

    public BillScreenDialog setScreenListener(OnBillScreenListener listener) {
        this.onBillScreenListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because a window feature must be set
        // before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        root.addView(label(context, "交易时间"));
        timeGroup = options(context, TIME_LABELS, density);
        root.addView(timeGroup, matchWidth());
        root.addView(label(context, "交易状态"));
        stateGroup = options(context, STATE_LABELS, density);
        root.addView(stateGroup, matchWidth());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView reset = button(context, "重置", 0xFF333333, 0xFFF5F5F5);
        TextView confirm = button(context, "确定", Color.WHITE, 0xFF3E6CFF);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the first button of each group restores all time and all states;
                // nothing is sent until confirm.
                timeGroup.check(timeGroup.getChildAt(0).getId());
                stateGroup.check(stateGroup.getChildAt(0).getId());
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int timeType = TIME_TYPES[checkedIndex(timeGroup)];
                int state = STATES[checkedIndex(stateGroup)];
                // The range is taken at the moment of the click, so a dialog left open past
                // midnight uses the new day.
                String[] range = range(timeType, new Date());
                // The dialog is closed before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (onBillScreenListener != null) {
                    onBillScreenListener.onConfirmSelect(timeType, range[0], range[1], state);
                }
            }
        });
        int height = (int) (44 * density);
        buttons.addView(reset, new LinearLayout.LayoutParams(0, height, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, height, 1f));
        LinearLayout.LayoutParams buttonsParams = matchWidth();
        buttonsParams.topMargin = padding;
        root.addView(buttons, buttonsParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Full display width in pixels, so the sheet spans the screen instead of taking the
            // default dialog width.
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);
        }
    }

    /**
     * Start and end (yyyy-MM-dd) of the time type on the day today; all time gives "" and "".
     */
    static String[] range(int timeType, Date today) {
        if (timeType == TIME_ALL) {
            return new String[]{"", ""};
        }
        // Today keeps start equal to today, so its range is one day. The week goes back 6 days and
        // the month 29, so each range counts today as its last day, 7 or 30 days in all.
        // Calendar.add rolls over month and year ends.
        Calendar start = Calendar.getInstance();
        start.setTime(today);
        if (timeType == TIME_WEEK) {
            start.add(Calendar.DATE, -6);
        } else if (timeType == TIME_MONTH) {
            start.add(Calendar.DATE, -29);
        }
        return new String[]{DateTimeUtils.getTime(start.getTime()), DateTimeUtils.getTime(today)};
    }

    private static int checkedIndex(RadioGroup group) {
        // With nothing checked, getCheckedRadioButtonId is -1, findViewById gives null and
        // indexOfChild gives -1, which falls back to index 0.
        int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        return index < 0 ? 0 : index;
    }

    private static RadioGroup options(Context context, String[] labels, float density) {
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        int margin = (int) (5 * density);
        for (String text : labels) {
            TradeScreenRadioButtonView button = new TradeScreenRadioButtonView(context);
            // RadioGroup.check works by id, and views made in code have none, so each button gets
            // a generated id.
            button.setId(View.generateViewId());
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            // Removing the button drawable hides the radio circle, leaving only the label and the
            // background.
            button.setButtonDrawable(null);
            button.setBackgroundColor(0xFFF5F5F5);
            // Zero width with weight 1 shares the row equally among the options.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, (int) (34 * density), 1f);
            params.setMargins(margin, margin, margin, margin);
            group.addView(button, params);
        }
        // Every group starts on its first option, which is the all choice in both groups.
        group.check(group.getChildAt(0).getId());
        return group;
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(0, (int) (10 * context.getResources().getDisplayMetrics().density), 0, 0);
        return view;
    }

    private static TextView button(Context context, String text, int textColor, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setBackgroundColor(background);
        return view;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called once per confirm click, after the dialog has been dismissed.
     */
    public interface OnBillScreenListener {
        void onConfirmSelect(int timeType, String startTime, String stopTime, int tradeState);
    }
}
