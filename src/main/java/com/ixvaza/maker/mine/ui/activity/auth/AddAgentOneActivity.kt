/*
 * Runs the first step of adding an agent: it collects the agent name, the person in charge, an ID
 * card number, a picked region, a detailed address and a list of photos, and sends them in one
 * request. The base activity's hooks supply the layout, the photo list adapter, the listeners and
 * the presenter. The presenter fills the photo list through onPhotoConifg. `authBefore` validates
 * the form and hands the request plus the chosen photo files to the presenter. On success,
 * onAddSuccess opens the second step and closes this screen.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.maker.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.maker.agentmanager.view.AddAgentOneIView
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean

import java.io.File
import java.lang.ref.WeakReference

/**
 * 添加代理商第一步
 */
class AddAgentOneActivity : AuthNewBaseActivity(), AddAgentOneIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView {

    /**
     * Null until authInitData creates it, so presenter calls made before then are skipped by the
     * safe calls.
     */
    var mPresenter: AgentManagerPresenter? = null

    var name:String?=null //姓名
    var idcard:String?=null//身份证号
    /**
     * province and city hold the region codes picked in openChoiceCity, not display names.
     */
    var province:String?=null//省
    var city:String?=null//市
    /**
     * Holds the three picked region names joined by commas, unlike the label shown on screen,
     * which has no separators.
     */
    var areaName:String?=null//地区

    var agentName: String? = null    //代理商名称
    var agentLegalPerson : String? = null   //负责人

    override fun authLayoutID(): Int{
        return R.layout.activity_auth_authentication
    }

    override fun authTypeBefore(): Int {
        return 1
    }

    override fun authInitView() {
        // Sets up ID card OCR and its callback before the adapter exists; goIDCardOCR and
        // setIDcardEt rely on this setup later.
        initIDCardOCR()
        initIDCardOCRCallBack()
        mAdapter = UploadMerchantUserPhotoAdapter(this, this@AddAgentOneActivity)
        findViewById<RecyclerView>(R.id.id_activity_add_agent_one_recycler_view)
                ?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_add_agent_one_recycler_view)
                ?.adapter = mAdapter
    }

    override fun authInitListener() {
        // The first time the person-in-charge field gains focus, a dialog offers ID scanning.
        // IDPositiveHint is cleared first so the dialog appears at most once.
        findViewById<EditText>(R.id.id_activity_auth_agent_legal_person)?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (IDPositiveHint && hasFocus) {
                IDPositiveHint = false
                CenterDialog.merchantScanDialog(this@AddAgentOneActivity, object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog?) {
                        dialog?.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog?) {
                        dialog?.dismiss()
                        // Accepting the dialog runs the same path as tapping the scan icon,
                        // including its double-tap guard.
                        findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.callOnClick()
                    }
                })
            }
        }

        findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Scanning by hand also turns off the one-time focus prompt.
                IDPositiveHint = false
                // Tells the OCR result which name and ID number fields to fill.
                setIDcardEt(findViewById<EditText>(R.id.id_activity_auth_agent_legal_person)
                        , findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard))
                // Scan results are attached to the adapter's first photo item, whatever that item
                // is.
                uploadPhotoData = mAdapter?.getItem(0)
                this@AddAgentOneActivity.goIDCardOCR()
            }
        })

        //认证按钮
        findViewById<Button>(R.id.id_activity_auth_authentication_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                authBefore()
            }
        })
        //选择代理商所在地址
        findViewById<TextView>(R.id.id_activity_auth_agent_address)?.setOnClickListener {
            openChoiceCity()
        }

        findViewById<EditText>(R.id.id_activity_auth_agent_legal_person)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The field's tag is "" while the text is empty and "-" otherwise, so code reading the
            // tag can tell whether the field has input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    findViewById<EditText>(R.id.id_activity_auth_agent_legal_person)?.tag = ""
                } else {
                    findViewById<EditText>(R.id.id_activity_auth_agent_legal_person)?.tag = "-"
                }
            }
        })

        findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (VerifyUtils.isNullOrEmpty(s)) {
                    findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard)?.tag = ""
                } else {
                    findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard)?.tag = "-"
                }
            }
        })
    }

    override fun authInitData() {
        // The activity is passed twice through WeakReference, as each of the two view interfaces
        // it implements, so the presenter does not hold the screen strongly.
        mPresenter = AgentManagerPresenter(this, WeakReference(this),WeakReference(this))
        mPresenter?.getAddAgentOne()
        // Registered as a lifecycle observer so the presenter follows this activity's lifecycle.
        // The `!!` cannot fail here because the presenter was assigned two lines above.
        lifecycle.addObserver(mPresenter!!)

        // Puts the cursor on the agent name field, the first field the validation checks.
        findViewById<EditText>(R.id.id_activity_auth_agent_name)?.isFocusable = true
        findViewById<EditText>(R.id.id_activity_auth_agent_name)?.isFocusableInTouchMode = true
        findViewById<EditText>(R.id.id_activity_auth_agent_name)?.requestFocus()
    }

    /**
     * Starts true and is set to false by the first focus on the person-in-charge field or by the
     * first scan tap.
     */
    var IDPositiveHint = true

    /**
     * Reads the form into fields and a request, then checks it in this order: name, person in
     * charge, ID number present, ID number valid, region picked, detailed address. The first
     * failure shows a toast and returns without any network call.
     */
    fun authBefore(){

        idcard = findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard)?.text.toString()
        agentName = findViewById<EditText>(R.id.id_activity_auth_agent_name)?.text.toString()
        agentLegalPerson = findViewById<EditText>(R.id.id_activity_auth_agent_legal_person)?.text.toString()
        val areaAddress = findViewById<EditText>(R.id.id_activity_auth_agent_address_detail)?.text.toString()

        // The request is built before validation; it is only sent after every check passes.
        val addAgentRequest = AddAgentRequest()
        addAgentRequest.agentName = agentName
        addAgentRequest.commissary = agentLegalPerson
        addAgentRequest.identityNum = idcard
        addAgentRequest.province = province
        addAgentRequest.city = city
        addAgentRequest.areaName = areaName
        addAgentRequest.areaAddress = areaAddress

        if (TextUtils.isEmpty(agentName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_name)
            return
        }

        if (TextUtils.isEmpty(agentLegalPerson)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_legal_person_name)
            return
        }

        if (TextUtils.isEmpty(idcard)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_id_card)
            return
        }
        //验证身份证号
        if (VerifyUtils.verifyIDCard(idcard) != 0) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_idcard)
            return
        }

        // All three region values must be set; these are filled only by the city picker's select
        // callback.
        if (VerifyUtils.isNullOrEmpty(*arrayOf(areaName, province, city))) {
            ToastUtils.longToast(AppContext.get(), R.string.text_setting_shop_address)
            return
        }

        if (VerifyUtils.isNullOrEmpty(areaAddress)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_address)
            return
        }

        val list = mAdapter?.getList() as MutableList<UploadMerchantUserPhoto>

        val files = ArrayList<File>()
        list.let {
            // A photo counts as missing when its bitmap is null or its path is empty. A missing
            // required photo stops submission with the item's label as the message, while a
            // missing optional photo is skipped. For example, one required and one optional photo
            // present with one optional photo missing sends two files.
            for (g in it) {
                if (g.bitmap == null || VerifyUtils.isNullOrEmpty(g.path)) {
                    if (g.required) {
                        ToastUtils.longToast(AppContext.get(), g.label)
                        return@authBefore
                    }
                } else {
                    files.add(File(g.path))
                }
            }
        }
        // Only photos with both a bitmap and a path reach the upload, as File objects built from
        // their paths.
        mPresenter?.addAgent(addAgentRequest,files)
    }

    /**
     *选择城市
     */
    private fun openChoiceCity() {
        //城市数据
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())){
            // When no city list is cached yet, the list is fetched first, and the finish callback
            // calls this method again. A second call shows the picker once the list is stored; an
            // empty list is reported and does not call back.
            CommonApi.getCityDatas(this, object : LoadListener {
                override fun onLoadFinish(obj: Any?) {
                    openChoiceCity()
                }
            })
            return
        }
        //初始化三级联动
        val dialog = CityOptionDialog(this, resources.getString(R.string.text_choice_region))
                //设置选择三级城市
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                    // Example: picking codes 11, 1101 with names A, B, C sets province to 11, city
                    // to 1101, areaName to "A,B,C", and shows "ABC". The third level's code is not
                    // stored.
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        province = options1?.code
                        city = options2?.code
                        areaName = options1?.name + "," + options2?.name + "," + options3?.name
                        findViewById<TextView>(R.id.id_activity_auth_agent_address)
                                ?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                })

        // Reached only when a cached city list exists, so the picker never opens with an empty
        // list.
        dialog.setPicker(SettingPreference.getCityList()).show()
    }

    override fun onItemClick(view: View, position: Int, data: UploadMerchantUserPhoto?) {
        // Items whose alias is "sfz" bind the name and ID fields for OCR, as the scan icon does,
        // before the photo is picked.
        if ("sfz" == data?.alias) {
            setIDcardEt(findViewById<EditText>(R.id.id_activity_auth_agent_legal_person)
                    , findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard))
        }
        // uploadPhotoData marks which item the picked or scanned photo belongs to;
        // onPhotoItemClick handles the picking.
        uploadPhotoData = data
        this.onPhotoItemClick()
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        // Replaces the whole list, so photos already picked in old items are dropped from the
        // adapter.
        mAdapter?.replace(list)
    }

    override fun onAddSuccess(bean: RealAuthenticationBean?) {
        val intent = Intent(this@AddAgentOneActivity, AddAgentTwoActivity::class.java)
        // Only the person in charge is passed on; the bean argument is not used here.
        intent.putExtra("agentLegalPerson", agentLegalPerson)
        startActivity(intent)
        // Finishing removes this step from the back stack, so going back from step two does not
        // return to the submitted form.
        finish()
    }

}
