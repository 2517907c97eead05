/*
 * Shows a filter dialog that collects a date range plus, depending on the chosen type, an agent,
 * an activity, a device SN, or a merchant with a bind-group status, and passes these to a listener
 * on confirm. The caller sets the type and listener before the first show, because onCreate reads
 * the type to decide which rows appear. The agent and activity pickers load their lists from
 * CommonApi on first use, cache them, and reuse the shared OptionPickerDialog flow; typing and
 * pressing search filters that cache. Confirm picks the listener overload that matches the type,
 * then dismisses.
 */
package com.ixvaza.maker.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.maker.common.api.CommonApi;
import com.ixvaza.maker.common.view.ActivityNameIView;
import com.ixvaza.maker.common.view.AgentNameIView;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.util.ViewUtils;
import com.ixvaza.maker.uikit.widget.DateTimeUtils;
import com.ixvaza.maker.uikit.widget.OptionPickerDialog;
import com.ixvaza.maker.uikit.widget.TimePickerDialog;
import com.ixvaza.maker.uikit.widget.ToastUtils;
import com.ixvaza.maker.uikit.widget.bean.ClassA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公用筛选框
 */
public class CommonScreenDialog extends Dialog {

    /**
     * Type codes that choose which rows initView shows, which overload confirm calls and where
     * show places the window; any value not matched below behaves like TYPE_TIME.
     */
    public static final int TYPE_TIME = 1;
    public static final int TYPE_AGENT = 2;
    public static final int TYPE_ACTIVITY = 3;
    public static final int TYPE_ACTIVITY_SN = 4; //有sn码
    public static final int TYPE_ACTIVITY_STATE = 5; //有活动状态和商户
    /**
     * Read in onCreate and show, so changing it after the first show only moves the window and
     * does not change which rows are visible.
     */
    private int dialogType = TYPE_TIME;
    /**
     * Kept as an Activity because the time picker, the option pickers, CommonApi and the toasts
     * are all built from it.
     */
    private Activity mContext;
    //重置按钮
    private ImageView btnReset;
    //确认返回
    private Button btnConfirm;
    //取消按钮
    private TextView tvCanale;
    //开始时间
    private TextView tvStartTime;
    //结束时间
    private TextView tvStopTime;
    //时间选框框
    private TimePickerDialog timePickerDialog;
    //代理商布局
    private RelativeLayout agentLayout;
    //活动
    private RelativeLayout activityLayout;
    //sn
    private RelativeLayout devicesSnLayout;
    //snEdit
    private EditText etDevicesSn;
    //代理商Edit
    private EditText etAgent;
    //活动Edit
    private EditText etActivity;
    //选择代理商的布局
    private RelativeLayout agentSelect;
    //选择活动的布局
    private RelativeLayout activitySelect;
    //代理商向下的
    private ImageView ivAgentArrow;
    //活动向下的
    private ImageView ivActivityArrow;
    //商户
    private RelativeLayout merchants_layout;
    //商户Edit
    private EditText merchants_edit;
    //活动状态
    private RadioGroup radio_group;
    //活动状态布局
    private LinearLayout radio_group_ll;
    //回调
    private OnCommonScreenListener screenListener;

    //代理商数据
    private ArrayList<String> agentList = new ArrayList<>();
    /**
     * Parallel to agentList: both are filled in the same loop, so index i in each refers to the
     * same agent, and openDialog depends on that pairing to map a name to its number.
     */
    private ArrayList<String> agentNumList = new ArrayList<>();
    //活动数据
    private ArrayList<String> activityList = new ArrayList<>();

    /**
     * Uses the MyDialog theme; views are not bound here but in onCreate, so fields such as
     * tvStartTime stay null until the dialog is first created.
     */
    public CommonScreenDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;

    }

    /**
     * 1时间，2选择代理商，3选择代理商和活动，4SN，5活动状态和商户
     */
    public CommonScreenDialog setDialogType(int type) {
        // Must be called before the first show, since initView runs only once, inside onCreate.
        this.dialogType = type;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation has to come before initView, because every findViewById there reads from this
        // layout.
        setContentView(R.layout.dialog_common_screen);
        setCancelable(true);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        timePickerDialog = new TimePickerDialog(mContext);
        tvCanale = (TextView) findViewById(R.id.id_popupwindow_trade_query_cancel);
        tvStartTime = (TextView) findViewById(R.id.id_dialog_common_screen_start_time);
        tvStopTime = (TextView) findViewById(R.id.id_dialog_common_screen_stop_time);
        btnReset = (ImageView) findViewById(R.id.id_dialog_common_screen_reset_button);
        btnConfirm = (Button) findViewById(R.id.id_dialog_common_screen_confirm_button);
        agentLayout = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_agent_layout);
        activityLayout = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_activity_layout);
        devicesSnLayout = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_sn_layout);
        etDevicesSn = (EditText) findViewById(R.id.id_dialog_common_screen_sn_edit);
        etAgent = (EditText) findViewById(R.id.id_dialog_common_screen_agent_edit);
        etActivity = (EditText) findViewById(R.id.id_dialog_common_screen_activity_edit);
        agentSelect = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_agent_select);
        activitySelect = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_activity_select);
        ivAgentArrow = (ImageView) findViewById(R.id.id_dialog_common_screen_agent_arrow);
        ivActivityArrow = (ImageView) findViewById(R.id.id_dialog_common_screen_activity_arrow);
        radio_group = (RadioGroup) findViewById(R.id.id_dialog_common_radio_group);
        radio_group_ll = (LinearLayout) findViewById(R.id.id_dialog_common_radio_group_ll);
        merchants_layout = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_merchants_layout);
        merchants_edit = (EditText) findViewById(R.id.id_dialog_common_screen_merchants_edit);
        // Starts with the "all" status checked, which getBindGroup maps to an empty code.
        radio_group.check(R.id.id_dialog_common_status_await_all);
        // TYPE_TIME shows no extra row; the agent and activity types also add 15dp side margins to
        // the common screen view, converted to pixels through ViewUtils.dip2px.
        if (dialogType == TYPE_AGENT) {
            agentLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.id_dialog_common_screen_view).getLayoutParams();
            params.leftMargin = ViewUtils.dip2px(getContext(), 15);
            params.rightMargin = ViewUtils.dip2px(getContext(), 15);
            findViewById(R.id.id_dialog_common_screen_view).setLayoutParams(params);
        }else if (dialogType == TYPE_ACTIVITY_SN){
            devicesSnLayout.setVisibility(View.VISIBLE);

        } else if (dialogType == TYPE_ACTIVITY){
            agentLayout.setVisibility(View.VISIBLE);
            activityLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.id_dialog_common_screen_view).getLayoutParams();
            params.leftMargin = ViewUtils.dip2px(getContext(), 15);
            params.rightMargin = ViewUtils.dip2px(getContext(), 15);
            findViewById(R.id.id_dialog_common_screen_view).setLayoutParams(params);

        }else if (dialogType == TYPE_ACTIVITY_STATE){
            radio_group_ll.setVisibility(View.VISIBLE);
            merchants_layout.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Both ends of the range default to the same day from DateTimeUtils.getLastDayDate,
        // formatted as yyyy-MM-dd so getCalendar and the confirm check can parse it.
        tvStartTime.setText(getSimpDataFormat().format(DateTimeUtils.getLastDayDate()));
        tvStopTime.setText(getSimpDataFormat().format(DateTimeUtils.getLastDayDate()));
        // A non-null tag is needed because confirm calls getTag().toString() even when no agent
        // has been picked.
        etAgent.setTag("");
    }

    private void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes a fixed placeholder into each time field, and the two checks below
                // turn that placeholder back into an empty string before anything is sent.
                String startTime = tvStartTime.getText().toString();
                String stopTime = tvStopTime.getText().toString();
                if ("\u5f00\u59cb\u65f6\u95f4".equals(startTime))
                    startTime = "";
                if ("\u7ed3\u675f\u65f6\u95f4".equals(stopTime))
                    stopTime = "";

                if (startTime != "" && stopTime != "") {
                    // When DateTimeUtils.isDate returns true for the pair under the yyyy-MM-dd
                    // pattern, a toast is shown and the handler returns, so the listener is not
                    // called and the dialog stays open.
                    if (DateTimeUtils.isDate(startTime, stopTime, "yyyy-MM-dd") == true) {
                        ToastUtils.longToast(mContext, "\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4");
                        return;
                    }
                }
                String deviceSn =   etDevicesSn.getText().toString();
                // The agent's number, not its shown name, is sent; the tag holds the number set by
                // the picker, or "" when none is picked.
                String agent = etAgent.getTag().toString();
                String activity = etActivity.getText().toString();
                String merchants = merchants_edit.getText().toString();
                String BindGroupStatus = getBindGroup(radio_group);
                if (screenListener != null) {
                    // The overload depends on the type: agent sends the agent number, activity
                    // sends the agent number and activity name, SN sends the typed SN in the third
                    // slot, state sends merchant, activity and bind code, and any other type sends
                    // only the two times.
                    if (dialogType == TYPE_AGENT) {
                        screenListener.onConfirmSelect(startTime, stopTime, agent);
                    } else if(dialogType == TYPE_ACTIVITY){
                        screenListener.onConfirmSelect(startTime, stopTime, agent, activity);
                    }else if(dialogType == TYPE_ACTIVITY_SN){
                        screenListener.onConfirmSelect(startTime, stopTime, deviceSn);
                    }else if(dialogType == TYPE_ACTIVITY_STATE){
                        screenListener.onConfirmSelect(startTime, stopTime,merchants, activity ,BindGroupStatus);
                    }else {
                        screenListener.onConfirmSelect(startTime, stopTime);
                    }

                }
                // Runs even when no listener is set, so confirm always closes the dialog unless
                // the time check returned early.
                dismiss();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the placeholders that confirm maps to empty strings, resets the status
                // to "all", and clears the agent tag as well as its text so a stale agent number
                // is not sent.
                tvStartTime.setText("\u5f00\u59cb\u65f6\u95f4");
                tvStopTime.setText("\u7ed3\u675f\u65f6\u95f4");
                radio_group.check(R.id.id_dialog_common_status_await_all);
                etDevicesSn.setText("");
                etAgent.setText("");
                etAgent.setTag("");
                etActivity.setText("");
                merchants_edit.setText("");

            }
        });
        tvCanale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the field shows the placeholder, the picker opens on the default day;
                // otherwise it opens on the field's current yyyy-MM-dd value, parsed by
                // getCalendar.
                if ("\u5f00\u59cb\u65f6\u95f4".equals(tvStartTime.getText().toString())) {

                    timePickerDialog.setDate(getCalendar(getSimpDataFormat().format(DateTimeUtils.getLastDayDate())));
                } else {
                    timePickerDialog.setDate(getCalendar(tvStartTime.getText().toString()));
                }
                // The single timePickerDialog is shared by both fields, so its listener is
                // replaced on every click so that the chosen date goes to the field that opened
                // it.
                timePickerDialog.setOnSelectTimeListener(new TimePickerDialog.OnSelectTimeListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tvStartTime.setText(DateTimeUtils.getTime(date));
                    }
                });
                timePickerDialog.show();
            }
        });

        tvStopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("\u7ed3\u675f\u65f6\u95f4".equals(tvStopTime.getText().toString())) {
                    timePickerDialog.setDate(getCalendar(getSimpDataFormat().format(DateTimeUtils.getLastDayDate())));
                } else {
                    timePickerDialog.setDate(getCalendar(tvStopTime.getText().toString()));
                }
                timePickerDialog.setOnSelectTimeListener(new TimePickerDialog.OnSelectTimeListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tvStopTime.setText(DateTimeUtils.getTime(date));
                    }
                });
                timePickerDialog.show();
            }
        });

        agentSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first click fetches the agent list and opens the picker in the callback;
                // later clicks reuse the cached names. An empty response leaves the cache empty,
                // so the next click fetches again.
                if (VerifyUtils.isNullOrEmpty(agentList)) {
                    //请求代理商数据
                    CommonApi.getAgentList(mContext, new AgentNameIView() {
                        @Override
                        public void onAgentList(List<AgentInfo> agentDatas) {
                            // Name and number are appended together so their indexes stay aligned
                            // for the lookup in openDialog.
                            for (int j = 0; j < agentDatas.size(); j++) {
                                agentList.add(agentDatas.get(j).getAgentName());
                                agentNumList.add(agentDatas.get(j).getAgentNum());
                            }
                            openDialog(agentList, agentSelect, 0);
                        }
                    });
                } else {
                    openDialog(agentList, agentSelect, 0);
                }

            }
        });
        activitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lazy loading as for agents, but the names are stored as returned, with no
                // parallel number list.
                if (VerifyUtils.isNullOrEmpty(activityList)) {
                    //请求活动数据
                    CommonApi.getActivityNameList(mContext, new ActivityNameIView() {
                        @Override
                        public void onActivityData(List<String> activityDatas) {
                            activityList.addAll(activityDatas);
                            openDialog(activityList, activitySelect, 1);
                        }
                    });
                } else {
                    openDialog(activityList, activitySelect, 1);
                }

            }
        });
        // On the keyboard search action, the cached agent names are filtered by the typed text and
        // shown in the picker. If nothing has been loaded yet, or nothing matches, openDialog
        // returns without showing anything.
        etAgent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String enderr = v.getText().toString();
                        openDialog(find(enderr, agentList), agentSelect, 0);
                        break;
                    default:
                        break;
                }
                // Returns true for every action, so the editor consumes the event even when it is
                // not a search.
                return true;
            }
        });

        etActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String enderr = v.getText().toString();
                        openDialog(find(enderr, activityList), activitySelect, 1);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });



    }



    /**
     * Wraps each string in a ClassA and shows a new OptionPickerDialog. Type 0 writes the choice
     * to the agent field and its tag, and any other type writes it to the activity field; an empty
     * or null list returns without showing.
     */
    private void openDialog(final ArrayList<String> dateList, final View view, final int type) {
        if (dateList == null || dateList.size() == 0) {
            return;
        }
        final List<ClassA> list = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            ClassA classa = new ClassA(dateList.get(i));
            list.add(classa);
        }
        OptionPickerDialog pickerDialog = new OptionPickerDialog(mContext, true);
        pickerDialog.setPicker(list);
        pickerDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String text, String optionTwo, String optionThree) {

                if (type == 0) {
                    for (int j = 0; j < list.size(); j++) {
                        if (text.equals(list.get(j).getName())) {
                            // the shown list may be a search result, so look the number up by name
                            etAgent.setTag(agentNumList.get(agentList.indexOf(list.get(j).getName())));
                        }
                    }
                    // The shown name goes into the text, while confirm sends the tag, which holds
                    // the number.
                    etAgent.setText(text);
                } else {
                    etActivity.setText(text);

                }

            }
        });
        pickerDialog.show();
    }
    private String getBindGroup(RadioGroup group){
        // Maps the checked radio button to the status code sent on confirm; the "all" button and
        // any unknown id give an empty string.
        int check = group.getCheckedRadioButtonId();
        if (check == R.id.id_dialog_common_status_await_apply_for){
            return "2";//待申请和待申请组的
        }else if (check == R.id.id_dialog_common_status_under_review){
            return "3";//待审核和待审核组的
        }else if (check == R.id.id_dialog_common_status_formal){
            return "0";//正式的
        }else if (check == R.id.id_dialog_common_status_Back){
            return "4";//被退回的
        }else {
            return "";//全部
        }

    }


    @Override
    public void show() {
        // The window attributes are changed after super.show, when the window has been set up;
        // TYPE_AGENT and TYPE_ACTIVITY are centered and all other types sit at the bottom.
        super.show();

        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        if (dialogType == TYPE_AGENT) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        } else if (dialogType == TYPE_ACTIVITY) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        // Full-width, content-height window; clearing the decor view padding lets the content
        // reach the screen edges.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //dialog内容区域设置无padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    public SimpleDateFormat getSimpDataFormat() {
        // A new formatter on each call; its yyyy-MM-dd pattern matches the dash splitting in
        // getCalendar and the pattern passed to isDate.
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Returns the current time for empty text or an empty part. Otherwise it expects three
     * dash-separated integers (year, month, day); Calendar months start at zero, so month text 7
     * becomes index 6. Non-numeric parts make Integer.parseInt throw, and fewer than three parts
     * fail at the index read below.
     */
    private Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(date))
            return calendar;

        String[] dates = date.split("-");
        int[] is = new int[dates.length];
        for (int i = 0; i < dates.length; i++) {
            if (TextUtils.isEmpty(dates[i])) {
                return calendar;
            }
            is[i] = Integer.parseInt(dates[i]);
        }
        calendar.set(is[0], is[1] - 1, is[2]);
        return calendar;
    }

    public CommonScreenDialog setScreenListener(CommonScreenDialog.OnCommonScreenListener listener) {
        screenListener = listener;
        return this;
    }



    private ArrayList<String> find(String s, ArrayList<String> datas) {
        ArrayList<String> ss = new ArrayList<String>();
        // The typed text is quoted, so it is matched literally as a substring and ignores case:
        // "ab" matches "xABy". Empty text matches every entry, so the whole list is returned in
        // its original order.
        Pattern p = Pattern.compile(Pattern.quote(s), Pattern.CASE_INSENSITIVE);
        Matcher m;
        for (int i = 0; i < datas.size(); i++) {
            m = p.matcher(datas.get(i));
            if (m.find()) {
                ss.add(datas.get(i));
            }
        }
        return ss;
    }
    /**
     * All overloads have empty bodies, so a caller overrides only the one that matches the dialog
     * type it set; the others are silently ignored.
     */
    public static abstract class OnCommonScreenListener {
        public void onConfirmSelect(String startTime, String stopTime) {
        }

        public void onConfirmSelect(String startTime, String stopTime, String agentText) {
        }

        public void onConfirmSelect(String startTime, String stopTime, String agentText, String activityText) {
        }

        /**
         * Receives merchant text, activity text and the code from getBindGroup: "2", "3", "0",
         * "4", or empty for all.
         */
        public void onConfirmSelect(String startTime, String stopTime, String merchants, String activityText, String bindGroup) {
        }
    }

}
