/*
 * Collects and checks the first page of an enterprise merchant application, then sends the values
 * to BusinessManagerPresenter and opens the next step when the submit succeeds. Intent extras read
 * in initView choose the mode: a new application, or a resubmission after rejection
 * (isRepulseCause) whose remaining rejected steps come from repulseStatus. Picker dialogs write
 * their choices into TextViews, while openChoiceCity and onActivityResult also keep region names
 * and codes and the chosen MCC bean in fields that authBefore later sends. The presenter is
 * created in initData and observes the lifecycle; its callbacks onBusinessClrlesInfo and
 * onAddOneSuccess fill the form from a social credit code lookup and move the flow on.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessClrlesResult
import com.ixvaza.maker.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.maker.businessmanager.view.AddEnterPriseOneIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.OptionPickerDialog
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import com.ixvaza.maker.uikit.widget.bean.ClassA
import kotlinx.android.synthetic.main.activity_add_enterprise_one.*

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 商户入网（1）
 */
class AddEnterPriseOneActivity : BaseActivity(), AddEnterPriseOneIView {

    /**
     * Both values come from the intent. They are passed to the presenter on submit and forwarded
     * to the next activity.
     */
    var merType: String? = null
    var merNo: String? = null
    //所在地区名称
    var merArea: String? = null
    //所在地区编码
    var merCode: String? = null
    //驳回的步骤
    var repulseStatus: String? = null
    //是否审批失败
    var isRepulseCause: Boolean = false

    /**
     * Only read from the intent and forwarded to the next activity during a resubmission; nothing
     * on this page uses it otherwise.
     */
    var merPictureStatus: String? = null
    /**
     * Defaults to 0 when the extra is missing. Any nonzero value adds the D0 option to the settle
     * cycle picker in openPopWindow.
     */
    var merBusinessType = 0
    /**
     * Null until initData runs. Every use goes through ?., so a click that arrives before then
     * does nothing.
     */
    var mPresenter: BusinessManagerPresenter? = null

    /**
     * Request code used to open LifeMccTypeActivity; onActivityResult matches it before reading
     * the returned MCC bean.
     */
    var GET_MCC_CODE: Int = 0x0001
    /**
     * Stays null until the MCC picker returns RESULT_OK. On submit, authBefore sends its mccName,
     * mcc and mccNum.
     */
    var mMccData: LifeMccDetailBean? = null

    /**
     * All three dialogs are built once in initView and reused; each open sets a new listener, so a
     * choice is written to the view that opened the dialog.
     */
    var optionPickerDialog: OptionPickerDialog? = null
    var timePickerDialog: TimePickerDialog? = null
    var hourTimePickerDialog: TimePickerDialog? = null
    /**
     * One shared list is cleared and refilled on every openPopWindow call, so options never carry
     * over from one field to another.
     */
    var optionPickerData: MutableList<ClassA>? = ArrayList()

    override fun layoutID(): Int = R.layout.activity_add_enterprise_one

    override fun initView() {
        setCenterTitle(R.string.text_enterprise_base_info)
        setLeftImageView(R.drawable.icon_nav_back)
        // Missing extras fall back to 0, false or null. A null merNo and merType are then passed
        // to the presenter as they are.
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
        isRepulseCause = intent.getBooleanExtra("isRepulseCause", false)
        merNo = intent.getStringExtra("merNo")
        repulseStatus = intent.getStringExtra("repulseStatus")
        merPictureStatus = intent.getStringExtra("merPictureStatus")
        merType = intent.getStringExtra("merType")
        optionPickerDialog = OptionPickerDialog(this, false)
        timePickerDialog = TimePickerDialog(this)
        // The hour dialog gets a six-entry flag array with matching unit labels. The two true
        // entries carry the 时 and 分 labels, which fits the HH:mm format that openTimeDialog writes
        // for business hours.
        hourTimePickerDialog = TimePickerDialog(this, booleanArrayOf(false, false, false, true, true, false), arrayOf("", "", "", "时", "分", ""))
    }

    override fun initListener() {
        //查询
        id_activity_add_enterprise_business_info_query?.setOnClickListener {
            // The credit code lookup needs a non-empty code. The result comes back asynchronously
            // through onBusinessClrlesInfo, which fills the related fields.
            val socialCode = id_activity_add_enterprise_social_code?.text?.toString()
            if (VerifyUtils.isNullOrEmpty(socialCode)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_input_social_code)
                return@setOnClickListener
            }
            mPresenter?.getBusinessClrles(socialCode)
        }
        //证件类别
        id_activity_add_enterprise_certificates_type?.setOnClickListener { openPopWindow(id_activity_add_enterprise_certificates_type) }
        //所属类别
        id_activity_add_enterprise_business_type?.setOnClickListener { openPopWindow(id_activity_add_enterprise_business_type) }
        //结算周期
        id_activity_add_enterprise_settle_cycle?.setOnClickListener { openPopWindow(id_activity_add_enterprise_settle_cycle) }
        //省市区
        id_activity_add_enterprise_business_regist_region?.setOnClickListener { openChoiceCity() }
        //经营行业
        id_activity_add_enterprise_business_industry_cc?.setOnClickListener { openActivity(LifeMccTypeActivity::class.java, GET_MCC_CODE) }
        //证件有效期
        id_activity_add_enterprise_valid_forever?.setOnCheckedChangeListener { _, isChecked ->
            val gone = if (isChecked) View.INVISIBLE else View.VISIBLE
            // INVISIBLE rather than GONE keeps the layout space, so the views below do not shift
            // when long-term validity is toggled.
            id_activity_add_enterprise_valid_layout?.visibility = gone
        }
        id_activity_add_enterprise_valid_forever_text?.setOnClickListener {
            // Tapping the label flips the checkbox, which also fires the change listener above and
            // hides or shows the date layout.
            id_activity_add_enterprise_valid_forever?.isChecked = !(id_activity_add_enterprise_valid_forever?.isChecked!!)
        }
        //开始时间
        id_activity_add_enterprise_valid_start_time?.setOnClickListener { openTimeDialog(id_activity_add_enterprise_valid_start_time, false) }
        // Both validity dates use the full-date dialog (hour = false), unlike the business hours
        // below.
        id_activity_add_enterprise_valid_stop_time?.setOnClickListener { openTimeDialog(id_activity_add_enterprise_valid_stop_time, false) }
        //营业时间
        id_activity_add_enterprise_business_start_hours?.setOnClickListener { openTimeDialog(id_activity_add_enterprise_business_start_hours, true) }
        //停止时间
        id_activity_add_enterprise_business_stop_hours?.setOnClickListener { openTimeDialog(id_activity_add_enterprise_business_stop_hours, true) }
        //店铺成立时间
        id_activity_add_enterprise_establish_hours?.setOnClickListener { openTimeDialog(id_activity_add_enterprise_establish_hours, false) }
        //点击提交
        id_activity_add_enterprise_one_button?.setOnClickListener { authBefore() }
    }

    override fun initData() {
        // The presenter holds the view through a WeakReference and is added as a lifecycle
        // observer, so it can react to this activity's lifecycle events.
        mPresenter = BusinessManagerPresenter(this@AddEnterPriseOneActivity, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * 信息校验
     */
    fun authBefore() {
        // Reads every field first, then validates them in screen order and stops at the first
        // failure with a toast. addEnterPriseOne is called only when every check passes.
        // validitycycleStart maps a checked long-term box to 2 and otherwise to 1.
        val socialCode = id_activity_add_enterprise_social_code?.text?.toString()
        val validForever = id_activity_add_enterprise_valid_forever?.isChecked ?: false
        //1-有期限，2-长期有效
        val validitycycleStart = if (validForever) 2 else 1
        var startTime = id_activity_add_enterprise_valid_start_time?.text?.toString()
        var endTime = id_activity_add_enterprise_valid_stop_time?.text?.toString()
        val businessLabel = id_activity_add_enterprise_business_full_name?.text?.toString()
        val legalName = id_activity_add_enterprise_legal_representative_name?.text?.toString()
        // Compared with text_identity_card below: an exact match gives identityType 0, and any
        // other text, including the unchosen placeholder, gives 1.
        val certificatesType = id_activity_add_enterprise_certificates_type?.text?.toString()
        //0-身份证，1-其他证件
        val identityType = if (certificatesType == resources.getString(R.string.text_identity_card)) 0 else 1
        val identityCard = id_activity_add_enterprise_identity_card_or_passport?.text?.toString()
        // These two ID validity fields are typed in rather than picked, and are checked further
        // down as eight-digit numbers.
        val identityValidityStart = id_activity_add_enterprise_start_time!!.text.toString()
        val identityValidityEnd = id_activity_add_enterprise_end_time!!.text.toString()

        val certificateInfo = id_activity_add_enterprise_main_business?.text?.toString()
        val registerAddress = id_activity_add_enterprise_business_register_address?.text?.toString()
        val registerFunds = id_activity_add_enterprise_register_funds?.text?.toString()
        val startHour = id_activity_add_enterprise_business_start_hours?.text?.toString()
        val stopHour = id_activity_add_enterprise_business_stop_hours?.text?.toString()
        val establishDateHour = id_activity_add_enterprise_establish_hours?.text?.toString()
        val abbreviation = id_activity_add_enterprise_business_abbreviation_name?.text?.toString()
        val businessTypeName = id_activity_add_enterprise_business_type?.text?.toString()
        //0-标准类，1-优惠类，2-减免类
        var businessType = 0
        // Any text that matches neither the standard nor the discount label maps to 2, and that
        // includes an unchosen placeholder as well as the reduction label.
        if (businessTypeName == resources.getString(R.string.text_standard_class))
            businessType = 0
        else if (businessTypeName == resources.getString(R.string.text_discount_class))
            businessType = 1
        else
            businessType = 2
        val region = id_activity_add_enterprise_business_regist_region?.text?.toString()
        val shopAddress = id_activity_add_enterprise_business_address?.text?.toString()
        val mccCc = id_activity_add_enterprise_business_industry_cc?.text?.toString()
        val agreementNumber = id_activity_add_enterprise_business_agreement_num?.text?.toString()
        val businessContacts = id_activity_add_enterprise_business_business_contacts?.text?.toString()
        val businessContactsEmail = id_activity_add_enterprise_business_business_contacts_email?.text?.toString()
        val businessContactsPhone = id_activity_add_enterprise_business_business_contacts_phone?.text?.toString()

        if (VerifyUtils.isNullOrEmpty(socialCode)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_social_code)
            return
        }

        // Only dated validity needs both dates. A field still showing its button label
        // (btn_valid_start_time or btn_valid_stop_time) counts as unset.
        if (validitycycleStart == 1) {

            if (VerifyUtils.isNullOrEmpty(startTime) || startTime == resources.getString(R.string.btn_valid_start_time)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_select_valid_start_time)
                return
            }
            if (VerifyUtils.isNullOrEmpty(endTime) || endTime == resources.getString(R.string.btn_valid_stop_time)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_select_valid_stop_time)
                return
            }
        } else {
            // For long-term validity, the start and end times are sent as empty strings whatever
            // the pickers show.
            startTime = ""
            endTime = ""
        }

        if (VerifyUtils.isNullOrEmpty(businessLabel)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_full_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(legalName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_legal_representative_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(identityCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_identity_card_or_passport)
            return
        }

        // The start value must parse as an Int whose decimal form is exactly eight digits. For
        // example, "20200101" passes; "01234567" becomes 1234567, which has seven digits and is
        // rejected; "2020-01-01" throws during parsing and is caught as a bad format.
        if (TextUtils.isEmpty(identityValidityStart)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_time_start)
            return
        }
        try {
            val startInt = identityValidityStart.toInt()

            if (startInt.toString().length != 8) {
                ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                return
            }
        } catch (e: Exception) {
            ToastUtils.longToast(AppContext.get(), "时间格式不正确")
            return
        }
        if (TextUtils.isEmpty(identityValidityEnd)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_time_end)
            return
        }
        try {
            // Same eight-digit rule for the end value. When parsing fails, the literal 长期 is still
            // accepted, so an open-ended ID passes here.
            val startInt = identityValidityEnd.toInt()
            if (startInt.toString().length != 8) {
                ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                return
            }
        } catch (e: Exception) {
            if (identityValidityEnd != "长期") {
                ToastUtils.longToast(AppContext.get(), "时间格式不正确")
                return
            }
        }


        //身份证验证
        if (identityType == 0 && VerifyUtils.verifyIDCard(identityCard) != 0) {
            // Only for the ID card type: verifyIDCard must return 0, and any other result stops
            // here. ID numbers of other certificate types skip both this check and the blacklist
            // below.
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_idcard)
            return
        } else if (identityType == 0) {
            //黑名单
            val balckListCity = UserPreference.getBlacklistCity()
            // The blacklist is a comma-separated list of prefixes from UserPreference. Each entry
            // is compared with the same number of leading characters of the ID number. With
            // "1101,3205" and a card starting "3205", the second entry matches and submission
            // stops with error_message. An empty stored string skips the check.
            if (balckListCity != "") {
                val balckListArray = balckListCity!!.split(",")
                var balckList: String? = ""
                for (i in 0 until balckListArray!!.size) {
                    balckList = identityCard?.substring(0, balckListArray!!.get(i).length)
                    if (balckList == balckListArray!!.get(i).toString()) {
                        ToastUtils.longToast(AppContext.get(), R.string.error_message)
                        return
                    }
                }
            }
        }

        if (VerifyUtils.isNullOrEmpty(certificateInfo)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_main_business)
            return
        }

        if (VerifyUtils.isNullOrEmpty(registerAddress)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_register_address)
            return
        }

        if (VerifyUtils.isNullOrEmpty(registerFunds)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_register_funds)
            return
        }

        // Business start and stop hours are treated as unset while they still show their button
        // labels.
        if (VerifyUtils.isNullOrEmpty(startHour) || startHour == resources.getString(R.string.btn_start_time)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_business_start_time)
            return
        }

        if (VerifyUtils.isNullOrEmpty(stopHour) || stopHour == resources.getString(R.string.btn_stop_time)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_business_end_time)
            return
        }

        // The establish date is compared with the same btn_start_time label as the business start
        // hour.
        if (VerifyUtils.isNullOrEmpty(establishDateHour) || establishDateHour == resources.getString(R.string.btn_start_time)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_establish_time)
            return
        }


        if (VerifyUtils.isNullOrEmpty(abbreviation)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_abbreviation_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(region)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_business_shop_region)
            return
        }

        if (VerifyUtils.isNullOrEmpty(shopAddress)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_shop_address)
            return
        }
        // After the empty check, the shop address needs at least four characters, so a
        // three-character address is rejected.
        if (shopAddress!!.length < 4) {
            ToastUtils.longToast(this, "详细地址长度过短")
            return
        }

        if (VerifyUtils.isNullOrEmpty(mccCc)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_business_industry_cc)
            return
        }

        if (VerifyUtils.isNullOrEmpty(agreementNumber)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_agreement_num)
            return
        }

        if (VerifyUtils.isNullOrEmpty(businessContacts)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_contacts)
            return
        }
        if (VerifyUtils.isNullOrEmpty(businessContactsEmail)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_contacts_email)
            return
        }

        // This runs only after the empty check, so validateEmail always receives a non-empty
        // address; its result is force-unwrapped.
        if (!VerifyUtils.validateEmail(businessContactsEmail)!!) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_verify_email)
            return
        }

        if (VerifyUtils.isNullOrEmpty(businessContactsPhone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_contacts_phone)
            return
        }

        // Only the length is checked here: exactly 11 characters. Digits are not verified on this
        // page.
        if (businessContactsPhone?.length != 11) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_phone)
            return
        }

        // merArea and merCode are set only by the city dialog, and the MCC values only by the MCC
        // picker result. isRepulseCause is passed so the presenter receives the resubmission flag.
        mPresenter?.addEnterPriseOne(merType, merNo, merBusinessType, socialCode,
                                     validitycycleStart, startTime, endTime, businessLabel,
                                     legalName, identityType, identityCard, identityValidityStart,
                                     identityValidityEnd, certificateInfo, registerAddress,
                                     registerFunds, startHour, stopHour, establishDateHour,
                                     abbreviation, businessType, 0, merArea, merCode, shopAddress,
                                     mMccData?.mccName, mMccData?.mcc, mMccData?.mccNum, agreementNumber,
                                     businessContacts, businessContactsEmail, businessContactsPhone,
                                     isRepulseCause)
    }


    /**
     * Called by the presenter after a successful submit. A resubmission goes to the next rejected
     * step, and a new application goes to step two.
     */
    override fun onAddOneSuccess(type: Int?, merNo: String?, name: String?, idNumber: String?) {
        if (isRepulseCause) { //驳回重提
            // The rejected steps come from repulseStatus, and "1" is removed because this page
            // just resubmitted it. If no steps remain, the resubmission is finished here.
            val causeStup = BusinessInfo().getRepulseCauseStup(repulseStatus)
            causeStup?.remove("1")
            if (causeStup != null && causeStup.size == 0) {

                ToastUtils.longToast(this, R.string.text_commit_success)
                finish()
                return
            }
            // The first remaining step decides the next page: "2" opens AddEnterPriseTwoActivity,
            // "3" opens AddEnterPriseFiveActivity, and any other value or a null list just closes
            // this page.
            when (causeStup?.get(0)) {
                "2", "3" -> {
                    val intent = Intent(this, if (causeStup?.get(0) == "2") AddEnterPriseTwoActivity::class.java else AddEnterPriseFiveActivity::class.java)
                    val stringBuffer: StringBuffer = StringBuffer()
                    causeStup?.forEach { stringBuffer.append(",$it") }
                    // Rebuilds repulseStatus from the remaining steps for the next page. For
                    // example, ["2","3"] is appended as ",2,3", and removing the first comma
                    // leaves "2,3".
                    repulseStatus = stringBuffer.toString().replaceFirst(",", "")
                    intent.putExtra("merNo", merNo)
                    intent.putExtra("name", name)
                    intent.putExtra("idNumber", idNumber)
                    intent.putExtra("merType", merType)
                    intent.putExtra("repulseStatus", repulseStatus)
                    intent.putExtra("merPictureStatus", merPictureStatus)
                    intent.putExtra("isRepulseCause", isRepulseCause)
                    startActivity(intent)
                    finish()
                }
                else -> {
                    finish()
                }
            }
        } else {
            // For a new application, the type-choice screen is closed from the activity stack so
            // that back navigation skips it, and step two receives the type, number, name and ID
            // number.
            ActivityManager.getInstance().finishActivity(ChoiceEnterpriseTypeActivity::class.java)
            val intent = Intent(this, AddEnterPriseTwoActivity::class.java)
            intent.putExtra("merBusinessType", merBusinessType)
            intent.putExtra("merNo", merNo)
            intent.putExtra("name", name)
            intent.putExtra("merType", merType)
            intent.putExtra("idNumber", idNumber)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Fills the form from the credit code lookup, including the validity dates, so authBefore's
     * placeholder checks then see the returned values. With a null result, TextView.setText(null)
     * clears each of these fields.
     */
    override fun onBusinessClrlesInfo(result: BusinessClrlesResult?) {
        id_activity_add_enterprise_social_code?.setText(result?.creditCode)
        id_activity_add_enterprise_valid_start_time?.setText(result?.businessTermFrom)
        id_activity_add_enterprise_valid_stop_time?.setText(result?.businessTermTo)
        id_activity_add_enterprise_business_full_name?.setText(result?.entName)
        id_activity_add_enterprise_legal_representative_name?.setText(result?.legalName)
        id_activity_add_enterprise_register_funds?.setText(result?.regCapital)
        id_activity_add_enterprise_establish_hours?.setText(result?.establishDate)
        id_activity_add_enterprise_business_register_address?.setText(result?.entAddress)
    }

    /**
     * 打开PopWindow
     */
    @SuppressLint("WrongConstant", "ServiceCast")
    private fun openPopWindow(textView: TextView?) {
        // Hides the soft keyboard first so the picker is not covered by it.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        // The options depend on which view was tapped: one ID type, three business classes, or T1
        // plus D0 only when merBusinessType is nonzero. Any other view leaves the list empty.
        optionPickerData?.clear()
        when (textView) {
            id_activity_add_enterprise_certificates_type -> {//证件类别
                optionPickerData?.add(ClassA(resources.getString(R.string.text_identity_card)))
            }
            id_activity_add_enterprise_business_type -> {//所属类别
                optionPickerData?.add(ClassA(resources.getString(R.string.text_standard_class)))
                optionPickerData?.add(ClassA(resources.getString(R.string.text_discount_class)))
                optionPickerData?.add(ClassA(resources.getString(R.string.text_reduction_class)))
            }
            id_activity_add_enterprise_settle_cycle -> {//结算周期
                optionPickerData?.add(ClassA(resources.getString(R.string.text_settle_cycle_t1)))
                if (merBusinessType != 0)
                    optionPickerData?.add(ClassA(resources.getString(R.string.text_settle_cycle_d0)))
            }
        }
        // The listener is replaced on every open, and only the first column's value (options1) is
        // written back to the tapped view.
        optionPickerDialog?.setPicker(optionPickerData)
        optionPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                textView?.text = options1
            }
        })
        optionPickerDialog?.show()
    }

    /**
     * 打开时间
     */
    private fun openTimeDialog(view: TextView?, hour: Boolean) {
        //选择时间控件
        if (hour) {
            // Preloads the dialog with the current text unless that text is empty or contains 时间,
            // which the placeholder labels do. Hour fields are formatted as HH:mm.
            if (!VerifyUtils.isNullOrEmpty(view?.text?.toString()) && !(view?.text?.toString() ?: "").contains("时间")) {
                hourTimePickerDialog?.setDate(DateTimeUtils.getHourCalendar(view?.text?.toString()))
            }
            hourTimePickerDialog?.setOnSelectTimeListener { date, v -> view?.text = DateTimeUtils.getTime(date, "HH:mm") }
            hourTimePickerDialog?.show()
        } else {
            // The date dialog uses the same preload rule, but parses with getCalendar and writes
            // back using getTime's default format.
            if (!VerifyUtils.isNullOrEmpty(view?.text?.toString()) && !(view?.text?.toString() ?: "").contains("时间")) {
                timePickerDialog?.setDate(DateTimeUtils.getCalendar(view?.text?.toString()))
            }
            timePickerDialog?.setOnSelectTimeListener { date, v -> view?.text = DateTimeUtils.getTime(date) }
            timePickerDialog?.show()
        }
    }

    /**
     * 打开城市选择器
     */
    private fun openChoiceCity() {
        // With no cached city list, the list is fetched and this method calls itself again when
        // loading finishes. The early return keeps an empty dialog from opening.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(this, object : LoadListener {
                override fun onLoadFinish(`object`: Any?) {
                    openChoiceCity()
                }
            })
            return
        }
        val title = resources.getString(R.string.text_choice_region)
        CityOptionDialog(this, title).setOnSelectListener(object : CityOptionDialog.OnSelectListener {
            override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                // Names and codes are stored comma-joined for submission, while the field shows
                // the names run together. For example, names A, B and C give merArea "A,B,C" and
                // the text "ABC".
                merArea = "${options1?.name}" + "," +
                        "${options2?.name}" + "," +
                        "${options3?.name}"
                merCode = "${options1?.code}" + "," +
                        "${options2?.code}" + "," +
                        "${options3?.code}"
                id_activity_add_enterprise_business_regist_region?.text = "${options1?.name}${options2?.name}${options3?.name}"
            }

        }).setPicker(SettingPreference.getCityList()).show()
    }

    /**
     * 获取保存值
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK reply to the MCC request is handled. A missing extra gives a null bean
        // and an empty industry field.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK) {
            mMccData = data?.getSerializableExtra("mccData") as LifeMccDetailBean?
            id_activity_add_enterprise_business_industry_cc?.text = mMccData?.mccName
        }
    }
}
