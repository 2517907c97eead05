/*
 * Shows a total machine count and a usable count fetched from PropertyManagementApi, and opens
 * GoodsMoneyActivity in one of two modes when the user taps a row. Taps are ignored until the
 * usable count is known and not zero. When GoodsMoneyActivity comes back with RESULT_OK, this
 * screen closes as well and passes RESULT_OK back to its own caller.
 */
package com.ixvaza.maker.businessmanager.ui.activity.propertymanagement;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.response.MachineCountResult;
import com.ixvaza.maker.businessmanager.view.FinanceIView;
import com.ixvaza.maker.common.api.PropertyManagementApi;
import com.ixvaza.maker.component.common.base.BaseActivity;

/**
 * 显示可申请的货款，押金机具数量
 */

public class FinanceActivity extends BaseActivity implements FinanceIView {

    private TextView tvTotalMachines;
    private TextView tvUseableMachines;
    /**
     * From the intent, defaulting to 0. A value of 0 picks the first title, and any other value
     * picks the second.
     */
    private int applyType;
    /**
     * Stays at 0 until onMachineNum runs, so taps made before the response arrives do nothing.
     */
    private int surplusCount=0;
    private boolean refreshData=false;


    @Override
    public int layoutID() {
        return R.layout.activity_finance;
    }

    @Override
    public void initView() {
        applyType=getIntent().getIntExtra("applyType",0);
        setCenterTitle(applyType==0? R.string.text_loan_draw_out:R.string.text_loan_without_draw);
        setLeftImageView(R.drawable.icon_nav_back);
        tvTotalMachines=findViewById(R.id.tv_total_machines);
        tvUseableMachines=findViewById(R.id.tv_uesable_machines);
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_with_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (surplusCount!=0){
                    Intent intent = new Intent(FinanceActivity.this, GoodsMoneyActivity.class);
                    // The two rows differ only in this flag: 1 here and 0 below.
                    intent.putExtra("withMoney",1);
                    intent.putExtra("applyType",applyType);
                    intent.putExtra("surplusCount",surplusCount);
                    // Request code 1 is the only one that onActivityResult treats as a finished
                    // application.
                    startActivityForResult(intent,1);
                }
            }
        });
        findViewById(R.id.ll_without_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (surplusCount!=0) {
                    Intent intent = new Intent(FinanceActivity.this, GoodsMoneyActivity.class);
                    intent.putExtra("withMoney",0);
                    intent.putExtra("applyType",applyType);
                    intent.putExtra("surplusCount",surplusCount);
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    @Override
    public void initData() {
        PropertyManagementApi.getApplyMachines(this,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is set again on every result, so a cancelled result or a different request code
        // clears it.
        refreshData=requestCode==1&&resultCode==RESULT_OK;
        if (refreshData){
            // Closing here hands the success back up the chain through the finish override.
            finish();
        }
    }

    @Override
    public void finish() {
        if (refreshData){
            // Setting the result inside finish ensures it is set whichever path closes the screen.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onMachineNum(MachineCountResult machineCountResult) {
        // Integer.valueOf throws NumberFormatException if surplusCount is null or not numeric. The
        // total count is shown as received, without any parsing.
        surplusCount=Integer.valueOf(machineCountResult.getSurplusCount());
        tvTotalMachines.setText(machineCountResult.getCount());
        tvUseableMachines.setText(String.valueOf(surplusCount));
    }
}
