/*
 * Collects a merchant's business name, short name, contact person, phone and industry code, checks
 * them, and submits a WechatMerchantRequest through AuthPresenter. The industry comes from
 * LifeMccTypeActivity, opened for a result. onActivityResult keeps the picked item in mMccData and
 * its code in mcc, and the submit handler reads that code. When the presenter reports success
 * through onAuthSuccess, the screen opens the QR page, saves a WeChat part flag of "0", and
 * closes.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.life.repository.bean.LifeMccList
import com.ixvaza.traditionposxs.life.ui.activity.LifeMccTypeActivity
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.request.WechatMerchantRequest
import com.ixvaza.traditionposxs.mine.view.WeChatAuthIView
import kotlinx.android.synthetic.main.sqf_activity_we_chat.*

import java.lang.ref.WeakReference

class WeChatActivity : BaseActivity(), WeChatAuthIView {

    private var mPresenter: AuthPresenter? = null

    override fun initView() {
        setCenterTitle(R.string.sqf_text_input_basic_info)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_we_chat_activity_button?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val mBusNm = id_we_chat_business_name?.getText().toString()
                val mBusShortNm = id_we_chat_business_short_name?.getText().toString()
                val mBusPerNm = id_we_chat_business_contact_person?.getText().toString()
                val mBusPhoneNum = id_we_chat_business_phone?.getText().toString()

                // Checks run in field order; the first failing field shows its own toast and stops
                // the submit, so only one error shows at a time.
                if (TextUtils.isEmpty(mBusNm)) {
                    ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_name)
                    return
                }
                if (TextUtils.isEmpty(mBusShortNm)) {
                    ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_short_name)
                    return
                }
                if (TextUtils.isEmpty(mBusPerNm)) {
                    ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_contact_person)
                    return
                }
                // Only the length is checked, not the content: "1380013800" (10 characters) is
                // rejected, while any 11 characters pass.
                if (TextUtils.isEmpty(mBusPhoneNum) || mBusPhoneNum.length != 11) {
                    ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_phone)
                    return
                }

                // mcc is set only by a successful return from the industry picker, so a user who
                // never picks an industry is stopped here.
                if (TextUtils.isEmpty(mcc)) {
                    ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_industry)
                    return
                }

                // The merchant number comes from UserPreference rather than from the form,
                // followed by the four text fields and the chosen code.
                mPresenter?.wechatMerchant(WechatMerchantRequest(UserPreference.getMerNo(),mBusNm,mBusShortNm,mBusPerNm,mBusPhoneNum,mcc))
            }
        })
    }

    var mMccData: LifeMccList? = null

    /**
     * Request code for the industry picker; onActivityResult only acts when the returned code
     * matches it.
     */
    var GET_MCC_CODE: Int = 1

    var mcc: String? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_we_chat
    }

    override fun initData() {
        mPresenter = AuthPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)

        id_we_chat_business_industry?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@WeChatActivity, LifeMccTypeActivity::class.java)
                // Passes a type of "2" to the picker.
                intent.putExtra("type","2")
                startActivityForResult(intent, GET_MCC_CODE)
            }
        })


        // Shows the stored merchant number, which is the same value sent in the request.
        id_we_chat_user_num?.setText(UserPreference.getMerNo())

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK) {
            // A result without the "mccData" extra yields null, which clears both the label and
            // mcc, so a missing pick blocks submission.
            mMccData = data?.getSerializableExtra("mccData") as LifeMccList?
            id_we_chat_business_industry?.setText(mMccData?.mccName)
            mcc = if (mMccData != null) {
                mMccData?.mccNum
            } else {
                null
            }
        }
    }

    override fun onAuthSuccess() {
        openActivity(WeChatQRCodeActivity::class.java)
        // Stores the part flag right after the QR screen is launched and before this form
        // finishes.
        UserPreference.putWechatPart("0")
        finish()
    }
}
