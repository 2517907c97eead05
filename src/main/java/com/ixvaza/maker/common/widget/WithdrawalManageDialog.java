/*
 * Shows a filter form for withdrawal records with a start date, an end date and, unless type is
 * "2", a review-state choice. Both dates start at DateTimeUtils.getLastDayDate formatted by
 * getTime. Each date field opens the one shared TimePickerDialog: it seeds the picker from the
 * field's current text through getCalendar, then rebinds the listener so the picked date lands in
 * that field. On confirm, placeholder texts become empty strings and the state label becomes a
 * code, then all three values go to the listener before the dialog closes.
 */
package com.ixvaza.maker.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.uikit.widget.DateTimeUtils;
import com.ixvaza.maker.uikit.widget.OptionPickerDialog;
import com.ixvaza.maker.uikit.widget.TimePickerDialog;
import com.ixvaza.maker.uikit.widget.bean.ClassA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WithdrawalManageDialog extends Dialog {

    private Activity mContext;
    private Button reset_button;
    private Button confirm_button;
    private TimePickerDialog timePickerDialog;
    private TextView dialog_start;
    private TextView dialog_end;
    private TextView state_tv;
    private LinearLayout state_ll;
    /**
     * state is recomputed from the label on each confirm, while type is fixed at construction and
     * only decides whether the state row shows.
     */
    private String state="";
    private String type="";

    public WithdrawalManageDialog(Activity context,String type) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_manage_dialog);
        setCancelable(true);
        // One time picker is shared by both date fields. Each click replaces its listener, so only
        // the field clicked last receives the selection.
        timePickerDialog = new TimePickerDialog(mContext);
        initView();
        initData();
        initListener();

    }

    private void initView() {
        state_ll = (LinearLayout) findViewById(R.id.id_withdrawal_manage_dialog_state_ll);
        state_tv = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_state_tv);
        dialog_end = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_end);
        dialog_start = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_start);
        reset_button = (Button) findViewById(R.id.id_withdrawal_manage_dialog_reset_button);
        confirm_button = (Button) findViewById(R.id.id_withdrawal_manage_dialog_confirm_button);
    }
    private void initData(){
        dialog_start.setText(DateTimeUtils.getTime(DateTimeUtils.getLastDayDate()));
        dialog_end.setText(DateTimeUtils.getTime(DateTimeUtils.getLastDayDate()));

        // Type "2" hides the state row; any other type shows it, starting at 全部.
        if ("2".equals(type)){
            state_ll.setVisibility(View.GONE);
        }else{
            state_tv.setText("全部");
            state_ll.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholders 开始时间 and 结束时间 mean no bound. Confirm sends them as empty
                // strings, and the date fields treat them as unset when seeding the picker.
                dialog_start.setText("开始时间");
                dialog_end.setText("结束时间");
                state_tv.setText("全部");
            }
        });
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String state_txt = state_tv.getText().toString();
                // Maps the label to a code: 全部 gives empty, 待审核 gives 2, 审核通过 gives 0, 已驳回 gives
                // 1, and any other text gives 3.
                if ("全部".equals(state_txt)){
                     state = "";
                }else if ("待审核".equals(state_txt)){
                    state = "2";
                }else if ("审核通过".equals(state_txt)){
                    state = "0";
                }else if ("已驳回".equals(state_txt)){
                    state = "1";
                }else{
                    state = "3";
                }
                String mstart=dialog_start.getText().toString();
                String modStart = "开始时间".equals(dialog_start.getText().toString())?"":mstart;
                String mend=dialog_end.getText().toString();
                String modEnd = "结束时间".equals(dialog_end.getText().toString())?"":mend;
                // Calls the three-argument onConfirmSelect, so setScreenListener must have been
                // called before confirm is clicked.
                screenListener.onConfirmSelect(modStart,modEnd,state);
                dismiss();
            }
        });
        state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ClassA> list=new ArrayList<>();
                list.add(new ClassA("全部"));
                list.add(new ClassA("待审核"));
                list.add(new ClassA("审核通过"));
                list.add(new ClassA("已驳回"));
                OptionPickerDialog dialog=new OptionPickerDialog(mContext,true);
                dialog.setPicker(list).setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                            @Override
                            public void onTimeSelect(String dateDesc, String time,String calendar) {
                                state_tv.setText(dateDesc);
                            }
                        }).show();
            }
        });
        dialog_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the placeholder shown, the picker starts at getLastDayDate formatted as
                // yyyy-MM-dd. Otherwise the field's own text is parsed by getCalendar as
                // yyyy-MM-dd.
                if ("开始时间".equals(dialog_start.getText().toString())){
                    timePickerDialog.setDate(getCalendar(getSimpDataFormat().format(DateTimeUtils.getLastDayDate())));
                }else{
                    timePickerDialog.setDate(getCalendar(dialog_start.getText().toString()));
                }
                timePickerDialog.setOnSelectTimeListener(new TimePickerDialog.OnSelectTimeListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dialog_start.setText(DateTimeUtils.getTime(date));
                    }
                });
                timePickerDialog.show();
            }
        });

        dialog_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the start field: the placeholder seeds the same default date, and
                // otherwise the shown end date is parsed.
                if ("结束时间".equals(dialog_end.getText().toString())){
                    timePickerDialog.setDate(getCalendar(getSimpDataFormat().format(DateTimeUtils.getLastDayDate())));
                }else{
                    timePickerDialog.setDate(getCalendar(dialog_end.getText().toString()));
                }
                timePickerDialog.setOnSelectTimeListener(new TimePickerDialog.OnSelectTimeListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dialog_end.setText(DateTimeUtils.getTime(date));
                    }
                });
                timePickerDialog.show();
            }
        });
    }

    public WithdrawalManageDialog setScreenListener(OnCommonScreenListener listener) {
        this.screenListener = listener;
        return this;
    }

    private OnCommonScreenListener screenListener;

    /**
     * Both methods have empty bodies, so callers override only the overload they use; this dialog
     * calls only the three-argument one.
     */
    public static abstract class OnCommonScreenListener {

        public void onConfirmSelect(String start, String end,String state) {

        }

        public void onConfirmSelect(String start, String end) {

        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Unlike a centred dialog, this one is pinned to the top of the screen at full width.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 当前日期的格式，格式为：yyyy-MM-dd
     */
    public SimpleDateFormat getSimpDataFormat(){
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * 将yyyy-MM-dd格式的日期转换Calendar日期类型
     */
    private Calendar getCalendar(String srtDate){
        // Starts from the current moment, so empty text returns the current date and time.
        Calendar calendar=Calendar.getInstance();
        if(TextUtils.isEmpty(srtDate)){
            return calendar;
        }else{
            // Splits on '-' into year, month and day, and lowers the month by one because Calendar
            // months count from zero, so month text 5 becomes index 4. An empty part, as from a
            // doubled dash, returns the current moment unchanged. A non-numeric part makes
            // parseInt throw NumberFormatException.
            String[] intDate=srtDate.split("-");
            int[] date=new int[intDate.length];
            int i=0;
            for(String d:intDate){
                if(!TextUtils.isEmpty(d)){
                    date[i]=Integer.parseInt(d);
                    i++;
                }else{
                    return calendar;
                }
            }
            // Only year, month and day are set, so the hour, minute and second keep their current
            // values.
            calendar.set(date[0],date[1]-1,date[2]);
            return calendar;
        }
    }

}
