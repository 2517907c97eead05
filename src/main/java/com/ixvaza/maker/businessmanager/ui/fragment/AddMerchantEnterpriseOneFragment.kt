/*
 * Runs the first step of adding or resubmitting an enterprise or individual merchant: it shows a
 * form, fills it from a registry lookup, ID-card scans or saved merchant data, checks it, and
 * passes it to the presenter. init creates the photo-slot adapter and a BusinessManagerPresenter
 * that uses this fragment as its view. It requests the photo configuration and, when resubmitting,
 * the saved enterprise data. Results come back through onPhotoConifg, onGetEnterpriseInfo,
 * onBusinessCircleInfo and onAddSuccess. Region, MCC, date-picker and scan results go into views
 * or fields, and authBefore reads them all on submit. Scanning and photo picking go through the
 * host activity, so they only work when the host implements MerchantBaseInteractiveFragment.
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
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.maker.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseTwoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantIndividualTwoActivity
import com.ixvaza.maker.businessmanager.view.AddMerchantPersonalOneIView
import com.ixvaza.maker.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date

/**
 * Keeps in fields the form state that no view holds: merCode and merArea from the region dialog or
 * saved data, mMccData from the category screen, and the flags that decide when tapping an ID
 * field prompts for a scan instead of editing.
 */
class AddMerchantEnterpriseOneFragment : BaseFragment(), OnRecycleItemClickListener<UploadMerchantUserPhoto>,
		UploadPhotoConfigIView, AddMerchantPersonalOneIView {

	/**商户编号*/
	var merNo: String? = null
	/**
	 * Read from the "individual" argument in init. When true, submit sends capType "2" and success
	 * opens the individual second step; when false, it sends "0" and opens the enterprise second
	 * step.
	 */
	var individual: Boolean = false
	/**
	 * init sets this to "2" when the host intent carries isRepulse=1 and to "1" otherwise. "2"
	 * loads the saved data by merNo and forwards isRepulse and accountType on success.
	 */
	var type: String? = null
	var mAdapter: UploadMerchantUserPhotoAdapter ?= null
	var mPresenter: BusinessManagerPresenter? = null
	var timePickerDialog: TimePickerDialog? = null
	/**
	 * Selects which view the shared date picker writes to: 1 and 2 are the ID start and end dates,
	 * and 3 and 4 are the enterprise validity start and stop dates. Each field's click handler
	 * sets this value right before calling show().
	 */
	var timePickerType = 1
	/**
	 * Holds the codes of the three region levels joined by commas. For example, codes a, b and c
	 * give "a,b,c". authBefore blocks submit while this is empty.
	 */
	var merCode//商户地区编码
			: String? = null
	var merName//商户全称
			: String? = null
	var merArea//商户地区
			: String? = null
	var legalName//法人名称
			: String? = null
	/**
	 * The host activity, set in onAttach only when it implements the interface and cleared in
	 * onDetach. Every call on it is null-safe, so with no host the scan and photo taps do nothing.
	 */
	private var merchantBaseInterface: MerchantBaseInteractiveFragment ? = null
	/**
	 * Becomes true after the long-term ID button is tapped, and a later end-date pick sets it back
	 * to false. While it is true, an empty ID start date still passes authBefore.
	 */
	var selectAlwaysValid: Boolean = false

	//分类Mcc
	var GET_MCC_CODE = 0x01
	/**
	 * The chosen industry category. It comes from LifeMccTypeActivity's result or is rebuilt from
	 * saved data, and authBefore requires its mcc to be set.
	 */
	var mMccData: LifeMccDetailBean? = null
	/**
	 * Copied from the saved merBusinessType, and passed on only when type is "2".
	 */
	var accountType: String? = null

	companion object {

		fun newInstance(type: Int): AddMerchantEnterpriseOneFragment {
			val fragment = AddMerchantEnterpriseOneFragment()
			val args = Bundle()
			args.putInt("type", type)
			fragment.arguments = args
			return fragment
		}

		/**
		 * Stores the "individual" flag in the arguments, where init reads it back. The flag picks
		 * the capType and the second-step screen.
		 */
		fun newInstance(individual: Boolean): AddMerchantEnterpriseOneFragment {
			val fragment = AddMerchantEnterpriseOneFragment()
			val args = Bundle()
			args.putBoolean("individual", individual)
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * This runs before init, so the listeners set up there can reach the host. A context that does
	 * not implement the interface leaves the reference null.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is MerchantBaseInteractiveFragment) {
			merchantBaseInterface = context
		}
	}

	/**
	 * After detach, later scan or photo calls find null and skip the host.
	 */
	override fun onDetach() {
		super.onDetach()
		merchantBaseInterface = null
	}

	/**
	 * Only logs the event; no form state is restored here.
	 */
	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		Log.e("MerchantEnterpriseOne-","----------onViewStateRestored----------")
	}

	/**
	 * Only logs the event; no form state is written to outState.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		Log.e("MerchantEnterpriseOne-","----------onSaveInstanceState----------")
	}

	override fun layoutID(): Int {
		return R.layout.activity_add_merchant_enterprise_one
	}

	/**
	 * The order matters. The adapter exists before the presenter can deliver the photo
	 * configuration, and type is known before deciding whether to fetch saved data. In the
	 * resubmission case the intent must carry merNo, or the !! throws.
	 */
	override fun init(view: View) {

		mAdapter = UploadMerchantUserPhotoAdapter(this, this@AddMerchantEnterpriseOneFragment.mActivity)
		// For example, an intent with isRepulse=1 gives "2". No activity, no intent, a missing
		// extra, or any other value gives "1".
		type = if (activity != null && activity!!.intent != null && activity!!.intent.getIntExtra("isRepulse", 0) == 1) "2" else "1"
		val arguments = arguments
		individual = arguments?.getBoolean("individual", false) ?: false
		this.view!!.findViewById<RecyclerView>(R.id.id_activity_add_enterprise_one_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
		this.view!!.findViewById<RecyclerView>(R.id.id_activity_add_enterprise_one_recycler_view)?.adapter = mAdapter
		// The presenter receives this fragment once directly and twice as weak references, one for
		// each view role.
		mPresenter = BusinessManagerPresenter(this,
				WeakReference(this),
				WeakReference(this))
		mPresenter?.getAddMerchantEnterpriseOne()
		if (type == "2") {
			merNo = activity?.intent?.getStringExtra("merNo")
			// The saved data comes back through onGetEnterpriseInfo.
			mPresenter?.getEnterpriseInfo(merNo!!)
		}
		// Registering the presenter as a lifecycle observer lets it follow this fragment's
		// lifecycle. The elvis throw only fires if the presenter is null, and it was assigned just
		// above.
		lifecycle.addObserver(mPresenter ?: throw NullPointerException())
		// One picker serves all four date fields. The listener set in initListener routes each
		// picked date by timePickerType.
		timePickerDialog = TimePickerDialog(mActivity, true)
		initListener()
	}

	/**
	 * Starts true. It turns false the first time the legal-name field is tapped, when Next is
	 * pressed on the full name, or when the portrait-side scan is used, so the scan prompt appears
	 * at most once.
	 */
	var IDPositiveHint = true
	/**
	 * Plays the same role for the ID start date. The first tap shows the emblem-side scan prompt
	 * and later taps open the picker, and an emblem-side scan also turns it false.
	 */
	var IDBackHint = true
	/**
	 * Attaches every click, editor, check and text listener plus the picker callback. Each lookup
	 * uses view!!, so this must run after the view exists, as it does from init.
	 */
	private fun initListener() {

		//点击法人姓名输入框， 在没有扫描过身份证情况下提示扫描
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)
				?.setOnClickListener(object : View.OnClickListener {
					// Only the first tap focuses the field and shows the prompt. The right button
					// clicks the portrait-side scan button, so the scan follows the same path as a
					// direct tap.
					override fun onClick(p0: View?) {
						if (IDPositiveHint) {
							IDPositiveHint = false
							view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)
									?.setFocusable(true)
							view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)
									?.setFocusableInTouchMode(true)
							view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)
									?.requestFocus()
							CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
								override fun onLeftClick(dialog: OverallDiglog?) {
									dialog?.dismiss()
								}

								override fun onRightClick(dialog: OverallDiglog?) {
									dialog?.dismiss()
									view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.callOnClick()
								}
							})
						}
					}
				})

		//商户全称输入框点击下一步，焦点移到法人姓名，在没有扫描身份证情况下提示扫描
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_full_name)?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
			// Returning true consumes every editor action. Only IME_ACTION_NEXT moves focus to the
			// legal name and may show the one-time scan prompt.
			override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
				if (p1 == EditorInfo.IME_ACTION_NEXT) {
					view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.setFocusable(true)
					view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.setFocusableInTouchMode(true)
					view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.requestFocus()
					if (IDPositiveHint) {
						IDPositiveHint = false
						CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
							override fun onLeftClick(dialog: OverallDiglog?) {
								dialog?.dismiss()
							}
							override fun onRightClick(dialog: OverallDiglog?) {
								dialog?.dismiss()
								view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.callOnClick()
							}
						})
					}
				}
				return true
			}
		})


		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_business_info_query)?.setOnClickListener(object : View.OnClickListener {
			// An empty social credit code shows a toast and stops. Otherwise the lookup result
			// arrives in onBusinessCircleInfo.
			override fun onClick(p0: View?) {
				val id_activity_add_enterprise_social_code = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_social_code)?.text?.toString()
				if (VerifyUtils.isNullOrEmpty(id_activity_add_enterprise_social_code)) {
					ToastUtils.longToast(AppContext.get(), R.string.text_please_input_social_code)
					return
				}
				mPresenter?.getBusinessCircle(id_activity_add_enterprise_social_code)
			}
		})
		// NoDoubleClickListener keeps quick repeated taps from submitting twice. All checks run in
		// authBefore.
		view!!.findViewById<Button>(R.id.id_activity_add_merchant_enterprise_one_button)?.setOnClickListener(object : NoDoubleClickListener() {
			override fun onNoDoubleClick(v: View) {
				authBefore()
			}
		})

		//选择长期有效身份证结束时间
		view!!.findViewById<TextView>(R.id.id_activity_add_merchant_idcard_always_valid)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(p0: View?) {
				// There is no undo except picking a real end date, which clears the flag and
				// replaces the 长期 text.
				selectAlwaysValid = true
				view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.setText("长期")
			}
		})

		//扫描身份证国徽面
		view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard_back)?.setOnClickListener(object : NoDoubleClickListener() {
			// Before OCR starts, the host gets the two ID date views and the adapter item at index
			// 4, so it knows where to write the scanned dates and image. Clearing IDBackHint makes
			// later taps on the start date open the picker.
			override fun onNoDoubleClick(p0: View?) {
				view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.setFocusable(true)
				view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.setFocusableInTouchMode(true)
				IDBackHint = false
				merchantBaseInterface?.setIDValidityEt(view!!.findViewById(R.id.id_activity_add_personal_start_time),
						view!!.findViewById(R.id.id_activity_add_personal_end_time))
				merchantBaseInterface?.setPhotoDataAdapter(mAdapter,this@AddMerchantEnterpriseOneFragment.mAdapter?.getItem(4))
				merchantBaseInterface?.goIDCardOCR()
			}
		})

		//扫描身份证人像面
		view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.setOnClickListener(object : NoDoubleClickListener() {
			// Same flow for the portrait side: the host gets the name and ID-number fields and the
			// adapter item at index 3. Clearing IDPositiveHint stops the name-field scan prompt.
			override fun onNoDoubleClick(v: View) {
				IDPositiveHint =false
				merchantBaseInterface?.setIDcardEt(view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name),
						view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_idcard_num))
						merchantBaseInterface?.setPhotoDataAdapter(mAdapter,this@AddMerchantEnterpriseOneFragment.mAdapter?.getItem(3))
						merchantBaseInterface?.goIDCardOCR()
			}
		})
		//地区选择
		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_business_regist_region).setOnClickListener(object : NoDoubleClickListener() {
			override fun onNoDoubleClick(v: View?) {
				openChoiceCity()
			}
		})

		//开启Mcc选择
		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_business_industry_cc)?.setOnClickListener(object : NoDoubleClickListener() {
			override fun onNoDoubleClick(p0: View?) {
				// The result comes back in onActivityResult under the GET_MCC_CODE request code.
				openActivity(LifeMccTypeActivity::class.java, GET_MCC_CODE)
			}
		})

		view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(p0: View?) {
				// While the hint is still set, the first tap offers the emblem-side scan instead
				// of the picker. Its right button clicks the scan button and so reuses that
				// handler.
				if (IDBackHint) {
					IDBackHint = false
					CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
						override fun onLeftClick(dialog: OverallDiglog?) {
							dialog?.dismiss()
						}
						override fun onRightClick(dialog: OverallDiglog?) {
							dialog?.dismiss()
							view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard_back)?.callOnClick()
						}
					})
				} else {
					timePickerType = 1
					timePickerDialog?.show()
				}
			}
		})
		view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(p0: View?) {
				timePickerType = 2
				timePickerDialog?.show()
			}
		})
		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_start_time)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(p0: View?) {
				timePickerType = 3
				timePickerDialog?.show()
			}
		})
		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_stop_time)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(p0: View?) {
				timePickerType = 4
				timePickerDialog?.show()
			}
		})
		view!!.findViewById<CheckBox>(R.id.id_activity_add_enterprise_valid_forever)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
			// Checking the box writes 长期 into the stop date. Unchecking restores the placeholder
			// only when the text is still 长期, so a date that was picked or loaded stays.
			override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
				if (p1) {
					view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_stop_time)?.setText("长期")
				} else {
					val endTime = view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_stop_time)?.text.toString()
					if ("长期" == endTime) {
						view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_stop_time)?.setText(R.string.select_btn_end_time)
					}
				}
			}
		})
		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_forever_text)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(p0: View?) {
				// Toggling the box runs the change listener above, so tapping the text acts the
				// same as tapping the box.
				view!!.findViewById<CheckBox>(R.id.id_activity_add_enterprise_valid_forever)?.setChecked(!view!!.findViewById<CheckBox>(R.id.id_activity_add_enterprise_valid_forever)?.isChecked!!)
			}
		})
		timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener{
			// ID dates, fields 1 and 2, have their dashes removed, while enterprise dates, fields
			// 3 and 4, keep them. For example, if DateTimeUtils.getTime returns "2020-01-01", the
			// ID start date shows "20200101".
			override fun onTimeSelect(date: Date?, v: View?) {
				when (timePickerType) {
					1 -> view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.setText(DateTimeUtils.getTime(date).replace("-", ""))
					2 -> {
						view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.setText(DateTimeUtils.getTime(date).replace("-", ""))
						selectAlwaysValid = false
					}
					3 -> view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_start_time)?.setText(DateTimeUtils.getTime(date))
					4 -> {
						view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_stop_time)?.setText(DateTimeUtils.getTime(date))
						// A picked stop date is a real date, so the long-term box is unchecked. If
						// the box was checked, its listener finds the text no longer 长期 and keeps
						// the date.
						view!!.findViewById<CheckBox>(R.id.id_activity_add_enterprise_valid_forever)?.setChecked(false)
					}
				}
			}
		})
		// The name field's tag is compared with its text in authBefore to compute isRepLegal. This
		// watcher sets the tag on every change.
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.addTextChangedListener(object : TextWatcher{
			override fun afterTextChanged(s: Editable?) {}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				if (VerifyUtils.isNullOrEmpty(s)) {
					view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.setTag("-")
				} else {
					view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.setTag("-")
				}
			}
		})
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_idcard_num)?.addTextChangedListener(object : TextWatcher{
			override fun afterTextChanged(s: Editable?) {}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			// The ID-number tag becomes "" when the field is emptied and "-" otherwise. authBefore
			// compares it with the entered number.
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				if (VerifyUtils.isNullOrEmpty(s)) {
					view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_idcard_num)?.setTag("")
				} else {
					view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_idcard_num)?.setTag("-")
				}
			}
		})
	}

	/**
	 * Fills the form from saved data in the resubmission case. Region codes, MCC and accountType
	 * are also kept in fields, because authBefore and onAddSuccess read them from there and not
	 * from views.
	 */
	override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_social_code)?.setText(enterpriseInfo.merSchedule?.socialReditCode)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_full_name)?.setText(enterpriseInfo.merchantInfo?.merName)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.setText(enterpriseInfo.merchantInfo?.legalName)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_idcard_num)?.setText(enterpriseInfo.merchantInfo?.legalCerno)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_register_address)?.setText(enterpriseInfo.merSchedule?.shopAddress)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_register_funds)?.setText(enterpriseInfo.merSchedule?.registeredCapital)

		// "2" means long-term, the same code authBefore sends as islongtime. Checking the box here
		// writes 长期 into the stop date through its listener.
		if ("2" == enterpriseInfo.merSchedule?.islongtime) {
			view!!.findViewById<CheckBox>(R.id.id_activity_add_enterprise_valid_forever)?.setChecked(true)
		}

		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_start_time)?.setText(enterpriseInfo.merSchedule?.srcStartDate)
		// This runs after the checkbox, so the saved stop date replaces the 长期 text the listener
		// wrote.
		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_stop_time)?.setText(enterpriseInfo.merSchedule?.srcEndDate)

		// The start date is taken as the first 8 characters, for example "20200101-20300101" gives
		// "20200101"; a shorter value is shown whole.
		val legalDateStart = enterpriseInfo.merchantInfo?.legalDate?.take(8)
		view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.setText(legalDateStart)
		// The end date starts at index 9, which skips the separator after the 8-character start,
		// for example "20300101" from the sample above. A missing value or one of 9 characters or
		// fewer leaves the end-date view unchanged.
		if ((enterpriseInfo.merchantInfo?.legalDate?.length ?: 0) > 9) {
			val legalDateEnd = enterpriseInfo.merchantInfo?.legalDate?.substring(9)
			view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.setText(legalDateEnd)
		}
		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_business_regist_region)?.setText(enterpriseInfo.merchantInfo?.merArea)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_address)?.setText(enterpriseInfo.merchantInfo?.merAddress)
		merArea = enterpriseInfo.merchantInfo?.merArea
		merCode = enterpriseInfo.merchantInfo?.merCode
		view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_business_industry_cc)?.setText(enterpriseInfo.merchantInfo?.indCategory)
		// Rebuilding the MCC here lets the MCC check in authBefore pass without opening the
		// category screen again.
		mMccData = LifeMccDetailBean()
		mMccData?.mccNum = enterpriseInfo.merchantInfo?.mccNum
		mMccData?.mcc = enterpriseInfo.merchantInfo?.indMcc
		mMccData?.mccName = enterpriseInfo.merchantInfo?.indCategory

		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_agreement_num)?.setText(enterpriseInfo.merSchedule?.agreementNo)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_business_contacts)?.setText(enterpriseInfo.merchantInfo?.linkMan)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_business_contacts_phone)?.setText(enterpriseInfo.merchantInfo?.linkPhone)
		accountType = enterpriseInfo.merchantInfo?.merBusinessType
	}

	/**
	 * Reads every field, checks them in screen order, and stops at the first failure with a single
	 * toast. It then collects the photo files and calls addMerchantEnterpriseOne, and success
	 * arrives in onAddSuccess. merName and legalName are stored in fields because onAddSuccess
	 * forwards them.
	 */
	private fun authBefore() {
		val socialCode = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_social_code)?.text.toString()
		merName = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_full_name)?.text.toString()
		legalName = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.text.toString()
		val legalCerno = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_idcard_num)?.text.toString()
		val legalDateStart = view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.text.toString()
		val legalDateEnd = view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.text.toString()
		val shopAddress = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_register_address)?.text.toString()
		val registeredCapital = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_register_funds)?.text.toString()
		val merAddress = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_address)?.text.toString()
		val agreementNo = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_agreement_num)?.text.toString()
		val linkMan = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_business_contacts)?.text.toString()
		val linkPhone = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_business_contacts_phone)?.text.toString()
		val startTime = view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_start_time)?.text?.toString()
		val endTime = view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_stop_time)?.text?.toString()
		// Calling toString on a missing tag gives the text "null", so an untagged view never
		// matches real input in the comparisons below.
		val legalNameTag = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.tag.toString()
		val legalCernoTag = view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_idcard_num)?.tag.toString()
		val legalDateStartTag = view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.tag.toString()
		val legalDateEndTag = view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.tag.toString()

		if (VerifyUtils.isNullOrEmpty(socialCode)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_social_code)
			return
		}
		// A checked box sends "2", meaning long-term, and an unchecked one sends "1".
		val islongtime = if (view!!.findViewById<CheckBox>(R.id.id_activity_add_enterprise_valid_forever)?.isChecked!!) "2" else "1"
		// The placeholder text counts as empty, so a date field that was never picked fails here.
		if (VerifyUtils.isNullOrEmpty(startTime) || startTime == resources.getString(R.string.select_btn_start_time)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_select_business_start_date)
			return
		}
		if (VerifyUtils.isNullOrEmpty(endTime) || endTime == resources.getString(R.string.select_btn_end_time)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_select_business_end_date)
			return
		}
		if (VerifyUtils.isNullOrEmpty(merName)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_full_name)
			return
		}
		if (VerifyUtils.isNullOrEmpty(legalName)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_legal_representative_name)
			return
		}
		if (VerifyUtils.isNullOrEmpty(legalCerno)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_idcard)
			return
		}
		// The long-term flag excuses only the ID start date. In that case the end date holds 长期,
		// so it passes the next check.
		if (!selectAlwaysValid && VerifyUtils.isNullOrEmpty(legalDateStart)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_select_idcard_start_date)
			return
		}
		if (VerifyUtils.isNullOrEmpty(legalDateEnd)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_select_idcard_end_date)
			return
		}
		if (VerifyUtils.isNullOrEmpty(shopAddress)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_register_info)
			return
		}
		if (VerifyUtils.isNullOrEmpty(registeredCapital)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_register_funds)
			return
		}
		// merCode comes from the region dialog or from saved data, not from a view.
		if (VerifyUtils.isNullOrEmpty(merCode)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_subordinate_banks)
			return
		}
		if (VerifyUtils.isNullOrEmpty(merAddress)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_shop_address)
			return
		}
		// Either a missing bean or an empty mcc fails, which covers a cancelled category screen
		// and an empty result.
		if (mMccData == null || VerifyUtils.isNullOrEmpty(mMccData?.mcc)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_mcc)
			return
		}
		if (VerifyUtils.isNullOrEmpty(agreementNo)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_agreement_num)
			return
		}
		if (VerifyUtils.isNullOrEmpty(linkMan)) {
			ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_contacts)
			return
		}
		if (VerifyUtils.isNullOrEmpty(linkPhone)) {
			ToastUtils.longToast(AppContext.get(), R.string.reg_phone_num_hint)
			return
		}
		// Each photo slot needs both a bitmap and a path. Only slots with alias "swdjz" or
		// "zzjgdmz" may be left empty. The first other empty slot shows its label as the toast.
		// Files are added in adapter order.
		val list = mAdapter?.list
		val uploadGoodsList = ArrayList<File>()
		val iterator = list?.iterator() ?: throw TypeCastException("null cannot be cast to non-null type kotlin.collections.MutableList<com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto>")
		while (iterator.hasNext()) {
			val photo = iterator.next()
			if (photo.bitmap != null && !VerifyUtils.isNullOrEmpty(photo.path)) {
				uploadGoodsList.add(File(photo.path))
			} else if ("swdjz" != photo.alias && "zzjgdmz" != photo.alias) {
				ToastUtils.longToast(AppContext.get(), photo.label)
				return
			}
		}
		// Each flag is "0" when both current values equal their tags and "1" otherwise. For
		// example, legalName "A" with tag "-" gives isRepLegal "1".
		val isRepLegal = if (legalName == legalNameTag && legalCerno == legalCernoTag) "0" else "1"
		val isRepCerno = if (legalDateStart == legalDateStartTag && legalDateEnd == legalDateEndTag) "0" else "1"
		val capType = if (individual) "2" else "0" //0企业户，2个体户
		// type decides whether the presenter sees a new entry ("1") or a resubmission ("2") of
		// merNo. merArea and merCode come from the region dialog or saved data.
		mPresenter?.addMerchantEnterpriseOne(capType, isRepLegal, isRepCerno, merNo, type, socialCode, islongtime, startTime, endTime,
				merName, legalName, legalCerno, legalDateStart, legalDateEnd, shopAddress, registeredCapital, merArea,
				merCode, merAddress, mMccData?.mccName, mMccData?.mcc, mMccData?.mccNum, agreementNo, linkMan,
				linkPhone, uploadGoodsList)
	}

	//选择商户城市
	private fun openChoiceCity() {
		// When no city list is cached, this fetches one and calls itself again once loading
		// finishes, so the dialog opens on that second pass.
		if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
			CommonApi.getCityDatas(mActivity, object : LoadListener {
				override fun onLoadFinish(`object`: Any?) {
					openChoiceCity()
				}
			})
			return
		}
		CityOptionDialog(mActivity, resources.getString(R.string.text_choice_region))
				.setOnSelectListener(object : CityOptionDialog.OnSelectListener {
					override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
						// merArea and merCode join the three levels with commas, while the view
						// shows the names with no separator. For example, names X, Y and Z give
						// merArea "X,Y,Z" and the label "XYZ". A null level is appended as "null".
						merArea =  StringBuilder().append(options1?.name).append(",")
								.append(options2?.name).append(",")
								.append(options3?.name).toString()
						merCode =  StringBuilder().append(options1?.code).append(",")
								.append(options2?.code).append(",")
								.append(options3?.code).toString()
						view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_business_regist_region)?.setText(StringBuilder().append(options1?.name)
								.append(options2?.name)
								.append(options3?.name).toString())
					}
				}).setPicker(SettingPreference.getCityList())
				.show()
	}

	/**
	 * For the alias "sfz", the host also gets the name and ID-number fields, and for "sff" it gets
	 * the ID date views, so a picked image can fill them. Every slot then goes to the host's photo
	 * handling, whatever its alias.
	 */
	override fun onItemClick(view: View, i: Int, data: UploadMerchantUserPhoto?) {
		if(("sfz" == data?.alias)) {
			merchantBaseInterface?.setIDcardEt(this.view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name),
					this.view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_idcard_num))
		}
		if (("sff" == data?.alias)) {
			merchantBaseInterface?.setIDValidityEt(this.view!!.findViewById(R.id.id_activity_add_personal_start_time),
					this.view!!.findViewById(R.id.id_activity_add_personal_end_time))
		}
		merchantBaseInterface?.setPhotoDataAdapter(mAdapter,data)
		merchantBaseInterface?.onPhotoItemClick()
	}

	/**
	 * Replaces the slots with the presenter's configuration. Indexes 3 and 4, used by the scan
	 * buttons, refer to this list.
	 */
	override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
		mAdapter?.replace(list)
	}

	/**
	 * Opens the second step and finishes the host activity, so going back does not return to this
	 * form. legalName and merName are the values read by the last authBefore.
	 */
	override fun onAddSuccess(merNo: String?) {
		val clazz: Class<*> = if (individual) AddMerchantIndividualTwoActivity::class.java else AddMerchantEnterpriseTwoActivity::class.java
		val intent = Intent(mActivity, clazz)
		intent.putExtra("merNo", merNo)
		intent.putExtra("enterpriseSecondLegalName", legalName)
		intent.putExtra("enterpriseSecondMerName", merName)

		// Only a resubmission forwards isRepulse and the saved accountType, so the next step can
		// tell it apart from a new entry.
		if (type == "2") {
			intent.putExtra("isRepulse", 1)
			intent.putExtra("accountType", accountType)
		}
		startActivity(intent)
		mActivity.finish()
	}

	/**
	 * Fills fields from the registry lookup. The validity dates are written only when present, and
	 * an opto of 长期 checks the long-term box first, so the text set next still reads 长期.
	 */
	override fun onBusinessCircleInfo(result: BusinessCircleResult?) {
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_full_name)?.setText(result?.entName)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_legal_representative_name)?.setText(result?.frname)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_register_funds)?.setText(result?.regcap)
		view!!.findViewById<EditText>(R.id.id_activity_add_enterprise_business_register_address)?.setText(result?.dom)
		if (!VerifyUtils.isNullOrEmpty(result?.opfrom)) {
			view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_start_time)?.setText(result?.opfrom)
		}
		if (!VerifyUtils.isNullOrEmpty(result?.opto)) {
			if ("长期" == result?.opto) {
				view!!.findViewById<CheckBox>(R.id.id_activity_add_enterprise_valid_forever)?.setChecked(true)
			}
			view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_valid_stop_time)?.setText(result?.opto)
		}
	}

	/**
	 * A missing extra casts to null. That clears the category label and makes the MCC check fail
	 * on submit.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK) {
			mMccData = data?.getSerializableExtra("mccData") as LifeMccDetailBean?
			view!!.findViewById<TextView>(R.id.id_activity_add_enterprise_business_industry_cc)?.setText(mMccData?.mccName)
		}
	}
}
