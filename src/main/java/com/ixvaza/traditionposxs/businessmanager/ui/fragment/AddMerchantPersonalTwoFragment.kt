/*
 * Collects a personal merchant's identity, settlement-card, address and photo data on one form and
 * submits it through BusinessManagerPresenter. The host activity, reached through
 * MerchantBaseInteractiveFragment, runs the ID-card and bank-card OCR and the photo picking; it is
 * told which text fields and which adapter item to fill before each launch. Three
 * UploadMerchantUserPhotoAdapter lists hold required photos, door photos and extra material
 * photos, and onPhotoConifg routes loaded lists to them by alias. authBefore checks the fields and
 * photos, builds the file list and sends it. The result comes back through onBaseSuccess, or
 * through onFailure, whose dialog can clear the identity data or resubmit.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.LocationProvider
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ButtonOnClickListener
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.traditionposxs.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.view.CardBanksInfoIView
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseIView
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.traditionposxs.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.CardBin
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.traditionposxs.mine.ui.activity.auth.Certifica
import com.ixvaza.traditionposxs.mine.view.CardBinIView

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class AddMerchantPersonalTwoFragment : BaseFragment(), OnRecycleItemClickListener<UploadMerchantUserPhoto>,
    UploadPhotoConfigIView, MerchantBaseIView, CardBanksInfoIView, CardBinIView {
    var timePickerDialog: TimePickerDialog? = null
    /**
     * Comma-joined region names from the city dialog; sent with the submission next to merCode.
     */
    var merArea: String? = null
    /**
     * Comma-joined region codes from the city dialog; authBefore stops until it is non-empty, so a
     * region must be picked before submitting.
     */
    var merCode: String? = null
    var clickedStartDate = true
    var id_card = true
    var id_card_obverse = true
    var selectBankCard = true
    val REQUEST_SELECT_DATA_CODE = 3
    private val PERMISSION_LOCATION = 102
    //解决快速点击提交多次调用接口的问题
    internal var noDoubleClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        // Submits with examine "0"; the resubmit path in onFailure passes "2" instead.
        override fun onNoDoubleClick(v: View) {
            super.onNoDoubleClick(v)
            authBefore("0")
        }
    }
    /**
     * Required photos (ID front, ID back, bank card and any others in the loaded list); every item
     * must have a path before submitting.
     */
    var mAdapter: UploadMerchantUserPhotoAdapter ?= null
    /**
     * Door photos; optional, only items with a bitmap are uploaded.
     */
    var mAdapterDoor: UploadMerchantUserPhotoAdapter ?= null
    /**
     * Extra material photos; optional, handled like the door photos.
     */
    var mAdapterData: UploadMerchantUserPhotoAdapter ?= null
    var merNo: String? = null
    var mPresenter: BusinessManagerPresenter ?= null
    var mAuthPresenter: AuthPresenter ?= null
    /**
     * Set only when the host activity implements the interface; every call through it is a safe
     * call, so with any other host the OCR and photo actions do nothing.
     */
    private var merchantBaseInterface: MerchantBaseInteractiveFragment?=null
    override fun layoutID()= R.layout.sqf_activity_add_merchant_personal_two

    /**
     * Picks up the host activity as the OCR and photo bridge; onDetach drops it so the fragment
     * holds no reference after detaching.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface=context
        }
    }

    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface=null
    }

    /**
     * merNo comes from the activity intent, not from the fragment arguments. The OCR callbacks are
     * set up on the host before any scan button can be pressed.
     */
    override fun init(view: View?) {
        merNo = mActivity.intent.getStringExtra("merNo")
        merchantBaseInterface?.initIDCardOCRCallBack()
        merchantBaseInterface?.initBankCardOCRCallBack()
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        mAdapterDoor = UploadMerchantUserPhotoAdapter(this, mActivity)
        mAdapterData = UploadMerchantUserPhotoAdapter(this, mActivity)
        // Each of the three photo grids shows three items per row and is bound to its own adapter.
        getView().findViewById<RecyclerView>(R.id.id_activity_add_personal_two_recycler_view)?.layoutManager = GridLayoutManager(mActivity, 3)
        getView().findViewById<RecyclerView>(R.id.id_activity_add_personal_two_recycler_view)?.adapter = mAdapter
        getView().findViewById<RecyclerView>(R.id.id_add_door_head_pic_rv)?.layoutManager = GridLayoutManager(mActivity, 3)
        getView().findViewById<RecyclerView>(R.id.id_add_door_head_pic_rv)?.adapter = mAdapterDoor
        getView().findViewById<RecyclerView>(R.id.id_add_data_pic_rv)?.layoutManager = GridLayoutManager(mActivity, 3)
        getView().findViewById<RecyclerView>(R.id.id_add_data_pic_rv)?.adapter = mAdapterData
        // The fragment is passed as every view interface the presenters need, wrapped in weak
        // references.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this), WeakReference(this))
        mAuthPresenter = AuthPresenter(this, WeakReference(this), WeakReference(this))
        // Loads the three photo configurations. onPhotoConifg chooses the adapter by the first
        // item's alias, not by the order of these calls.
        mPresenter?.getAddMerchantPersonalFirst()
        mPresenter?.getAddDefaultDoor()
        mPresenter?.getAddDefaultData()
        // Both presenters are registered as lifecycle observers after the initial requests are
        // issued.
        lifecycle.addObserver(mAuthPresenter!!)
        lifecycle.addObserver(mPresenter!!)
        timePickerDialog = TimePickerDialog(mActivity)
        initListener()
    }

    /**
     * Wires every control on the form; init calls it after the adapters, presenters and time
     * picker exist.
     */
    private fun initListener() {
        getView().findViewById<Button>(R.id.id_activity_add_merchant_personal_two_button)?.setOnClickListener(noDoubleClickListener)
        // The picked date is formatted by DateTimeUtils.getTime with its hyphens removed, so a
        // value shaped like yyyy-MM-dd is shown as yyyyMMdd.
        timePickerDialog?.setOnSelectTimeListener { date, v ->
            //赋值前判空
            getView().findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.text = DateTimeUtils.getTime(date).replace("-", "")
        }
        // Hides the soft keyboard before showing the date picker, so the keyboard does not stay
        // open over the dialog.
        getView().findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.setOnClickListener {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
            timePickerDialog?.show()
        }
        // Writes a fixed long-term text instead of a date; authBefore only checks that the
        // end-time field is non-empty, so either form passes.
        getView().findViewById<TextView>(R.id.id_activity_add_merchant_always_valid)?.setOnClickListener {
            getView().findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.text = "长期"
        }
        //点击上传身份证背面
        getView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard_back)?.setOnClickListener {
            // Tells the host which field receives the OCR validity date and that the result image
            // belongs to item 1 of the required list, then starts ID OCR. Positions 0, 1 and 2 are
            // assumed to be the ID front, ID back and bank card.
            merchantBaseInterface?.setIDValidityEt(null,getView().findViewById(R.id.id_activity_add_personal_end_time))
            merchantBaseInterface?.setPhotoDataAdapter(mAdapter,mAdapter?.getItem(1))
            merchantBaseInterface?.goIDCardOCR()
        }
        //点击上传身份证正面
        getView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.setOnClickListener {
            // The front-side OCR fills the name and ID-number fields and stores the image in item
            // 0.
            merchantBaseInterface?.setIDcardEt(getView().findViewById(R.id.id_activity_add_personal_payee_name),
                getView().findViewById(R.id.id_activity_add_personal_payee_id_num))
            merchantBaseInterface?.setPhotoDataAdapter(mAdapter,mAdapter?.getItem(0))
            merchantBaseInterface?.goIDCardOCR()
        }
        //点击上传银行卡
        getView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.setOnClickListener {
            // Bank-card OCR fills the card-number field and stores the image in item 2.
            merchantBaseInterface?.setBankcardEt(getView().findViewById(R.id.id_activity_add_personal_bank_card))
            merchantBaseInterface?.setPhotoDataAdapter(mAdapter,mAdapter?.getItem(2))
            merchantBaseInterface?.goBankCardOCR()

        }
        // Guarded against double taps so only one region dialog opens.
        getView().findViewById<TextView>(R.id.id_activity_add_personal_business_addrsss_switch).setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        openChoiceCity()
                    }
                })

        // Gaining focus on the bank-name field looks up the card BIN for the current card number;
        // onCardBin writes the bank name back into this field.
        getView().findViewById<TextView>(R.id.id_activity_add_personal_bank_head)?.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                val bankCard = getView().findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.text.toString()
                if (!VerifyUtils.isNullOrEmpty(bankCard))
                    mAuthPresenter?.getBankBin(bankCard)
            }
        }
        // Leaving the card field also triggers the lookup, unless focus moved to the bank-name
        // field, whose own focus handler already sends the request; this keeps it to one call per
        // move.
        getView().findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (!b) {
                if (!getView().findViewById<TextView>(R.id.id_activity_add_personal_bank_head)?.isFocused!!) {
                    val bankCard = getView().findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.text.toString()
                    if (!VerifyUtils.isNullOrEmpty(bankCard))
                        mAuthPresenter?.getBankBin(bankCard)
                }
            }
        }
        // The tag tracks emptiness: "" when the text is empty, "-" otherwise. authBefore compares
        // the tags with the texts to build its change flags, and any edit rewrites the tag.
        getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (VerifyUtils.isNullOrEmpty(charSequence)) {
                    getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.tag = ""
                } else {
                    getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.tag = "-"
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Any change to the ID number also sets the country field to its fixed text.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                getView().findViewById<TextView>(R.id.tv_country).setText("中国")
                if (VerifyUtils.isNullOrEmpty(charSequence)) {
                    getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.tag = ""
                } else {
                    getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.tag = "-"
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        getView().findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (VerifyUtils.isNullOrEmpty(charSequence)) {
                    getView().findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.tag = ""
                } else {
                    getView().findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.tag = "-"
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // Needs location permission. When it is present, location starts and the field is filled
        // from the shared Constant.Param values already there; an empty province means no position
        // yet, and only a toast is shown.
        getView().findViewById<ImageView>(R.id.text_address_location)?.setOnClickListener {
            if (!requestPermission()){
                requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),PERMISSION_LOCATION)
                return@setOnClickListener
            }
            LocationProvider.getInstance(activity?.applicationContext!!).startLocation()

            if(Constant.Param.province == ""){
                ToastUtils.makeText(AppContext.get(),"暂未获取到定位",Toast.LENGTH_LONG).show()
            }else{
                getView().findViewById<EditText>(R.id.id_activity_add_personal_business_address)?.setText(Constant.Param.address)
            }

        }
    }

    /**
     * Returns true only when both coarse and fine location are granted; -1 is
     * PackageManager.PERMISSION_DENIED. When either is missing it requests both and returns false.
     */
    private fun requestPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == -1 || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == -1) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_LOCATION)
            return false
        }
        return true
    }

    /**
     * Starts location once the first requested permission is granted (0 is PERMISSION_GRANTED).
     * The user must tap the locate button again to fill the address.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            if (requestCode == PERMISSION_LOCATION && grantResults.isNotEmpty() && grantResults[0] == 0) {
                LocationProvider.getInstance(activity?.applicationContext!!).startLocation()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * open choice city dialog
     */
    private fun openChoiceCity() {
        // With no cached city list, the list is fetched first and this method is called again when
        // loading finishes, so the dialog opens once the cache is filled.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(mActivity, object : LoadListener {
                override fun onLoadFinish(o: Any?) {
                    openChoiceCity()
                }
            })
            return
        }
        // Three-level pick: names A, B, C give merArea "A,B,C" and the shown text "ABC", and the
        // codes are joined the same way into merCode.
        val options = CityOptionDialog(mActivity, resources.getString(R.string.text_choice_region)).setOnSelectListener { options1, options2, options3 ->
            merArea = options1 ?.name + ","+ options2?.name + "," + options3?.name
            merCode = options1?.code + "," + options2?.code + "," + options3?.code
            getView().findViewById<TextView>(R.id.id_activity_add_personal_business_addrsss_switch)?.text = options1?.name + options2?.name + options3?.name
        }
        options.setPicker(SettingPreference.getCityList()).show()
    }

    /**
     * Validates the form, gathers the photos and calls addMerchantPersonalTwo; examine is passed
     * through unchanged ("0" from the submit button, "2" from the failure dialog).
     */
    private fun authBefore(examine: String) {
        val base_info_name = getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.text.toString()
        val base_info_id_card = getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.text.toString()
        val base_info_phone = getView().findViewById<EditText>(R.id.id_activity_add_personal_merchant_phone)?.text.toString()
        val base_info_end_time = getView().findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.text.toString()
        val base_info_sub_bank = getView().findViewById<EditText>(R.id.id_activity_add_personal_bank_sub_branch)?.text.toString()
        val base_info_bank_card = getView().findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.text.toString()
        // The name and ID number are written to the stored user before any check runs, so they are
        // saved even when validation stops below.
        val user = UserPreference.getUser()
        user?.linkMan = base_info_name
        user?.legalCerno=base_info_id_card
        LoginManager.getInstance().putUserInfo(user)
        val business_address = getView().findViewById<EditText>(R.id.id_activity_add_personal_business_address)?.text.toString()
        val baseInfoNameTag = getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.tag.toString()
        val baseInfoIdCardTag = getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.tag.toString()
        val baseInfoEndTimeTag = getView().findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.tag.toString()
        //基本信息没有填写完成
        if (VerifyUtils.isNullOrEmpty(base_info_name)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_payee_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(base_info_id_card)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_payee_id_num)
            return
        }

        if (VerifyUtils.isNullOrEmpty(base_info_end_time)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_select_idcard_end_date)
            return
        }
        if (VerifyUtils.isNullOrEmpty(base_info_bank_card)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_merchant_settlement_card)
            return
        }
        if (VerifyUtils.isNullOrEmpty(base_info_phone)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_card_reserve_phone)
            return
        }
        if (VerifyUtils.isNullOrEmpty(base_info_sub_bank)) {
            ToastUtils.longToast(AppContext.get(), "请输入所属银行")
            return
        }
        if (VerifyUtils.isNullOrEmpty(business_address)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_business_address)
            return
        }
        if (VerifyUtils.isNullOrEmpty(merCode)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_switch_merchant_address)
            return
        }
        val files = ArrayList<File>()
        // Every required photo must have a path; the first item without one shows its own label as
        // the toast and aborts, so the list order decides which prompt appears.
        val data = mAdapter?.list ?:throw TypeCastException("null cannot be cast to non-null type kotlin.collections.MutableList<com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto>")
        for (photo in data) {
            if (VerifyUtils.isNullOrEmpty(photo.path)) {
                ToastUtils.longToast(AppContext.get(), photo.label)
                return
            }
            files.add(File(photo.path))
        }
        // Optional photos are added only when their bitmap is non-empty, after the required ones.
        // With three required photos, one door photo and no material photos, files holds four
        // entries in that order.
        if(mAdapterDoor?.list!=null) {
            for(bean in mAdapterDoor?.list!!){
                if(!VerifyUtils.isNullOrEmpty(bean.bitmap)){
                    files.add(File(bean.path))
                }
            }
        }
        if(mAdapterData?.list!=null) {
            for(bean in mAdapterData?.list!!){
                if(!VerifyUtils.isNullOrEmpty(bean.bitmap)){
                    files.add(File(bean.path))
                }
            }
        }
        // Each flag is "0" only when the field's tag equals its current text. Typed input leaves
        // the tag "-", so a typed name such as "Li" gives "1"; a tag that is still null becomes
        // "null" and also gives "1".
        val baseInfoNameFirst = if ((baseInfoNameTag == base_info_name)&&(baseInfoIdCardTag == base_info_id_card)) "0" else "1"
        val baseInfoEndTimeLong = if (baseInfoEndTimeTag == base_info_end_time) "0" else "1"
        // Region name and code may be passed as null only in merArea, since merCode was checked
        // non-empty above.
        mPresenter?.addMerchantPersonalTwo(
            baseInfoNameFirst, baseInfoEndTimeLong, base_info_name, base_info_id_card, base_info_phone, base_info_end_time, base_info_sub_bank, base_info_bank_card,
            merArea, merCode, business_address,examine,files)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Tells the host which text fields match the tapped photo (card, ID front or ID back) and
     * which adapter owns it, then lets the host handle the photo action.
     */
    override fun onItemClick(view: View?, i: Int, data: UploadMerchantUserPhoto?) {
        if ("jskz" == data?.alias) {
            merchantBaseInterface?.setBankcardEt(getView().findViewById(R.id.id_activity_add_personal_bank_card))
        }
        if ("sfz" == data?.alias) {
            merchantBaseInterface?.setIDcardEt(getView().findViewById(R.id.id_activity_add_personal_payee_name),getView().findViewById(R.id.id_activity_add_personal_payee_id_num))
        }
        if ("sff" == data?.alias) {
            merchantBaseInterface?.setIDValidityEt(null,getView().findViewById(R.id.id_activity_add_personal_end_time))
        }
        // Door and material items are matched by substring of the alias; everything else goes to
        // the required list.
        if (data?.alias?.contains("mtz") == true) {
            merchantBaseInterface?.setPhotoDataAdapter(mAdapterDoor,data)
        } else if (data?.alias?.contains("fzcl") == true) {
            merchantBaseInterface?.setPhotoDataAdapter(mAdapterData,data)
        } else {
            merchantBaseInterface?.setPhotoDataAdapter(mAdapter,data)
        }
        merchantBaseInterface?.onPhotoItemClick()
    }

    /**
     * Reads list[0], so the list must be non-empty. Door and material lists are matched by exact
     * alias here, unlike the substring match in onItemClick.
     */
    override fun onPhotoConifg(list: List<UploadMerchantUserPhoto>) {
        if (list[0]?.alias == "mtz") {
            mAdapterDoor?.replace(list)
        } else if (list[0]?.alias == "fzcl") {
            mAdapterData?.replace(list)
        } else {
            mAdapter?.replace(list)
        }
    }

    /**
     * Marks the stored user with status "9", opens the certification screen and finishes the host
     * activity, so the back key does not return to this form.
     */
    override fun onBaseSuccess() {
        val user = UserPreference.getUser()
        user?.merStatus = "9"
        LoginManager.getInstance().putUserInfo(user)
        startActivity(Intent(mActivity, Certifica::class.java))
        mActivity.finish()
    }

    /**
     * Offers two choices after a failed submission. "No" clears the identity fields and the
     * ID-front and ID-back photos so they can be captured again. "Yes" submits the same data again
     * with examine "2".
     */
    override fun onFailure(s: String?, code: String?) {
        CenterDialog.supplementInfoDialog(mActivity, object : ButtonOnClickListener {
            override fun onNoOnClick() {
                getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.setText("")
                getView().findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.setText("")
                getView().findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.setText("")
                // Only the sfz and sff items are reset; the bank-card and other photos keep their
                // path and bitmap, and notifyDataSetChanged redraws the grid.
                for (photo in mAdapter?.list ?:  throw TypeCastException("null cannot be cast to non-null type kotlin.collections.MutableList<com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto>")) {
                    if (photo.alias == "sfz") {
                        photo.path = ""
                        photo.bitmap=null
                    }
                    if (photo.alias == "sff") {
                        photo.path = ""
                        photo.bitmap=null
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }

            override fun onYesOnClick() {
                authBefore("2")
            }
        })
    }


    override fun onBankInfoSuccess(result: BankInfoListResult?) {

    }

    override fun onBankHeadSuccess(result: BankHeadListResult?) {

    }

    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {

    }

    /**
     * Shows the bank name from the BIN lookup; a null result writes null to the field.
     */
    override fun onCardBin(cardBin: CardBin?) {
        getView().findViewById<TextView>(R.id.id_activity_add_personal_bank_head)?.text = cardBin?.bankname
    }

    companion object {
        /**
         * Only type is stored in the arguments; merNo is read from the activity intent in init
         * instead.
         */
        fun newInstance(type: Int,merNo:String?): AddMerchantPersonalTwoFragment? {
            val fragment = AddMerchantPersonalTwoFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }


}
