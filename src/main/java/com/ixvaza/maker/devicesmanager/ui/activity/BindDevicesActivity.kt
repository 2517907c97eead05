/*
 * Shows the details of a device handed over in the launching intent, lets the user pick a merchant
 * on another screen, and asks the presenter to bind that merchant to the device. initData reads
 * the serialized "data" extra into device and fills the read-only text fields. Tapping the
 * merchant field opens the merchant list under SELECT_BUSINESS_CODE, and onActivityResult keeps
 * the returned BusinessInfo and shows its name. The bind button needs that name to be shown, then
 * passes merno and machineNum to bindPos, and onBindPosSuccess broadcasts the result and closes
 * the screen.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.maker.businessmanager.ui.activity.BusinessNextListActivity
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.maker.devicesmanager.view.BindPosIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_device_info.*
import java.lang.ref.WeakReference

/**
 * @package: com.ixvaza.maker.devicesmanager.ui.activity
 * @describe:绑定设备
 */
class BindDevicesActivity: BaseActivity(), BindPosIView {

    var device: DevicesInfo? = null

    var businessInfo: BusinessInfo? = null

    var mPresenter: DevicesPresenter? = null

    /**
     * Request code that onActivityResult matches to recognise the merchant-selection result.
     */
    val SELECT_BUSINESS_CODE = 1

    override fun layoutID(): Int = R.layout.activity_device_info

    override fun initView() {
        setCenterTitle(R.string.text_device_details)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_activity_device_info_business_text?.setOnClickListener {
            openActivity(BusinessNextListActivity::class.java, SELECT_BUSINESS_CODE)
        }

        id_activity_device_info_button?.setOnClickListener {
            // The check looks at the text shown in the merchant field, which onActivityResult
            // fills from the chosen merchant, not at businessInfo itself.
            if(VerifyUtils.isNullOrEmpty(id_activity_device_info_business_text?.text.toString())){
                ToastUtils.makeText(AppContext.get(),getString(R.string.text_please_scan_device_num), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Either argument is null if no merchant was returned or no device extra arrived, and
            // it is passed on as is.
            mPresenter?.bindPos(businessInfo?.merno,device?.machineNum)
        }
    }

    override fun initData() {
       // The activity is passed to the presenter both directly and wrapped in a WeakReference.
       mPresenter = DevicesPresenter(this,WeakReference(this))
       lifecycle.addObserver(mPresenter!!)
       // The nullable cast turns a missing extra into null, so the fields below show nothing; a
       // value of another type would throw ClassCastException.
       device = this.intent?.extras?.getSerializable("data") as DevicesInfo?
        id_activity_device_info_num_text?.text = device?.machineNum
        id_activity_device_info_firm_text?.text = device?.manuName
        id_activity_device_info_model_text?.text = device?.model
    }

    override fun onBindPosSuccess() {
        // Posted before finish so that RxBus subscribers to "bind_device_success" learn of the new
        // binding.
        RxBus.get().post("bind_device_success",true)
        ToastUtils.longToast(AppContext.get(),getString(R.string.text_add_success))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==SELECT_BUSINESS_CODE){
            // A cancelled selection leaves the earlier businessInfo and field text unchanged.
            if (resultCode == Activity.RESULT_OK) {
                businessInfo = data?.getSerializableExtra("data") as BusinessInfo?
                id_activity_device_info_business_text?.text = businessInfo?.merName
            }
        }
    }
}
