/*
 * Wraps the pickerview library's TimePickerView as a bottom-anchored dialog for choosing a date.
 * Each constructor stores its options and then builds the picker once, so every option that
 * initTimePicker reads must be set before that call. The selection callback forwards the date to
 * OnSelectTimeListener, which can be set at any time after construction. show does nothing while
 * the activity is finishing or the dialog is already visible.
 */
package com.ixvaza.maker.uikit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog {

    private TimePickerView timePickerView;
    private Dialog         timePickDialog;
    private Activity       mContext;
    private OnSelectTimeListener onSelectTimeListener;

    /**
     * Six flags in the picker's field order; the default shows only year, month and day, and lable
     * holds the matching unit labels.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private String[] lable = {"年", "月", "日", "", "", ""};

    /**
     * Sets the end of the selectable range. The two-argument constructor sets it before
     * initTimePicker runs, which is the only time it is read.
     */
    private boolean isLongEndDate = false;

    public TimePickerDialog(Activity context) {
        this.mContext = context;
        this.timePickDialog = initTimePicker(context);
    }

    public TimePickerDialog(Activity context, boolean longEndDate) {
        this.isLongEndDate = longEndDate;
        this.mContext = context;
        this.timePickDialog = initTimePicker(context);
    }

    /**
     * Both arrays need at least six entries, because all six labels are read by index.
     */
    public TimePickerDialog(Activity context, boolean[] type, String[] lables) {
        this.mContext = context;
        this.type = type;
        this.lable = lables;
        this.timePickDialog = initTimePicker(context);
    }

    private Dialog initTimePicker(Context context) {
        final Calendar selectDate = Calendar.getInstance();
        Calendar startDate = DateTimeUtils.getCalendar("1990-01-01");

        // The range runs from 1990-01-01 to either 2100-01-01 or the current moment, and the
        // picker opens on the current moment.
        Calendar endDate = isLongEndDate ? DateTimeUtils.getCalendar("2100-01-01"): Calendar.getInstance();

        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Reads the field when a date is picked, so a listener set after construction
                // still receives the date.
                if(onSelectTimeListener!=null){
                    onSelectTimeListener.onTimeSelect(date, v);
                }
            }
        }).setType(type).isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setLabel(lable[0],lable[1],lable[2],lable[3],lable[4],lable[5])
                .build();
        Dialog mDialog = timePickerView.getDialog();

        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Stretches the picker's container to full width at the bottom of the dialog, with no
            // side margins.
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

        return mDialog;
    }

    public void setDate(Calendar date) {

        timePickerView.setDate(date);
    }

    public void show(){
        // Showing a dialog for a finishing activity is skipped silently, as is a repeat show while
        // the dialog is visible.
        if(mContext.isFinishing()){
            return;
        }
        if (timePickDialog != null && timePickDialog.isShowing()) {
            return;
        }

        timePickDialog.show();

    }

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    public interface OnSelectTimeListener{
        public void onTimeSelect(Date date, View v);
    }
}
