/*
 * Collects the first step of a personal-merchant application: the merchant name, the business
 * address, a region picked from a city dialog and a list of photos shown in a RecyclerView. init
 * builds the adapter and the presenter, and onPhotoConifg replaces the adapter's photo list. Photo
 * taps are passed to the host activity, which updates the adapter. The region dialog fills merArea
 * and merCode, and the submit button's authBefore reads them. When the presenter reports success
 * through onAddSuccess, the user's merchant status is saved and the flow moves on to
 * LivingBodyActivity.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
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
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.traditionposxs.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.traditionposxs.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.view.AddMerchantPersonalOneIView
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.traditionposxs.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.ui.activity.auth.LivingBodyActivity
import kotlinx.android.synthetic.main.sqf_activity_add_merchant_personal_one.*

import java.io.File
import java.lang.ref.WeakReference

/**
 * <pre>
 * desc: 创建个人商户第一步
 * </pre>
 */
class AddMerchantPersonalOneFragment : BaseFragment(), AddMerchantPersonalOneIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView {
    /**
     * Created in init and registered as a lifecycle observer there, so it must not be used before
     * init runs.
     */
    var mPresenter: BusinessManagerPresenter? = null

    /**
     * Holds the photo rows; authBefore reads its list on submit, and onPhotoConifg or the host
     * activity replace or fill it.
     */
    var mAdapter: UploadMerchantUserPhotoAdapter? = null

    /**
     * Comma-joined names and codes of the three levels chosen in the city dialog, for example
     * codes "11", "1101" and "110101" give "11,1101,110101"; both stay null until a choice is
     * made, and authBefore refuses to submit while merCode is empty.
     */
    var merArea: String? = null
    var merCode: String? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_add_merchant_personal_one
    }

    /**
     * Set only when the attaching context implements the interface; when it does not, photo taps
     * are silently ignored through the safe calls in onItemClick.
     */
    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface = context
        }
    }

    /**
     * Cleared on detach so the fragment holds no reference to an activity it has left.
     */
    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface = null
    }

    /**
     * The adapter must exist before the presenter is created and started, because onPhotoConifg
     * writes into it. The presenter gets this fragment both directly and as two weak references.
     */
    override fun init(view: View?) {
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        id_activity_add_personal_one_recycler_view?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        id_activity_add_personal_one_recycler_view?.adapter = mAdapter
        mPresenter = BusinessManagerPresenter(this, WeakReference(this), WeakReference(this))
        mPresenter?.getAddMerchantPersonalOne()
        lifecycle.addObserver(mPresenter!!)

        // Only the first character, the leading asterisk, gets the red colour (span range 0 to 1);
        // the rest of the label keeps the default colour.
        val ssb = SpannableString("*申请人手持身份证/营业执照在收银台内照片:若确实无收银台,手持身份证/营业执照在店内部拍照")
        val ssb_builder = SpannableStringBuilder()
        ssb_builder.append(ssb)
        val colorInt = resources?.getColor(R.color.color_fe0000)!!
        ssb_builder.setSpan(ForegroundColorSpan(colorInt), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        id_activity_add_personal_business_tv?.text = ssb_builder

        initListener()
    }

    /**
     * Debounces the submit button so that repeated taps do not run the checks and the upload
     * twice.
     */
    internal var noDoubleClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            super.onNoDoubleClick(v)
            authBefore()
        }
    }


    private fun initListener() {

        id_activity_add_merchant_personal_one_button?.setOnClickListener(noDoubleClickListener)

        // Tapping the name row moves focus to the name field and opens the keyboard, but only
        // while the fragment is attached to an activity.
        id_activity_add_personal_business_rl?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (this@AddMerchantPersonalOneFragment.activity != null) {
                    showSoftInputFromWindow(this@AddMerchantPersonalOneFragment.activity!!, id_activity_add_personal_business_name)
                }
            }
        })


        // Hides the keyboard for whichever view has focus before the region dialog opens. The cast
        // requires an attached activity.
        id_activity_add_personal_business_addrsss_switch.setOnClickListener {
            val imm = this@AddMerchantPersonalOneFragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this@AddMerchantPersonalOneFragment.activity?.currentFocus?.windowToken, 0)
            openChoiceCity()
        }

        // Without location permission this asks for it and leaves the address unchanged. Otherwise
        // it copies the last located address from Constant.Param into the address field, or shows
        // a toast when no location is available.
        text_address_location?.setOnClickListener {
            if (!requestPermission()) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_LOCATION)
            } else {
                if (Constant.Param.province == "") {
                    ToastUtils.makeText(AppContext.get(), "暂未获取到定位", Toast.LENGTH_LONG).show()
                } else {
                    id_activity_add_personal_business_address?.setText(Constant.Param.address)
                }
            }
        }
    }

    /**
     * Makes the field focusable again before requesting focus, because showSoftInput needs the
     * field to hold focus.
     */
    private fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * When no city list is cached, fetches it and calls itself again once loading finishes. The
     * dialog therefore opens only after the list is stored.
     */
    private fun openChoiceCity() {
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(mActivity, object : LoadListener {
                override fun onLoadFinish(`object`: Any?) {
                    openChoiceCity()
                }
            })
        } else {
            val builder = CityOptionDialog(mActivity, resources.getString(R.string.sqf_text_choice_region))
                    .setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                        override fun onTimeSelect(options1Item: CityBean?, option2Item: CityBean?, options3Item: CityBean?) {
                            merArea = options1Item?.name + "," + option2Item?.name + "," + options3Item?.name
                            merCode = options1Item?.code + "," + option2Item?.code + "," + options3Item?.code
                            if (null != id_activity_add_personal_business_addrsss_switch) {
                                // The label shows the three names joined with no separator, while
                                // merArea keeps the commas.
                                id_activity_add_personal_business_addrsss_switch.text = options1Item?.name + option2Item?.name + options3Item?.name
                            }
                        }
                    })
                    .setPicker(SettingPreference.getCityList())
                    .show()
        }
    }

    /**
     * 验证之前的一些非空
     */
    private fun authBefore() {
        // Checks run in order (name, then address, then region code), and the first empty value
        // shows its own toast and stops the submit.
        val merchantName = id_activity_add_personal_business_name?.text.toString()
        val address = id_activity_add_personal_business_address?.text.toString()

        if (VerifyUtils.isNullOrEmpty(merchantName)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_merchant_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(address)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_business_address)
            return
        }

        if (VerifyUtils.isNullOrEmpty(merCode)) {
            ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_switch_merchant_address)
            return
        }

        // Photos are checked in adapter order, so the first missing required photo decides which
        // label is shown.
        val photoData = mAdapter?.list as MutableList<UploadMerchantUserPhoto>
        val uploadFiles = mutableListOf<File>()
        photoData.forEach {
            // A required photo with no path stops the submit with its label; optional photos
            // with no path are skipped, and every photo with a path is uploaded.
            if (VerifyUtils.isNullOrEmpty(it.path)) {
                if (it.required) {
                    ToastUtils.longToast(AppContext.get(), it.label)
                    return
                }
            } else {
                uploadFiles.add(File(it.path))
            }
        }

        // Reached when no required photo is missing; with no photo taken an empty file list is
        // submitted.
        mPresenter?.addMerchantPersonalOne(merchantName, "5969", "收款-其他", merArea, merCode, address, "000001", uploadFiles)
    }

    /**
     * Passes the adapter and the tapped row to the host, which then handles the tap through
     * onPhotoItemClick.
     */
    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        merchantBaseInterface?.onPhotoItemClick()
    }

    /**
     * Replaces the whole list, so any photo paths already set on the old rows are dropped.
     */
    override fun onPhotoConifg(list: List<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }


    companion object {
        /**
         * Stores the given type in the arguments under the key "type".
         */
        fun newInstance(type: Int): AddMerchantPersonalOneFragment {
            val fragment = AddMerchantPersonalOneFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sets merStatus to "9" on the stored user and saves it through LoginManager. It then starts
     * LivingBodyActivity and finishes the host activity, so back navigation cannot return to this
     * form.
     */
    override fun onAddSuccess(merNo: String?) {

        val user = UserPreference.getUser()
        user?.merStatus = "9"
        LoginManager.getInstance().putUserInfo(user)

        startActivity(Intent(mActivity, LivingBodyActivity::class.java))
        mActivity.finish()
    }

    //获取mcc码
    var mMccData: LifeMccDetailBean? = null

    /**
     * Request code that onActivityResult matches before it reads the returned MCC data.
     */
    var GET_MCC_CODE = 1

    /**
     * Reacts only to this request code with RESULT_OK. It reads the serializable "mccData" extra
     * and shows its mccName; a missing extra leaves mMccData null and clears the text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK) {
            mMccData = data?.getSerializableExtra("mccData") as LifeMccDetailBean?
            id_activity_add_personal_industry_cc?.text = mMccData?.mccName
        }
    }

    /**
     * Shared by both permission requests and checked in onRequestPermissionsResult.
     */
    private val PERMISSION_LOCATION = 102

    /**
     * Returns true only when both coarse and fine location are granted. Otherwise it asks for both
     * and returns false, so the caller must wait for onRequestPermissionsResult.
     */
    private fun requestPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_LOCATION)
            return false
        }
        return true
    }

    /**
     * Only the first result, coarse location, is checked. A grant starts location updates but does
     * not fill the address field, so the user has to tap the location button again. Any exception
     * here is caught and ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            if (requestCode == PERMISSION_LOCATION) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationProvider.getInstance(activity?.applicationContext!!).startLocation()
                }
            }
        } catch (e: Exception) {
        }
    }
}
