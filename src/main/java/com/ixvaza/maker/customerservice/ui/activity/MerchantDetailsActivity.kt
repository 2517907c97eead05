/*
 * Shows one merchant's details from intent extras, hosts two merchant pages in a tabbed pager,
 * lets the user call the merchant and runs a two-step migration. Tapping the right title text
 * sends a proofread request through the presenter. If the response carries a message, it is shown
 * in a confirm dialog, and confirming sends a confirm request built from that response, after
 * which the activity returns RESULT_OK and closes. The phone row checks the CALL_PHONE permission
 * and either shows the call dialog or asks for the permission, and onRequestPermissionsResult
 * shows the dialog once it is granted. The string fields are filled in initView and read by
 * initData and the click handlers.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.Manifest
import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.customerservice.adapter.MerchantDetailsAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MigrateMerchantRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantProofreadResponse
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.customerservice.ui.fragment.MerchantDetailsFragment
import com.ixvaza.maker.customerservice.ui.fragment.MerchantOperatingFragment
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator

class MerchantDetailsActivity: BaseActivity(), OnRecycleItemClickListener<QueryTenantInfoDetailResponse.DataList> {

    private var fragmentAdapter: PageFragmentAdapter? = null

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so that
     * result is tied to the phone call.
     */
    private val PERMISSION_CALL_PHONE = 0x65

    var mAdapter: MerchantDetailsAdapter? = null

    var presenter: CustomerServicePresenter? = null

    var type: String? = null

    /**
     * Merchant number from the intent; it is passed to both pages and to the proofread request.
     */
    var merno: String? = null

    var legalName: String? = null

    var merName: String? = null

    var linkPhone: String? = null


    override fun layoutID(): Int {
        return R.layout.activity_merchant_details
    }

    /**
     * The presenter is registered as a lifecycle observer so it follows this activity's lifecycle.
     * merno must already be read from the intent when this runs, otherwise both pages are added as
     * null.
     */
    override fun initData() {
        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter as LifecycleObserver)

        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)

        fragmentAdapter?.addFrag(if (merno != null) MerchantDetailsFragment.newInstance(merno!!) else null, "经营状态")

        fragmentAdapter?.addFrag(if (merno != null) MerchantOperatingFragment.newInstance(merno!!) else null, "基本信息")

        findViewById<ViewPager>(R.id.id_activity_terminal_compliance_view_pager)?.adapter = fragmentAdapter
        findViewById<TabPagerIndicator>(R.id.id_activity_terminal_compliance_tablayout)?.setViewPager(findViewById(R.id.id_activity_terminal_compliance_view_pager))

        findViewById<TabPagerIndicator>(R.id.id_activity_terminal_compliance_tablayout)?.overScrollMode = View.OVER_SCROLL_NEVER
        // The limit equals the page count, two here, so neither page is destroyed when the user
        // swipes away from it.
        findViewById<ViewPager>(R.id.id_activity_terminal_compliance_view_pager)?.offscreenPageLimit = fragmentAdapter?.count!!
        findViewById<ViewPager>(R.id.id_activity_terminal_compliance_view_pager)?.currentItem = 0


    }

    override fun initListener() {
    }

    override fun initView() {
        setCenterTitle(R.string.text_merchant_info_details)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("迁移")
        setBtnRightListener(View.OnClickListener {
            proofreadRequest()
        })

        // All extras are read as strings and are null when the caller omits them.
        type = intent.getStringExtra("type")
        merno = intent.getStringExtra("merno")
        legalName = intent.getStringExtra("legalName")
        merName = intent.getStringExtra("merName")
        linkPhone = intent.getStringExtra("linkPhone")

        // Only "1", "2" and "3" set the status text; any other value leaves the layout's default
        // text.
        if (type != null){
            when(type){
                "1" -> findViewById<TextView>(R.id.id_merchant_details_status)?.text = "活跃商户"
                "2" -> findViewById<TextView>(R.id.id_merchant_details_status)?.text = "沉默商户"
                "3" -> findViewById<TextView>(R.id.id_merchant_details_status)?.text = "待激活商户"
            }
        }

        findViewById<TextView>(R.id.id_merchant_details_name)?.text = merName
        // A null legalName is concatenated as the text "null".
        findViewById<TextView>(R.id.id_merchant_details_tv)?.text = "商户名称：" + legalName


        findViewById<LinearLayout>(R.id.id_merchant_details_phone_ll)?.setOnClickListener(View.OnClickListener {

            if (Build.VERSION.SDK_INT >= 23) {

                // requestPermission already asks for the permission when it is missing, so false
                // here means a system prompt is pending and the call dialog comes later from
                // onRequestPermissionsResult.
                if (requestPermission()) {
                    // A null linkPhone passes this check; only the empty string shows the toast.
                    if (linkPhone != ""){
                        CenterDialog.callPhoneDialog(this@MerchantDetailsActivity, linkPhone, "是否拨打")

                    }else
                        ToastUtils.makeText(this@MerchantDetailsActivity, "电话号码不存在", Toast.LENGTH_LONG).show()

                }else{
                    requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)

                }
            }

        })
    }

    override fun onItemClick(view: View?, position: Int, data: QueryTenantInfoDetailResponse.DataList?) {

    }

    /**
     * The result is acted on only when msg is non-null; otherwise no dialog appears and no confirm
     * request is sent.
     */
    fun proofreadRequest(){
        var request = MigrateMerchantRequest()
        request.merno = merno
        presenter?.migrateMerchantProofread(request,object : LoadListener{
            override fun onLoadFinish(`object`: Any?) {
                // The cast expects the presenter to deliver a MigrateMerchantProofreadResponse for
                // this call; any other type throws here.
                var bean = `object` as MigrateMerchantProofreadResponse

                if (bean.msg != null)
                    CenterDialog.publicDialog(this@MerchantDetailsActivity, bean.msg!!, "确定", "取消", object : OverallDiglog.ButtonOnClickListener(){
                        override fun onLeftClick(dialog: OverallDiglog?) {
                            super.onLeftClick(dialog)

                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        }

                        override fun onRightClick(dialog: OverallDiglog?) {
                            super.onRightClick(dialog)
                            if (dialog != null) {
                                dialog.dismiss()
                            }

                            // Confirm runs only from the right button; the left button just closes
                            // the dialog.
                            confirmRequest(bean)
                        }
                    })
            }

        })
    }

    /**
     * The agent and merchant numbers come from the proofread response, not from the activity's
     * merno field, so the response's values are the ones confirmed.
     */
    fun confirmRequest(bean: MigrateMerchantProofreadResponse){
        var request = MigrateMerchantRequest()
        request.agentNo = bean.agentNum
        request.merno = bean.merno
        presenter?.migrateMerchantConfirm(request,object : LoadListener{
            override fun onLoadFinish(`object`: Any?) {
                var intent = Intent()
                // RESULT_OK tells the caller the merchant was migrated so it can refresh; the
                // intent carries no extras.
                setResult(RESULT_OK,intent)
                finish()
            }

        })


    }

    private fun requestPermission(): Boolean {
        // -1 is PackageManager.PERMISSION_DENIED, so any other value counts as granted.
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == -1) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            false
        } else {
            true
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            // Only the first grant result is checked, which matches the single permission
            // requested; an empty array, as when the prompt is cancelled, does nothing.
            if (requestCode == PERMISSION_CALL_PHONE && grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Any exception thrown while showing the dialog is caught and ignored.
                    CenterDialog.callPhoneDialog(this@MerchantDetailsActivity, linkPhone, "是否拨打")
                }
            }
        } catch (e: Exception) {

        }

    }
}
