/*
 * A filter dialog for the user's device list. It collects bind, activation and standard radio
 * choices, an agent, a manufacturer and model, and a machine type, then turns them into code
 * strings and hands them to OnMeDevicesScreenListener on confirm. onCreate must build the views
 * before loading data and attaching listeners, because both use the firm/model picker created in
 * initView. Manufacturer and model data from CommonApi.getPosModel fill posDatas and the picker
 * lists. On confirm, the names shown on screen are converted back to numbers through posDatas.
 * Agent names are fetched on the first tap into two index-aligned lists, and the chosen agent's
 * number travels as the agent text view's tag.
 */
package com.ixvaza.maker.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.maker.common.api.CommonApi;
import com.ixvaza.maker.common.bean.PosFirm;
import com.ixvaza.maker.common.bean.PosModel;
import com.ixvaza.maker.common.view.AgentNameIView;
import com.ixvaza.maker.common.view.DevicesInfoIView;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.uikit.widget.OptionPickerDialog;
import com.ixvaza.maker.uikit.widget.SmallSimplePopWindow;
import com.ixvaza.maker.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;

//我的设备筛选框
public class MeDevicesScreenDialog extends Dialog {

    /**
     * The Activity passed in, used as context for the API calls and for every picker dialog this
     * class opens.
     */
    private Activity mContext;

    /**
     * May stay null; confirm checks it before calling, so the dialog still closes without a
     * listener.
     */
    private OnMeDevicesScreenListener screenListener; //监听
    private Button btnConfirm;
    private RadioGroup activationGroup, bindGroup, standard_radio_group;
    private TextView tvCanale, tvFirm, tvModel, tvAgent , machine_type;
    private RelativeLayout agentSelect;
    private ImageView ivAgentArrow;
    private Button reset_button;

    /**
     * Raw manufacturer list from the server, kept so getFirmNum and getModelNum can map displayed
     * names back to numbers at confirm time.
     */
    private List<PosFirm> posDatas = new ArrayList<>();
    /**
     * Parallel to options2Items: entry i in each describes the same manufacturer, which is the
     * two-level shape OptionPickerDialog.setPicker takes.
     */
    private List<ClassA> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();

    /**
     * Single manufacturer/model picker shared by the firm and model rows; created in initView and
     * filled when initData's callback returns.
     */
    private OptionPickerDialog optionPickerDialog;

    /**
     * agentList and agentNumList are aligned by index, so popup row i shows agentList[i] and
     * stores agentNumList[i] as the agent tag.
     */
    private ArrayList<String> agentList = new ArrayList<>();
    private ArrayList<String> agentNumList = new ArrayList<>();

    public MeDevicesScreenDialog(Activity context) {
        super(context, R.style.MyDialog);

        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_devices_screen);
        setCancelable(true);
        initView();
        initData(false);
        initListener();
    }

    /**
     * isClick is false for the quiet prefetch at creation, and true when a firm/model tap found no
     * data yet, so the picker opens as soon as it is filled.
     */
    private void initData(boolean isClick) {
        CommonApi.getPosModel(mContext, new DevicesInfoIView() {
            @Override
            public void onDevicesInfo(List<PosFirm> posFirmList) {
                posDatas.clear();
                posDatas.addAll(posFirmList);
                // Example: manufacturers A with models x,y and B with model z give options1Items
                // [A{x,y}, B{z}] and options2Items [[x,y],[z]].
                for (int i = 0; i < posFirmList.size(); i++) {
                    ClassA classA = new ClassA();
                    classA.setName(posFirmList.get(i).getManuName());
                    List<ClassA.ClassB> b = new ArrayList<>();
                    List<String> c = new ArrayList<>();
                    for (int j = 0; j < posFirmList.get(i).getList().size(); j++) {
                        b.add(new ClassA.ClassB(posFirmList.get(i).getList().get(j).getModel(), null));
                        c.add(posFirmList.get(i).getList().get(j).getModel());
                    }
                    classA.setDatas(b);
                    options1Items.add(classA);
                    options2Items.add(c);
                }
                optionPickerDialog.setPicker(options1Items, options2Items);
                if (isClick)
                    optionPickerDialog.show();
            }
        });
    }

    private void initView() {
        tvCanale = (TextView) findViewById(R.id.id_popupwindow_me_devices_cancel);

        activationGroup = (RadioGroup) findViewById(R.id.id_dialog_me_devices_activation_radio_group);
        bindGroup = (RadioGroup) findViewById(R.id.id_dialog_me_devices_bind_radio_group);
        btnConfirm = (Button) findViewById(R.id.id_dialog_me_devices_confirm_button);
        tvFirm = (TextView) findViewById(R.id.id_dialog_me_devices_firm);
        tvModel = (TextView) findViewById(R.id.id_dialog_me_devices_model);
        tvAgent = (TextView) findViewById(R.id.id_dialog_me_devices_screen_agent);
        agentSelect = (RelativeLayout) findViewById(R.id.id_dialog_me_devices_screen_agent_layout);
        ivAgentArrow = (ImageView) findViewById(R.id.id_dialog_me_devices_screen_agent_arrow);
        machine_type  = (TextView)findViewById(R.id.id_dialog_me_devices_model_machine_type);
        reset_button  = (Button)findViewById(R.id.id_dialog_me_devices_reset_button);
        standard_radio_group  = (RadioGroup)findViewById(R.id.id_dialog_me_devices_standard_radio_group);

        // Start every radio group on its "all" button, so the getters below return "" (no filter)
        // unless the user changes them.
        activationGroup.check(R.id.id_dialog_me_devices_activation_status_all);
        bindGroup.check(R.id.id_dialog_me_devices_bind_status_all);
        standard_radio_group.check(R.id.id_dialog_me_devices_standard_status_all);
        optionPickerDialog = new OptionPickerDialog(mContext, "类型选择");
    }

    private void initListener() {
        //确定
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bind = getBindGroup(bindGroup);
                String activation = getActivationGroup(activationGroup);
                String standard = getStandardRadioGroup(standard_radio_group) ;
                // The agent number comes from the tag, not the visible text; the popup sets it,
                // and reset sets it to "".
                String agentNum = tvAgent.getTag().toString();
                String firmName = tvFirm.getText().toString();
                String model = tvModel.getText().toString();
                String machineTypeName = machine_type.getText().toString() ;
                // Label-to-code mapping: "MPOS" gives "1", both "大POS" and "电签POS" give "2", and
                // "全部" or any other text gives "". For example, picking 电签POS sends "2".
                String machineType = "";
                if(!"全部".equals(machineTypeName)){
                    if("MPOS".equals(machineTypeName)){
                        machineType = "1" ;    //MPOS
                    }else if("大POS".equals(machineTypeName) || "电签POS".equals(machineTypeName)){
                        machineType = "2" ;    //大POS、电签POS
                    }
                }
                if (screenListener != null)
                    screenListener.onConfirmSelect(bind, activation,standard ,agentNum, getFirmNum(firmName), getModelNum(model),machineType);
                dismiss();
            }
        });
        //重置
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the same defaults as initView and clears the tags, so a confirm right
                // after reset sends "" for every filter.
                activationGroup.check(R.id.id_dialog_me_devices_activation_status_all);
                bindGroup.check(R.id.id_dialog_me_devices_bind_status_all);
                standard_radio_group.check(R.id.id_dialog_me_devices_standard_status_all);
                tvAgent.setTag("");
                tvAgent.setText("全部");
                tvFirm.setTag("");
                tvFirm.setText("全部");
                tvModel.setTag("");
                tvModel.setText("全部");
                machine_type.setText("全部");
            }
        });
        //取消
        tvCanale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //机器类型
        machine_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second option depends on UserPreference DQType: "1" offers "电签POS", anything
                // else offers "大POS". A fresh single-column picker is built on each tap.
                List<ClassA> a = new ArrayList<>();
                a.add(new ClassA("MPOS"));
                if ("1".equals(UserPreference.Companion.getDQType())) {
                    a.add(new ClassA("电签POS"));
                } else {
                    a.add(new ClassA("大POS"));
                }
                new OptionPickerDialog(mContext, true).setPicker(a).setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                    @Override
                    public void onTimeSelect(String option1, String option2, String option3) {
                        machine_type.setText(option1);
                    }
                }).show();
            }
        });
        //厂商
        tvFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no manufacturer data yet, fetch it and let the callback open the picker;
                // otherwise reuse the already-filled picker.
                if (VerifyUtils.isNullOrEmpty(options1Items)) {
                    initData(true);
                } else {
                    optionPickerDialog.show();
                }
            }
        });
        //机型
        tvModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VerifyUtils.isNullOrEmpty(options1Items)) {
                    initData(true);
                } else {
                    optionPickerDialog.show();
                }
            }
        });
        //选择厂商和机型
        optionPickerDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String option1, String option2, String option3) {
                // One selection writes both rows, so the displayed model always belongs to the
                // displayed manufacturer.
                tvFirm.setText(option1);
                tvModel.setText(option2);
            }
        });
        agentSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agent list is fetched only when empty; later taps reuse the cached names and
                // numbers.
                if (VerifyUtils.isNullOrEmpty(agentList)) {
                    CommonApi.getAgentList(mContext, new AgentNameIView() {
                        @Override
                        public void onAgentList(List<AgentInfo> agentInfoList) {
                            for (int i = 0; i < agentInfoList.size(); i++) {
                                agentList.add(agentInfoList.get(i).getAgentName());
                                agentNumList.add(agentInfoList.get(i).getAgentNum());
                            }
                            openPopWindow(agentList, agentSelect);
                        }
                    });
                } else {
                    openPopWindow(agentList, agentSelect);
                }
            }
        });
    }

    @Override
    public void show() {
        // After super.show(), forces a full-width, content-height, centred window with no decor
        // padding; this is re-applied on every show.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Standard filter codes: "all" gives "", already standard gives "0", not standard gives "1";
     * any other id, such as -1 when nothing is checked, gives "".
     */
    private String getStandardRadioGroup(RadioGroup radioGroup){
        int id = radioGroup.getCheckedRadioButtonId();
        if (id == R.id.id_dialog_me_devices_standard_status_all) {
            return "";
        } else if (id == R.id.id_dialog_me_devices_standard_status_already_standard) {
            return "0";
        } else if (id == R.id.id_dialog_me_devices_standard_status_not_standard) {
            return "1";
        }
        return "";
    }

    /**
     * Activation filter codes: "all" gives "", activated gives "1", not activated gives "2";
     * anything else gives "".
     */
    private String getActivationGroup(RadioGroup radioGroup) {
        int id = radioGroup.getCheckedRadioButtonId();
        if (id == R.id.id_dialog_me_devices_activation_status_all) {
            return "";
        } else if (id == R.id.id_dialog_me_devices_activation_status_already_activation) {
            return "1";
        } else if (id == R.id.id_dialog_me_devices_activation_status_not_activation) {
            return "2";
        }
        return "";
    }

    /**
     * Bind filter codes: "all" gives "", bound gives "1", not bound gives "0"; anything else gives
     * "".
     */
    private String getBindGroup(RadioGroup radioGroup) {
        int id = radioGroup.getCheckedRadioButtonId();
        if (id == R.id.id_dialog_me_devices_bind_status_all) {
            return "";
        } else if (id == R.id.id_dialog_me_devices_bind_status_already_bind) {
            return "1";
        } else if (id == R.id.id_dialog_me_devices_bind_status_not_bind) {
            return "0";
        }
        return "";
    }

    /**
     * Linear search for the first manufacturer whose name equals firmName. Returns "" when no data
     * is loaded, when "全部" is shown, or when nothing matches.
     */
    private String getFirmNum(String firmName) {
        if (VerifyUtils.isNullOrEmpty(posDatas) || "全部".equals(firmName))
            return "";
        for (PosFirm posFirm : posDatas) {
            if (firmName.equals(posFirm.getManuName())) {
                return posFirm.getManuNum();
            }
        }
        return "";
    }

    /**
     * Searches every manufacturer's models in order and returns the first model id whose name
     * matches, so a model name shared by two manufacturers resolves to the earlier one.
     */
    private String getModelNum(String modelName) {
        if (VerifyUtils.isNullOrEmpty(posDatas) || "全部".equals(modelName))
            return "";
        for (PosFirm posFirm : posDatas) {
            for (PosModel posModel : posFirm.getList()) {
                if (modelName.equals(posModel.getModel())) {
                    return posModel.getId();
                }
            }
        }
        return "";
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public MeDevicesScreenDialog setScreenListener(OnMeDevicesScreenListener listener) {
        this.screenListener = listener;
        return this;
    }

    /**
     * @param mList LIST
     * @param view  位置
     */
    private void openPopWindow(ArrayList<String> mList, View view) {
        if (agentList == null || agentList.size() == 0) {
            return;
        }
        // Rotates the arrow by 200 degrees on open; the dismiss listener rotates it by -200,
        // bringing it back to its starting angle.
        ivAgentArrow.animate().rotationBy(200).start();
        SmallSimplePopWindow popWindow = new SmallSimplePopWindow(getContext());
        popWindow.setData(mList);
        popWindow.showPopWindow(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, true);
        popWindow.setOnItemClickListener(new SmallSimplePopWindow.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the number at the same index as the tapped name; confirm reads it back
                // from the tag.
                tvAgent.setTag(agentNumList.get(position));
                tvAgent.setText(mList.get(position));
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivAgentArrow.animate().rotationBy(-200).start();
            }
        });
    }

    public interface OnMeDevicesScreenListener {
        /**
         * @param bind  是否绑定（全部，已绑定，未绑定）
         * @param activation  是否激活（全部，已激活，未激活）
         * @param standard 是否达标（全部。。。未达标）
         * @param agentNum  代理商  机构
         * @param firmName 厂商
         * @param onSelectedTool 机型
         * @param machineType 机器类型
         */
        void onConfirmSelect(String bind, String activation, String standard,String agentNum, String firmName, String onSelectedTool,String machineType);
    }
}
