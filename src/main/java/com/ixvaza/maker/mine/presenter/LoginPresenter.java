/*
 * Drives login for two screens: builds a LoginRequest from phone, password and phone code, shows a
 * loading dialog, subscribes to the model's login call and routes the outcome. Success goes to the
 * view's onLoginSucceed. Failures are sorted by ResponseException code into toasts or, for an
 * unregistered number, a prompt that leads to registration. The model is an activity-scoped
 * ViewModel and the view is read once in the constructor. Destroying the screen cancels the
 * subscription kept by login.
 */
package com.ixvaza.maker.mine.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.widget.Toast;

import com.ixvaza.maker.R;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.base.presenter.BasePresenter;
import com.ixvaza.maker.component.dialog.CenterDialog;
import com.ixvaza.maker.kernel.network.ResponseException;
import com.ixvaza.maker.mine.model.LoginIModel;
import com.ixvaza.maker.mine.model.impl.LoginIModelImpl;
import com.ixvaza.maker.mine.repository.bean.request.LoginRequest;
import com.ixvaza.maker.mine.ui.activity.LoginActivity;
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity;
import com.ixvaza.maker.mine.ui.activity.RegisterVerificationActivity;
import com.ixvaza.maker.mine.view.LoginIView;
import com.ixvaza.maker.uikit.widget.OverallDiglog;
import com.ixvaza.maker.uikit.widget.ToastUtils;
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog;

import rx.Subscription;

public class LoginPresenter extends BasePresenter<LoginIView> {
    private LoginIModel mLoginModel;
    /**
     * View cached at construction; both callbacks of login and sqflogin report through it.
     */
    private LoginIView iView;
    /**
     * Set only by login, so the destroy handler below cancels that request and not one started by
     * sqflogin.
     */
    private Subscription mLoginSubscription;
    /**
     * Hosting screen, used to show and dismiss dialogs, read string resources and start the
     * registration screen.
     */
    Activity mActivity;

    public LoginPresenter(LoginActivity activity) {
        // The activity is attached first, and iView is read from getWeakView afterwards, so iView
        // comes from this activity.
        attachWeakView(activity);

        mActivity = activity;
        // ViewModelProviders returns the LoginIModelImpl scoped to this activity, creating it on
        // the first request and reusing it for later requests from the same activity.
        mLoginModel = ViewModelProviders.of(activity).get(LoginIModelImpl.class);
        iView = getWeakView();
    }

    /**
     * Same setup as the LoginActivity constructor, for the home login screen.
     */
    public LoginPresenter(LoginHomeActivity activity) {
        attachWeakView(activity);

        mActivity = activity;
        mLoginModel = ViewModelProviders.of(activity).get(LoginIModelImpl.class);
        iView = getWeakView();
    }

    /**
     * The loading dialog shown here is dismissed at the start of both the success and error
     * callbacks, so every outcome closes it.
     */
    public void login(final String phone, String pwd, String pCode) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPhoneCode(pCode);
        request.setPwd(pwd);
        LoadDialog.show(mActivity);
        //开始订阅
        mLoginSubscription = mLoginModel.login(request).subscribe(result -> {
            // 取消消息提示
            LoadDialog.dismiss(mActivity);
            //登录成功
            iView.onLoginSucceed(result, phone);
        }, e -> {

            //取消消息提示
            LoadDialog.dismiss(mActivity);
            // Only a ResponseException carries a result code; any other error ends in the generic
            // failure toast at the bottom.
            if (e instanceof ResponseException) {

                ResponseException responseException = (ResponseException) e;

                // The code selects the reaction: -1, -2, -999 and -3 map to fixed string
                // resources, 300 opens a registration prompt, and any other code shows msg from
                // the response. For example, code 500 shows the server's own message.
                int code = responseException.baseResult.getCode();
                String msg = responseException.baseResult.getMsg();

                if (code == -1) {//本地校验错误

                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_verity_exception), Toast.LENGTH_LONG).show();

                } else if (code == -2) {
                    //登录接口请求失败
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_login_fail), Toast.LENGTH_LONG).show();

                } else if (code == -999) {//数据非法

                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_illegal_request), Toast.LENGTH_LONG).show();

                } else if (code == -3) {//用户名或密码错误
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_login_user_or_pwd_fail), Toast.LENGTH_LONG).show();

                } else if (code == 300) {//未注册

                    // The right-button handler moves to registration; the left-button handler only
                    // closes the dialog.
                    CenterDialog.INSTANCE.publicDialog(mActivity, "是否去注册", "确定", "取消", new OverallDiglog.ButtonOnClickListener() {
                        @Override
                        public void onLeftClick(OverallDiglog diglog) {

                            diglog.dismiss();
                        }

                        @Override
                        public void onRightClick(OverallDiglog diglog) {
                            Intent intent = new Intent(mActivity, RegisterVerificationActivity.class);
                            // Passes the phone number used for this login to the registration
                            // screen under the key "phone".
                            intent.putExtra("phone", phone);
                            // Request code 1 delivers the registration result back to mActivity's
                            // onActivityResult.
                            mActivity.startActivityForResult(intent, 1);
                            diglog.dismiss();
                        }
                    });

                } else {//其他错误
                    // Any code not matched above shows the message carried in the response.
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                }
            } else {   //非接口请求错误
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Builds the same request and handles success and errors exactly as login does, but the
     * returned subscription is not kept in mLoginSubscription.
     */
    public void sqflogin(final String phone, String pwd, String pCode) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPhoneCode(pCode);
        request.setPwd(pwd);
        LoadDialog.show(mActivity);
        //开始订阅
        mLoginModel.login(request).subscribe(result -> {
            // 取消消息提示
            LoadDialog.dismiss(mActivity);
            //登录成功
            iView.onLoginSucceed(result, phone);
        }, e -> {

            //取消消息提示
            LoadDialog.dismiss(mActivity);
            // Error branches below repeat those in login, code for code.
            if (e instanceof ResponseException) {

                ResponseException responseException = (ResponseException) e;

                int code = responseException.baseResult.getCode();
                String msg = responseException.baseResult.getMsg();

                if (code == -1) {//本地校验错误

                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_verity_exception), Toast.LENGTH_LONG).show();

                } else if (code == -2) {
                    //登录接口请求失败
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_login_fail), Toast.LENGTH_LONG).show();

                } else if (code == -999) {//数据非法

                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_illegal_request), Toast.LENGTH_LONG).show();

                } else if (code == -3) {//用户名或密码错误
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_login_user_or_pwd_fail), Toast.LENGTH_LONG).show();

                } else if (code == 300) {//未注册

                    // As in login, code 300 offers registration and carries the phone number
                    // along.
                    CenterDialog.INSTANCE.publicDialog(mActivity, "是否去注册", "确定", "取消", new OverallDiglog.ButtonOnClickListener() {
                        @Override
                        public void onLeftClick(OverallDiglog diglog) {

                            diglog.dismiss();
                        }

                        @Override
                        public void onRightClick(OverallDiglog diglog) {
                            Intent intent = new Intent(mActivity, RegisterVerificationActivity.class);
                            intent.putExtra("phone", phone);
                            mActivity.startActivityForResult(intent, 1);
                            diglog.dismiss();
                        }
                    });

                } else {//其他错误
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                }
            } else {   //非接口请求错误
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Unsubscribes the running login request when the screen is destroyed.
     */
    @Override
    public void onLifecycleChanged(LifecycleOwner weakView, Lifecycle.Event event) {
        super.onLifecycleChanged(weakView, event);
        // The null check covers a screen destroyed before login was ever called.
        if (event == Lifecycle.Event.ON_DESTROY && mLoginSubscription != null) {
            // Unsubscribing stops the callbacks, so neither onLoginSucceed nor a toast runs after
            // the screen is destroyed.
            mLoginSubscription.unsubscribe();
        }
    }

}
