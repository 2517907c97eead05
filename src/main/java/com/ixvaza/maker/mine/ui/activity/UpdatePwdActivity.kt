/*
 * Lets the user change the password. The save button runs local checks on the old, new and
 * confirmation fields. When every check passes, it asks UserPresenter to change the password, then
 * logs out and restarts the task at the login screen. The presenter is created and attached to the
 * lifecycle in initData, and while it is null a tap on save sends nothing.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.ixvaza.maker.R.drawable
import com.ixvaza.maker.R.id
import com.ixvaza.maker.R.layout
import com.ixvaza.maker.R.string
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant.Param
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.uikit.widget.ToastUtils

/*
 * <p>Description:修改密码 </p>
 *
 */
class UpdatePwdActivity : BaseActivity() {

    /**
     * Set in initData, and requestBefore checks it before sending the change request.
     */
    private var mPresenter: UserPresenter? = null

    override fun layoutID(): Int = layout.activity_update_pwd

    override fun initData() {
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initView() {
        setCenterTitle(string.text_modifypass)
        setLeftImageView(drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(id.id_activity_update_pwd_save_button)?.setOnClickListener { requestBefore() }
    }

    //联网之前预判断
    private fun requestBefore() {
        // The three fields are read fresh on every tap of save.
        val oldPwd=findViewById<EditText>(id.id_activity_update_pwd_old_pwd_lable)?.text.toString()
        val newPwd=findViewById<EditText>(id.id_activity_update_pwd_edit_new_pwd)?.text.toString()
        val newPwdAgain=findViewById<EditText>(id.id_activity_update_pwd_edit_affirm_new_pwd)?.text.toString()
        // Checks run in a fixed order: old empty, new empty, confirmation empty, length, then
        // mismatch. Each check stops at the first failure and shows a long toast explaining it.
        if (VerifyUtils.isNullOrEmpty(oldPwd)) {
            ToastUtils.longToast(AppContext.get(),resources.getString(string.text_please_input_old_pwd))
            return
        }
        if (VerifyUtils.isNullOrEmpty(newPwd)) {
            ToastUtils.longToast(AppContext.get(),resources.getString(string.text_please_input_pwd))
            return
        }
        if (VerifyUtils.isNullOrEmpty(newPwdAgain)) {
            ToastUtils.longToast(AppContext.get(),resources.getString(string.text_please_input_affirm_pwd))
            return
        }
        // The minimum length is 8 characters: "abcd1234" passes, while "abc1234" (7 characters) is
        // rejected.
        if (newPwd.length < 8 || newPwdAgain.length < 8) {
            ToastUtils.longToast(AppContext.get(),resources.getString(string.text_pwd_min_length))
            return
        }
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils.longToast(AppContext.get(),resources.getString(string.text_verify_affirm_pwd))
            return
        }
        if (mPresenter!=null){
            // newPwdAgain is sent, and it equals newPwd by this point. Only the finished callback
            // is handled here.
            mPresenter?.modifyPass(oldPwd,newPwdAgain,object :LoadListener{
                override fun onLoadFinish(baseResult: Any?) {
                    ToastUtils.makeText(AppContext.get(),resources.getString(string.text_modify_success),Toast.LENGTH_LONG).show()
                    // Local login state is cleared before the relaunch, so the login screen starts
                    // signed out.
                    LoginManager.getInstance().loginOut()
                    val intent = Intent()
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task, this
                    // one included, before the login screen starts. NEW_TASK is also required
                    // because the start goes through the application context.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                    // The target is resolved by action name, built from Param.mPacketName plus a
                    // fixed suffix, so whichever activity declares that action receives it.
                    intent.action =  Param.mPacketName+".intent.action.LoginActivity"

                    AppContext.get().startActivity(intent)
                }
            })
        }
    }
}
