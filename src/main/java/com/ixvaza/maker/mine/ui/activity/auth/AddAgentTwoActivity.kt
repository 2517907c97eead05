/*
 * Collects settlement card details for an agent (reserved phone, head bank name, card number,
 * sub-branch id and photos) and submits them through AuthPresenter. authInitView reads the intent
 * extras and builds the photo adapter and picker dialogs, and authInitListener wires the submit
 * button, the card scan button and the listeners that look up the card's BIN. authInitData creates
 * the presenter with this activity as each of its view interfaces, then asks for the bank area
 * list and the photo configuration. The presenter answers through the callbacks below, which fill
 * the pickers, the adapter and the head bank field. bindBefore validates the form and hands a
 * request plus the photo files to the presenter, and onAddSuccess ends the screen.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.bumptech.glide.Glide
import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.agentmanager.view.AddAgentOneIView
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.repository.bean.BankInfoBean
import com.ixvaza.maker.mine.repository.bean.CardBin
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.maker.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.maker.mine.repository.bean.request.CardBinRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.maker.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.repository.bean.response.CardBinResult
import com.ixvaza.maker.mine.view.CardBanksInfoIView
import com.ixvaza.maker.mine.view.CardBinIView
import com.ixvaza.maker.uikit.widget.OptionPickerDialog
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.ClassA
import kotlinx.android.synthetic.main.activity_add_agent_two.*

import java.io.File
import java.lang.ref.WeakReference

class AddAgentTwoActivity: AuthNewBaseActivity(),AddAgentOneIView ,OnRecycleItemClickListener<UploadMerchantUserPhoto>,
    UploadPhotoConfigIView ,CardBanksInfoIView,CardBinIView {
    /**
     * Stays null until authInitData runs; every use goes through a safe call except the lifecycle
     * registration.
     */
    var mAuthPresenter: AuthPresenter? = null
    var optionPickerDialog: OptionPickerDialog? = null
    var bankHeadPickerDialog: OptionPickerDialog? = null
    var bankInfoPickerDialog: OptionPickerDialog? = null
    var timePickerDialog: TimePickerDialog? = null
    //城市
    var province: String? = null
    var city: String? = null
    //总行
    var mBankHeadname: String? = null
    /**
     * Filled only by onActivityResult for REQUEST_SELECT_DATA_CODE and sent as bankNum, so it is
     * null in the request if no branch was picked.
     */
    var subBankNum: String? = null//开户支行Id
    /**
     * Kept so that an index picked in bankInfoPickerDialog can be matched back to its entry in
     * getDataList.
     */
    var subBankInfoList: BankInfoListResult? = null
    //商户编号
    private var merNo : String ?=""
    //法人名字
    var agentLegalPerson : String?=null
    var alreadyGetArea: Boolean = false
    var alreadyGetHead: Boolean = false
    var clickedStartDate: Boolean = true

    override fun authInitView() {
        setCenterTitle(R.string.text_bind_settlement_info)
        setLeftImageView(R.drawable.icon_nav_back)
        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        merNo = intent.getStringExtra("merNo")
        agentLegalPerson = intent.getStringExtra("agentLegalPerson")
        id_activity_add_personal_enter_name?.setText(agentLegalPerson)
        initBankCardOCR()
        initBankCardOCRCallBack()
        // The activity is both context and item click listener, so taps on photo slots arrive in
        // onItemClick.
        mAdapter = UploadMerchantUserPhotoAdapter(this@AddAgentTwoActivity, this@AddAgentTwoActivity)
        id_activity_add_personal_two_recycler_view?.layoutManager = LinearLayoutManager(this@AddAgentTwoActivity, LinearLayoutManager.VERTICAL,
            false)
        id_activity_add_personal_two_recycler_view?.adapter = mAdapter
        // The dialogs start empty; their options are set later by the presenter callbacks through
        // setPicker.
        optionPickerDialog = OptionPickerDialog(this@AddAgentTwoActivity, "选择省市区")
        bankHeadPickerDialog = OptionPickerDialog(this@AddAgentTwoActivity, "选择总行")
        bankInfoPickerDialog = OptionPickerDialog(this@AddAgentTwoActivity, "选择支行")
        timePickerDialog = TimePickerDialog(this@AddAgentTwoActivity)
    }

    override fun authInitListener() {
        // NoDoubleClickListener filters rapid repeat taps, so a double tap does not send two bind
        // requests.
        id_activity_add_merchant_personal_two_button?.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                bindBefore()
            }
        })
        //银行卡
        id_activity_add_merchant_personal_scan_card?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Sets the card field as the target for the OCR result and uses the first adapter
                // item as the photo slot before starting the scan.
                setBankcardEt(id_activity_add_personal_bank_card)
                uploadPhotoData = mAdapter?.getItem(0)
                goBankCardOCR()
            }
        })
        // Focusing the head bank field starts a BIN lookup for the current card number, and
        // onCardBin then writes the bank name into that field.
        id_activity_add_personal_bank_head?.onFocusChangeListener = object: View.OnFocusChangeListener{
            override fun onFocusChange(p0: View?, p1: Boolean) {
                if (p1) {
                    val cardNo = id_activity_add_personal_bank_card?.text.toString()
                    if (!VerifyUtils.isNullOrEmpty(cardNo)) {
                        mAuthPresenter?.getBankBin(cardNo)
                    }
                }
            }

        }
        id_activity_add_personal_bank_card?.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(p0: View?, p1: Boolean) {
                // A lookup runs on blur only when focus did not move to the head bank field. If
                // the user moves from the card field to the head bank field, the head bank
                // listener makes the request instead, so one move causes one lookup.
                if(!p1 && !id_activity_add_personal_bank_head?.isFocused!!){
                    val cardNo = id_activity_add_personal_bank_card?.text.toString()
                    if (!VerifyUtils.isNullOrEmpty(cardNo)) {
                        mAuthPresenter?.getBankBin(cardNo)
                    }
                }
            }

        }
        // Each edit queries CommonApi.getCardBin directly, outside the presenter. This path only
        // updates the bank icons and the card type label; the head bank field is left as it is.
        id_activity_add_personal_bank_card?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val cardNo = p0?.toString()
                CommonApi.getCardBin(CardBinRequest(cardNo),object : LoadListener{
                    override fun onLoadFinish(value: Any?) {
                        // A null result hides both bank icons, and the type label below is cleared
                        // when no bank name is known.
                        val cardBinResult = value as CardBinResult?
                        if(cardBinResult == null){
                            id_bank_yl_icon?.visibility = View.GONE
                            id_bank_icon?.visibility  = View.GONE
                        }else{
                            id_bank_yl_icon?.visibility = View.VISIBLE
                            id_bank_icon?.visibility  = View.VISIBLE
                            Glide.with(AppContext.get())
                                    .load(cardBinResult.cardBin?.picno)
                                    .into(id_bank_icon)
                        }
                        // Builds "<bankname> (银联)" plus a suffix: codes "1" and "4" add one card
                        // type word, "2" and "3" add the other, and any other code adds nothing.
                        // With bankname "A" and noth "4", the text is "A (银联) 借记卡".
                        id_card_type?.setText(if (cardBinResult?.cardBin?.bankname == null) "" else (cardBinResult?.cardBin?.bankname)+" (银联)"+when(cardBinResult?.cardBin?.noth){
                            "1" -> " 借记卡"
                            "2" -> " 贷记卡"
                            "3" -> " 贷记卡"
                            "4" -> " 借记卡"
                            else -> ""
                        })

                    }
                })
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The tag records whether the field has content: "" when empty and "-" otherwise.
                if(VerifyUtils.isNullOrEmpty(p0)){
                    id_activity_add_personal_bank_card?.tag = ""
                }else{
                    id_activity_add_personal_bank_card?.tag = "-"
                }
            }
        })
    }

    override fun authInitData() {
        // Each of the four view interfaces is passed as a WeakReference to this same activity, so
        // the presenter does not hold it strongly through them.
        mAuthPresenter = AuthPresenter(this@AddAgentTwoActivity, WeakReference(this@AddAgentTwoActivity as AddAgentOneIView),WeakReference(this@AddAgentTwoActivity as CardBanksInfoIView),
                WeakReference(this@AddAgentTwoActivity as UploadPhotoConfigIView),WeakReference(this@AddAgentTwoActivity as CardBinIView))
        //获取银行省市
        mAuthPresenter?.getBankAddress()
        //获取上传相片
        mAuthPresenter?.getAddAgentTwo()
        // Registered only after both requests are issued; `!!` depends on the assignment just
        // above.
        lifecycle.addObserver(mAuthPresenter!!)
    }

    /**
     * Request code that onActivityResult uses to recognise a sub-branch selection result.
     */
    val REQUEST_SELECT_DATA_CODE = 3
    //绑定结算卡
    fun bindBefore (){
        val phone = id_activity_add_personal_merchant_phone?.text.toString()
        val bankHead = id_activity_add_personal_bank_head?.text.toString()//总行名称
        val bankCard = id_activity_add_personal_bank_card?.text.toString()
        // Fields are checked in the order phone, head bank, card number; the first empty one shows
        // its toast and stops the submit.
        if (VerifyUtils.isNullOrEmpty(phone)) {
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_card_reserve_phone)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankHead)) {
            ToastUtils.longToast(AppContext.get(),R.string.text_please_switch_subordinate_banks)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankCard)) {
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_merchant_settlement_card)
            return
        }
        // A photo missing either its bitmap or its path aborts the submit if it is required,
        // showing its label, and is skipped otherwise. For three slots where the second is
        // optional and empty, two files are sent.
        val photoFiles = mAdapter?.list as MutableList<UploadMerchantUserPhoto>
        val photoFileList = mutableListOf<File>()
        for (photo in photoFiles) {
            if (photo.bitmap == null || VerifyUtils.isNullOrEmpty(photo.path)) {
                if (photo.required) {
                    ToastUtils.longToast(AppContext.get(),photo.label)
                    return
                }
                continue
            }
            val file = File(photo.path)
            photoFileList.add(file)
        }
        // screenNum carries the card number; bankNum may be null when no sub-branch was chosen.
        val request = BindSettlementaCardRequest()
        request.screenNum = bankCard
        request.bankHeadname = bankHead
        request.bankNum = subBankNum
        request.resphone = phone
        mAuthPresenter?.bindSettlementCard(request,photoFileList)
    }

    override fun onItemClick(view: View?, position: Int, t: UploadMerchantUserPhoto?) {
        // For the item whose alias is "jskz", the card number field is also set as the target
        // before the shared photo handling runs.
        if ("jskz" == t?.alias) {
            setBankcardEt(id_activity_add_personal_bank_card)
        }
        uploadPhotoData = t
        onPhotoItemClick()
    }
    /**
     * The presenter's photo configuration fully replaces the adapter contents.
     */
    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    /**
     * Branch names are added in getDataList order, so picker position i matches entry i of
     * subBankInfoList.
     */
    override fun onBankInfoSuccess(result: BankInfoListResult?) {
        if(!VerifyUtils.isNullOrEmpty(result)){
            subBankInfoList = result
            val headName = mutableListOf<ClassA>()
            result?.getDataList?.forEach {
                val classA = ClassA()
                classA.name = it.subbranchName
                headName.add(classA)
            }
            bankInfoPickerDialog?.setPicker(headName)
        }
    }

    /**
     * Same mapping as for the branches, but the list is not stored, so only the names reach the
     * picker.
     */
    override fun onBankHeadSuccess(result: BankHeadListResult?) {
        if(!VerifyUtils.isNullOrEmpty(result)){
            val headName = mutableListOf<ClassA>()
            result?.getDataList?.forEach {
                val classA = ClassA()
                classA.name = it.bankName
                headName.add(classA)
            }
            bankHeadPickerDialog?.setPicker(headName)
        }
    }

    /**
     * Builds a two-level picker: entry i of cityNameList holds the cities of province i. Null city
     * names are dropped, so a province with cities [a, null, b] shows [a, b] and the city
     * positions can differ from those in it.list.
     */
    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {
        if(!VerifyUtils.isNullOrEmpty(bankAreaListResult)) {
            val provinceName = mutableListOf<ClassA>()
            val cityNameList = mutableListOf<MutableList<String>>()
            bankAreaListResult?.getDataList?.forEach {
                val classA = ClassA()
                classA.name = it.name
                provinceName.add(classA)

                val cityNames = mutableListOf<String>()
                it.list?.forEach {
                    it.name?.let { name -> cityNames.add(name) }
                }
                cityNameList.add(cityNames)
            }
            optionPickerDialog?.setPicker(provinceName, cityNameList)
        }
    }

    /**
     * Only RESULT_OK results for REQUEST_SELECT_DATA_CODE are handled. The "data" extra is read as
     * a BankInfoBean and its subbranchId becomes the branch number for the next submit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(Activity.RESULT_OK == resultCode){
            if (requestCode == REQUEST_SELECT_DATA_CODE) {
                val subBranch = data?.getSerializableExtra("data") as BankInfoBean
                subBankNum = subBranch?.subbranchId
            }
        }
    }

    override fun authLayoutID(): Int {
        return R.layout.activity_add_agent_two
    }

    override fun authTypeBefore(): Int {
        return 2
    }

    //绑卡成功
    override fun onAddSuccess(agentId: RealAuthenticationBean?) {
        // On a successful bind, the agent status "0" is stored in UserPreference, a toast is shown
        // and the screen closes.
        UserPreference.putAgentStatus("0")
        showToast("认证成功")
        finish()
    }
    //根据银行卡号返回总行名称
    override fun onCardBin(cardBin: CardBin?) {
        // Fills the head bank field from the lookup result; a null result or bank name sets null
        // text on the field.
        id_activity_add_personal_bank_head?.setText(cardBin?.bankname)
    }

}
