/*
 * A filter dialog for transaction details. The user picks a terminal bind state and an activation
 * state from two rows that share one single-column picker. On confirm, the shown labels are mapped
 * to codes and passed as the last two arguments of TransfersDetailsListener, with the first three
 * always "". selectState records which row opened the picker, so the shared selection callback
 * knows which text view to update. Manufacturer and model data is also loaded into posDatas and a
 * two-level picker, whose second-column choice is stored in machineNum.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.common.api.CommonApi;
import com.ixvaza.maker.common.bean.PosFirm;
import com.ixvaza.maker.common.bean.PosModel;
import com.ixvaza.maker.common.view.DevicesInfoIView;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.widget.OptionPickerDialog;
import com.ixvaza.maker.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;

//交易明细
public class TransfersDetailsDialog extends Dialog{

    private Activity mContext;
    /**
     * Confirm calls this without a null check, so setScreenListener must be called before the user
     * can press confirm.
     */
    private TransfersDetailsListener screenListener; //监听
    private Button confirm_button , reset_button;
    /**
     * posDatas holds the server's manufacturer list; options1Items and options2Items are its
     * index-aligned picker form, built in initData.
     */
    private List<PosFirm> posDatas = new ArrayList<>();
    private List<ClassA> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();

    // VENDOR  ,STATE ,ACTIVATION STATEMENT
    private RelativeLayout terminal_vendor_layout,
                terminal_state_rl ,
                activation_rl ,
                terminal_type_layout  ;
    private TextView terminal_state_tv  ,
                      activation_tv ;
    /**
     * 0 until a row is tapped, 2 after the terminal state row, and 3 after the activation row;
     * openDialog's callback writes to the text view matching the current value.
     */
    private int selectState = 0 ;

    private OptionPickerDialog optionPickerDialog;

    /**
     * Reused as the option list for whichever row was tapped last; it is cleared and refilled on
     * each tap.
     */
    private ArrayList<String> agentList = new ArrayList<>();
    private ArrayList<String> agentNumList = new ArrayList<>();
    /**
     * Model name from the second column of the manufacturer/model picker's last selection.
     */
    private String machineNum ;

    public TransfersDetailsDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transfers_details);
        setCancelable(true);
        initView();
        initData();
        initListener();
    }

    /**
     * Fetches manufacturers and models, flattening each manufacturer's model names into the
     * picker's second level, in the same way as the device filter dialog.
     */
    private void initData() {
        CommonApi.getPosModel(mContext, new DevicesInfoIView() {
            @Override
            public void onDevicesInfo(List<PosFirm> posFirmList) {
                posDatas.clear();
                posDatas.addAll(posFirmList);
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
            }
        });
    }

    private void initView() {
        terminal_vendor_layout = (RelativeLayout)findViewById(R.id.dialog_transfers_details_vendor_layout);
        terminal_state_rl  = (RelativeLayout)findViewById(R.id.dialog_transfers_details_terminal_state_rl) ;
        terminal_state_tv  = (TextView)findViewById(R.id.dialog_transfers_details_terminal_state_tv) ;
        activation_rl  = (RelativeLayout)findViewById(R.id.dialog_transfers_details_activation_rl) ;
        activation_tv  = (TextView)findViewById(R.id.dialog_transfers_details_activation_tv) ;
        reset_button  = (Button)findViewById(R.id.id_dialog_transfers_details_reset_button) ;
        confirm_button  = (Button)findViewById(R.id.id_dialog_transfers_details_confirm_button) ;
        // Created here so that initData's callback, which runs later, has a picker to fill.
        optionPickerDialog = new OptionPickerDialog(mContext, "选择");
    }

    private void initListener() {
        optionPickerDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String option1, String option2, String option3) {
                 machineNum = option2 ;
            }
        });
        //STATE
        terminal_state_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before opening the picker so that the selection lands in terminal_state_tv.
                selectState = 2 ;
                // Cleared first so the activation options from a previous tap don't pile up in the
                // same list.
                agentList.clear();
                agentList.add("绑定");
                agentList.add("未绑定");
                openDialog(agentList);
            }
        });
        //ACTIVATION STATEMENT
        activation_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectState = 3 ;
                agentList.clear();
                agentList.add("激活");
                agentList.add("未激活");
                openDialog(agentList);
            }
        });
        //RESET
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only restores the two visible labels to "全部"; confirm then maps both to
                // "".
                terminal_state_tv.setText("全部");
                activation_tv.setText("全部");
            }
        });
        //CONFIRM
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label-to-code mapping: "绑定" gives "1", "未绑定" gives "0", "激活" gives "1", "未激活"
                // gives "2", and "全部" or unmatched text gives "". For example, 未绑定 plus 激活 sends
                // "0" and "1".
                String terminal_state = "" , activationState = "";
                if("全部".equals(terminal_state_tv.getText().toString())){
                    terminal_state = "" ;
                }else if("绑定".equals(terminal_state_tv.getText().toString())){
                    terminal_state = "1" ;
                }else if("未绑定".equals(terminal_state_tv.getText().toString())){
                    terminal_state = "0" ;
                }
                if("全部".equals(activation_tv.getText().toString())){
                    activationState = "" ;
                }else if("激活".equals(activation_tv.getText().toString())){
                    activationState = "1" ;
                }else if("未激活".equals(activation_tv.getText().toString())){
                    activationState = "2" ;
                }
                // The first three arguments are fixed to "", as the interface documents; only
                // terminal state and activation carry values.
                screenListener.onConfirmSelect("","","",terminal_state, activationState);
                dismiss();
            }
        });
    }

    public TransfersDetailsDialog setScreenListener(TransfersDetailsListener listener) {
        this.screenListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Forces a full-width, content-height, centred window with no decor padding each time the
        // dialog is shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
    /**
     * @param list  LIST
     */
    private void openDialog(ArrayList<String> list) {
        // Nothing to pick from an empty list, so no picker opens.
        if (list == null || list.size() == 0) {
            return;
        }
        // Wraps each label in a ClassA with no children, giving a one-column picker; ["绑定","未绑定"]
        // becomes two entries.
        List<ClassA> a = new ArrayList<>();
        for(int i = 0;i<list.size();i++){
            a.add(new ClassA(list.get(i)));
        }
        new OptionPickerDialog(mContext, true).setPicker(a).setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String option1, String option2, String option3) {
                        // selectState is read when the user selects, not when the picker opened,
                        // so it must still hold the value set by the row that opened it.
                        if(selectState==1){
                        }else if(selectState==2){  //TERMINAL STATE
                                    terminal_state_tv.setText(option1);
                        }else if(selectState==3){ // ACTINATION  STATE
                                    activation_tv.setText(option1);
                        }
            }
        }).show();
    }


    /**
     * Returns the number of the first manufacturer whose name matches, or "" when no data is
     * loaded, when "全部" is passed, or when nothing matches.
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
     * Scans every manufacturer's models and returns the first matching model's id; it returns ""
     * for "全部", with no data, or when nothing matches.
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




    public interface TransfersDetailsListener {
        /**
         * 本对话框前三个参数固定传空
         */
        void onConfirmSelect(String terminal_vendor  ,String machine_status, String standardness , String terminal_status, String activation_statement );

    }
}
