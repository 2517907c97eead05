/*
 * Resets a password by checking the login account, ID number and settlement card number, then
 * hands the new password to the presenter. requestBefore validates the five fields in a fixed
 * order and stops at the first problem with a toast. On success, the account and the new password
 * are returned to the caller as a RESULT_OK result, so the caller can prefill them.
 */
package com.ixvaza.maker.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_find_id_forget_pwd.*

class FindIdForgetPwdActivity:BaseActivity() {
    private var mPresenter:UserPresenter?= null
    override fun layoutID(): Int = R.layout.activity_find_id_forget_pwd

    override fun initView() {
        setCenterTitle("身份证号结算卡号验证找回")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        activity_find_id_forget_button?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                requestBefore()
            }
        })
    }

    private fun requestBefore(){
        // Each value is null if its view is missing and otherwise holds the field's text, so the
        // later checks must cope with null.
        val accountName = activity_find_id_forget_pwd_name?.text?.toString()
        val idNumber =  activity_find_id_forget_pwd_id_et?.text?.toString()
        val cardNumber = activity_find_id_forget_pwd_card_et?.text?.toString()
        val pwd = activity_find_id_forget_pwd?.text?.toString()
        val confirmPwd = activity_find_id_forget_confirm_pwd?.text?.toString()

        if(VerifyUtils.isNullOrEmpty(accountName)){
            ToastUtils.longToast(AppContext.get(),"请输入登录账号")
            return
        }

        if(VerifyUtils.isNullOrEmpty(idNumber)){
            ToastUtils.longToast(AppContext.get(),"请输入身份证号")
            return
        }

        if(VerifyUtils.isNullOrEmpty(cardNumber)){
            ToastUtils.longToast(AppContext.get(),"请输入银行卡号")
            return
        }

        if(VerifyUtils.isNullOrEmpty(pwd)){
            ToastUtils.longToast(AppContext.get(),resources.getString(R.string.text_please_input_pwd))
            return
        }

        if(VerifyUtils.isNullOrEmpty(confirmPwd)){
            ToastUtils.longToast(AppContext.get(),resources.getString(R.string.text_please_input_affirm_pwd))
            return
        }

        // The elvis operator binds tighter than <, so a null value counts as length 0; both fields
        // need at least 8 characters, so 7 fails and 8 passes.
        if(pwd?.length ?:0 < 8 || confirmPwd?.length?:0 < 8){
            ToastUtils.longToast(AppContext.get(),resources.getString(R.string.text_pwd_min_length))
            return
        }

        // This comparison runs only after the length check, so the mismatch toast appears only
        // when both passwords are each long enough.
        if(pwd != confirmPwd){
            ToastUtils.longToast(AppContext.get(),"两次密码不一致")
            return
        }

        mPresenter?.idResetPass(accountName,idNumber,cardNumber,pwd,object :LoadListener{
            override fun onLoadFinish(baseResult: Any?) {
                ToastUtils.makeText(AppContext.get(),resources.getString(R.string.text_reset_success), Toast.LENGTH_LONG).show()
                // The extras "phone" and "pwd" are what FindPasswordSettingActivity reads and
                // forwards to its own caller.
                setResult(Activity.RESULT_OK, Intent()
                        .putExtra("phone",accountName)
                        .putExtra("pwd",pwd)
                )
                finish()
            }
        })
    }

    override fun initData() {
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

}
