/*
 * Collects feedback text and contact details, checks them and sends them through the presenter. On
 * success it moves on to FeedbackSuccessActivity. The contact line in the header is built from two
 * values read from SettingPreference.
 */
package com.ixvaza.maker.mine.ui.activity

import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_feed_back.*

class FeedbackActivity:BaseActivity() {

    private var mPresenter : UserPresenter?= null
    override fun layoutID(): Int = R.layout.activity_feed_back

    override fun initView() {
        setCenterTitle(R.string.text_feed_back)
        setLeftImageView(R.drawable.icon_nav_back)
        // The two preference values, each defaulting to an empty string, are joined with no
        // separator and formatted into text_feed_back_remark2.
        id_activity_feed_back_customer_num?.text = resources.getString(R.string.text_feed_back_remark2,SettingPreference.get("customer_service","").toString() + SettingPreference.get("customer_phoneZNum","").toString())
    }

    override fun initListener() {
        id_activity_feedback_button?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                feedBefore()
            }
        })
    }

    override fun initData() {
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

    fun feedBefore(){
        val content = id_activity_feedback_edit?.text.toString()
        val email = id_activity_feedback_email_edit?.text.toString()
        val phone = id_activity_feedback_phone_edit?.text.toString()

        // The checks run in order, and the first failure shows a toast and returns, so nothing is
        // sent until every check passes.
        if(VerifyUtils.isNullOrEmpty(content)){
            ToastUtils.longToast(this, R.string.text_please_input_feed_back)
            return
        }

        // The phone must be exactly 11 characters, so a 10-digit entry is rejected; the email is
        // sent without any check.
        if(VerifyUtils.isNullOrEmpty(phone) || phone.length != 11){
            ToastUtils.longToast(this, R.string.text_please_input_contact_us)
            return
        }

        mPresenter?.onFeedBack(content,email,phone,object :LoadListener{
            override fun onLoadFinish(baseResult: Any?) {
                // Calling finish() after opening the success screen keeps the filled-in form off
                // the back stack.
                openActivity(FeedbackSuccessActivity::class.java)
               finish()
            }
        })
    }
}
