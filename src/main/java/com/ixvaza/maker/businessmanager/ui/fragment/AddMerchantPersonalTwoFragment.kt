/*
 * Collects a personal merchant's payee name and ID number, phone numbers, settlement bank and
 * card, ID validity end date, business region and address, and three certificate photos, then
 * validates them and submits them through BusinessManagerPresenter. init sets up a three-column
 * photo grid and builds BusinessManagerPresenter and AuthPresenter with this fragment as their
 * view callbacks. It asks for the photo configuration, which comes back in onPhotoConifg, and then
 * attaches every listener. Scanning and photo picking go through the host activity via
 * merchantBaseInterface, which is set in onAttach and cleared in onDetach. Before each scan, the
 * host is told which edit texts and which adapter item to fill. authBefore compares field texts
 * with their view tags to build change flags, and onAddSuccess either moves on to the next
 * activity or offers to clear and resubmit.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity
import com.ixvaza.maker.businessmanager.view.AddMerchantPersonalOneIView
import com.ixvaza.maker.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.ButtonOnClickListener
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.repository.bean.BankInfoBean
import com.ixvaza.maker.mine.repository.bean.CardBin
import com.ixvaza.maker.mine.repository.bean.request.CardBinRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.maker.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.repository.bean.response.CardBinResult
import com.ixvaza.maker.mine.view.CardBanksInfoIView
import com.ixvaza.maker.mine.view.CardBinIView
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import kotlinx.android.synthetic.main.activity_add_merchant_personal_two.*

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Serves as the view for both presenters, through the photo-config, merchant, bank-info and
 * card-BIN view interfaces, and as the click listener for the photo grid.
 */
class AddMerchantPersonalTwoFragment : BaseFragment(), OnRecycleItemClickListener<UploadMerchantUserPhoto>,
        UploadPhotoConfigIView, AddMerchantPersonalOneIView, CardBanksInfoIView, CardBinIView {
    /**
     * These callbacks are required by the implemented view interfaces, but this screen ignores
     * their results.
     */
    override fun onBusinessCircleInfo(result: BusinessCircleResult?) {}

    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {}

    override fun onBankInfoSuccess(result: BankInfoListResult?) {}

    override fun onBankHeadSuccess(result: BankHeadListResult?) {}

    var mPresenter: BusinessManagerPresenter? = null
    var mAuthPresenter: AuthPresenter? = null
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    var timePickerDialog: TimePickerDialog? = null

    /**
     * Filled by the city picker in openChoiceCity as comma-joined names and codes; authBefore
     * refuses to submit while merCode is empty.
     */
    var merArea: String? = null
    var merCode: String? = null
    /**
     * Set to true when the fixed long-term label is chosen and to false when a concrete date is
     * picked, so it follows whichever was chosen last.
     */
    var selectAlwaysValid: Boolean = false

    /**
     * Captured from the fields in authBefore and later passed to the next activity as extras in
     * onAddSuccess.
     */
    var LegalName: String? = null
    var legalCerno: String? = null
    /**
     * These flags start true and are cleared on the first tap of a field or its scan button. While
     * IDPositiveHint or bankCardHint is still true, tapping the matching field shows the scan
     * prompt dialog, so the prompt appears at most once per field.
     */
    var IDPositiveHint = true
    var IDBackHint = true
    var bankCardHint = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * The order matters: the adapter must exist before the presenters start delivering the photo
     * configuration, and both presenters must exist before the non-null assertions in addObserver.
     */
    override fun init(view: View?) {
        merchantBaseInterface?.initIDCardOCRCallBack()
        merchantBaseInterface?.initBankCardOCRCallBack()
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        // Three columns hold the photo slots. The scan buttons assume slot 0 is the ID front, slot
        // 1 the ID back and slot 2 the bank card.
        id_activity_add_personal_two_recycler_view?.layoutManager = GridLayoutManager(mActivity, 3)
        id_activity_add_personal_two_recycler_view?.adapter = mAdapter
        // The fragment itself is passed, wrapped in weak references, as every view callback that
        // each presenter needs.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this),WeakReference( this))
        mAuthPresenter = AuthPresenter(this, WeakReference(this), WeakReference(this))
        // Requests the photo slot configuration. The reply arrives in onPhotoConifg, which
        // replaces the adapter's list.
        mPresenter?.getAddMerchantPersonaLFirst()
        lifecycle.addObserver(mAuthPresenter!!)
        lifecycle.addObserver(mPresenter!!)
        timePickerDialog = TimePickerDialog(mActivity, true)
        initListener()
    }

    /**
     * Public entry used to write the chosen sub-branch name of the given bank info into its field.
     */
    fun setBankSubBranch(data: BankInfoBean) {
        id_activity_add_personal_bank_sub_branch?.setText(data.getSubbranchName())
    }

    private fun initListener() {
        // On the first tap, the name field is made focusable and focused, and the scan prompt is
        // shown. Its right button triggers the ID-front scan by calling the scan button's own
        // click handler, so both paths share one setup.
        id_activity_add_personal_payee_name?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (IDPositiveHint) {
                    id_activity_add_personal_payee_name?.setFocusable(true)
                    id_activity_add_personal_payee_name?.setFocusableInTouchMode(true)
                    id_activity_add_personal_payee_name?.requestFocus()
                    IDPositiveHint = false
                    CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
                        override fun onLeftClick(dialog: OverallDiglog?) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        }
                        override fun onRightClick(dialog: OverallDiglog?) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            id_activity_add_merchant_personal_scan_idcard?.callOnClick()
                        }
                    })
                }
            }
        })

        // Works like the payee name handler, but for the bank card field and the bank-card scan
        // button.
        id_activity_add_personal_bank_card?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (bankCardHint) {
                    id_activity_add_personal_bank_card?.setFocusable(true)
                    id_activity_add_personal_bank_card?.setFocusableInTouchMode(true)
                    id_activity_add_personal_bank_card?.requestFocus()
                    bankCardHint = false
                    CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
                        override fun onLeftClick(dialog: OverallDiglog?) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        }

                        override fun onRightClick(dialog: OverallDiglog?) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            id_activity_add_merchant_personal_scan_card?.callOnClick()
                        }
                    })
                }
            }
        })

        // The Next action on the contact phone field moves focus to the bank card field and shows
        // the scan prompt if it has not been shown yet. Returning true consumes every editor
        // action, not only Next.
        id_activity_add_personal_contact_phone?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    id_activity_add_personal_bank_card?.setFocusable(true)
                    id_activity_add_personal_bank_card?.setFocusableInTouchMode(true)
                    id_activity_add_personal_bank_card?.requestFocus()
                    if (bankCardHint) {
                        bankCardHint = false
                        CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
                            override fun onLeftClick(dialog: OverallDiglog?) {
                                if (dialog != null) {
                                    dialog.dismiss()
                                }
                            }

                            override fun onRightClick(dialog: OverallDiglog?) {
                                if (dialog != null) {
                                    dialog.dismiss()
                                }
                                id_activity_add_merchant_personal_scan_card?.callOnClick()
                            }
                        })
                    }
                }
                return true
            }
        })

        // Submits with status "0". The confirm button of the supplement dialog in onAddSuccess
        // resubmits the same form with "2".
        id_activity_add_merchant_personal_two_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                authBefore("0")
            }
        })

        // A picked date clears the long-term choice and is written as the DateTimeUtils.getTime
        // text with all dashes removed, leaving only digits.
        timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
            override fun onTimeSelect(date: Date, v: View) {
                selectAlwaysValid = false
                id_activity_add_personal_end_time?.setText(DateTimeUtils.getTime(date).replace("-", ""))
            }
        })

        id_activity_add_personal_end_time?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                timePickerDialog?.show()
            }
        })

        // Writes the literal long-term label as the end time. authBefore accepts it because it
        // only checks that the field is non-empty.
        id_activity_add_merchant_always_valid?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                id_activity_add_personal_end_time?.setText("长期")
                selectAlwaysValid = true
            }
        })

        // The targets, meaning the validity field and adapter slot 1, are handed to the host
        // before goIDCardOCR so the OCR result lands in the right views.
        id_activity_add_merchant_personal_scan_idcard_back?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                IDBackHint = false
                merchantBaseInterface?.setIDValidityEt(null, id_activity_add_personal_end_time)
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(1))

                merchantBaseInterface?.goIDCardOCR()
            }
        })

        // The front of the ID fills the name and ID number fields and adapter slot 0. The name
        // field is made focusable so it stays editable after the scan.
        id_activity_add_merchant_personal_scan_idcard?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                id_activity_add_personal_payee_name?.setFocusable(true)
                id_activity_add_personal_payee_name?.setFocusableInTouchMode(true)
                IDPositiveHint = false
                merchantBaseInterface?.setIDcardEt(id_activity_add_personal_payee_name, id_activity_add_personal_payee_id_num)
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(0))
                merchantBaseInterface?.goIDCardOCR()
            }
        })

        // The bank card scan targets the card field and adapter slot 2, then starts the bank-card
        // OCR instead of the ID OCR.
        id_activity_add_merchant_personal_scan_card?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                id_activity_add_personal_bank_card?.setFocusable(true)
                id_activity_add_personal_bank_card?.setFocusableInTouchMode(true)
                bankCardHint = false
                merchantBaseInterface?.setBankcardEt(id_activity_add_personal_bank_card)
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(2))
                merchantBaseInterface?.goBankCardOCR()
            }
        })

        // Opens the region picker. The picked region is stored in merArea and merCode and shown as
        // the button text.
        id_activity_add_personal_business_addrsss_switch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                openChoiceCity()
            }
        })

        // When the bank head field gains focus and a card number exists, the BIN lookup runs. Its
        // result arrives in onCardBin, which writes the bank name into this field.
        id_activity_add_personal_bank_head?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    val bankNo = id_activity_add_personal_bank_card?.getText().toString()
                    if (!VerifyUtils.isNullOrEmpty(bankNo)) {
                        if (mAuthPresenter != null) {
                            mAuthPresenter!!.getBankBin(bankNo)
                        }
                    }
                }
            }
        })

        // When the card field loses focus, the lookup runs only if focus did not move to the bank
        // head field, because that field's own focus handler already requests the same lookup.
        id_activity_add_personal_bank_card?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    if (!id_activity_add_personal_bank_head!!.isFocused) {
                        val bankNo = id_activity_add_personal_bank_card?.getText().toString()
                        if (!VerifyUtils.isNullOrEmpty(bankNo)) {
                            if (mAuthPresenter != null) {
                                mAuthPresenter!!.getBankBin(bankNo)
                            }
                        }
                    }
                }
            }
        })

        // The tag becomes "" when the text is empty and "-" otherwise. authBefore compares the
        // text with this tag when it works out nameIDChanged.
        id_activity_add_personal_payee_name?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    id_activity_add_personal_payee_name?.setTag("")
                } else {
                    id_activity_add_personal_payee_name?.setTag("-")
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The same empty/non-empty tagging as the name field, used for the ID number comparison in
        // authBefore.
        id_activity_add_personal_payee_id_num?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    id_activity_add_personal_payee_id_num?.setTag("")
                } else {
                    id_activity_add_personal_payee_id_num?.setTag("-")
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Tags the card field like the other fields. After each edit, it also queries the card BIN
        // so the bank icon and card type label follow what has been typed.
        id_activity_add_personal_bank_card?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    id_activity_add_personal_bank_card?.setTag("")
                } else {
                    id_activity_add_personal_bank_card?.setTag("-")
                }
            }

            // Every change sends a request with the whole current text, empty text included. A
            // null result hides both icons, and any other result shows them and loads the bank
            // picture from cardBin.picno with Glide.
            override fun afterTextChanged(s: Editable) {
                val carNo = s.toString()
                CommonApi.getCardBin(CardBinRequest(carNo), object : LoadListener {
                    override fun onLoadFinish(data: Any?) {
                        val result = data as CardBinResult?
                        if (result == null) {
                            id_bank_yl_icon?.setVisibility(View.GONE)
                            id_bank_icon?.setVisibility(View.GONE)
                        } else {
                            id_bank_yl_icon?.setVisibility(View.VISIBLE)
                            id_bank_icon?.setVisibility(View.VISIBLE)
                            id_bank_icon?.let { Glide.with(AppContext.get()).load(result.cardBin?.picno).into(it) }
                        }

                        // With no bank name the text is cleared. The noth codes "1" and "4" read
                        // as debit, "2" and "3" as credit, and any other code adds no suffix.
                        id_card_type?.setText(if (result?.cardBin?.bankname == null) "" else result?.cardBin?.bankname + " (银联)"
                                + when (result?.cardBin?.noth) {
                            "1" -> " 借记卡"
                            "2" -> " 贷记卡"
                            "3" -> " 贷记卡"
                            "4" -> " 借记卡"
                            else -> ""
                        })
                    }
                })
            }
        })
    }

    /**
     * 城市选择
     */
    private fun openChoiceCity() {

        // 如果城市数据为空，请求接口
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            // After the city data has loaded, the method calls itself again so the picker opens
            // with the cached list.
            CommonApi.getCityDatas(mActivity, object : LoadListener {
                override fun onLoadFinish(data: Any?) {
                    openChoiceCity()
                }
            })
            return
        } else {
            var tips = resources.getString(R.string.text_choice_region)
            val citydlog = CityOptionDialog(mActivity, tips).setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                    // Each part is joined with commas, so the names A, B and C give merArea
                    // "A,B,C" and the label "ABC". A null option contributes the text "null".
                    merArea = options1?.name + "," + options2?.name + "," + options3?.name
                    merCode = options1?.code + "," + options2?.code + "," + options3?.code
                    id_activity_add_personal_business_addrsss_switch?.setText(options1?.name + options2?.name
                            + options3?.name)
                }
            })
            val provincelist = SettingPreference.getCityList()
            citydlog.setPicker(provincelist).show()
        }
    }

    /**
     * Reads every field and checks them in a fixed order, stopping at the first empty one with a
     * toast, so the user sees one message at a time. Then every photo slot must have both a path
     * and a bitmap, and the first slot missing either stops submission with a toast showing its
     * label. A view with no tag gives the string "null" from getTag().toString().
     */
    private fun authBefore(status: String) {

        LegalName = id_activity_add_personal_payee_name?.getText().toString()
        legalCerno = id_activity_add_personal_payee_id_num?.getText().toString()
        val mobile = id_activity_add_personal_merchant_phone?.getText().toString()
        val passportEnd = id_activity_add_personal_end_time?.getText().toString()
        val account = id_activity_add_personal_contact_phone?.getText().toString()
        val banks = id_activity_add_personal_bank_head?.getText().toString()
        val bankBin = id_activity_add_personal_bank_card?.getText().toString()
        val userNameHint = id_activity_add_personal_payee_name?.getTag().toString()
        val idcardNumHint = id_activity_add_personal_payee_id_num?.getTag().toString()
        val idCardTimeHint = id_activity_add_personal_end_time?.getTag().toString()
        val merchantAddress = id_activity_add_personal_business_address?.getText().toString()

        if (VerifyUtils.isNullOrEmpty(LegalName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_payee_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(legalCerno)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_payee_id_num)
            return
        }

        if (VerifyUtils.isNullOrEmpty(mobile)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
            return
        }
        if (VerifyUtils.isNullOrEmpty(account)) {
            ToastUtils.longToast(AppContext.get(), "请输入登录账号")
            return
        }
        if (VerifyUtils.isNullOrEmpty(banks)) {
            ToastUtils.longToast(AppContext.get(), "请输入所属银行")
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankBin)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_merchant_settlement_card)
            return
        }
        if (VerifyUtils.isNullOrEmpty(passportEnd)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_idcard_end_date)
            return
        }
        if (VerifyUtils.isNullOrEmpty(merchantAddress)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_address)
            return
        }
        if (VerifyUtils.isNullOrEmpty(merCode)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_merchant_address)
            return
        }

        // Collects one file per configured slot, in adapter order. Any incomplete slot aborts the
        // whole submission rather than being skipped.
        val list = mAdapter?.getList() as MutableList<UploadMerchantUserPhoto>
        val files = java.util.ArrayList<java.io.File>()
        for (i in list) {
            if (!VerifyUtils.isNullOrEmpty(i.getPath()) && i.getBitmap() != null) {
                files.add(File(i.getPath()))
            } else {
                ToastUtils.longToast(AppContext.get(), i.label)
                return
            }
        }

        // nameIDChanged is "0" only when both the name and the ID number equal their tags, and "1"
        // otherwise. For example, a name whose text differs from its tag gives "1" even if the ID
        // number matches. The validity flag compares the end time with its tag in the same way.
        val nameIDChanged = if (LegalName == userNameHint && legalCerno == idcardNumHint) "0" else "1"
        val idPictureValidityPeriodFlag = if (passportEnd == idCardTimeHint) "0" else "1"
        mPresenter?.addMerchantPersonalTwo(status, nameIDChanged, idPictureValidityPeriodFlag, LegalName, legalCerno, mobile,
                passportEnd, account, banks, bankBin, merArea, merCode, merchantAddress, files)
    }

    /**
     * The alias decides which fields the host fills from this photo: card field, name and ID
     * fields, or validity field. An unknown alias only sets the adapter target before the photo
     * handling opens.
     */
    override fun onItemClick(view: View, position: Int, data: UploadMerchantUserPhoto?) {
        if ("jskz" == data?.alias) {
            merchantBaseInterface?.setBankcardEt(id_activity_add_personal_bank_card)
        }
        if ("sfz" == data?.alias) {
            merchantBaseInterface?.setIDcardEt(id_activity_add_personal_payee_name, id_activity_add_personal_payee_id_num)
        }
        if ("sff" == data?.alias) {
            merchantBaseInterface?.setIDValidityEt(null, id_activity_add_personal_end_time)
        }
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        merchantBaseInterface?.onPhotoItemClick()
    }

    /**
     * Replaces the grid's slots with the configuration delivered by the presenter.
     */
    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    /**
     * A merNo starting with "-" carries JSON after the dash, which is parsed into a map. For
     * example, "-" followed by an object whose code is "1" leads to the supplement dialog. Any
     * other merNo is a merchant number: it opens the fourth step with the number, name and ID
     * number as extras, and closes the host activity.
     */
    override fun onAddSuccess(merNo: String?) {
        if (merNo!!.startsWith("-")) {
            val json = merNo.substring(1)
            val map = JsonUtils.JsonToMap(json)
            CenterDialog.supplementInfoDialog(mActivity, object : ButtonOnClickListener {
                override fun onNoOnClick() {
                    // Code "1" clears the ID photos in slots 0 and 1 along with the name, ID
                    // number and end-time texts and tags. Code "2" clears the bank card photo in
                    // slot 2 and the card field. Any other code changes nothing.
                    when (map["code"]) {
                        "1" -> {
                            mAdapter?.list?.get(0)?.path = ""
                            mAdapter?.list?.get(0)?.bitmap = null
                            mAdapter?.list?.get(1)?.path = ""
                            mAdapter?.list?.get(1)?.bitmap = null
                            mAdapter?.notifyDataSetChanged()
                            // Passing null clears the host's current photo target after the slots
                            // have been emptied.
                            merchantBaseInterface?.setPhotoDataAdapter(mAdapter, null)

                            id_activity_add_personal_payee_name?.setText("")
                            id_activity_add_personal_payee_id_num?.setText("")
                            id_activity_add_personal_end_time?.setText("")
                            id_activity_add_personal_payee_name?.setTag("")
                            id_activity_add_personal_payee_id_num?.setTag("")
                            id_activity_add_personal_end_time?.setTag("")
                        }
                        "2" -> {
                            mAdapter?.list?.get(2)?.path = ""
                            mAdapter?.list?.get(2)?.bitmap = null
                            mAdapter?.notifyDataSetChanged()
                            merchantBaseInterface?.setPhotoDataAdapter(mAdapter, null)

                            id_activity_add_personal_bank_card?.setText("")
                            id_activity_add_personal_bank_card?.setTag("")
                        }
                    }
                }

                // Resubmits the unchanged form with status "2" instead of the "0" used by the
                // submit button.
                override fun onYesOnClick() {
                    authBefore("2")
                }
            })

        } else {
            startActivity(Intent(mActivity, AddMerchantPersonalFourActivity::class.java).putExtra("merNo", merNo).putExtra("LegalName", LegalName).putExtra("legalCerno", legalCerno))
            mActivity.finish()
        }
    }

    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {

    }

    /**
     * Fills the bank name from the BIN lookup result. A null card sets null text.
     */
    override fun onCardBin(cardBin: CardBin?) {
        id_activity_add_personal_bank_head?.setText(cardBin?.bankname)
    }


    companion object {
        /**
         * Stores the given type under the key "type" in the fragment arguments.
         */
        fun newInstance(type: Int): AddMerchantPersonalTwoFragment {
            var args = Bundle()
            args.putInt("type", type)
            var fragment = AddMerchantPersonalTwoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutID(): Int {
        return R.layout.activity_add_merchant_personal_two
    }

    /**
     * Set only when the host context implements the interaction interface. Otherwise every call
     * made through it is skipped by the safe calls.
     */
    private var merchantBaseInterface: MerchantBaseInteractiveFragment?= null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface = context
        }
    }

    /**
     * Dropping the reference here keeps the fragment from holding the activity it has left.
     */
    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface = null
    }

}
