/*
 * Shows a paged list of agent applications in a RecyclerView, in one of two roles chosen by the
 * "type" argument. In receive mode the fragment lists applications addressed to the user, and a
 * bottom dialog lets the user agree to or reject pending ones. Otherwise it lists the user's own
 * applications and shows two buttons that open FinanceActivity to start a new one. The public
 * fields applyType, resultType and handleType are read every time a request is built. Refresh,
 * load-more, dialog answers and results from started activities share pageNo, item, position and
 * itemId. In receive mode, data must be called before any row is tapped, because data builds the
 * dialog that the tap shows.
 */
package com.ixvaza.maker.businessmanager.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvaza.maker.R;
import com.ixvaza.maker.agentmanager.repository.bean.NextAgentInfo;
import com.ixvaza.maker.businessmanager.adapter.LoanApplyAdapter;
import com.ixvaza.maker.businessmanager.repository.bean.request.AgentApplyRequest;
import com.ixvaza.maker.businessmanager.repository.bean.request.ApplyAnswerRequest;
import com.ixvaza.maker.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.maker.businessmanager.ui.activity.propertymanagement.FinanceActivity;
import com.ixvaza.maker.businessmanager.view.AgentApplyIView;
import com.ixvaza.maker.common.api.PropertyManagementApi;
import com.ixvaza.maker.component.common.base.BaseFragment;
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.devicesmanager.ui.activity.UnboundDevicesManagerActivity;
import com.ixvaza.maker.kernel.data.storage.UserPreference;

import java.util.List;

public class LoanApplyFragment extends BaseFragment implements AgentApplyIView,View.OnClickListener,OnRecycleItemClickListener<AgentApplyResult.Data> {
    private LoanApplyAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private boolean receive;

    private Button btnDrawOut,btnWithDraw;
    private LinearLayout buttons;

    /**
     * These defaults mean no filter: applyType 2, resultType 3 and handleType 3 are left out of
     * the request. Any other value is sent as its decimal string; for example, resultType 0
     * becomes "0".
     */
    public int applyType = 2;
    public int resultType = 3;
    public int handleType = 3;

    private Dialog screemDialog;
    private View dialogView;
    private TextView tvAgree,tvReject,tvCancel;
    /**
     * These fields remember the row last opened in onItemClick. The dialog answer and the
     * request-2 result use them to know which row to update.
     */
    private AgentApplyResult.Data item;
    private int position;
    private String itemId;

    public static final class Companion {
        public static final LoanApplyFragment newInstance(boolean type) {
            LoanApplyFragment fragment = new LoanApplyFragment();
            Bundle args = new Bundle();
            args.putBoolean("type", type);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public int layoutID() {
        return R.layout.my_loan_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receive = getArguments().getBoolean("type");
    }

    /**
     * Zero-based page index. Refresh resets it, load-more increments it, and an empty load-more
     * steps it back.
     */
    private int pageNo = 0;

    public void init(View view){
        // The fragment is passed to the adapter as its click listener, so row taps arrive in
        // onItemClick.
        adapter = new LoanApplyAdapter(getContext(), receive,this);
        recyclerView = (RecyclerView) getView().findViewById(R.id.loan_apply_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.sl_common_list);
        initButton();
        initListener();
    }

    private void initDialog() {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.view_apply_answer,null);
        tvAgree = (TextView) dialogView.findViewById(R.id.tv_agree);
        tvReject = (TextView) dialogView.findViewById(R.id.tv_reject);
        tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvAgree.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // The dialog sits at the bottom of the screen, full width, on a transparent window
        // background.
        screemDialog = new Dialog(getContext());
        screemDialog.setContentView(dialogView);
        Window window = screemDialog.getWindow();
        if (window!=null){
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initListener(){
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                getAgentApplyList(false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 0;
                getAgentApplyList(true);
            }
        });
    }

    public void data(){
        // Only receive mode builds the dialog. On the sending side the branch in onItemClick that
        // shows it is never taken.
        if (receive)
            initDialog();
        getAgentApplyList(true);
    }

    private void getAgentApplyList(boolean isFirst){
        // A new request is built for every call, so filter changes take effect on the next call.
        // In receive mode the user's object number goes into xAgentNum; otherwise it goes into
        // agentNum.
        AgentApplyRequest request = new AgentApplyRequest();

        request.setPageNo(pageNo);
        if (applyType!=2)
            request.setApplyType(String.valueOf(applyType));
        if (resultType!=3)
            request.setResult(String.valueOf(resultType));
        if (handleType!=3)
            request.setHandleRs(String.valueOf(handleType));
        if (receive)
            request.setxAgentNum(UserPreference.Companion.getUser().getObjNo());
        else
            request.setAgentNum(UserPreference.Companion.getUser().getObjNo());

        PropertyManagementApi.getAgentApplyPos(getActivity(),request,this,isFirst);
    }

    /**
     * Called after the filter fields change: reloads from page 0 and replaces the list.
     */
    public void getAgentApplyListByType(){
        pageNo = 0;
        getAgentApplyList(true);
    }

    private void initButton(){
        btnDrawOut = (Button) getView().findViewById(R.id.btn_right);
        btnWithDraw = (Button) getView().findViewById(R.id.btn_left);
        btnDrawOut.setText("划出申请");
        btnWithDraw.setText("撤出申请");
        buttons = (LinearLayout) getView().findViewById(R.id.ll_bottom_btns);
        // The action buttons are hidden in receive mode, though their click listeners are still
        // attached.
        if (receive)
            buttons.setVisibility(View.GONE);
        btnDrawOut.setOnClickListener(this);
        btnWithDraw.setOnClickListener(this);
    }

    @Override
    public void onGetAgentApplyList(List<AgentApplyResult.Data> data,boolean isFirst) {
        // An empty first page clears the adapter. An empty later page keeps the rows and undoes
        // the pageNo increment.
        if(VerifyUtils.isNullOrEmpty(data)){
            if(isFirst){
                smartRefreshLayout.finishRefresh();
                adapter.clear();
            }else{
                smartRefreshLayout.finishLoadMore();
                // nothing more to load: step back to the last loaded page
                pageNo--;
            }
        }else{
            if(isFirst){
                smartRefreshLayout.finishRefresh();
                adapter.replace(data);
            }else{
                smartRefreshLayout.finishLoadMore();
                adapter.appendToList(data);
            }
        }
    }

    @Override
    public void onGetAgentAnswer() {
        // Puts the locally changed item back at its remembered position and redraws the list. It
        // runs after the server accepts an answer, and after request 2 returns; no reload is made.
        adapter.replaceItem(position,item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 follows a new application and reloads from page 0. Request 2 follows device
        // handling and marks the stored item as handled.
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==1){
                pageNo=0;
                getAgentApplyList(true);
            }else if (requestCode==2){
                // Only handleRs changes locally. The row stays where it is, with no request to the
                // server.
                item.setHandleRs("1");
                onGetAgentAnswer();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // btnDrawOut opens FinanceActivity with applyType 0, and btnWithDraw opens it with 1. Both
        // use request code 1, so a successful return reloads from page 0.
        if (v==btnDrawOut){
            Intent intent = new Intent(getContext(), FinanceActivity.class);
            intent.putExtra("applyType",0);
            startActivityForResult(intent,1);
        }else if (v==btnWithDraw){
            Intent intent = new Intent(getContext(), FinanceActivity.class);
            intent.putExtra("applyType",1);
            startActivityForResult(intent,1);
        }else {
            // Any other clicked view is one of the dialog's three text views. The answer uses
            // itemId from the last onItemClick.
            ApplyAnswerRequest request = new ApplyAnswerRequest();
            request.setId(itemId);
            switch (v.getId()){
                case R.id.tv_agree:
                    // Agree sends result "0" and reject sends "1". The item is changed before the
                    // call, so onGetAgentAnswer can redraw it without reloading.
                    request.setResult("0");
                    item.setResult("0");
                    screemDialog.dismiss();
                    PropertyManagementApi.setAgentAnswer(getActivity(),request,this);
                    break;
                case R.id.tv_reject:
                    request.setResult("1");
                    item.setResult("1");
                    screemDialog.dismiss();
                    PropertyManagementApi.setAgentAnswer(getActivity(),request,this);
                    break;
                case R.id.tv_cancel:
                    screemDialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, AgentApplyResult.Data data) {
        if (receive){
            // In receive mode, only rows whose result is "2" open the answer dialog.
            if (data.getResult().equals("2")){
                this.position = position;
                this.item = data;
                itemId = data.getId();
                screemDialog.show();
            }
        }
        // Device handling opens only for a row whose result and handleRs are both "0", and whose
        // applyType is "1" when receiving or "0" when sending. For example, a sender's row with
        // applyType "0", result "0" and handleRs "0" opens it. The same row with handleRs "1" does
        // nothing.
        if (data.getResult().equals("0")&&data.getHandleRs().equals("0")&&(receive&&data.getApplyType().equals("1")||(!receive&&data.getApplyType().equals("0")))){
            this.position = position;
            this.item = data;
            itemId = data.getId();
            NextAgentInfo nextAgentInfo = new NextAgentInfo();
            // applyType "0" takes the name and number from the xAgent fields. Any other value
            // takes them from the agent fields.
            if ("0".equals(data.getApplyType())){
                nextAgentInfo.setAgentName(data.getxAgentName());
                nextAgentInfo.setAgentNum(data.getxAgentNum());
            }else {
                nextAgentInfo.setAgentName(data.getAgentName());
                nextAgentInfo.setAgentNum(data.getAgentNum());
            }
            Intent intent = new Intent(getActivity(), UnboundDevicesManagerActivity.class);
            intent.putExtra("agentInfo",nextAgentInfo);
            intent.putExtra("applyType",data.getApplyType());
            intent.putExtra("id",data.getId());
            // Request code 2 makes onActivityResult mark this row as handled when the activity
            // returns RESULT_OK.
            startActivityForResult(intent,2);
        }
    }
}
