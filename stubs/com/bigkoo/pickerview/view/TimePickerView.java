/*
 * Stand-in for Android-PickerView's TimePickerView (not served by any registry): wheels for year,
 * month, day, hour, minute and second (those the type flags turn on), kept inside the range
 * given by setRangDate and to real month lengths. Every turn is reported to the
 * OnTimeSelectChangeListener; the confirm button of the built-in title bar reports the date to the
 * OnTimeSelectListener. With setLayoutRes the caller's layout replaces the title bar and its own
 * buttons decide when to close.
 */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : dayOf(1900, 0, 1, false);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : dayOf(2100, 11, 31, true);
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }

        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(makeTitleBar(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker.OnValueChangeListener onTurn = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                if (TimePickerView.this.options.timeSelectChangeListener != null) {
                    TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            wheels[i] = makeWheel();
            wheels[i].setOnValueChangedListener(onTurn);
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            row.addView(wheels[i], wheelParams());
        }
        contentContainer.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar dayOf(int year, int month, int day, boolean endOfDay) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, endOfDay ? 23 : 0, endOfDay ? 59 : 0, endOfDay ? 59 : 0);
        return c;
    }

    /** Moves the wheels to the date (kept inside the range). */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        current.set(Calendar.MILLISECOND, 0);
        clampAndShow();
    }

    /** Takes the date from the wheels, keeping the day inside the month. */
    private void readWheels() {
        int year = wheels[0].getValue();
        int month = wheels[1].getValue();
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        int day = Math.min(wheels[2].getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        current.set(year, month, day, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        current.set(Calendar.MILLISECOND, 0);
        clampAndShow();
    }

    private void clampAndShow() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);

        show(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), 0);
        show(1, startYear ? start.get(Calendar.MONTH) : 0, endYear ? end.get(Calendar.MONTH) : 11, 1);
        show(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH), 0);
        show(3, 0, 23, 0);
        show(4, 0, 59, 0);
        show(5, 0, 59, 0);
        // Values the wheels could not show (outside their range) are taken back from the wheels.
        current.set(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
    }

    /** Fills wheel i with min..max; displayOffset turns the 0-based month into 1..12. */
    private void show(int i, int min, int max, int displayOffset) {
        String label = options.labels != null && i < options.labels.length && options.labels[i] != null
                ? options.labels[i] : "";
        String[] texts = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            int shown = v + displayOffset;
            texts[v - min] = (i == 0 || shown >= 10 ? String.valueOf(shown) : "0" + shown) + label;
        }
        fill(wheels[i], min, max, texts, current.get(FIELDS[i]));
    }

    @Override
    protected void onConfirm(View confirmView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(new Date(current.getTimeInMillis()), confirmView);
        }
    }
}
