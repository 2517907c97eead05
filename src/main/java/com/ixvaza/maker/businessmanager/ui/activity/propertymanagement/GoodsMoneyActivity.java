/*
 * Collects a transfer of terminals to a chosen agent, optionally with a payment amount, and
 * submits it as a TransferRequest. initView reads applyType, withMoney and surplusCount from the
 * launching Intent and locks the amount field when withMoney is 0. initData builds the bottom
 * terminal-type dialog before asking PropertyManagementApi for the type list, and the callback
 * onGetPosList then fills that dialog's list. The agent comes back from LoanAgentListActivity
 * under request code 1. The confirm button checks agent, count, amount and terminal type, in that
 * order, before calling agentApply.
 */
package com.ixvaza.maker.businessmanager.ui.activity.propertymanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.adapter.PosTypeAdapter;
import com.ixvaza.maker.businessmanager.repository.bean.request.TransferRequest;
import com.ixvaza.maker.businessmanager.repository.bean.response.PosTypeListResult;
import com.ixvaza.maker.businessmanager.view.GoodsMoneyIView;
import com.ixvaza.maker.common.api.PropertyManagementApi;
import com.ixvaza.maker.component.common.base.BaseActivity;
import com.ixvaza.maker.component.util.VerifyUtils;

import java.util.List;

/**
 * @描述 ${业务划拨}
 */
public class GoodsMoneyActivity extends BaseActivity implements View.OnClickListener, GoodsMoneyIView {

    private TextView tvAgentName;
    private EditText etNum;
    private EditText etMoney;
    private TextView tvPosType;
    private Button btnReset;
    private Button btnConfirm;
    private Intent lastIntent;//上一界面的参数

    /**
     * Sent unchanged as the request's applyType string; when it is 1 the amount label reads "抵扣货款"
     * instead of the layout's text.
     */
    private int applyType;
    private int withMoney;  //0-不带货款 1-带货款
    /**
     * Upper bound for the entered count; it defaults to 0 when the extra is absent, so any
     * positive count is then rejected.
     */
    private int surplusCount;   //可划拨数量
    /**
     * Set only by picking a row in the terminal-type dialog; reset clears it to an empty string,
     * which the confirm check treats like null.
     */
    private String posType; //终端类型
    /**
     * Filled from the agent-list result; null means no agent is chosen and blocks confirm.
     */
    private String agentNum;
    private  View dialogView;
    private  Dialog screemDialog;
    private  ListView lvPosType;
    /**
     * Last list received from getPosType, also the adapter's data.
     */
    private List<PosTypeListResult.Data> list;
    private TextView tvPosType0,tvPosType1,tvPosType4;
    private PosTypeAdapter adapter;
    private TextView tvMoneyTxt;

    @Override
    public int layoutID() {
        return R.layout.activity_goods_money;
    }

    @Override
    public void initView() {
        lastIntent = getIntent();
        tvAgentName = findViewById(R.id.tv_agent);
        tvMoneyTxt = findViewById(R.id.tv_money_txt);
        tvPosType = findViewById(R.id.tv_pos_type);
        btnReset = findViewById(R.id.btn_left);
        btnConfirm = findViewById(R.id.btn_right);
        etMoney = findViewById(R.id.et_money);
        etNum = findViewById(R.id.et_num);
        applyType = lastIntent.getIntExtra("applyType", 0);
        withMoney = lastIntent.getIntExtra("withMoney", 0);
        surplusCount = lastIntent.getIntExtra("surplusCount", 0);

        // Any withMoney other than 1 gets the "不带货款" title, but only 0 locks the amount field
        // below.
        setCenterTitle(withMoney == 1 ? "带货款" : "不带货款");
        setLeftImageView(R.drawable.icon_nav_back);

        // Shows "无" and removes focus, key input and clicks, so no amount can be typed; confirm
        // sends an empty qmoney for this mode whatever the text.
        if (withMoney == 0) {
            etMoney.setText("无");
            etMoney.setTextColor(getResources().getColor(R.color.color_999999));
            etMoney.setFocusable(false);
            etMoney.setFocusableInTouchMode(false);
            etMoney.setKeyListener(null);
            etMoney.setClickable(false);

        }
        if (applyType==1){
            tvMoneyTxt.setText("抵扣货款");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_choose_agent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 must match the check in onActivityResult.
                Intent intent = new Intent(GoodsMoneyActivity.this, LoanAgentListActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Normalises the amount while typing; each setText here replaces the whole text and
            // moves the cursor to the end of the kept part.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点后2位
                if (s.toString().contains(".")) {
                    // Digits after the point are length - 1 - index of the point. For "12.345"
                    // that is 6 - 1 - 2 = 3, so the text is cut to index + 3 characters, giving
                    // "12.34".
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvPosType.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnReset.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The dialog and its ListView must exist before the type list arrives, because
        // onGetPosList sets the adapter on lvPosType.
        initDialog();
        PropertyManagementApi.getPosType(this, this);

    }

    @Override
    public void onGetPosList(final List<PosTypeListResult.Data> list) {
        this.list=list;
        adapter = new PosTypeAdapter(this, list);
        lvPosType.setAdapter(adapter);
        // Picking a row shows its name, stores its posType code for the request and closes the
        // dialog.
        lvPosType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvPosType.setText(list.get(i).getPosName());
                posType = list.get(i).getPosType();
                screemDialog.dismiss();
            }
        });
    }

    private void initDialog() {
        dialogView = getLayoutInflater().inflate(R.layout.view_pos_type, null);
        lvPosType =  dialogView.findViewById(R.id.lv_pos_type);
        // Shown at the bottom at full width with a transparent window background, so the inflated
        // layout supplies the visible frame.
        screemDialog = new Dialog(this);
        screemDialog.setContentView(dialogView);
        Window window = screemDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries agentName updates the agent; a cancelled pick
        // keeps the previous choice.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra("agentName") != null) {
                tvAgentName.setText(data.getStringExtra("agentName"));
                agentNum = data.getStringExtra("agentNum");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pos_type:  //终端类型
                screemDialog.show();
                break;
            case R.id.btn_right:    //确定
                    // Checks stop at the first failure, in order: agent, count present, count
                    // within surplusCount, amount present, terminal type.
                    if(agentNum==null){
                        Toast.makeText(GoodsMoneyActivity.this, "请选择服务商", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String num = etNum.getText().toString();
                    String money = etMoney.getText().toString();
                    if (num == null || num.equals("")) {
                        Toast.makeText(GoodsMoneyActivity.this, "请填写台数", Toast.LENGTH_LONG).show();
                        etNum.requestFocus();
                        return;
                    }
                    // The count field's text is assumed to be an integer; a value that does not
                    // fit in an int is treated as larger than the transferable count.
                    boolean tooMany;
                    try {
                        tooMany = Integer.valueOf(num) > surplusCount;
                    } catch (NumberFormatException e) {
                        tooMany = true;
                    }
                    if (tooMany) {
                        Toast.makeText(GoodsMoneyActivity.this, "台数不能大于可划拨数量", Toast.LENGTH_LONG).show();
                        etNum.requestFocus();
                        return;
                    }
                    // An empty amount always stops submission, but the prompt appears only when
                    // withMoney is 1.
                    if (money == null || money.equals("")) {
                        if (withMoney == 1) {
                            Toast.makeText(GoodsMoneyActivity.this, "请填写货款", Toast.LENGTH_LONG).show();
                            etMoney.requestFocus();
                        }
                        return;
                    }
                    if (VerifyUtils.isNullOrEmpty(posType)) {
                        Toast.makeText(this, "请选择终端类型", Toast.LENGTH_LONG).show();
                        return;
                    }
                    TransferRequest request = new TransferRequest();
                    request.setApplyType(String.valueOf(applyType));
                    request.setApplyNum(etNum.getText().toString());
                    // In the no-payment mode the amount is sent as an empty string rather than the
                    // "无" shown on screen.
                    request.setQmoney(withMoney == 0 ? "" : etMoney.getText().toString());
                    request.setxAgentNum(agentNum);
                    request.setPosType(posType);
                    // The count is re-read as text, so "007" passes the check as 7 but is sent as
                    // typed.
                    PropertyManagementApi.agentApply(GoodsMoneyActivity.this, request, null);


                break;
            // Clears the agent, count and terminal type; the amount is cleared only when it is
            // editable, so the "无" text stays in mode 0.
            case R.id.btn_left:     //重置
                tvAgentName.setText("");
                agentNum = null;
                etNum.setText("");
                if (withMoney != 0) {
                    etMoney.setText("");
                }
                posType = "";
                tvPosType.setText("");
                break;


        }
    }


}
