/*
 * Collects the last details of a new personal merchant and submits them through
 * BusinessManagerPresenter. Merchant number, name, ID number and type arrive as intent extras in
 * authInitView, and name and ID number are shown in text views. Template pickers and the QR
 * scanner start for a result, and onActivityResult stores the chosen RateMould or FeeRateMould and
 * fills the matching fields. authBefore checks the inputs in a fixed order, stops at the first
 * gap, and only then calls the presenter; onSuccess closes the screen.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.RateInfo
import com.ixvaza.maker.businessmanager.ui.activity.AuthBaseActivity
import com.ixvaza.maker.businessmanager.view.AddPersonalFourIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.ratemould.repository.bean.FeeRateMould
import com.ixvaza.maker.ratemould.repository.bean.RateMould
import com.ixvaza.maker.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * 新建个人进件--第四步 绑定设备费率设置
 */
class AddPersonalFourActivity : AuthBaseActivity(), AddPersonalFourIView {

    // 扫码请求码
    val REQUEST_CODE = 100
    /**
     * Created in authInitData; if it is still null when authBefore runs, the submission is skipped
     * without any message.
     */
    var mPresenter: BusinessManagerPresenter? = null
    /**
     * Picker request codes must differ from each other and from REQUEST_CODE (100) so
     * onActivityResult can tell the results apart.
     */
    val REQUEST_RATE_MOULD_CODE = 1
    val REQUEST_FEE_RATE_MOULD_CODE = 2

    // 个人信息
    var merNo:String? = null
    var name:String? = null
    var idNumber:String? = null
    var merType:String? = null

    // 费率模板
    var rateMould:RateMould? = null
    // 手续费模板
    var feeRateMould:FeeRateMould?= null

    /**
     * A missing extra gives null, so a missing merType matches neither "0" nor "5" in the when
     * blocks below.
     */
    override fun authInitView() {
        merNo = intent.getStringExtra("merNo")
        name = intent.getStringExtra("name")
        idNumber = intent.getStringExtra("idNumber")
        merType = intent.getStringExtra("merType")

        // 账户名
        findViewById<TextView>(R.id.id_activity_add_personal_cardholder_name)?.setText(name)

        // 持卡人证件号码
        findViewById<TextView>(R.id.id_activity_add_personal_cardholder_idcard)?.setText(idNumber)
    }

    /**
     * Both surcharge views open the fee picker and both rate views open the rate picker with the
     * same codes, so either view's result lands in the same onActivityResult branch.
     */
    override fun authInitListener() {

        //下一步
        findViewById<Button>(R.id.id_activity_add_personal_four_button)?.setOnClickListener { authBefore() }

        // 手动查找手续费上送
        findViewById<TextView>(R.id.id_activity_add_personal_surcharge)?.setOnClickListener{ openActivity(FeeRateMouldActivity::class.java, REQUEST_FEE_RATE_MOULD_CODE) }

        // 添加手续费模板
        findViewById<TextView>(R.id.id_activity_add_personal_surcharge_find)?.setOnClickListener { openActivity(FeeRateMouldActivity::class.java, REQUEST_FEE_RATE_MOULD_CODE) }

        // 扫码获取设备编号
        findViewById<ImageView>(R.id.id_activity_add_personal_bind_device_scan_code)?.setOnClickListener {
            // The scanner starts only when requestAuthPermission returns true; otherwise a
            // camera-permission toast is shown and nothing starts.
            if (requestAuthPermission()) {
                val intent = Intent(this, CaptureActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
            }
        }

        // 手动查找费率模板
        findViewById<TextView>(R.id.id_activity_add_personal_rate)?.setOnClickListener {
                val intent = Intent(this,RateMouldActivity::class.java)

                // Type "0" sends modeltype "3", type "5" sends "4", and any other type sends no
                // modeltype extra.
                when(merType){
                    "0" -> {
                        intent.putExtra("modeltype","3")
                    }
                    "5" -> {
                        intent.putExtra("modeltype","4")
                    }
                }
                openActivity(intent,REQUEST_RATE_MOULD_CODE)}

        // 添加费率模板
        findViewById<TextView>(R.id.id_activity_add_personal_rate_find)?.setOnClickListener {
                // Same mapping as the rate view above, so both entry points open RateMouldActivity
                // with identical extras.
                val intent = Intent(this,RateMouldActivity::class.java)

                when(merType){
                    "0" -> {
                        intent.putExtra("modeltype","3")
                    }
                    "5" -> {
                        intent.putExtra("modeltype","4")
                    }
                }
                openActivity(intent,REQUEST_RATE_MOULD_CODE)}
    }

    override fun authInitData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        // The presenter observes this activity's lifecycle; the !! relies on the assignment just
        // above.
        lifecycle.addObserver(mPresenter!!)

        // The fee row is hidden for "0" and shown for "5"; other types keep the layout's default.
        // This matches authBefore, which demands a fee template only for "5".
        when(merType){
            "0" -> {
                findViewById<RelativeLayout>(R.id.id_activity_add_personal_surcharge_rl)?.visibility = View.GONE
            }
            "5" -> {
                findViewById<RelativeLayout>(R.id.id_activity_add_personal_surcharge_rl)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Order: rate template, fee template for type "5" only, card number, phone; the first empty
     * value shows a toast and returns. For example, type "0" with a rate template, card and phone
     * passes, and a null fee id is sent.
     */
    fun authBefore() {

        // 设备编号

        // 信用卡|储蓄卡
        val creditCard = findViewById<EditText>(R.id.id_activity_add_personal_credit_card)?.text?.toString()

        // 预留手机号
        val phone = findViewById<EditText>(R.id.id_activity_add_personal_reserved_phone)?.text?.toString()

        // 设置模板
        if (VerifyUtils.isNullOrEmpty(rateMould?.id)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_rate_mould)
            return
        }

        // 手续费模板
        if (merType == "5") {
            if (VerifyUtils.isNullOrEmpty(feeRateMould?.id)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                return
            }
        }

        // 信用卡|储蓄卡
        if (VerifyUtils.isNullOrEmpty(creditCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_credit_card)
            return
        }

        // 预留电话号码
        if (VerifyUtils.isNullOrEmpty(phone)) {
            ToastUtils.longToast(AppContext.get(), R.string.login_account_hint)
            return
        }

        // The scanned device field is not read here; only the values listed are passed.
        mPresenter?.addPersonalFour(merNo,feeRateMould?.id,rateMould?.id,creditCard,phone,merType)
    }

    /**
     * Shows a success toast and finishes, ending the flow on this screen.
     */
    override fun onSuccess() {
        ToastUtils.longToast(AppContext.get(),R.string.text_add_business_success)
        finish()
    }

    /**
     * Rate data is ignored; nothing on this screen changes from it.
     */
    override fun onRateData(rateInfo: RateInfo?) {}

    override fun authLayoutID(): Int {
        return R.layout.activity_add_personal_four
    }

    /**
     * Step number 4 is reported to the base class.
     */
    override fun authTypeBefore(): Int {
        return 4
    }

    /**
     * The scan branch runs whatever the resultCode; template branches need -1
     * (Activity.RESULT_OK), so a cancelled pick keeps the earlier template.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var bundle: Bundle? = data?.extras

        if (requestCode == REQUEST_CODE) {
            // result_type 1 puts the decoded text in the device field, 2 shows a parse-failure
            // toast, and any other value or missing extras is ignored.
            if (bundle != null && bundle.getInt("result_type") == 1) {
                var resultString = bundle.getString("result_string")
                findViewById<EditText>(R.id.id_activity_add_personal_bind_device)?.setText(resultString)
            } else if (bundle != null && bundle.getInt("result_type") == 2) {
                ToastUtils.makeText(AppContext.get(), getString(R.string.text_analytic_qr_code_fail), Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode ==-1){
            // The picker returns the template as the serializable "data" extra; modelname becomes
            // the label and id is what authBefore checks.
            rateMould = data?.getSerializableExtra("data") as RateMould
            findViewById<TextView>(R.id.id_activity_add_personal_rate)?.setText(rateMould?.modelname)
        }
        else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode ==-1){
            // Same for the fee template; picking again replaces the earlier choice.
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            findViewById<TextView>(R.id.id_activity_add_personal_surcharge)?.setText(feeRateMould?.modelname)
        }
    }


}
