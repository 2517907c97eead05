/*
 * Static helpers that wrap this app's backend calls. Each helper builds or takes a request bean,
 * posts it through RepositoryUtils to a fixed path along with the class to parse the response
 * into, and subscribes with a success lambda and an error lambda. Most helpers show LoadDialog on
 * the given Activity before posting and dismiss it at the start of both lambdas, so the spinner
 * closes on either outcome. Results reach the caller through LoadListener.onLoadFinish or a view
 * interface, while failures usually become a toast. The class keeps no state of its own; only the
 * two getCityDatas overloads write anything, the city list in SettingPreference.
 */
package com.ixvaza.maker.common.api;

import android.app.Activity;
import android.widget.Toast;

import com.ixvaza.maker.R;
import com.ixvaza.maker.agentmanager.repository.bean.response.AgentListResult;
import com.ixvaza.maker.agentmanager.view.FlowFeeIView;
import com.ixvaza.maker.agentmanager.view.IsFlowFeeIView;
import com.ixvaza.maker.businessmanager.repository.bean.GetMerchantRateBean;
import com.ixvaza.maker.businessmanager.repository.bean.MerchantRateBean;
import com.ixvaza.maker.businessmanager.repository.bean.RateInfoBean;
import com.ixvaza.maker.businessmanager.repository.bean.StepBean;
import com.ixvaza.maker.businessmanager.repository.bean.request.DeleteStepRequest;
import com.ixvaza.maker.businessmanager.repository.bean.request.StepRequest;
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.TypeRequest;
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult;
import com.ixvaza.maker.businessmanager.view.GetStepIView;
import com.ixvaza.maker.businessmanager.view.InTotalIView;
import com.ixvaza.maker.businessmanager.view.MerchantRateIView;
import com.ixvaza.maker.businessmanager.view.SetMerchantRateIView;
import com.ixvaza.maker.common.bean.AcAwardRequest;
import com.ixvaza.maker.common.bean.CityResult;
import com.ixvaza.maker.common.bean.HomeDealBean;
import com.ixvaza.maker.common.bean.InquireMemberRequest;
import com.ixvaza.maker.common.bean.InsertEagleBean;
import com.ixvaza.maker.common.bean.IsShowFlowFeeBean;
import com.ixvaza.maker.common.bean.MonthProfitBean;
import com.ixvaza.maker.common.bean.MonthProfitRequest;
import com.ixvaza.maker.common.bean.OpenBean;
import com.ixvaza.maker.common.bean.SelectIdBean;
import com.ixvaza.maker.common.bean.UpdateIsJpushBean;
import com.ixvaza.maker.common.bean.response.AcAwardResponse;
import com.ixvaza.maker.common.bean.response.ActivityNameResult;
import com.ixvaza.maker.common.bean.response.BankCardOCRResult;
import com.ixvaza.maker.common.bean.response.DayMonthIncomeResponse;
import com.ixvaza.maker.common.bean.response.FlowFeeResult;
import com.ixvaza.maker.common.bean.response.HomeDealResponse;
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.IDCardOCRResult;
import com.ixvaza.maker.common.bean.response.InquireMemberResponse;
import com.ixvaza.maker.common.bean.response.IsFlowFeeResult;
import com.ixvaza.maker.common.bean.response.SelectIdResponse;
import com.ixvaza.maker.common.view.ActivityNameIView;
import com.ixvaza.maker.common.view.AgentNameIView;
import com.ixvaza.maker.common.view.DevicesInfoIView;
import com.ixvaza.maker.common.view.MyPolicyInfoIView;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.NetConfig;
import com.ixvaza.maker.kernel.data.storage.SettingPreference;
import com.ixvaza.maker.component.dialog.CenterDialog;
import com.ixvaza.maker.component.util.signcheck.LDPwdEncryptUtils;
import com.ixvaza.maker.customerservice.repository.bean.request.ActivityDetailsRequest;
import com.ixvaza.maker.customerservice.repository.bean.request.MigrateMerchantRecordRequest;
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantRecordResponse;
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse;
import com.ixvaza.maker.devicesmanager.repository.bean.request.DeviceDetailRequest;
import com.ixvaza.maker.kernel.data.romte.BaseResult;
import com.ixvaza.maker.kernel.network.LoadListener;
import com.ixvaza.maker.kernel.network.RepositoryUtils;
import com.ixvaza.maker.kernel.network.ResponseException;
import com.ixvaza.maker.mine.repository.bean.request.AccountDetailDetailRequest;
import com.ixvaza.maker.mine.repository.bean.request.AccountsListRequest;
import com.ixvaza.maker.mine.repository.bean.request.CardBinRequest;
import com.ixvaza.maker.mine.repository.bean.request.SelectIdentityRequest;
import com.ixvaza.maker.mine.repository.bean.response.AccountDetailDetailResult;
import com.ixvaza.maker.mine.repository.bean.response.CardBinResult;
import com.ixvaza.maker.team.TeamPerformanceBean;
import com.ixvaza.maker.uikit.widget.ToastUtils;
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog;
import com.ixvaza.traditionposxs.mine.repository.bean.request.LoginRequest;
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult;

import java.io.File;
import java.util.List;

/**
 * Holds only static methods and no fields, so callers need no instance. Every method is void and
 * reports its outcome only through the callbacks it is given or through the UI.
 */
public class CommonApi {

    /**
     * 切换身份
     *
     * @param activity
     * @param loginLabel
     * @param listener
     */
    public static void updateLogin(final Activity activity, String loginLabel, LoadListener listener) {
        // The dialog is shown before the request, and each of the two lambdas dismisses it before
        // doing anything else. Any new branch added to either lambda must keep that dismiss, or
        // the spinner stays on screen.
        LoadDialog.show(activity);
        SelectIdentityRequest bean = new SelectIdentityRequest();
        bean.setLoginLabel(loginLabel);
        // The label travels in a SelectIdentityRequest, and the response is parsed as a plain
        // BaseResult that the listener receives unchanged.
        RepositoryUtils.post("/team/updateLogin.do", bean, BaseResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    listener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    // A ResponseException carries a BaseResult, and its getMsg text is shown as a
                    // long toast. In this branch the listener is not called, so a caller waiting
                    // on it sees nothing further.
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        // Any other kind of error shows a string resource rather than a literal
                        // text. The listener is not called here either.
                        ToastUtils.longToast(AppContext.get(), R.string.text_device_details_error);
                    }
                });
    }

    /**
     * Unlike the other helpers, this one posts through sqfPost, and the password is transformed
     * before it is sent. If pwd is null, string concatenation turns it into the text "null"
     * instead of throwing.
     */
    public static void sqfLogin(final Activity activity, String phone, String pwd, String code, LoadListener listener) {
        LoadDialog.show(activity);
        LoginRequest bean = new LoginRequest();
        bean.setPhone(phone);
        // A fixed prefix is placed in front of the raw password before hashing. For example, pwd
        // "abc" becomes the prefix followed by "abc". Changing the prefix, the hash or the
        // upper-casing below changes the value sent in place of the password.
        String newPwd = "SALT_PLACEHOLDER" + pwd;
        // The SHA-256 string from LDPwdEncryptUtils is upper-cased, and only this result is put
        // into the request; the plain password is never set on the bean.
        String encryptStr = LDPwdEncryptUtils.encryptSHA256ToString(newPwd).toUpperCase();
        bean.setPwd(encryptStr);
        bean.setCode(code);
        // The path comes from the NetConfig.SqfRequestUrl constant instead of a literal, and the
        // response is parsed as LoginResult for the listener.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_LOGIN, bean, LoginResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    listener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.longToast(AppContext.get(), "请求失败");
                    }
                });
    }

    /**
     * 团队业绩统计
     *
     * @param activity
     */
    public static void teamPerformance(final Activity activity, LoadListener listener) {
        // No dialog is shown or dismissed here, and the post overload takes no request bean. On
        // success the listener receives a TeamPerformanceBean; on failure only a toast appears.
        RepositoryUtils.post("/team/selectTeam.do", TeamPerformanceBean.class)
                .subscribe(result -> {
                    listener.onLoadFinish(result);
                }, e -> {
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.longToast(AppContext.get(), "请求失败");
                    }
                });
    }


    /**
     * 获取卡种类信息 （卡bin校验）
     */
    public static void getCardBin(CardBinRequest bean, LoadListener listener) {
        // The trimmed screenNum must be 13 to 19 characters long, inclusive, or the method returns
        // without sending and without calling the listener. For example, 12 digits returns early
        // and 16 digits is posted. trim removes only outer spaces, so inner spaces count toward
        // the length. A null screenNum throws here.
        if (bean.getScreenNum().trim().length() < 13 || bean.getScreenNum().trim().length() > 19) {
            return;
        }
        // The error lambda is empty, so a failed lookup produces no toast and no listener call.
        // Only a successful CardBinResult reaches the listener.
        RepositoryUtils.post("/cardBag/getCardBinInfo.do", bean, CardBinResult.class)
                .subscribe(result -> {
                    listener.onLoadFinish(result);
                }, e -> {

                });
    }


    /**
     * 获取城市数据
     */
    public static void getCityDatas() {
        // This no-argument overload fetches the city list with no dialog and no callback. A
        // failure is ignored, so the cache keeps its previous value.
        RepositoryUtils.post("/base/queryAddrList.do", CityResult.class)
                .subscribe(result -> {
                    // The list is stored exactly as returned, with no null or empty check at this
                    // point.
                    SettingPreference.putCityList(result.getGetDataList());
                }, e -> {

                });
    }

    /**
     * 开通鹰计划
     */
    public static void insertEagleInfo(final Activity activity, final OpenBean bean,
                                       boolean isEagle, LoadListener listener) {
        LoadDialog.show(activity);
        // isEagle picks the path: true posts to insertEagleInfo, false posts to
        // insertAgentActivityOpen. Both paths send the same OpenBean and parse an InsertEagleBean
        // for the listener.
        RepositoryUtils.post(isEagle ? "/message/insertEagleInfo.do" : "/message/insertAgentActivityOpen.do",
                bean, InsertEagleBean.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    listener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.longToast(AppContext.get(), "请求失败");
                    }
                });
    }

    /**
     * 修改推送设置
     */
    public static void updateIsJpush(final Activity activity, UpdateIsJpushBean bean) {
        LoadDialog.show(activity);
        // Both lambdas only dismiss the dialog, so the caller gets no signal of success or failure
        // and the parsed result is discarded.
        RepositoryUtils.post("/message/updateIsJpush.do", bean, CityResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                }, e -> {
                    LoadDialog.dismiss(activity);
                });
    }

    /**
     * 获取正式机设备详情
     */
    public static void getPosInfoByNo(final Activity activity, DeviceDetailRequest bean, LoadListener listener) {
        LoadDialog.show(activity);
        // The response is parsed as QueryTenantInfoDetailResponse, the same class
        // selectActivityDetails uses, and the whole object is passed to the listener.
        RepositoryUtils.post("/formalPos/getPosInfoByNo.do", bean, QueryTenantInfoDetailResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    listener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.longToast(AppContext.get(), "请求失败");
                    }
                });
    }

    /**
     * 退出登录
     *
     */
    public static void exitLogin(final Activity activity, LoadListener listener) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/admin/exitLogin.do", CityResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The server's result is dropped, and the listener receives a new, empty
                    // BaseResult. The listener can therefore only learn that the call succeeded.
                    // On error only a toast appears and the listener is not called.
                    BaseResult baseResult = new BaseResult();
                    listener.onLoadFinish(baseResult);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    ToastUtils.longToast(AppContext.get(), R.string.text_get_region_info_fail);
                });
    }


    /**
     * 获取城市信息
     */
    public static void getCityDatas(final Activity activity, LoadListener listener) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/base/queryAddrList.do", CityResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The list is written to SettingPreference before the emptiness check. A null
                    // or empty list therefore still replaces the cached cities, even though the
                    // caller is then told the load failed.
                    SettingPreference.putCityList(result.getGetDataList());
                    // An empty list is reported like a failure and the listener is not called, so
                    // a caller that reopens its picker from the listener does not fetch again.
                    if (result.getGetDataList() == null || result.getGetDataList().isEmpty()) {
                        ToastUtils.longToast(AppContext.get(), R.string.text_get_region_info_fail);
                        return;
                    }
                    // The listener receives an empty BaseResult rather than the cities, so the
                    // fetched data can only be read back through SettingPreference.
                    BaseResult baseResult = new BaseResult();
                    listener.onLoadFinish(baseResult);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    ToastUtils.longToast(AppContext.get(), R.string.text_get_region_info_fail);
                });
    }


    /**
     * 获取流量费配置
     */
    public static void getFlowFee(final Activity activity, FlowFeeIView flowFeeIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/formalPos/getFlowFee.do", FlowFeeResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The list from the result is handed to the view without a null check. The
                    // view must therefore cope with whatever getGetDataList returns, including
                    // null.
                    flowFeeIView.onFlowFeeList(result.getGetDataList());
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 身份证识别
     */
    public static void idCardOCR(final Activity activity, TypeRequest bean, List<File> files, LoadListener loadListener) {
        LoadDialog.show(activity);
        // This post overload takes both the TypeRequest bean and the list of files, and the
        // response is parsed as IDCardOCRResult.
        RepositoryUtils.post("/ocr/getOcrIDCradInfo.do", bean, files, IDCardOCRResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 空实现
     */
    public static void getPosModel(final Activity activity, DevicesInfoIView devicesInfoIView) {
    }

    /**
     * 银行卡识别
     */
    public static void bankCardOCR(final Activity activity, List<File> files, LoadListener loadListener) {
        LoadDialog.show(activity);
        // This post overload takes only the file list, with no request bean, and parses a
        // BankCardOCRResult for the listener.
        RepositoryUtils.post("/ocr/getOcrBankInfo.do", files, BankCardOCRResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 是否有流量费
     *
     * @param machineNum
     * @param agentNum
     */
    public static void isShowFlowFee(final Activity activity, String machineNum, String agentNum, String posType, IsFlowFeeIView isFlowFeeIView) {
        LoadDialog.show(activity);
        // The three strings are copied into a fresh IsShowFlowFeeBean without any checks, so null
        // or empty values are sent as given.
        IsShowFlowFeeBean isShowFlowFeeBean = new IsShowFlowFeeBean();
        isShowFlowFeeBean.setMachineNum(machineNum);
        isShowFlowFeeBean.setAgentNum(agentNum);
        isShowFlowFeeBean.setPosType(posType);
        RepositoryUtils.post("/formalPos/getIsFlowFee.do", isShowFlowFeeBean, IsFlowFeeResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The view receives only the boolean from isFlowFee, not the whole result.
                    isFlowFeeIView.onFlowFeeList(result.isFlowFee());
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取活动列表
     */
    public static void getActivityNameList(final Activity activity,
                                           ActivityNameIView activityNameIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/agentInfo/getActActiveList.do", ActivityNameResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // On failure, only a string-resource toast is shown and the view is not
                    // called. A view waiting for activity data therefore keeps its previous state.
                    activityNameIView.onActivityData(result.getGetDataList());
                }, e -> {
                    LoadDialog.dismiss(activity);
                    ToastUtils.longToast(AppContext.get(), R.string.text_get_activity_name_fail);
                });
    }

    /**
     * 获取代理商列表
     */
    public static void getAgentList(final Activity activity,
                                    AgentNameIView agentNameIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/agentInfo/getMyAgnetList.do", AgentListResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The agent list from getGetAgent is passed to the view without a null check.
                    agentNameIView.onAgentList(result.getGetAgent());
                }, e -> {
                    LoadDialog.dismiss(activity);
                    ToastUtils.longToast(AppContext.get(), R.string.text_get_agent_name_fail);
                });
    }

    /**
     * 获取我的政策
     *
     * @param myPolicyInfoIView
     */
    public static void getMyPolicyInfo(final Activity activity,
                                       MyPolicyInfoIView myPolicyInfoIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/rating/queryAgencyPolicyInfo.do", PolicyInfoRateResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The whole PolicyInfoRateResult goes to the view. Errors are reported only by
                    // toast, and onSuccessful is not called.
                    myPolicyInfoIView.onSuccessful(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取商户费率
     */
    public static void getMerchantRate(final Activity activity, GetMerchantRateBean getMerchantRateBean, MerchantRateIView rateIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/merchantInfo/getMerchantRate.do", getMerchantRateBean, MerchantRateBean.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    rateIView.onSuccess(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    // Unlike most helpers here, the view is told about the failure through onFail,
                    // which runs before the toast. The view can use it to leave a loading state
                    // even when no data arrives.
                    rateIView.onFail();
                    ToastUtils.longToast(AppContext.get(), R.string.text_get_rate_fail);
                });
    }

    /**
     * 设置下级费率
     */
    public static void setMerchantSubordinateRate(final Activity activity, RateInfoBean rateInfoBean,
                                                  SetMerchantRateIView setMerchantRateIView) {
        LoadDialog.show(activity);
        // The RateInfoBean is posted to updateAgentRate. The BaseResult body is not read; a
        // successful response only triggers onSuccess.
        RepositoryUtils.post("/agentRate/updateAgentRate.do", rateInfoBean, BaseResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    setMerchantRateIView.onSuccess();
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        // A server message is shown in CenterDialog, hosted by the given activity,
                        // rather than as a toast. Other errors still fall back to a toast, and
                        // onSuccess is not called in either case.
                        CenterDialog.INSTANCE.publicDialog(activity, errorMsg);
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 设置商户费率
     */
    public static void setMerchantRate(final Activity activity, MerchantRateBean bean, SetMerchantRateIView setMerchantRateIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/merchantInfo/updateMerchantRate.do", bean, BaseResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The BaseResult body is ignored. onSuccess takes no arguments, so the view
                    // learns only that the update was accepted.
                    setMerchantRateIView.onSuccess();
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * 查询入驻进度
     */
    public static void getStep(final Activity activity, StepRequest stepRequest,
                               GetStepIView getStepIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/agent/agentProcess.do", stepRequest, StepBean.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // A null result is replaced by a new StepBean, so onSuccess never receives
                    // null.
                    if (result == null) {
                        getStepIView.onSuccess(new StepBean());
                    } else {
                        getStepIView.onSuccess(result);
                    }
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 撤销进度单
     */
    public static void deleteStep(final Activity activity, DeleteStepRequest stepRequest,
                                  InTotalIView inTotalIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/agent/removeAgentProcess.do", stepRequest, StepBean.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    // The response is parsed as StepBean but discarded. The view only gets the
                    // no-argument onSuccess.
                    inTotalIView.onSuccess();
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询交易量
     *
     * @param activity
     * @param homeDealBean
     * @param loadListener
     */
    public static void selectDeal(Activity activity, HomeDealBean homeDealBean, LoadListener loadListener) {
        LoadDialog.show(activity);
        // The HomeDealBean is sent as is, and the parsed HomeDealResponse goes straight to the
        // listener.
        RepositoryUtils.post("/agent/selectDeal.do", homeDealBean, HomeDealResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                },
                e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询收益
     *
     * @param activity
     * @param monthProfitRequest
     * @param loadListener
     */
    public static void selectMonProfit(Activity activity, MonthProfitRequest monthProfitRequest, LoadListener loadListener) {
        LoadDialog.show(activity);
        // The request is posted to selectDayProfit, and the listener receives the result parsed as
        // MonthProfitBean.
        RepositoryUtils.post("/profit/selectDayProfit.do", monthProfitRequest, MonthProfitBean.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                },
                e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询本日本月收益数据
     *
     * @param activity
     * @param request
     * @param loadListener
     */
    public static void selectDayMonProfit(Activity activity, MonthProfitRequest request, LoadListener loadListener) {
        LoadDialog.show(activity);
        // selectDayMonProfit and rewardDetails both take a MonthProfitRequest and parse a
        // DayMonthIncomeResponse. They differ only in the path they post to.
        RepositoryUtils.post("/profit/selectDayMonthProfit.do", request, DayMonthIncomeResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                },
                e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询活动奖励列表
     *
     * @param activity
     * @param acAwardRequest
     * @param loadListener
     */
    public static void selectActivity(Activity activity, AcAwardRequest acAwardRequest, LoadListener loadListener) {
        LoadDialog.show(activity);
        // selectActivity and activationReward send the same AcAwardRequest type and parse the same
        // AcAwardResponse, differing only in path. A listener shared by both must tell the results
        // apart by its own context.
        RepositoryUtils.post("/profit/selectActivity.do", acAwardRequest, AcAwardResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                },
                e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询激活奖励列表
     *
     * @param activity
     * @param acAwardRequest
     * @param loadListener
     */
    public static void activationReward(Activity activity, AcAwardRequest acAwardRequest, LoadListener loadListener) {
        LoadDialog.show(activity);
        // This call posts to selectStandard but shares its request and response types with
        // selectActivity.
        RepositoryUtils.post("/profit/selectStandard.do", acAwardRequest, AcAwardResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                },
                e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 奖励明细
     *
     * @param activity
     * @param request
     * @param loadListener
     */
    public static void rewardDetails(Activity activity, MonthProfitRequest request, LoadListener loadListener) {
        LoadDialog.show(activity);
        // This call posts under the team path but returns the same DayMonthIncomeResponse type as
        // selectDayMonProfit.
        RepositoryUtils.post("/team/selectReward.do", request, DayMonthIncomeResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                },
                e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 账户资金列表
     *
     * @param activity
     * @param accountDetailDetailRequest
     * @param loadListener
     */
    public static void selectaCashOutDetails(Activity activity, AccountDetailDetailRequest accountDetailDetailRequest, LoadListener loadListener) {
        LoadDialog.show(activity);
        // The listener receives the AccountDetailDetailResult exactly as parsed.
        RepositoryUtils.post("/cashWith/selectaCashOutDetails.do", accountDetailDetailRequest, AccountDetailDetailResult.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询会员
     *
     * @param activity
     * @param request
     * @param loadListener
     */
    public static void inquireMember(Activity activity, InquireMemberRequest request, LoadListener loadListener) {
        // No loading dialog is shown or dismissed here, so only a toast signals a failure, and the
        // listener is not called on error.
        RepositoryUtils.post("/fuwu/selectDateCenDetails.do", request, InquireMemberResponse.class)
                .subscribe(result -> {
                    loadListener.onLoadFinish(result);
                }, e -> {
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 账户资金明细查询
     *
     * @param activity
     * @param accountDetailDetailRequest
     * @param loadListener
     */
    public static void selectaDetails(Activity activity, AccountDetailDetailRequest accountDetailDetailRequest, LoadListener loadListener) {
        LoadDialog.show(activity);
        // The same AccountDetailDetailRequest type is posted to selectaDetails. The listener
        // receives whatever object is parsed into the AccountsListRequest class given here.
        RepositoryUtils.post("/cashWith/selectaDetails.do", accountDetailDetailRequest, AccountsListRequest.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询迁移记录
     *
     * @param activity
     * @param request
     * @param loadListener
     */
    public static void selectRecord(Activity activity, MigrateMerchantRecordRequest request, LoadListener loadListener) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/tenant/selectRecord.do", request, MigrateMerchantRecordResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                }, e -> {
                    // Unlike the other helpers, this one calls the listener on any error, passing
                    // null. This happens before the dialog is dismissed and before the toast, so
                    // the listener must accept a null result.
                    loadListener.onLoadFinish(null);
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询活动详情
     *
     * @param activity
     * @param request
     * @param loadListener
     */
    public static void selectActivityDetails(Activity activity, ActivityDetailsRequest request, LoadListener loadListener) {
        LoadDialog.show(activity);
        // The response class is the same QueryTenantInfoDetailResponse that getPosInfoByNo uses,
        // and it is passed through unchanged.
        RepositoryUtils.post("/profit/selectActAndEagleDetails.do", request, QueryTenantInfoDetailResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询id
     *
     * @param activity
     * @param request
     * @param loadListener
     */
    public static void selectId(Activity activity, SelectIdBean request, LoadListener loadListener) {
        LoadDialog.show(activity);
        // The SelectIdBean is posted to selectId, and the parsed SelectIdResponse goes to the
        // listener. Errors follow the usual toast handling without a listener call.
        RepositoryUtils.post("/admin/selectId.do", request, SelectIdResponse.class)
                .subscribe(result -> {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(result);
                }, e -> {
                    LoadDialog.dismiss(activity);
                    if (e instanceof ResponseException) {
                        ResponseException responseEx = (ResponseException) e;
                        String errorMsg = responseEx.baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
                    } else {
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                });
    }

}
