/*
 * Collects bank-account and administrator details for an enterprise, with behaviour depending on
 * the business type passed in the intent. Account-holder fields are prefilled, hinted or hidden in
 * initView. Bank choice is cascading: picking province and city asks AuthPresenter for head banks;
 * picking a head bank unlocks branch selection, either through SelectDataActivity or a branch
 * picker; each upstream pick clears the downstream values. The alreadyGetArea and alreadyGetHead
 * flags enforce that order. A presenter callback, onSuccess, either moves on to the next step
 * screen or, in the rejection-correction flow, jumps to the next rejected step.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.maker.businessmanager.view.OperationIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.repository.bean.BankInfoBean
import com.ixvaza.maker.mine.repository.bean.CardBin
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.view.CardBinIView
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.OptionPickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_add_enterprise_two.*

class AddEnterPriseTwoActivity : BaseActivity(), OperationIView ,CardBinIView{ 

    // Province/city picker; its listener resets the head bank and branch, and requests head banks
    // for the chosen area.
    var optionPickerDialog: OptionPickerDialog? = null  
    // When true, the screen is correcting a rejected application, and onSuccess follows the
    // rejected-step list instead of the normal next screen.
    var isRepulseCause: Boolean = false 
    var repulseStatus: String? = null  
    var merPictureStatus: String? = null  
    // Business type from the intent; the code treats 1 and 2 as the two private types, and 0 or
    // any other value as a public account.
    var merBusinessType :Int? = 0  
    var merNo: String? = null  
    var name: String? = null  
    // The "0" default is replaced in initView by the intent extra, which may be null.
    var merType: String? = "0"
    var idNumber: String? = null  
    var mPresenter: BusinessManagerPresenter? = null 
    var mAuthPresenter: AuthPresenter? = null  
    // Set only by a province/city pick; the head-bank picker opens only while it is true.
    var alreadyGetArea: Boolean = false  
    // Set by a head-bank pick and cleared by a new area pick; branch selection opens only while it
    // is true.
    var alreadyGetHead: Boolean = false  
    var province: String? = null  
    var city: String? = null  
    var mBankHeadname: String? = null  
    // Cleared whenever the area or head bank changes, so a branch id never outlives the bank it
    // belonged to.
    var subBankNum: String? = null  //支行号码
    var bankAddress: String? = null  //发卡行地址
    var bankAddressCode: String? = null  //发卡行code
    var subBankInfoList: BankInfoListResult? = null  //支行信息列表

    // Request code 3, matched in onActivityResult to recognise the branch chosen in
    // SelectDataActivity.
    val REQUEST_SELECT_DATA_CODE = 0x03

    //选择银行总行
    var bankHeadPickerDialog: OptionPickerDialog? = null
    //选择支行信息
    var bankInfoPickerDialog: OptionPickerDialog? = null

    override fun initView() {
        setCenterTitle(R.string.text_enterprise_base_info)
        setLeftImageView(R.drawable.icon_nav_back)

        // Every extra is read once here; later screens receive these fields, not the original
        // intent.
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
        isRepulseCause = intent.getBooleanExtra("isRepulseCause", false);
        repulseStatus= intent.getStringExtra("repulseStatus");
        merPictureStatus= intent.getStringExtra("merPictureStatus");
        merNo= intent.getStringExtra("merNo");
        name= intent.getStringExtra("name");
        merType= intent.getStringExtra("merType");
        idNumber= intent.getStringExtra("idNumber");

        // Type 1 shows the private legal-person label and 2 the private label; anything else,
        // including 0, shows the public-account label.
        id_activity_add_enter_account_type?.setText(resources.getString(when (merBusinessType) {
            1 ->  R.string.text_enterprise_business_of_the_private_legal_person //私营法人
            2 ->   R.string.text_enterprise_business_of_the_private //私营
            else ->  R.string.text_enterprise_business_of_the_public//对公账户
        }))


        //管理员信息处理
        if (merBusinessType == 0x00){
            // Type 0 needs only a name, so the ID-card row is hidden entirely.
            id_activity_add_enter_name?.setHint(R.string.text_please_input_add_enter_name)
            id_activity_add_enter_idcard_layout?.visibility = View.GONE
        }else if (merBusinessType != 0x01){
            // Types other than 0 and 1 get empty, editable name and ID fields with hints.
            id_activity_add_enter_name?.setHint(R.string.text_please_input_add_enter_name)
            id_activity_add_enter_idcard?.setHint(R.string.text_please_input_add_enter_idcard)
        }else {
            // Type 1 shows the name and ID number from the intent as read-only values.
            id_activity_add_enter_name?.setText(name)
            id_activity_add_enter_idcard?.setText(idNumber)
            id_activity_add_enter_name?.isEnabled = false
            id_activity_add_enter_idcard?.isEnabled = false
        }

            // The dialogs are created here, and initListener attaches their listeners through ?.,
            // so a listener is silently skipped if this has not run first.
            optionPickerDialog = OptionPickerDialog(this, "选择省市区")
            bankHeadPickerDialog = OptionPickerDialog(this, "选择总行")
            bankInfoPickerDialog = OptionPickerDialog(this, "选择支行")

    }

    override fun initListener() {
        id_activity_add_enter_two_button?.setOnClickListener {
            requestBefer()
        }

        //系统返回银行名称
        id_activity_add_enter_card_num?.onFocusChangeListener = object :View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                // When the card-number field loses focus with text in it, a card-BIN lookup is
                // requested; the answer arrives in onCardBin.
                if (hasFocus == false){//失去焦点时回调
                    if(!VerifyUtils.isNullOrEmpty(id_activity_add_enter_card_num?.text?.toString())){
                        mAuthPresenter?.getBankBin(id_activity_add_enter_card_num?.text?.toString() ?:"")
                    }
                }
            }
        }

        id_activity_add_enter_addrsss_switch?.setOnClickListener {
            optionPickerDialog?.show()
        }

        id_activity_add_enter_subordinate_banks?.setOnClickListener {
            // Clicks are ignored until a province and city have been picked.
            if (alreadyGetArea){
                bankHeadPickerDialog?.show()
            }
        }

        id_activity_add_enter_opening_subbranch?.setOnClickListener {

            // Branch lookup needs province, city and head-bank name, so it is only offered once a
            // head bank has been chosen.
            if (alreadyGetHead){
                //选择支行
                var intent = Intent(this@AddEnterPriseTwoActivity, SelectDataActivity::class.java)
                intent.putExtra("province", province)
                intent.putExtra("city", city)
                intent.putExtra("bankName", mBankHeadname)
                startActivityForResult(intent, REQUEST_SELECT_DATA_CODE)
            }
        }

        optionPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{

            // Example: picking a new province and city clears the head-bank and branch texts,
            // empties subBankNum and resets alreadyGetHead. The branch button then stays inert
            // until a head bank is picked again.
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                province = options1
                city = options2
                alreadyGetArea = true
                alreadyGetHead = false
                // The label shows province and city joined without a separator.
                id_activity_add_enter_addrsss_switch?.text = province + city
                id_activity_add_enter_subordinate_banks?.text = ""
                id_activity_add_enter_opening_subbranch?.text = ""
                subBankNum = ""
                mAuthPresenter?.getBankHead(options1, options2)//获取总行信息
            }

        })

        //选择银行总行（如交通银行、招商银行等）
        bankHeadPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{

            // Choosing a head bank keeps the area but clears any branch picked under the previous
            // bank.
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                id_activity_add_enter_subordinate_banks?.text = options1
                mBankHeadname = options1
                id_activity_add_enter_opening_subbranch?.text = ""
                subBankNum = ""
                alreadyGetHead = true
            }

        })
        //选择支行
        bankInfoPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{

            // The branch id is found by comparing names against subBankInfoList; with duplicate
            // names the last match wins. If nothing matches, subBankNum keeps its earlier value,
            // which an area or head-bank pick has reset to "".
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                var subbranchName = options1//支行名称
                val dataList = subBankInfoList?.getDataList
                if (dataList != null){//根据支行名称传支行号
                    for (data in dataList){
                        if (options1 == data.getSubbranchName()){
                            subBankNum = data.getSubbranchId()
                        }
                    }
                }
                id_activity_add_enter_opening_subbranch?.text = subbranchName

            }

        })

    }
 
    override fun initData() {
        // Both presenters receive the activity as their view through a WeakReference. They are
        // also registered as lifecycle observers, so their lifecycle hooks follow this activity's
        // lifecycle.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        mAuthPresenter = AuthPresenter(this, WeakReference(this))
        // The card-issuer address codes are requested once, as the screen's data is set up.
        mAuthPresenter?.getBankAddress()//获取发卡行地址code
        lifecycle.addObserver(mPresenter!!)
        lifecycle.addObserver(mAuthPresenter!!)

    }
 
    override fun layoutID()= R.layout.activity_add_enterprise_two

    // Checks run in order, and the first failure shows a toast and returns. The name and ID checks
    // form an if/else-if chain: when the name is empty the ID check is skipped. For type 1 an
    // empty name stops nothing, because those fields come prefilled.
    private fun requestBefer(){
        val merchantName = id_activity_add_enter_name?.text?.toString()
        val merchantIdentityNo = id_activity_add_enter_idcard?.text?.toString()
        val bankCardNo = id_activity_add_enter_card_num?.text?.toString()
        val accountBank = id_activity_add_enter_subordinate_banks?.text?.toString()
        val retainPhone = id_activity_add_enter_reserved_phone?.text?.toString()
        val subBranch = id_activity_add_enter_opening_subbranch?.text?.toString()

        if (VerifyUtils.isNullOrEmpty(merchantName)){
            if (merBusinessType == 2){
                ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_name)
                return
            }else if (merBusinessType == 0){
                ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_name)
                return
            }
        }else if (VerifyUtils.isNullOrEmpty(merchantIdentityNo) ) {
            // Only type 2 requires the ID number; type 0 has no ID field and type 1 is prefilled.
            if (merBusinessType == 2) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_idcard)
                return
            }
        }

        //私营判断身份证是否在黑名单内
        if (merBusinessType == 2){
            // For type 2, the ID number is compared with each comma-separated entry of the stored
            // blacklist by prefix. Example: with the list "1101,3201", an ID starting "1101" has
            // the prefix "1101", equal to the first entry, so an error toast is shown.
            var blacklistCity = UserPreference.getBlacklistCity()
            if (blacklistCity != "") {
                var list = blacklistCity?.split(",")
                for (i in 0 until (list?.size!!)) {
                    // An ID shorter than an entry gives null, which never equals the entry, so
                    // short IDs are not matched.
                    var str = if (merchantIdentityNo != null && merchantIdentityNo.length >= list[i].length)
                        merchantIdentityNo.substring(0, list[i].length) else null
                    if (str == list[i].toString()) {
                        ToastUtils.longToast(AppContext.get(), R.string.error_message)
                        return
                    }
                }
            }
        }

        // The remaining required fields are checked in order: card number, head bank, branch,
        // reserved phone.
        if (VerifyUtils.isNullOrEmpty(bankCardNo)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_num)
            return
        }else if (VerifyUtils.isNullOrEmpty(accountBank)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_subordinate_banks)
            return
        }else if (VerifyUtils.isNullOrEmpty(subBranch)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_subbranch)
            return
        }else if (VerifyUtils.isNullOrEmpty(retainPhone)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_reserved_phone)
            return
        }

    }

    // The merNo parameter hides the field of the same name; the value from the presenter is the
    // one forwarded.
    override fun onSuccess(merNo: String?) {
        if (isRepulseCause){
            // The rejected-step codes are derived from repulseStatus, and step "2" is removed
            // before deciding where to go.
            var repulseCauseStup = BusinessInfo().getRepulseCauseStup(repulseStatus)
            repulseCauseStup?.remove("2")
            // Example: steps ["2"] leave an empty list, so a success toast is shown and the screen
            // closes. Steps ["2","3"] leave ["3"], which opens AddEnterPriseFiveActivity. A null
            // list fails this size test and reaches the else branch, which finishes the screen.
            if (repulseCauseStup?.size==0){//当没有其他驳回信息时，直接提示提交成功
                ToastUtils.longToast(this, R.string.text_commit_success)
                finish()
                return
            }
            when (repulseCauseStup?.get(0)){
                "3" -> {
                    var intent = Intent(this@AddEnterPriseTwoActivity, AddEnterPriseFiveActivity::class.java)
                    intent.putExtra("merNo",merNo)
                    intent.putExtra("name",name)
                    intent.putExtra("merType",merType)
                    intent.putExtra("idNumber",idNumber)
                    intent.putExtra("repulseStatus",repulseStatus)
                    intent.putExtra("merPictureStatus",merPictureStatus)
                    intent.putExtra("isRepulseCause",isRepulseCause)
                    startActivity(intent)
                    finish()
                }
                else -> finish()
            }
        }else{
            // In the normal flow, the next screen is AddEnterPriseFourActivity, which also
            // receives the business type.
            var intent = Intent(this@AddEnterPriseTwoActivity, AddEnterPriseFourActivity::class.java)
            intent.putExtra("merBusinessType",merBusinessType)
            intent.putExtra("merNo",merNo)
            intent.putExtra("name",name)
            intent.putExtra("idNumber",idNumber)
            intent.putExtra("merType",merType)
            startActivity(intent)
            finish()
        }

    }

    //根据银行卡号获取银行信息
    override fun onCardBin(cardBin: CardBin?) {
        // Only the displayed head-bank text is filled in; mBankHeadname and alreadyGetHead are
        // unchanged, so branch selection still needs a picker choice.
        id_activity_add_enter_subordinate_banks?.text = cardBin?.bankname
    }

    private fun openChoiceCity() {

        // With no cached city list, the list is loaded first and this method calls itself again
        // once loading finishes. An empty list is reported and not fetched again.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(this, object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    openChoiceCity()
                }
            })
            return
        }

        val dialog = CityOptionDialog(this, resources.getString(R.string.text_choice_region))
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {

                        // Names and codes are joined in the same comma-separated order, so the nth
                        // code belongs to the nth name.
                        bankAddress = "${options1?.getName()},${options2?.getName()},${options3?.getName()}"
                        bankAddressCode = "${options1?.getCode()},${options2?.getCode()},${options3?.getCode()}"

                        id_activity_add_enter_addrsss_switch?.text =
                                "${options1?.getName()}${options2?.getName()}${options3?.getName()}"

                    }
                })
        // The city list read here is the cached one checked at the top of the method.
        val streets = SettingPreference.getCityList()

        dialog.setPicker(streets).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the branch request is handled; cancelling leaves the current
        // branch untouched.
        if (requestCode == REQUEST_SELECT_DATA_CODE && resultCode == Activity.RESULT_OK) {
            //选择支行
            val info = data?.getSerializableExtra("data") as BankInfoBean
            // The branch id and name both come from the returned BankInfoBean, so id and label
            // stay consistent.
            subBankNum = info.subbranchId
            id_activity_add_enter_opening_subbranch?.text = info.subbranchName
        }
    }
}
