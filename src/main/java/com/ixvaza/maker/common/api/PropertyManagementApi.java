/*
 * Static helpers that each post one request through RepositoryUtils.post and route the reply to a
 * screen. Every call first shows a LoadDialog on the given activity. It then dismisses the dialog
 * as the first step of both the success and the error branch, so the dialog closes whichever way
 * the request ends. Successful results are unwrapped and handed to a view callback or a
 * LoadListener, or shown as a toast. Failures become a toast, using the server message when the
 * error is a ResponseException and a fixed network-failure text otherwise.
 */
package com.ixvaza.maker.common.api;

import android.app.Activity;
import android.widget.Toast;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.request.AccountTypeRequest;
import com.ixvaza.maker.businessmanager.repository.bean.request.AgentApplyPosRequest;
import com.ixvaza.maker.businessmanager.repository.bean.request.AgentApplyRequest;
import com.ixvaza.maker.businessmanager.repository.bean.request.ApplyAnswerRequest;
import com.ixvaza.maker.businessmanager.repository.bean.request.TransferRequest;
import com.ixvaza.maker.businessmanager.repository.bean.response.AgentApplyPosResult;
import com.ixvaza.maker.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.maker.businessmanager.repository.bean.response.ArrearsResult;
import com.ixvaza.maker.businessmanager.repository.bean.response.CurrentAccountListResult;
import com.ixvaza.maker.businessmanager.repository.bean.response.MachineCountResult;
import com.ixvaza.maker.businessmanager.repository.bean.response.PosTypeListResult;
import com.ixvaza.maker.businessmanager.view.AgentApplyIView;
import com.ixvaza.maker.businessmanager.view.AllRecordIView;
import com.ixvaza.maker.businessmanager.view.FinanceIView;
import com.ixvaza.maker.businessmanager.view.GoodsMoneyIView;
import com.ixvaza.maker.businessmanager.view.MyLoanIView;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.kernel.data.romte.BaseResult;
import com.ixvaza.maker.kernel.network.LoadListener;
import com.ixvaza.maker.kernel.network.RepositoryUtils;
import com.ixvaza.maker.kernel.network.ResponseException;
import com.ixvaza.maker.uikit.widget.ToastUtils;
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog;

public class PropertyManagementApi {
    /**
     * 网点信息
     */
    public static void getAgentApplyPos(Activity activity, AgentApplyPosRequest request, LoadListener listener){
        // Shares its endpoint path with the overload below. This one parses the reply as
        // AgentApplyPosResult and passes the whole object to the LoadListener. On any failure it
        // shows one fixed string resource instead of the server message.
        LoadDialog.show(activity);
        RepositoryUtils.post("/formalPos/getAgentApplyPos.do", request, AgentApplyPosResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    listener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    ToastUtils.longToast(AppContext.get(), R.string.text_get_region_info_fail);
                });
    }

    /**
     * 获取商户申请机具列表
     */
    public static void getAgentApplyPos(Activity activity, AgentApplyRequest request, AgentApplyIView view, boolean isLoadMore){
        LoadDialog.show(activity);
        // Java picks this overload because the request is an AgentApplyRequest. Here the same path
        // is parsed as AgentApplyResult, and only its data list reaches the view.
        RepositoryUtils.post("/formalPos/getAgentApplyPos.do", request, AgentApplyResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // isLoadMore is not used here; it is handed back unchanged together with the
                    // page it belongs to.
                    view.onGetAgentApplyList(result.getGetDataList(),isLoadMore);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    // A ResponseException carries the server's BaseResult, whose message is shown;
                    // any other throwable gets the generic network text.
                    if(e instanceof ResponseException){
                        Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(),Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(activity,"请求失败!请检查网络是否正常~",Toast.LENGTH_LONG).show();
                    }

                });
    }

    /**
     * 下级代理商申请直接给我 进行划拨
     */
    public static void agentApply(Activity activity, TransferRequest request, AllRecordIView view){
        LoadDialog.show(activity);
        // Only the BaseResult envelope is parsed, so the success message is all the client reads
        // from this reply.
        RepositoryUtils.post("/formalPos/agentApplyPos.do", request, BaseResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    Toast.makeText(activity,result.getMsg(),Toast.LENGTH_LONG).show();
                    // setResult has to come before finish for the calling activity to receive
                    // RESULT_OK; a failure leaves the activity open with no result set.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if(e instanceof ResponseException){
                        Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(),Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(activity,"请求失败!请检查网络是否正常~",Toast.LENGTH_LONG).show();
                    }

                });
    }

    /**
     * 账户欠款
     */
    public static void getAgentArrears(Activity activity, MyLoanIView view){
        LoadDialog.show(activity);
        // This RepositoryUtils.post overload sends no request object, only the path and the
        // response class.
        RepositoryUtils.post("/formalPos/getAgentArrears.do", ArrearsResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // Only the unwrapped data list is passed on; the rest of ArrearsResult is
                    // dropped here.
                    view.onArrearsList(result.getGetDataList());
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if(e instanceof ResponseException){
                        Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(),Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(activity,"请求失败!请检查网络是否正常~",Toast.LENGTH_LONG).show();
                    }

                });
    }

    /**
     * 获取商户时间流水
     */
    public static void getAllRecord(Activity activity, AccountTypeRequest request, AllRecordIView view, boolean isLoadMore){
        LoadDialog.show(activity);
        // As with the apply list, the caller's isLoadMore flag goes through untouched to
        // onGetRecordList with the returned list.
        RepositoryUtils.post("/terminal/queryLoansSerial.do", request, CurrentAccountListResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    view.onGetRecordList(result.getGetDataList(),isLoadMore);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if(e instanceof ResponseException){
                        Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(),Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(activity,"请求失败!请检查网络是否正常~",Toast.LENGTH_LONG).show();
                    }

                });
    }

    /**
     * 可申请机具列表
     */
    public static void getApplyMachines(Activity activity, FinanceIView view){
        LoadDialog.show(activity);
        // No request body; the whole MachineCountResult, not just a list, goes to the view.
        RepositoryUtils.post("/terminal/queryTerminalNumbers.do", MachineCountResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    view.onMachineNum(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if(e instanceof ResponseException){
                        Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(),Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(activity,"请求失败!请检查网络是否正常~",Toast.LENGTH_LONG).show();
                    }

                });
    }

    /**
     * 下级申请列表审核放款
     */
    public static void setAgentAnswer(Activity activity, ApplyAnswerRequest request, AgentApplyIView view){
        LoadDialog.show(activity);
        RepositoryUtils.post("/formalPos/agentAnswer.do", request, BaseResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The server message is toasted first, and then the view is notified with no
                    // data, so any refresh is up to the view.
                    Toast.makeText(activity,result.getMsg(),Toast.LENGTH_LONG).show();
                    view.onGetAgentAnswer();
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if(e instanceof ResponseException){
                        Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(),Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(activity,"请求失败!请检查网络是否正常~",Toast.LENGTH_LONG).show();
                    }

                });
    }

    /**
     * 获取Pos机具类型
     */
    public static void getPosType(Activity activity, GoodsMoneyIView view){
        LoadDialog.show(activity);
        // No request body; only the unwrapped type list reaches onGetPosList.
        RepositoryUtils.post("/terminal/queryTerminalType.do", PosTypeListResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    view.onGetPosList(result.getGetDataList());
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if(e instanceof ResponseException){
                        Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(),Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(activity,"请求失败!请检查网络是否正常~",Toast.LENGTH_LONG).show();
                    }

                });
    }
}
