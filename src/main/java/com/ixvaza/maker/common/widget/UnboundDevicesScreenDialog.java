/*
 * Shows a filter form for unbound devices, covering device type, manufacturer and model, device
 * source, activity name and a start and end serial range. Manufacturer and model choices come from
 * CommonApi.getPosModel. They are stored in posDatas and in two parallel option lists that feed
 * one shared two-level picker. Activity names are fetched the first time they are needed and
 * cached in activityList. On confirm, the shown labels are turned back into codes, or looked up in
 * posDatas for the manufacturer number and model id, and passed with the raw text fields to the
 * registered listener before the dialog closes. initView must run before initData and
 * initListener, because both use the views and the optionPickerDialog it creates.
 */
package com.ixvaza.maker.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.common.api.CommonApi;
import com.ixvaza.maker.common.bean.PosFirm;
import com.ixvaza.maker.common.bean.PosModel;
import com.ixvaza.maker.common.view.ActivityNameIView;
import com.ixvaza.maker.common.view.DevicesInfoIView;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.widget.OptionPickerDialog;
import com.ixvaza.maker.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UnboundDevicesScreenDialog extends Dialog {

    private Activity mContext;
    private TextView tvCanale;//取消按钮
    private Button btnConfirm;//确定按钮
    private TextView tvFirm;
    private Button reset_button;
    private TextView tvModel;
    private EditText startSN;
    private EditText endSN;
    private TextView tvDeviceType;
    private TextView devices_source_tv;
    private RelativeLayout tvDeviceLayout;
    private RelativeLayout devices_source_layout;
    private RelativeLayout unbound_devices_model_rl;
    private RelativeLayout activitySelect;
    private OnBoundDevicesScreenListener screenListener;
    private EditText etActivity;
    /**
     * Holds the manufacturer list from the last fetch and is replaced on each fetch. getFirmNum
     * and getModelNum search it to turn shown names back into ids.
     */
    private List<PosFirm> posDatas = new ArrayList<>();
    private OptionPickerDialog optionPickerDialog;
    /**
     * options1Items and options2Items are parallel: index i in both describes the same
     * manufacturer, with its models held as ClassB entries in one and as plain names in the other.
     */
    private List<ClassA> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * Caches activity names after the first fetch; both the activity picker and the keyword search
     * read from it.
     */
    private ArrayList<String> activityList=new ArrayList<String>();

    /**
     * Keeps the Activity as mContext, which every picker and CommonApi call in this dialog
     * receives.
     */
    public UnboundDevicesScreenDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbound_devices_screen);
        setCancelable(true);
        initView();
        // Prefetches manufacturers without opening the picker, so a later click on the
        // manufacturer or model row can show it at once.
        initData(false);
        initListener();

    }

    /**
     * Fetches manufacturers with their models and builds the two-level picker from them. When
     * isClick is true the picker opens as soon as the data arrives, which is the path taken when
     * the user clicks before anything has loaded.
     */
    private void initData(final boolean isClick){
        CommonApi.getPosModel(mContext,new DevicesInfoIView() {

            @Override
            public void onDevicesInfo(List<PosFirm> posFirms) {
                posDatas.clear();
                posDatas.addAll(posFirms);
                // For each manufacturer, builds one first-level entry named by getManuName and a
                // matching list of model names. For example, two firms with three models and one
                // model give options1Items of size 2 and options2Items lists of sizes 3 and 1.
                for (int i = 0; i < posFirms.size(); i++) {
                    ClassA firmView = new ClassA();
                    firmView.setName(posFirms.get(i).getManuName());
                    List<ClassA.ClassB> models = new ArrayList<>();
                    List<String> modelNames = new ArrayList<>();
                    for (int j = 0; j < posFirms.get(i).getList().size(); j++) {
                        models.add(new ClassA.ClassB(posFirms.get(i).getList().get(j).getModel(), null));
                        modelNames.add(posFirms.get(i).getList().get(j).getModel());
                    }
                    firmView.setDatas(models);
                    options1Items.add(firmView);
                    options2Items.add(modelNames);
                }
                optionPickerDialog.setPicker(options1Items, options2Items);
                if(isClick)optionPickerDialog.show();
            }
        });
    }

    private void initView() {
        tvCanale = (TextView) findViewById(R.id.id_popupwindow_unbound_devices_cancel);
        btnConfirm = (Button) findViewById(R.id.id_dialog_unbound_devices_confirm_button);
        tvFirm = (TextView) findViewById(R.id.id_dialog_unbound_devices_firm);
        tvModel = (TextView) findViewById(R.id.id_dialog_unbound_devices_model);
        tvDeviceType = (TextView) findViewById(R.id.id_dialog_unbound_devices_type);
        tvDeviceLayout = (RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_type_layout);
        devices_source_layout = (RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_source_layout);
        reset_button = (Button) findViewById(R.id.id_dialog_unbound_devices_reset_button);
        devices_source_tv = (TextView) findViewById(R.id.id_dialog_unbound_devices_source);
        unbound_devices_model_rl = (RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_model_rl);
        startSN= (EditText) findViewById(R.id.id_dialog_unbound_devices_start_num);
        endSN= (EditText) findViewById(R.id.id_dialog_unbound_devices_end_num);
        activitySelect= (RelativeLayout) findViewById(R.id.id_dialog_unbound_activity_select);
        etActivity= (EditText) findViewById(R.id.id_dialog_unbound_activity_edit);
        // This single picker serves both the manufacturer and the model rows; its select listener,
        // set in initListener, writes both fields at once.
        optionPickerDialog = new OptionPickerDialog(mContext, "类型选择");
    }

    private void initListener() {
        //确定
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String deviceType = tvDeviceType.getText().toString();
                final String firm = tvFirm.getText().toString();
                String model = tvModel.getText().toString();
                final String devicesType = devices_source_tv.getText().toString();
                String stActivity=etActivity.getText().toString();
                String start=startSN.getText().toString();
                String end=endSN.getText().toString();

                // Maps the source label to its code: 定制机 gives 0, 自备机 gives 1, and any other text,
                // such as 全部 after a reset, gives an empty string.
                String devicesTypeCode="";
                if("定制机".equals(devicesType)){
                    devicesTypeCode="0";
                }else if("自备机".equals(devicesType)){
                    devicesTypeCode="1";
                }else{
                    devicesTypeCode="";
                }
                // Device type uses the same scheme: MPOS is 1, 大POS is 2, and anything else is
                // empty.
                String deviceTypeCode="";
                if("MPOS".equals(deviceType)){
                    deviceTypeCode="1";
                }else if("大POS".equals(deviceType)){
                    deviceTypeCode="2";
                }else{
                    deviceTypeCode="";
                }
                // Manufacturer and model are resolved by name through posDatas. With no listener
                // set, the dialog still closes and the selection is dropped.
                if(screenListener!=null)screenListener.onConfirmSelect(deviceTypeCode,getFirmNum(firm),getModelNum(model),devicesTypeCode,stActivity,start,end);
                dismiss();
            }
        });

        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset puts the labels back to 全部, or empty for the manufacturer, and confirm
                // maps these to empty codes. An empty manufacturer name matches no firm whose name
                // is non-empty, so it yields an empty number.
                tvDeviceType.setText("全部");
                tvModel.setText("全部");
                tvFirm.setText("");
                devices_source_tv.setText("全部");
                startSN.setText("");
                endSN.setText("");
                etActivity.setText("");
            }
        });

        //取消
        tvCanale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If manufacturers have not loaded yet, this fetches them again and lets the
                // callback open the picker; otherwise it shows the existing picker directly.
                if(VerifyUtils.isNullOrEmpty(options1Items)){
                    initData(true);
                }else{
                    optionPickerDialog.show();
                }
            }
        });
        // The model row opens the same combined picker, because a model is always chosen together
        // with its manufacturer.
        unbound_devices_model_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(VerifyUtils.isNullOrEmpty(options1Items)){
                    initData(true);
                }else{
                    optionPickerDialog.show();
                }
            }
        });
        tvDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ClassA> list = new ArrayList<>();
                list.add(new ClassA("MPOS"));
                list.add(new ClassA("大POS"));
                // Builds a new single-level picker on every click with the two fixed types; the
                // chosen label goes straight into tvDeviceType.
                OptionPickerDialog dialog = new OptionPickerDialog(mContext, true);
                dialog.setPicker(list).setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                    @Override
                    public void onTimeSelect(String dateDesc, String time, String calendar) {
                        tvDeviceType.setText(dateDesc);
                    }
                }).show();
            }
        });
        etActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action filters the cached activity names by substring. An
                // empty result, or a list not yet loaded, makes openDialog return without showing
                // anything.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent=v.getText().toString();
                    openDialog(find(searchContent,activityList));
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });
        devices_source_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ClassA> list=new ArrayList<>();
                list.add(new ClassA("定制机"));
                list.add(new ClassA("自备机"));
                OptionPickerDialog dialog=new OptionPickerDialog(mContext,true);
                dialog.setPicker(list).setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                    @Override
                    public void onTimeSelect(String dateDesc, String time, String calendar) {
                        devices_source_tv.setText(dateDesc);
                    }
                }).show();
            }
        });
        // For the two-level picker, the first callback argument is written as the manufacturer
        // name and the second as the model name.
        optionPickerDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String dateDesc, String time, String calendar) {
                tvFirm.setText(dateDesc);
                tvModel.setText(time);
            }
        });
        activitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click loads activity names from the server and opens the picker when
                // they arrive; later clicks reuse the cache.
                if(VerifyUtils.isNullOrEmpty(activityList)){
                    CommonApi.getActivityNameList(mContext,new ActivityNameIView() {
                        @Override
                        public void onActivityData(List<String> activityName) {
                            activityList.addAll(activityName);
                            openDialog(activityList);
                        }
                    });

                }else{
                    openDialog(activityList);
                }

            }
        });
    }

    /**
     * Wraps each name in a ClassA and shows a single-level picker that writes the chosen name into
     * etActivity. A null or empty list shows nothing.
     */
    private void openDialog(ArrayList<String> list) {
        if(list==null||list.size()==0){
            return;
        }
        ArrayList<ClassA> tempList=new ArrayList<>();
        for(int j=0;j<list.size();j++){
            tempList.add(new ClassA(list.get(j)));
        }
        OptionPickerDialog dialog = new OptionPickerDialog(mContext, true);
        dialog.setPicker(tempList).setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String dateDesc, String time, String calendar) {
                etActivity.setText(dateDesc);
            }
        }).show();
    }

    @Override
    public void show() {
        super.show();
        // Attributes are applied after super.show() so they act on the created window: centred,
        // full width, with height wrapping the content. Clearing the decor padding keeps the
        // default padding from narrowing it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
    /**
     * Returns the number of the first manufacturer whose name equals firm. It returns empty when
     * data is not loaded, when firm is 全部, or when no name matches.
     */
    private String getFirmNum(String firm){
        if(!VerifyUtils.isNullOrEmpty(posDatas)&&!"全部".equals(firm)){
            for(PosFirm temp:posDatas){
                if(firm.equals(temp.getManuName())){
                    return temp.getManuNum();
                }
            }
        }
        return "";
    }
    /**
     * Scans every model of every manufacturer and returns the id of the first whose name equals
     * model. If the same model name appears under two manufacturers, the one earlier in posDatas
     * wins.
     */
    private String getModelNum(String model){
        if(!VerifyUtils.isNullOrEmpty(posDatas)&&!"全部".equals(model)){
            for(PosFirm temp:posDatas){
               for(PosModel t:temp.getList()){
                   if(model.equals(t.getModel())){
                       return t.getId();
                   }
               }
            }
        }
        return "";
    }
    /**
     * 模糊查询
     * @param keyword 待搜索的关键字
     * @param list 数据集合
     * @return 返回包含关键字的list
     */
    private ArrayList<String> find(String keyword,ArrayList<String> list) {
        /*筛选*/
        ArrayList<String> result=new ArrayList<String>();
        // Pattern.quote makes the keyword literal, so characters like '.' or '(' match themselves.
        // CASE_INSENSITIVE with find() gives a substring test; for example, keyword "ab" matches
        // "xAbc". An empty keyword matches every name.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < list.size(); i++) {
            if (pattern.matcher(list.get(i)).find()) {
                result.add(list.get(i));
            }
        }
        return result;
    }
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public UnboundDevicesScreenDialog setScreenListener(OnBoundDevicesScreenListener listener) {
        this.screenListener = listener;
        return this;
    }

    public interface OnBoundDevicesScreenListener{

        /**
         * The type, manufacturer, model and source arguments are empty when nothing specific was
         * chosen. The activity name and serial bounds are passed exactly as typed and may be
         * empty.
         */
        void onConfirmSelect(String devicesType, String devicesTrademark, String devicesModel, String devicesSource,String activityName,String startSn,String endSn);

    }

}
