/*
 * Shows a date-range picker built with the pickerview library, using a custom layout that holds a
 * start text, an end text and a confirm button. A single wheel serves both texts: tapping a text
 * sets isStart, and each wheel change writes the picked date into that text unless it is later
 * than the last pickable date (yesterday, or today with includeToday). Each constructor picks the
 * mode (days, months or years) and the initial texts, then builds the picker once in
 * initTimePicker. Confirm checks the two texts with isDateOneBigger and hands them to
 * OnSelectTimeListener only when the end passes against the start.
 */
package com.ixvaza.maker.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixvaza.maker.uikit.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialogNew {
    private Activity mContext;
    private TimePickerView timePickerView;
    /**
     * Wheel visibility flags passed to setType; the default shows only the year, month and day
     * wheels, with matching labels in lable.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private String[] lable = {"年", "月", "日", "", "", ""};
    /**
     * Bound in customLayout and null until then; the wheel-change handler writes these texts and
     * confirm reads them back.
     */
    private TextView start, end;
    /**
     * Chooses which text receives wheel changes; starts on start and is toggled by tapping either
     * text.
     */
    private boolean isStart = true;
    /**
     * "1" formats the texts as full dates, and "2" (set by the second constructor) as "yyyy-MM";
     * "3" (year only, given to the fourth constructor) as "yyyy".
     */
    private String isDay = "1";
    /**
     * Pattern of the texts when isDay is not "1": "yyyy-MM", or "yyyy" for isDay "3".
     */
    private String pattern = "yyyy-MM";
    /**
     * True when the wheel may pick today (set by the constructor with includeToday); otherwise the
     * latest pickable date is yesterday.
     */
    private boolean includeToday;
    /**
     * Initial texts of start and end, formatted in the mode's pattern by each constructor.
     */
    private String mStart, mEnd;

    public TimePickerDialogNew(Activity context) {
        this.mContext = context;

        // Both texts start at yesterday in the default format of DateTimeUtils.getTime, which
        // confirm later parses as yyyy-MM-dd.
        mStart = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate());
        mEnd = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate());
        isDay = "1";
        initTimePicker(context);
    }

    /**
     * Month mode: type and lable choose the wheels and their labels and need six entries, since
     * setLabel reads indexes 0 to 5; both texts start at yesterday's month.
     */
    public TimePickerDialogNew(Activity context, boolean[] type, String[] lable) {
        this.mContext = context;
        this.type = type;
        this.lable = lable;
        isDay = "2";
        mStart = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(), "yyyy-MM");
        mEnd = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(), "yyyy-MM");
        initTimePicker(context);
    }

    /**
     * Date range whose latest pickable day (and the starting value of both fields) is today when
     * includeToday is true, else yesterday as with the first constructor.
     */
    public TimePickerDialogNew(Activity context, boolean includeToday) {
        this.mContext = context;
        this.includeToday = includeToday;
        Date lastDate = includeToday ? new Date() : DateTimeUtils.getLastDayDate();
        mStart = DateTimeUtils.getTime(lastDate);
        mEnd = DateTimeUtils.getTime(lastDate);
        isDay = "1";
        initTimePicker(context);
    }

    /**
     * Like the second constructor with the mode given: isDay "3" picks years ("yyyy"), any other
     * value months ("yyyy-MM"). type and lable need six entries each.
     */
    public TimePickerDialogNew(Activity context, boolean[] type, String[] lable, String isDay) {
        this.mContext = context;
        this.type = type;
        this.lable = lable;
        this.isDay = isDay;
        // Any other isDay keeps the default yyyy-MM pattern, so for example "2" gives month texts.
        if ("3".equals(isDay)) {
            pattern = "yyyy";
        }
        mStart = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(), pattern);
        mEnd = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(), pattern);
        initTimePicker(context);
    }

    private void initTimePicker(Context context) {
        // The wheel opens on the current moment, even though the texts start at yesterday unless
        // includeToday is set.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Selection is delivered through the confirm button of the custom layout
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Day mode compares whole days; other modes compare at month or year
                        // precision, so in year mode any date in the current year formats to the
                        // same string as lastDate.
                        String cmpPattern = isDay == "1" ? "yyyy-MM-dd" : pattern;
                        // The limit is recomputed on every change, so it follows the clock while
                        // the dialog stays open.
                        Date lastDate = includeToday ? new Date() : DateTimeUtils.getLastDayDate();
                        // The chosen text is updated only when isDateOneBigger accepts the limit
                        // as the first argument against the picked date. Otherwise a toast says
                        // the time cannot be later than now, and the text keeps its old value
                        // while the wheel stays where it was scrolled.
                        if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(lastDate, cmpPattern), DateTimeUtils.getTime(date, cmpPattern), cmpPattern)) {
                            // Only the text picked by isStart changes; the other keeps its value.
                            if (isStart) {
                                if (isDay == "1") {
                                    start.setText(DateTimeUtils.getTime(date));
                                } else {
                                    start.setText(DateTimeUtils.getTime(date,pattern));
                                }
                            } else {
                                if (isDay == "1") {
                                    end.setText(DateTimeUtils.getTime(date));
                                } else {
                                    end.setText(DateTimeUtils.getTime(date,pattern));
                                }
                            }
                        } else {
                            ToastUtils.makeText(mContext, "不能大于当前时间", android.widget.Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setLayoutRes(R.layout.time_picker_dialog_layout, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Views come from the inflated time_picker_dialog_layout; start and end go
                        // into fields because the change handler writes to them.
                        start = (TextView) v.findViewById(R.id.id_time_picker_dialog_start);
                        View start_view = (View) v.findViewById(R.id.id_time_picker_dialog_start_view);
                        View end_view = (View) v.findViewById(R.id.id_time_picker_dialog_end_view);
                        end = (TextView) v.findViewById(R.id.id_time_picker_dialog_end);
                        start.setText(mStart);
                        end.setText(mEnd);
                        TextView confirm = (TextView) v.findViewById(R.id.id_time_picker_dialog_confirm);

                        // Tapping a text makes it the target of later wheel changes; its indicator
                        // view gets color_419af7 and the other indicator gets gray_color.
                        start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isStart = true;
                                end_view.setBackgroundColor(mContext.getResources().getColor(R.color.gray_color));
                                start_view.setBackgroundColor(mContext.getResources().getColor(R.color.color_419af7));
                            }
                        });
                        end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isStart = false;
                                end_view.setBackgroundColor(mContext.getResources().getColor(R.color.color_419af7));
                                start_view.setBackgroundColor(mContext.getResources().getColor(R.color.gray_color));
                            }
                        });

                        // Confirm checks the texts, not the wheel. End must pass isDateOneBigger
                        // against start in the mode's pattern, and then the listener gets both
                        // strings and the dialog closes. Otherwise a toast says the start may not
                        // be after the end, and the dialog stays open. onSelectTimeListener is
                        // used without a null check, so it must be set before confirm is tapped.
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isDay == "1") {
                                    if (DateTimeUtils.isDateOneBigger(end.getText().toString(), start.getText().toString(), "yyyy-MM-dd")) {
                                        onSelectTimeListener.onTimeSelect(start.getText().toString(), end.getText().toString());
                                        timePickerView.dismiss();
                                    } else {
                                        ToastUtils.makeText(mContext, "开始时间不能大于结束时间", android.widget.Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    // Month and year texts are parsed with pattern, the same
                                    // format the change handler used to write them.
                                    if (DateTimeUtils.isDateOneBigger(end.getText().toString(), start.getText().toString(), pattern)) {
                                        onSelectTimeListener.onTimeSelect(start.getText().toString(), end.getText().toString());
                                        timePickerView.dismiss();
                                    } else {
                                        ToastUtils.makeText(mContext, "开始时间不能大于结束时间", android.widget.Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                        });
                    }
                })
                .setType(type)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f);
        // The picker is built once per instance; setDate and show both act on this timePickerView.
        timePickerView = builder.setLabel(lable[0], lable[1], lable[2], lable[3], lable[4], lable[5]).build();
    }


    /**
     * Passes the calendar to the picker's wheel; this method itself leaves the start and end texts
     * unchanged.
     */
    public void setDate(Calendar date) {
        timePickerView.setDate(date);

    }

    public void show() {
        // Skips showing while the activity is finishing, since a dialog window cannot be attached
        // to an activity that is being torn down.
        if (mContext.isFinishing()) {
            return;
        }
        timePickerView.show();
    }

    /**
     * Receiver of the confirmed range; it must be set before the user taps confirm.
     */
    private OnSelectTimeListener onSelectTimeListener;

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    /**
     * Receives the start and end strings exactly as displayed, in the mode's format.
     */
    public interface OnSelectTimeListener {
        void onTimeSelect(String start, String end);
    }
}
