/*
 * Runs the login request for LoginActivity and turns the outcome into a view callback or a toast.
 * The constructor attaches the activity as a weak view and keeps a strong reference for dialogs
 * and strings. It also takes the model from the activity's ViewModel store and caches the view
 * once. login builds a LoginRequest, shows a load dialog and subscribes to the model's result, and
 * both handlers dismiss that dialog before anything else.
 */
package com.ixvaza.traditionposxs.mine.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.widget.Toast;

import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.Constant;
import com.ixvaza.maker.component.common.base.presenter.BasePresenter;
import com.ixvaza.maker.component.util.signcheck.LDPwdEncryptUtils;
import com.ixvaza.maker.kernel.network.ResponseException;
import com.ixvaza.maker.uikit.widget.ToastUtils;
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.model.LoginIModel;
import com.ixvaza.traditionposxs.mine.model.impl.LoginIModelImpl;
import com.ixvaza.traditionposxs.mine.repository.bean.request.LoginRequest;
import com.ixvaza.maker.mine.ui.activity.LoginActivity;
import com.ixvaza.traditionposxs.mine.view.LoginIView;

public class LoginPresenter extends BasePresenter<LoginIView> {

    private LoginIModel mLoginModel;
    private LoginActivity mActivity;
    private LoginIView iView;

    public LoginPresenter(LoginActivity activity) {
        attachWeakView(activity);
        mActivity = activity;
        // Scoped to the activity, so repeated lookups in that activity's ViewModel store return
        // the same LoginIModelImpl.
        mLoginModel = ViewModelProviders.of(activity).get(LoginIModelImpl.class);
        // Read once here, and both result handlers use this cached value.
        iView = getWeakView();
    }

    public void login(String userId, String userPwd, boolean isLogInByPassword) {
        LoginRequest request = new LoginRequest();
        request.setPhone(userId);
        if (isLogInByPassword) {
            // In password mode the request carries the upper-cased SHA-256 string of a fixed
            // prefix joined to the password. In code mode the input is sent unchanged as the
            // verification code.
            request.setPwd(LDPwdEncryptUtils.encryptSHA256ToString("UMFINTECH" + userPwd).toUpperCase());
        } else {
            request.setCode(userPwd);
        }
        LoadDialog.show(mActivity);
        mLoginModel.login(request).subscribe(loginResult -> {
            LoadDialog.dismiss(mActivity);
            if (loginResult.getTransaction() != null) {
                // Totals go into shared static fields of Constant.Param. When the result has no
                // transaction this is skipped and the earlier values remain.
                Constant.Param.sumAmount = loginResult.getTransaction().getSumAmount();
                Constant.Param.counts = loginResult.getTransaction().getCounts();
            }
            // Copies the result's top-level rzCard onto the user before the view receives the
            // result.
            loginResult.setUser(loginResult.getUser().setRzCard(loginResult.getRzCard()));
            iView.onLoginSucceed(loginResult);
        }, e -> {
            LoadDialog.dismiss(mActivity);
            if (e instanceof ResponseException) {
                ResponseException exception = (ResponseException) e;
                int code = exception.baseResult.getCode();
                String msg = exception.baseResult.getMsg();
                // Codes -1, -2, -3 and -999 map to fixed string resources, and any other code
                // shows the server's message.
                if (code == -1) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_verity_exception), Toast.LENGTH_LONG).show();
                } else if (code == -2) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_login_fail), Toast.LENGTH_LONG).show();
                } else if (code == -999) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_illegal_request), Toast.LENGTH_LONG).show();
                } else if (code == -3) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_login_user_or_pwd_fail), Toast.LENGTH_LONG).show();
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
                }
            } else {
                // Any error that is not a ResponseException gets a generic request-failure toast.
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        super.onLifecycleChanged(owner, event);
    }
}
