/*
 * Offers two ways to recover a password: ForgetPwdActivity, or ID and card verification through
 * FindIdForgetPwdActivity. Both are started with the same request code. A successful result from
 * either is passed straight back to this screen's caller, and then this screen closes.
 */
package com.ixvaza.maker.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_find_password_setting.*

class FindPasswordSettingActivity:BaseActivity() {
    override fun layoutID(): Int = R.layout.activity_find_password_setting
    // One request code is shared by both recovery screens, since their results are handled the
    // same way.
    private val DISPLAY_ACCOUNT_CODE = 1

    override fun initView() {
        setCenterTitle(R.string.text_find_pass)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
    }

    override fun initListener() {
        id_find_password_setting_modify_pass_phone_rl?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@FindPasswordSettingActivity,ForgetPwdActivity::class.java)
                startActivityForResult(intent, DISPLAY_ACCOUNT_CODE)
            }
        })

        id_find_password_setting_modify_pass_id_rl?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@FindPasswordSettingActivity,FindIdForgetPwdActivity::class.java)
                startActivityForResult(intent, DISPLAY_ACCOUNT_CODE)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with the matching code forwards phone and pwd; a cancelled recovery
        // leaves this screen open so the user can pick the other way.
        if(requestCode ==DISPLAY_ACCOUNT_CODE){
            if(resultCode == Activity.RESULT_OK){
                val phone = data?.getStringExtra("phone")
                val pwd = data?.getStringExtra("pwd")
                setResult(Activity.RESULT_OK, Intent()
                        .putExtra("phone",phone)
                        .putExtra("pwd",pwd)
                )
                finish()
            }
        }
    }

}
