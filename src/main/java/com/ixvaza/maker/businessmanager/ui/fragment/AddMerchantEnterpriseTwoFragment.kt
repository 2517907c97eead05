/*
 * Runs the second step of adding a merchant. It collects a settlement account (name, card or
 * account number, reserved phone, bank region, head bank, sub-branch, and an ID number for type 2)
 * and its photos. For some types it also collects a second filing account block with its own
 * photos. init reads type, individual, merNo and isRepulse, builds the two photo adapters and both
 * presenters, and prefills fields through onGetEnterpriseInfo when a returned application is being
 * resubmitted. Both blocks share the region picker and the sub-branch request code, so the
 * fileDialog flag decides which block later callbacks and results write into. authBefore validates
 * the form and hands the request and files to the presenter; onBaseSuccess opens the third step,
 * while OCR and photo capture go through the host's MerchantBaseInteractiveFragment.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.request.AddMerchantEnterPriseTwoRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseThreeActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.SelectDataActivity
import com.ixvaza.maker.businessmanager.view.MerchantBaseIView
import com.ixvaza.maker.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.repository.bean.BankInfoBean
import com.ixvaza.maker.mine.repository.bean.request.CardBinRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.maker.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.repository.bean.response.CardBinResult
import com.ixvaza.maker.mine.view.CardBanksInfoIView
import com.ixvaza.maker.uikit.widget.OptionPickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.ClassA
import java.io.File
import java.lang.ref.WeakReference

class AddMerchantEnterpriseTwoFragment : BaseFragment(), OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView
        , MerchantBaseIView, CardBanksInfoIView {

    companion object {
        /**
         * Stores only type, so individual falls back to false in init and the filing block appears
         * for any type above 0.
         */
        fun newInstance(type: Int): AddMerchantEnterpriseTwoFragment {
            val fragment = AddMerchantEnterpriseTwoFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
        //是否是个人用户
        fun newInstance(type: Int, individual: Boolean): AddMerchantEnterpriseTwoFragment {
            val fragment = AddMerchantEnterpriseTwoFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putBoolean("individual", individual)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Set only when the host activity implements MerchantBaseInteractiveFragment. Every call
    // through it uses a safe call, so under any other host the OCR and photo taps do nothing.
    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface = context
        }
    }

    // Cleared on detach so that callbacks arriving later do not reach the old activity.
    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface = null
    }

    override fun layoutID(): Int {
        return R.layout.activity_add_merchant_enterprise_two
    }

    // Created in init with this fragment as its view through weak references, and registered as a
    // lifecycle observer after its first calls.
    var mPresenter: BusinessManagerPresenter? = null

    var mAuthPresenter: AuthPresenter? = null

    // mAdapter holds the main account's photo slots and mFileAdapter holds the filing block's
    // slots. authBefore requires every slot in each list it checks to have both a path and a
    // bitmap.
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    var mFileAdapter: UploadMerchantUserPhotoAdapter? = null

    // Read from the host intent. It is forwarded to the third step, and when isRepulse is "2" it
    // must be present because getThreeEnterpriseInfo receives it with a non-null assertion.
    var merNo: String? = null

    // Order matters here. Arguments and extras come first because every later branch reads type,
    // individual or isRepulse. Adapters are created before they are attached, presenters before
    // their calls, and the dialogs before initListener, which registers their select listeners. If
    // arguments is null, type becomes null and no branch of the when below matches.
    override fun init(view: View?) {
        type = arguments?.getInt("type", 0)
        individual = arguments?.getBoolean("individual", false)?:false
        merNo = activity?.intent?.getStringExtra("merNo")
        // An extra of 1 becomes the string "2", and anything else, including a missing extra read
        // as 0, becomes "1". For example, isRepulse=1 yields "2", which triggers the prefill below
        // and makes onBaseSuccess pass isRepulse=1 onward.
        val repulse: Int? = activity?.intent?.getIntExtra("isRepulse", 0)
        isRepulse = if (repulse == 1) "2" else "1"
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        mFileAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)

        // Both lists are vertical. The plain recycler shows mAdapter and the one with the _i
        // suffix shows mFileAdapter.
        requireView().findViewById<RecyclerView>(R.id.id_activity_add_enterprise_two_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.id_activity_add_enterprise_two_recycler_view)?.adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.id_activity_add_enterprise_two_recycler_view_i)?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.id_activity_add_enterprise_two_recycler_view_i)?.adapter = mFileAdapter

        mPresenter = BusinessManagerPresenter(this, WeakReference(this), WeakReference(this))

        mAuthPresenter = AuthPresenter(this, WeakReference(this))

        //退回时初始化界面
        if (isRepulse == "2") {
             // The saved account arrives in onGetEnterpriseInfo, which fills only the main block.
             if (mPresenter != null) {
                 mPresenter?.getThreeEnterpriseInfo(merNo!!)
             }
        }
        //获取开户银行地址
        mAuthPresenter?.getBankAddress()

        // This condition must match the one in authBefore, or a hidden block would be validated or
        // a shown one ignored. For example, individual=false and type=1 give the permit-number
        // label and hint with the scan icon hidden, while individual=true and type=1 leave the
        // block hidden. Individual type 2 keeps the upload icon for its bank-card photo.
        if (individual && type == 2) {
            mFileAdapter?.replace(mPresenter?.getFilingBankCard())
            requireView().findViewById<LinearLayout>(R.id.id_filing_layout)?.visibility = View.VISIBLE
        } else {
            if (!individual) {
                if ((type ?: 0) > 0) {
                    mFileAdapter?.replace(mPresenter?.getFilingAlow())
                    requireView().findViewById<TextView>(R.id.id_activity_text_add_card_num_i)?.setText("开户许可证号")
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num_i)?.setHint("请输入开户许可证号")
                    requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card_i)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.id_filing_layout)?.visibility = View.VISIBLE
                }
            }
        }

        // Types 0 and 1 copy the name from the intent and lock the field. Type 2 shows the ID row,
        // leaves the name editable and sets up the ID-card OCR callback. Each branch calls its own
        // presenter loader, and any other type value skips all of this.
        when (type) {
            0 -> {
                //0:小微、1:对私、2:对公
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setText(activity?.intent?.getStringExtra("enterpriseSecondMerName"))
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.isEnabled = false
                mPresenter?.getAddMerchantEnterpriseTwoOne()
                //小微无需扫卡
                requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.id_activity_text_add_card_num)?.setText(R.string.text_account)
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setHint(R.string.text_please_input_account)
            }
            1 -> {
                //0:小微、1:对私、2:对公
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setText(activity?.intent?.getStringExtra("enterpriseSecondLegalName"))
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.isEnabled = false
                mPresenter?.getAddMerchantEnterpriseTwoTwo()
            }
            2 -> {
                //0:小微、1:对私、2:对公
                requireView().findViewById<LinearLayout>(R.id.id_activity_add_enter_idcard_layout)?.visibility = View.VISIBLE
                mPresenter?.getAddMerchantEnterpriseTwoThree()
                merchantBaseInterface?.initIDCardOCRCallBack()
            }
        }
        // Both presenters are attached after their first requests in init. The non-null assertions
        // rely on the assignments made above.
        lifecycle.addObserver(mAuthPresenter!!)
        lifecycle.addObserver(mPresenter!!)
        //初始化扫卡回调
        merchantBaseInterface?.initBankCardOCRCallBack()

        // One region dialog serves both blocks, switched by fileDialog. The head-bank dialogs are
        // separate, so the main and filing lists keep their own options.
        optionPickerDialog = OptionPickerDialog(mActivity, "选择省市区")
        bankHeadPickerDialog = OptionPickerDialog(mActivity, "选择总行")
        bankHeadPickerDialogFile = OptionPickerDialog(mActivity, "选择总行")
        initListener()
    }

    var optionPickerDialog: OptionPickerDialog? = null
    var bankHeadPickerDialog: OptionPickerDialog? = null
    var bankHeadPickerDialogFile: OptionPickerDialog? = null
    // The value 0 only holds until init overwrites it from the arguments, and it can become null
    // there.
    var type: Int? = 0
    var individual: Boolean = false
    // false means the main block and true means the filing block. It is set when a region picker,
    // head-bank picker or sub-branch screen opens, and read when a region is chosen, when head
    // banks arrive and in setBankSubBranch. A response is therefore written into whichever block
    // was opened last.
    var fileDialog = false
    var province: String? = null
    var city: String? = null
    var provinceFile: String? = null
    var cityFile: String? = null
    var subBankNum: String? = null
    var mBankHeadname: String? = null
    var subBankNumFile: String? = null
    var mBankHeadnameFile: String? = null
    // These flags gate each block's chain of choices. The head-bank picker opens only after a
    // region is chosen, and the sub-branch screen only after a head bank. Choosing a new region
    // clears that block's head flag again.
    var alreadyGetArea = false
    var alreadyGetHead = false
    var alreadyGetAreaFile = false
    var alreadyGetHeadFile = false

    // "1" means a new submission and "2" means a returned one. The string goes into the request as
    // is.
    var isRepulse: String? = null


    // Fills the main block from saved data and sets both main flags so the head-bank picker and
    // sub-branch screen can open without re-picking. bankAddress must hold at least two
    // comma-separated parts: "P,C" gives province P and city C, and then head banks are requested
    // so the picker has options. Filing fields and flags are left untouched.
    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setText(enterpriseInfo.accounts?.screenName)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setText(enterpriseInfo.accounts?.screenNum)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setText(enterpriseInfo.accounts?.screenIdnum)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_reserved_phone)?.setText(enterpriseInfo.accounts?.resphone)
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.setText(enterpriseInfo.accounts?.bankAddress)
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setText(enterpriseInfo.accounts?.bankHeadname)
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText(enterpriseInfo.accounts?.bankName)
        alreadyGetArea = true
        alreadyGetHead = true
        mBankHeadname = enterpriseInfo.accounts?.bankHeadname
        if (!VerifyUtils.isNullOrEmpty(enterpriseInfo.accounts?.bankAddress)) {
            val bank: List<String>? = enterpriseInfo.accounts?.bankAddress?.split(",")
            province = bank?.get(0)
            city = bank?.get(1)
            mAuthPresenter?.getBankHead(province, city)
        }
        // Keeps the saved sub-branch id so a resubmission without re-picking sends the original
        // id.
        subBankNum = enterpriseInfo.accounts?.bankNum
    }

    // Checks fields in a fixed order, shows the message for the first gap and returns, so each tap
    // shows at most one toast. The main block is checked first, then the main photos, then the
    // filing block and its photos when it is shown.
    private fun authBefore() {
        val name: String = requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.text.toString()
        val card: String = requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.text.toString()
        val phone: String = requireView().findViewById<EditText>(R.id.id_activity_add_enter_reserved_phone)?.text.toString()
        val bankAddr: String? = requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.text.toString()
        val bankHead: String? = requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.text.toString()
        val bank: String? = requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.text.toString()

        val idcard: String? = requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.text.toString()

        //0:小微、1:对私、2:对公
        if (VerifyUtils.isNullOrEmpty(name)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_payee_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(card)) {
            // Type 0 asks for an account and the other types ask for a bank card, matching the
            // label init sets.
            ToastUtils.longToast(AppContext.get(), when(type){
                0 -> R.string.text_please_input_account
                else -> R.string.text_please_input_bank_card
            })
            return
        }
        if (VerifyUtils.isNullOrEmpty(phone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankAddr)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_bank_region)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankHead)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_subordinate_banks)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bank)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_sub_bank)
            return
        }

        // Only type 2 requires the ID number, because only type 2 shows that row.
        if (type == 2) {
            if (VerifyUtils.isNullOrEmpty(idcard)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_idcard)
                return
            }
        }


        // The return inside forEach is non-local because forEach is inline, so it leaves
        // authBefore entirely and nothing is submitted.
        val list = mAdapter?.list!!
        val fileUiRequest = arrayListOf<File>()
        list.forEach {
            if (!VerifyUtils.isNullOrEmpty(it.path) && it.bitmap != null) {
                fileUiRequest.add(File(it.path))
            } else  {
                ToastUtils.longToast(AppContext.get(), it.label)
                return
            }
        }

        // The ID field's text is passed for every type even though only type 2 checks it, and the
        // type is sent as a string, for example 2 becomes "2".
        val enterpriseSecondRequest = AddMerchantEnterPriseTwoRequest(isRepulse, merNo, name, idcard, card, phone
                , bankAddr, bankHead, bank, subBankNum, type.toString())

        // Same condition that init uses to show the filing block.
        if ((individual && type == 2) || (!individual && (type?:0) > 0)) {
            //带备案信息
            val cardFile = requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num_i)?.text.toString()
            val bankAddrFile = requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch_i)?.text.toString()
            val bankHeadFile = requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks_i)?.text.toString()
            val bankFile = requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch_i)?.text.toString()

            if (VerifyUtils.isNullOrEmpty(cardFile)) {
                // An individual filing asks for a bank card, and any other filing asks for the
                // permit number.
                ToastUtils.longToast(AppContext.get(), if (individual) R.string.text_please_input_bank_card else R.string.text_please_input_establish)
                return
            }
            if (VerifyUtils.isNullOrEmpty(bankAddrFile)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_select_bank_region)
                return
            }
            if (VerifyUtils.isNullOrEmpty(bankHeadFile)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_subordinate_banks)
                return
            }
            if (VerifyUtils.isNullOrEmpty(bankFile)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_sub_bank)
                return
            }

            // comType "1" marks that filing data is attached. comBankNum uses the filing
            // sub-branch id, which a region or head-bank change resets to "" together with the
            // sub-branch text checked above.
            enterpriseSecondRequest.comType = "1"
            enterpriseSecondRequest.comScreenNum = cardFile
            enterpriseSecondRequest.comBankNum = subBankNumFile
            enterpriseSecondRequest.comBankHeadname = bankHeadFile
            enterpriseSecondRequest.comBankAddress = bankAddrFile

            // Filing photos are appended after the main ones, so the file list keeps
            // main-then-filing order. An incomplete slot aborts the whole submission here too.
            mFileAdapter?.list?.forEach {
                if (!VerifyUtils.isNullOrEmpty(it.path) && it.bitmap != null) {
                    fileUiRequest.add(File(it.path))
                } else  {
                    ToastUtils.longToast(AppContext.get(), it.label)
                    return
                }
            }
        }

        mPresenter?.addMerchantEnterpriseTwo(enterpriseSecondRequest, fileUiRequest)
    }

    // Submission and the OCR and upload icons use NoDoubleClickListener, while the picker fields
    // use plain click listeners.
    private fun initListener() {
        //提交二证信息并校验
        requireView().findViewById<Button>(R.id.id_activity_add_enter_two_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                authBefore()
            }
        })

        //扫银行卡
        requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //扫卡后回填的输入界面
                merchantBaseInterface?.setBankcardEt(requireView().findViewById(R.id.id_activity_add_enter_card_num))
                merchantBaseInterface?.goBankCardOCR()
                when(type) {
                    1 -> merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(0))
                    2 -> merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(2))
                }
            }
        })

        //上传银行卡
        requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card_i)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //扫卡后回填的输入界面
                merchantBaseInterface?.setBankcardEt(requireView().findViewById(R.id.id_activity_add_enter_card_num_i))
                merchantBaseInterface?.goBankCardOCR()
                merchantBaseInterface?.setPhotoDataAdapter(mFileAdapter, mFileAdapter?.getItem(0))
            }
        })

        //扫身份证
        requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                merchantBaseInterface?.setIDcardEt(requireView().findViewById(R.id.id_activity_add_enter_name), requireView().findViewById(R.id.id_activity_add_enter_idcard))
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(0))
                merchantBaseInterface?.goIDCardOCR()
            }
        })

        //选择开户行所在地
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                //收起键盘
                val systemService = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                systemService.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

                optionPickerDialog?.show()
                fileDialog = false
            }
        })
        //选择开户行所在地--备案
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch_i)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                //收起键盘
                val systemService = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                systemService.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

                optionPickerDialog?.show()
                fileDialog = true
            }
        })

        //选择开户行总行
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                //收起键盘
                val systemService = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                systemService.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

                if (alreadyGetArea) {
                    bankHeadPickerDialog?.show()
                    fileDialog = false
                }
            }
        })
        //选择开户行总行--备案
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks_i)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                //收起键盘
                val systemService = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                systemService.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

                if (alreadyGetAreaFile) {
                    bankHeadPickerDialogFile?.show()
                    fileDialog = true
                }
            }
        })

        // Opens SelectDataActivity with the block's province, city and head-bank name once a head
        // bank is chosen. The answer arrives in onActivityResult.
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                //收起键盘
                val systemService = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                systemService.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

                if (alreadyGetHead) {
                    fileDialog = false
                    val intent = Intent(activity, SelectDataActivity::class.java)
                    intent.putExtra("province", province)
                    intent.putExtra("city", city)
                    intent.putExtra("bankName", mBankHeadname)
                    openActivity(intent, REQUEST_SELECT_DATA_CODE)
                }
            }
        })
        //选择开户支行--备案
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch_i)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                //收起键盘
                val systemService = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                systemService.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

                if (alreadyGetHeadFile) {
                    fileDialog = true
                    val intent = Intent(activity, SelectDataActivity::class.java)
                    intent.putExtra("province", provinceFile)
                    intent.putExtra("city", cityFile)
                    intent.putExtra("bankName", mBankHeadnameFile)
                    openActivity(intent, REQUEST_SELECT_DATA_CODE)
                }
            }
        })

        // Only the first two levels are used. The chosen block's head-bank and sub-branch text and
        // its sub-branch id are cleared so a branch from another region cannot remain. Head banks
        // for the new region are then requested, and the response is routed by fileDialog when it
        // arrives.
        optionPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(options1: String?, option2: String?, options3: String?) {
                //选择地区后获取总行
                if (fileDialog) {
                    provinceFile = options1
                    cityFile = option2
                    alreadyGetAreaFile = true
                    alreadyGetHeadFile = false
                    requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch_i)?.setText("$provinceFile,$cityFile")
                    requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks_i)?.setText("")
                    requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch_i)?.setText("")
                    subBankNumFile = ""
                } else {
                    province = options1
                    city = option2
                    alreadyGetArea = true
                    alreadyGetHead = false
                    requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.setText("$province,$city")
                    requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setText("")
                    requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText("")
                    subBankNum = ""
                }
                //获取总行
                mAuthPresenter?.getBankHead(options1, option2)

            }
        })
        // A new head bank clears the main sub-branch and its id and records the name that the
        // sub-branch screen searches under.
        bankHeadPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(options1: String?, option2: String?, options3: String?) {
                alreadyGetHead = true
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setText(options1)
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText("")
                subBankNum = ""
                mBankHeadname = options1
            }
        })

        // Mirrors the main head-bank listener for the filing block's fields.
        bankHeadPickerDialogFile?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(options1: String?, option2: String?, options3: String?) {
                alreadyGetHeadFile = true
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks_i)?.setText(options1)
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch_i)?.setText("")
                subBankNumFile = ""
                mBankHeadnameFile = options1
            }
        })

        // The field's tag mirrors whether it is empty, "" when empty and "-" otherwise, and it
        // updates on every edit.
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.tag = ""
                } else {
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.tag = "-"
                }
            }
        })
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.tag = ""
                } else {
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.tag = "-"
                }
            }
        })
        // Every change of the card number, including clearing it, starts a card BIN lookup. The
        // callback first checks that the fragment still has a view, because requireView would
        // throw once the view is gone.
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val bankCardNum = s?.toString()
                CommonApi.getCardBin(CardBinRequest(bankCardNum), object : LoadListener{
                    override fun onLoadFinish(o: Any?) {
                        if (this@AddMerchantEnterpriseTwoFragment.view == null) return
                        val data = o as CardBinResult?
                        if (data == null) {
                            // A null result hides both icons. Otherwise both are shown and the
                            // bank logo is loaded from picno with Glide.
                            requireView().findViewById<ImageView>(R.id.id_bank_yl_icon)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.id_bank_icon)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.id_bank_yl_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.id_bank_icon)?.visibility = View.VISIBLE
                            Glide.with(AppContext.get()).load(data.cardBin?.picno).into(requireView().findViewById<ImageView>(R.id.id_bank_icon))
                        }
                        // noth codes 1 and 4 are labelled 借记卡, 2 and 3 贷记卡, and any other code
                        // adds no label. With no bank name the text is cleared.
                        requireView().findViewById<TextView>(R.id.id_card_type)?.setText(if (data?.cardBin?.bankname == null) "" else "${data?.cardBin?.bankname} (银联)${when(data?.cardBin?.noth){
                            "1" -> " 借记卡"
                            "2" -> " 贷记卡"
                            "3" -> " 贷记卡"
                            "4" -> " 借记卡"
                            else -> ""
                        }}")
                    }
                })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.tag = ""
                } else {
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.tag = "-"
                }
            }


        })

    }

    // The alias chooses which fields an OCR result fills: "jskz" targets the main card number,
    // "qt" the filing card number, and "sfz" the name and ID. An item whose index is 1 is routed
    // to mFileAdapter and any other to mAdapter before the host handles the tap.
    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        if ("jskz" == data?.alias) {
            merchantBaseInterface?.setBankcardEt(requireView().findViewById(R.id.id_activity_add_enter_card_num))
        }
        if ("qt" == data?.alias) {
            merchantBaseInterface?.setBankcardEt(requireView().findViewById(R.id.id_activity_add_enter_card_num_i))
        }

        if ("sfz" == data?.alias) {
            merchantBaseInterface?.setIDcardEt(requireView().findViewById(R.id.id_activity_add_enter_name), requireView().findViewById(R.id.id_activity_add_enter_idcard))
        }

        if (data?.index == 1) {
            merchantBaseInterface?.setPhotoDataAdapter(mFileAdapter, data)
        } else {
            merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        }
        merchantBaseInterface?.onPhotoItemClick()
    }

    // Replaces the main photo slots wholesale; the filing slots are set only in init.
    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }


    // Turns each returned head bank into a picker entry by name. fileDialog is read when the
    // response arrives, so a prefill request, made while it is still false, fills the main picker.
    override fun onBankHeadSuccess(result: BankHeadListResult?) {
        if (!VerifyUtils.isNullOrEmpty(result)) {
            val list = ArrayList<ClassA>()
            result?.getDataList?.forEach {
                val a = ClassA()
                a.setName(it.bankName)
                list.add(a)
            }
            if (fileDialog) {
                bankHeadPickerDialogFile?.setPicker(list)
            } else {
                bankHeadPickerDialog?.setPicker(list)
            }
        }
    }

    // Sub-branch choices come from SelectDataActivity instead, so this callback leaves the form
    // unchanged.
    override fun onBankInfoSuccess(result: BankInfoListResult?) {

    }

    // Builds a two-level tree whose indexes stay aligned, with cityList[i] holding the cities of
    // list[i]. For example, two provinces where the first has three cities give a list of size 2
    // and a first city list of size 3. Cities with a null name are skipped, and the inner list
    // shadows the outer one only inside the loop.
    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {
        if (!VerifyUtils.isNullOrEmpty(bankAreaListResult)) {
            val list = ArrayList<ClassA>()
            val cityList = ArrayList<List<String>>()
            bankAreaListResult?.getDataList?.forEach {
                val a = ClassA()
                a.setName(it.name)
                list.add(a)
                val areaList = ArrayList<String>()
                val list = it.list
                list?.forEach {
                    it.name?.let { name -> areaList.add(name) }
                }
                cityList.add(areaList)
            }
            optionPickerDialog?.setPicker(list, cityList)
        }

    }

    // Passes merNo and the type as a string, for example 1 becomes "1". isRepulse goes back as the
    // integer 1 only for returned applications, matching how init reads it. The host activity is
    // finished so back navigation does not return to this step.
    override fun onBaseSuccess() {
        val intent = Intent(mActivity, AddMerchantEnterpriseThreeActivity::class.java)
        intent.putExtra("merNo", merNo)
        intent.putExtra("accountType", type.toString())
        if (isRepulse == "2") {
            intent.putExtra("isRepulse", 1)
        }
        startActivity(intent)
        mActivity.finish()
    }

    // Shared by both sub-branch launches, so the request code alone cannot tell the blocks apart.
    val REQUEST_SELECT_DATA_CODE: Int = 103

    // Only RESULT_OK with this request code is handled. The "data" extra is cast directly to
    // BankInfoBean.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SELECT_DATA_CODE && resultCode == Activity.RESULT_OK) {
            val info = data?.getSerializableExtra("data") as BankInfoBean
            setBankSubBranch(info)
        }
    }

    // Writes the sub-branch id and name into the block that opened the screen, as recorded by
    // fileDialog when it was launched.
    fun setBankSubBranch(data: BankInfoBean) {
        if (fileDialog) {
            subBankNumFile = data.subbranchId
            requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch_i)?.setText(data.subbranchName)
        } else {
            subBankNum = data.subbranchId
            requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText(data.subbranchName)
        }

    }
}
