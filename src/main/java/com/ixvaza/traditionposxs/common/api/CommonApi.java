/*
 * Static helpers that each post one request through RepositoryUtils.sqfPost to a NetConfig
 * endpoint, subscribe to the returned stream, and pass the parsed body to a LoadListener, a view
 * callback or SettingPreference. Most calls take an Activity, show LoadDialog on it before posting
 * and dismiss it in both the success and error handlers. Error handlers usually toast the server
 * message only when the throwable is a ResponseException, while several background calls have
 * empty error lambdas, so their listener is simply never called on failure. The class keeps no
 * state of its own; it reads location fields from Constant.Param and writes city lists into
 * SettingPreference for later readers.
 */
package com.ixvaza.traditionposxs.common.api;

import android.app.Activity;
import android.widget.Toast;

import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.Constant;
import com.ixvaza.maker.component.common.NetConfig;
import com.ixvaza.maker.kernel.data.romte.BaseResult;
import com.ixvaza.maker.kernel.data.storage.SettingPreference;
import com.ixvaza.maker.kernel.data.storage.bean.AuditResult;
import com.ixvaza.maker.kernel.data.storage.bean.CityResult;
import com.ixvaza.maker.kernel.data.storage.bean.FaceVerifyUrlResult;
import com.ixvaza.maker.kernel.data.storage.bean.PosTypeBean;
import com.ixvaza.maker.kernel.network.LoadListener;
import com.ixvaza.maker.kernel.network.RepositoryUtils;
import com.ixvaza.maker.kernel.network.ResponseException;
import com.ixvaza.maker.uikit.widget.ToastUtils;
import com.ixvaza.maker.uikit.widget.bean.AmountDateBean;
import com.ixvaza.maker.uikit.widget.bean.BizTokenBean;
import com.ixvaza.maker.uikit.widget.bean.PosImgBean;
import com.ixvaza.maker.uikit.widget.bean.RequestUrlBean;
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.MerchantPersonalFaceBean;
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.TypeRequest;
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.BankCardOCRResult;
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.FaceResponse;
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.IDCardOCRResult;
import com.ixvaza.traditionposxs.common.bean.BankCardBinRequest;
import com.ixvaza.traditionposxs.common.bean.SignInBean;
import com.ixvaza.traditionposxs.common.callback.SignInNewBean;
import com.ixvaza.traditionposxs.main.repository.bean.CommonProblemBean;
import com.ixvaza.traditionposxs.main.repository.bean.LotteryPaymentBean;
import com.ixvaza.traditionposxs.main.repository.bean.LotteryPaymentResult;
import com.ixvaza.traditionposxs.main.repository.bean.PaymentResults;
import com.ixvaza.traditionposxs.main.repository.bean.response.BasicsInfoResponse;
import com.ixvaza.traditionposxs.main.repository.bean.response.SignPolicyResponse;
import com.ixvaza.traditionposxs.main.view.SmallMicroMerInfoIView;
import com.ixvaza.traditionposxs.mine.repository.bean.request.PosTypeRequest;
import com.ixvaza.traditionposxs.mine.repository.bean.request.SmallMicroMsgCodeRequest;
import com.ixvaza.traditionposxs.mine.repository.bean.response.CardBinResult;
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult;
import com.ixvaza.traditionposxs.mine.repository.bean.response.LotteryBean;
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerInfoBean;
import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMsgCodeResult;
import com.ixvaza.traditionposxs.mine.repository.bean.response.VipInfoResult;
import com.ixvaza.traditionposxs.mine.view.ReceiveVipIVIew;

import java.io.File;
import java.util.List;

/**
 * Every method is static and returns void, so callers must take results from the callback they
 * pass in rather than from a return value, and each call starts its own request and subscription.
 */
public class CommonApi {

    /**
     * 重新加载个人信息
     */
    public static void refreshUserInfo(final Activity context, LoadListener loadListener) {
        // Posts with no request body and hands the parsed LoginResult to the listener. The error
        // lambda is empty, so on any failure the listener is never called and nothing is shown.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_GET_USER_INFO, LoginResult.class)
                .subscribe(body ->
                        loadListener.onLoadFinish(body), e -> {
                });
    }

    /**
     * 报活接口
     */
    public static void signIn(Activity context) {
        // The dialog is shown before the request is built, and both the success and error branches
        // dismiss it, so it cannot stay on screen after either outcome.
        LoadDialog.show(context);
        SignInBean signInBean = new SignInBean();
        // The area string joins province, city and district from Constant.Param with commas, for
        // example "A,B,C"; they are read at call time, so a field still null becomes the text null
        // in the string.
        signInBean.setMerAreas(Constant.Param.province + "," + Constant.Param.city + "," + Constant.Param.district);
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_SIGN_IN, signInBean, BaseResult.class)
                .subscribe(response -> {
                    LoadDialog.dismiss(context);
                    // The response code is not inspected here; whatever message the server returns
                    // is toasted as the result.
                    ToastUtils.longToast(AppContext.get(), response.getMsg());
                }, e -> {
                    LoadDialog.dismiss(context);
                    // A ResponseException carries the server's BaseResult, so its message is
                    // shown; any other throwable, such as a network error, falls through to the
                    // generic localized failure string.
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.longToast(AppContext.get(), errorInfo);
                    } else
                        ToastUtils.makeText(AppContext.get(), context.getResources().getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show();
                });
    }



    /**
     * 报活接口
     */
    public static void signIn_New(Activity context) {
        LoadDialog.show(context);
        SignInNewBean signInBean = new SignInNewBean();
        // Unlike signIn, the field here is merArea and the request also carries the street address
        // from Constant.Param.
        signInBean.setMerArea(Constant.Param.province + "," + Constant.Param.city + "," + Constant.Param.district);
        signInBean.setMerAddress(Constant.Param.address);
        // Posts to the newer sign-in endpoint; dialog and error handling are the same as in
        // signIn.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_SIGN_IN_new, signInBean, BaseResult.class)
                .subscribe(response -> {
                    LoadDialog.dismiss(context);
                    ToastUtils.longToast(AppContext.get(), response.getMsg());
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.longToast(AppContext.get(), errorInfo);
                    } else
                        ToastUtils.makeText(AppContext.get(), context.getResources().getString(R.string.sqf_text_please_request_failure)   , Toast.LENGTH_LONG).show();
                });
    }
    /**
     * 从服务器获取基础信息
     */
    public static void getBasicsInfo(LoadListener listener) {
        // Failures are swallowed by the empty error lambda, so the listener only ever sees a
        // successful BasicsInfoResponse.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Other.SUFFIX_GET_BASICS_INFO, BasicsInfoResponse.class)
                .subscribe(body ->
                        listener.onLoadFinish(body), e -> {
                });
    }

    /**
     * 服务器获取政策
     */
    public static void getSignPolicy(LoadListener listener) {
        // Same pattern as getBasicsInfo: success goes to the listener, errors are ignored
        // silently.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Other.SUFFIX_GET_SIGN_POLICY, SignPolicyResponse.class)
                .subscribe(body ->
                        listener.onLoadFinish(body), e -> {
                });
    }

    /**
     * 下载城市json数据
     */
    public static void getCityDatas() {
        // Background variant without a dialog or listener; it stores whatever list comes back,
        // with no emptiness check, and a failure leaves the stored list untouched because put is
        // never reached.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_ADDRESS_JSON, CityResult.class)
                .subscribe(body -> {
                    SettingPreference.putCityList(body.getGetDataList());
                }, e -> {
                });
    }

    /**
     * 获取设备机型
     */
    public static void getPosType(Activity context, LoadListener listener, String serial) {
        PosTypeRequest request = new PosTypeRequest();
        // The device serial passed in is sent as the machine number the server looks up.
        request.setMachineNum(serial);
        LoadDialog.show(context);
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_POS_TYPE, request, PosTypeBean.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    listener.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    // Only server-side errors produce a toast; other failures just close the
                    // dialog, and in no error case is the listener called.
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取审核状态
     */
    public static void audit(Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        // Posts with no body; the audit state comes back as an AuditResult and is passed unchanged
        // to the listener.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_AUDIT, AuditResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    loadListener.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取人脸识别url
     */
    public static void getFaceVerifyUrl(Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        // The face verification URL result is handed to the listener as is; the caller decides how
        // to open it.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.GET_FACE_VERIFY_URL, FaceVerifyUrlResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    loadListener.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取小微商户消息码
     */
    public static void getSmallMicroMsgCode(Activity context, LoadListener loadListener, SmallMicroMsgCodeRequest request) {
        LoadDialog.show(context);
        // The caller-built request is posted unchanged; error handling matches audit.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_SMALL_MICROMSGCODE, request, SmallMicroMsgCodeResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    loadListener.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取支付宝城市数据
     */
    public static void getZFBCityDatas(Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_ZHIFUBAO_ADDRESS_JSON, CityResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    // The list is saved to preferences before the listener runs, so a listener can
                    // read it from SettingPreference immediately.
                    SettingPreference.putZFBCityList(body.getGetDataList());
                    // The listener receives an empty placeholder BaseResult, not the city data; it
                    // serves only as a completion signal.
                    loadListener.onLoadFinish(new BaseResult());
                }, e -> {
                    LoadDialog.dismiss(context);
                    // Every failure, server or network, shows the same region-failure text, and
                    // the listener is not called.
                    ToastUtils.longToast(AppContext.get(), R.string.sqf_text_get_region_info_fail);
                });
    }

    /**
     * 获取机器图片
     */
    public static void getPosImg(Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_POS_IMG, PosImgBean.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    loadListener.onLoadFinish(body);
                }, e -> {
                    // Any error shows a fixed failure toast; the listener is not called.
                    ToastUtils.longToast(AppContext.get(), "数据获取失败");
                    LoadDialog.dismiss(context);
                });
    }

    /**
     * 删除小微商户
     */
    public static void deleteSmallMicroMer(Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        // Posts with no body; the server decides which merchant to delete, and the BaseResult is
        // passed to the listener.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_DELETE_SMALL_MICROMER, BaseResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    loadListener.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询小微商户信息
     */
    public static void getSmallMicroMerInfo(Activity context, SmallMicroMerInfoIView view) {
        LoadDialog.show(context);
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_SMALL_MICROMER_INFO, SmallMicroMerInfoBean.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    view.onSuccess(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    }
                    // onFailure runs for every error after the optional toast, so the view always
                    // gets exactly one of onSuccess or onFailure.
                    view.onFailure();
                });
    }

    /**
     * 下载城市json数据
     */
    public static void getCityDatas(Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_ADDRESS_JSON, CityResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    // Saving happens before the emptiness check below, so an empty or null reply
                    // still replaces the stored list.
                    SettingPreference.putCityList(body.getGetDataList());
                    // An empty list is reported like a failure and the listener is not called, so
                    // a caller that reopens its picker from the listener does not fetch again.
                    if (body.getGetDataList() == null || body.getGetDataList().isEmpty()) {
                        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_get_region_info_fail);
                        return;
                    }
                    // As in getZFBCityDatas, the listener gets a placeholder; the real data must
                    // be read back from SettingPreference.
                    loadListener.onLoadFinish(new BaseResult());
                }, e -> {
                    LoadDialog.dismiss(context);
                    ToastUtils.longToast(AppContext.get(), R.string.sqf_text_get_region_info_fail);
                });
    }

    /**
     * 获取服务器上的问题列表
     */

    public static void getCommonProblem(Activity context, LoadListener loadListener) {
        // No dialog is shown and errors are swallowed, so the listener is only called with a
        // successful CommonProblemBean.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.GET_COMMON_PROBLEM, CommonProblemBean.class)
                .subscribe(body -> {
                    loadListener.onLoadFinish(body);
                }, e -> {
                });
    }

    /** 获取服务器网络地址 */
    public static void getRequestUrl(LoadListener listener){
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.GET_REQUEST_URL, RequestUrlBean.class)
                .subscribe(body -> {
                    // The listener is called before the null check, so it may receive a null body
                    // and must handle it.
                    listener.onLoadFinish(body);
                    if(body != null){
                        body.getUrl();
                    }
                }, error -> {
                    // Unlike the other background calls, failure still reaches the listener, with
                    // null, so callers can continue with their startup path.
                    listener.onLoadFinish(null);
                    ToastUtils.longToast(AppContext.get(), "网络地址初始化失败");
                });
    }

    /**获取金额日期信息*/

    public static void getAmountDate(LoadListener listener){
        // Errors are ignored; the listener only runs on success.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.GET_AMOUNT_DATE, AmountDateBean.class)
                .subscribe(body -> {
                    listener.onLoadFinish(body);
                }, error -> {

                });
    }



    /**
     * 获取VIP信息
     */
    public static void getVipInfo(Activity context, LoadListener l) {
        LoadDialog.show(context);
        // Same shape as audit: listener on success, toast only for server errors.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_VIP_INFO, VipInfoResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    l.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 领取VIP
     */
    public static void receiveVip(Activity context, ReceiveVipIVIew iew) {
        LoadDialog.show(context);
        // Posts with no body; success is judged by the body's own code.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_RECEIVE_VIP, BaseResult.class).subscribe(body -> {
            LoadDialog.dismiss(context);
            // Only code 200 counts as received; any other code returned in a normal body goes to
            // onLoadError.
            if (body.getCode()==200){
                iew.onSuccess();
            }else{
                iew.onLoadError();
            }

        }, e -> {
            LoadDialog.dismiss(context);
            // On a thrown error neither view callback runs; only a server message may be toasted.
            if (e instanceof ResponseException) {
                String errorInfo = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 身份证OCR
     */
    public static void idCardOCR(Activity context, TypeRequest request, List<File> data, LoadListener l) {
        LoadDialog.show(context);
        // Sends the type request together with the captured image files and passes the
        // IDCardOCRResult to the listener.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_OCR_ID_CARD, request, data, IDCardOCRResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    l.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    } else
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();

                });
    }

    /**
     * 银行卡OCR
     */
    public static void bankCardOCR(Activity context, List<File> data, LoadListener l) {
        LoadDialog.show(context);
        // Sends only the image files, with no request object; handling matches idCardOCR.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_OCR_BANK_CARD, data, BankCardOCRResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    l.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    } else
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();

                });
    }

    /**
     * 获取银行卡bin
     */
    public static void bankCardBin(Activity context, BankCardBinRequest request, LoadListener l) {
        LoadDialog.show(context);
        // Interactive card-bin lookup with a dialog and toasts; getCardBin below is the silent
        // variant with a length check.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_CARD_BIN_INFO, request, CardBinResult.class)
                .subscribe(body -> {
                    LoadDialog.dismiss(context);
                    l.onLoadFinish(body);
                }, e -> {
                    LoadDialog.dismiss(context);
                    if (e instanceof ResponseException) {
                        String errorInfo = ((ResponseException) e).baseResult.getMsg();
                        ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
                    } else
                        ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                });
    }

    /**
     * 获取银行卡bin
     */
    public static void getCardBin(BankCardBinRequest request, LoadListener l) {
        // The request is sent only when the trimmed screen number has 13 to 19 characters
        // inclusive; for example 16 characters pass and 12 do nothing, and in that case the
        // listener is never called. A null screen number throws NullPointerException from trim.
        if (request.getScreenNum().trim().length() >= 13 && request.getScreenNum().trim().length() <= 19) {
            // The untrimmed request object is posted; only the length test uses the trimmed value.
            RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.BusinessManager.SUFFIX_CARD_BIN_INFO, request, CardBinResult.class)
                    .subscribe(body ->
                            l.onLoadFinish(body), e -> {
                    });
        }
    }


    /**
     * 彩票功能获取地址
     */
    public static void getLotteryUrl(Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        // Posts with no body to fetch the lottery address.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_LOTTERY, LotteryBean.class).subscribe(body -> {
            // A null body skips the listener; the dialog is dismissed only after the listener
            // returns, so it stays visible while the listener runs.
            if(body!=null)loadListener.onLoadFinish(body);
            // Errors close the dialog silently, with no toast and no listener call.
            LoadDialog.dismiss(context);
        }, e -> {
            LoadDialog.dismiss(context);
        });
    }

    /**
     * 彩票支付
     */
    public static void payment(String serial, String amount, String transOverTime, Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        // The request bean carries the device serial, amount and transaction timeout exactly as
        // passed in; no formatting or validation is done here.
        LotteryPaymentBean bean = new LotteryPaymentBean();
        bean.setAmount(amount);
        bean.setSerial(serial);
        bean.setTransOverTime(transOverTime);

        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_LOTTERY_PAYMENT, bean, BaseResult.class).subscribe(body -> {
            // The listener runs only for a non-null body and before the dialog closes, matching
            // getLotteryUrl.
            if(body!=null)loadListener.onLoadFinish(body);
            LoadDialog.dismiss(context);
        }, e -> {
            // Server errors are toasted before the dialog is dismissed; the listener is not called
            // on failure.
            if (e instanceof ResponseException) {
                String errorInfo = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
            }
            LoadDialog.dismiss(context);
        });
    }
    /**
     * 彩票查询支付结果
     */
    public static void getPaymentResults(Activity context, LoadListener loadListener, LotteryPaymentResult result) {
        LoadDialog.show(context);
        // The LotteryPaymentResult argument is posted as the request body, and the reply is parsed
        // as PaymentResults.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SUFFIX_GET_PAYMENT_RESULTS, result, PaymentResults.class).subscribe(body -> {
            if(body!=null)loadListener.onLoadFinish(body);
            LoadDialog.dismiss(context);
        }, e -> {
            // Same failure handling as payment: toast only for server errors, then dismiss, with
            // no listener call.
            if (e instanceof ResponseException) {
                String errorInfo = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
            }
            LoadDialog.dismiss(context);
        });
    }

    /**
     * 获取人脸校验初始化
     */
    public static void getBizToken(Activity context, LoadListener loadListener) {
        LoadDialog.show(context);
        // Posts with no body and passes the BizTokenBean to the listener to start face
        // verification.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.GET_BIZTOKEN, BizTokenBean.class).subscribe(body -> {
            LoadDialog.dismiss(context);
            loadListener.onLoadFinish(body);
        }, e -> {
            LoadDialog.dismiss(context);
            // Every failure shows the same fixed face-initialization toast; the listener is not
            // called.
            ToastUtils.longToast(AppContext.get(), "人脸初始化请求失败");
        });
    }

    /**
     * 解挂
     */
    public static void setThawMerchantInfo(Activity context, MerchantPersonalFaceBean bean, LoadListener loadListener) {
        LoadDialog.show(context);
        // Posts the face bean for the unfreeze request and hands the FaceResponse to the listener
        // on success.
        RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Common.SET_THAW_MERCHANT_INFO, bean, FaceResponse.class).subscribe(body -> {
            LoadDialog.dismiss(context);
            loadListener.onLoadFinish(body);
        }, e -> {
            // Failure calls the listener with null before toasting and dismissing, so the listener
            // runs while the dialog is still showing and must accept null.
            loadListener.onLoadFinish(null);
            if (e instanceof ResponseException) {
                String errorInfo = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), errorInfo, Toast.LENGTH_LONG).show();
            }
            LoadDialog.dismiss(context);
        });
    }
}
