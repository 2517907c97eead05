/*
 * Collects a personal merchant's name, business address, region and photos, then submits them
 * through BusinessManagerPresenter. init reads merNo and the legal-person extras from the host
 * activity's intent. It then wires the photo list, creates the presenter and registers it as a
 * lifecycle observer. Region picks fill merArea and merCode. authBefore checks the fields and
 * photos before calling addMerchantPersonalOne, and onBaseSuccess opens
 * AddMerchantPersonalFourActivity with the same merNo and closes the host.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity
import com.ixvaza.maker.businessmanager.view.MerchantBaseIView
import com.ixvaza.maker.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import kotlinx.android.synthetic.main.activity_add_merchant_personal_one.*

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class AddMerchantPersonalOneFragment : BaseFragment(), MerchantBaseIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView {

    companion object {
        /**
         * Puts type into the fragment arguments under the key "type", which the framework keeps
         * when it recreates the fragment.
         */
        fun newInstance(type: Int): AddMerchantPersonalOneFragment {
            val instance = AddMerchantPersonalOneFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            instance.arguments = bundle
            return instance
        }
    }

    var mPresenter :BusinessManagerPresenter?=null

    var mAdapter: UploadMerchantUserPhotoAdapter? = null

    /**
     * Set only when the host activity implements MerchantBaseInteractiveFragment and cleared on
     * detach. While it is null, photo item clicks do nothing.
     */
    private var merchantBaseInterface:MerchantBaseInteractiveFragment?=null

    /**
     * Supplied by the host intent in init and sent unchanged with the submission and to the next
     * screen.
     */
    var merNo: String? = null
    /**
     * Holds the three chosen region names joined by commas. It stays null until a region is
     * picked.
     */
    var merArea: String? = null
    /**
     * Holds the three region codes joined by commas. authBefore refuses to submit while this is
     * null or empty.
     */
    var merCode: String? = null

    var GET_MCC_CODE = 1

    var mMccData: LifeMccDetailBean? = null  //行业类别数据

    var LegalName: String? = null //法定代表人
    var legalCerno: String? = null //法定代表人证件号

    override fun layoutID(): Int {
        return R.layout.activity_add_merchant_personal_one
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if(context is MerchantBaseInteractiveFragment){
            this.merchantBaseInterface = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface = null
    }


    override fun init(view: View?) {
        merNo = mActivity.intent.getStringExtra("merNo")
        LegalName = mActivity.intent.getStringExtra("LegalName")
        legalCerno = mActivity.intent.getStringExtra("legalCerno")
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        id_activity_add_personal_one_recycler_view?.layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false)
        id_activity_add_personal_one_recycler_view?.adapter = mAdapter
        // Passes this fragment both as the view and as two weak references.
        mPresenter = BusinessManagerPresenter(this,WeakReference(this),WeakReference(this))
        mPresenter?.getAddMerchantPersonalOne()
        // The !! cannot fail here because mPresenter was assigned two lines above. Registering
        // lets the presenter follow this fragment's lifecycle.
        lifecycle.addObserver(mPresenter!!)
        initListener()

        // Gives the industry fields fixed defaults so the label shows a name and the submission
        // carries values even though nothing in this class changes mMccData.
        mMccData = LifeMccDetailBean()
        mMccData?.mcc = "5969"
        mMccData?.belongNum = "00"
        mMccData?.mccName = "其它"
        mMccData?.mccNum = "000001"
        id_activity_add_personal_industry_cc?.text = mMccData?.mccName


        val content = "*申请人手持身份证/营业执照在收银台内照片；若确实无收银台，手持身份证/营业执照在店内部拍照"
        val spannable = SpannableString(content)
        val span = SpannableStringBuilder()
        span.append(spannable)
        // Colors only the first character, the leading asterisk, in red. The !! throws if the
        // fragment has no activity at this point.
        span.setSpan(ForegroundColorSpan(activity?.resources?.getColor(R.color.color_fe0000)!!), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        id_personal_tv_syt_hint?.text = span
    }

    private fun initListener() {
        id_activity_add_merchant_personal_one_button?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                authBefore()
            }
        })
        id_activity_add_personal_business_addrsss_switch.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {

                openChoiceCity()
            }
        })
    }

    private fun openChoiceCity() {
        // Load the city list first if it is not cached yet, then retry
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList()))
            return CommonApi.getCityDatas(mActivity, object :LoadListener{
                override fun onLoadFinish(data: Any?) {
                   openChoiceCity()
                }
            })

        // This point is reached only once the cached city list is non-empty. The dialog shows
        // three linked levels of options.
        var dialog = CityOptionDialog(mActivity, resources.getString(R.string.text_choice_region)).setOnSelectListener(object :CityOptionDialog.OnSelectListener{
            override fun onTimeSelect(options1Item: CityBean?, options2Item: CityBean?, options3Item: CityBean?) {
                // For picks A, B and C this gives merArea "A,B,C" and merCode with their codes in
                // the same order, while the label reads "ABC". A null option becomes the text
                // "null" in each string.
                merArea = options1Item?.name + "," + options2Item?.name + "," + options3Item?.name
                merCode = options1Item?.code + "," + options2Item?.code + "," + options3Item?.code
                id_activity_add_personal_business_addrsss_switch?.text = options1Item?.name + options2Item?.name + options3Item?.name
            }
        })
        dialog.setPicker(SettingPreference.getCityList()).show()
    }

    /**
     * Runs the checks in this order: name, address, region, then photos. The first failure shows a
     * toast and stops, so nothing is submitted.
     */
    private fun authBefore() {
        var merName = id_activity_add_personal_business_name?.text.toString()          //商户名称

        var merAddress = id_activity_add_personal_business_address?.text.toString()          //营业中的详细地址

        if (VerifyUtils.isNullOrEmpty(merName)) {
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_merchant_name)
            return
        }
        if(VerifyUtils.isNullOrEmpty(merAddress)){
            ToastUtils.longToast(AppContext.get(),R.string.text_please_input_business_address)
            return
        }

        if (VerifyUtils.isNullOrEmpty(merCode)) {
            ToastUtils.longToast(AppContext.get(),R.string.text_please_switch_merchant_address)
            return
        }
        var mList = mAdapter?.list

        var fileList: ArrayList<File> = ArrayList()

        // The non-null cast throws if the adapter or its list is null.
        for (item in mList as MutableList<UploadMerchantUserPhoto>) {
            // A required photo needs both a path and a bitmap. When one is missing, the toast
            // shows that item's own label.
            if (item.required && (VerifyUtils.isNullOrEmpty(item.path) || item.bitmap == null)) {
                ToastUtils.longToast(AppContext.get(),item.label)
                return
            } else if (item.bitmap != null && !VerifyUtils.isNullOrEmpty(item.path)) {
                fileList.add(File(item.path))
            }
        }

        // The three industry values come from the defaults set in init.
        mPresenter?.addMerchantPersonalOne(merNo, merName, mMccData?.mcc, mMccData?.mccName, merArea, merCode, merAddress, mMccData?.mccNum, fileList)

    }

    override fun onItemClick(v: View?, position: Int, bean: UploadMerchantUserPhoto?) {
        // Hands the adapter and the tapped item to the host before triggering the click, so the
        // host already knows which item the click is for.
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter,bean)
        merchantBaseInterface?.onPhotoItemClick()
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        // Swaps the whole photo list for the given configuration.
        mAdapter?.replace(list)
    }


    private fun showSoftInputFromWindow( activity: Activity,editText:EditText) {
        // The field must be focusable and hold focus before showSoftInput can show the keyboard
        // for it.
        editText.isFocusable = true//设置输入框可聚焦
        editText.isFocusableInTouchMode = true
        editText.requestFocus() //请求焦点
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, 0)
    }


    override fun onBaseSuccess() {
        var intent = Intent(mActivity, AddMerchantPersonalFourActivity::class.java)
        intent.putExtra("merNo", merNo)
        startActivity(intent)
        // Closing the host means Back from the next screen does not return to this step.
        mActivity.finish();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == GET_MCC_CODE){
        }

    }

    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {
    }


}
