/*
 * Shows a device's details as a list fetched by machine number and, when the caller allows it,
 * lets the user unbind the device. onCreate reads the "machineNum" and "isShowUnbind" extras,
 * registers the activity with ActivityManager, sets up the status bar, and then calls initView,
 * initData and initListener in that order. initData fetches the details through
 * CommonApi.getPosInfoByNo and hands the rows to the adapter. The unbind button confirms through a
 * dialog before calling removeSn on the presenter, and onUnbindSuccess broadcasts the change and
 * closes.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.customerservice.adapter.MerchantDetailsAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.request.DeviceDetailRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.SnNumRequest
import com.ixvaza.maker.devicesmanager.view.DeviceDetailIView
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_device_detail.*
import java.lang.ref.WeakReference

class DeviceDetailActivity : RxAppCompatActivity(),DeviceDetailIView{
    var mAdapter:MerchantDetailsAdapter?=null
    private var mPresenter:DevicesPresenter?=null
    /**
     * Read once in onCreate and used for both the detail query and the unbind request, so it is
     * null for both if the extra is absent.
     */
    var machineNum:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_detail)
        machineNum = intent.getStringExtra("machineNum")
        // The unbind button is only made visible here, and otherwise keeps whatever visibility the
        // layout gives it.
        if(intent.getBooleanExtra("isShowUnbind",false)){
            id_fragment_machine_unbind_device?.visibility = View.VISIBLE
        }
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true)

        // Order matters. initView creates mAdapter before initData's callback fills it, and
        // initData creates mPresenter, which the unbind action uses through a null-safe call that
        // would otherwise do nothing.
        initView()
        initData()
        initListener()
    }

    override fun getResources(): Resources {

        val resources = super.getResources()
        // Pins text scaling. For example, a system font scale of 1.3 is reset to 1.0, so sp sizes
        // render as at the default scale. When the scale is already 1.0, the update is skipped.
        if (resources != null && resources.configuration.fontScale != 1.0f) {
            val configuration = resources.configuration
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
    fun initView(){
        mAdapter = MerchantDetailsAdapter(this)
        id_activity_device_detail_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        id_activity_device_detail_rv?.adapter = mAdapter
    }

    fun initData(){
        mPresenter = DevicesPresenter(this,WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
        var requestBean = DeviceDetailRequest()
        requestBean.machineNum = machineNum
        // The response comes back untyped through LoadListener and is cast to
        // QueryTenantInfoDetailResponse.
        CommonApi.getPosInfoByNo(this,requestBean,object : LoadListener{
            override fun onLoadFinish(baseResponse: Any?) {
                val response = baseResponse as QueryTenantInfoDetailResponse
                mAdapter?.setType("2")
                // replace is given the response's getDataList, with the adapter type set to "2"
                // just before.
                mAdapter?.replace(response.getDataList)
            }
        })
    }

    fun initListener(){
            id_activity_machine_back?.setOnClickListener {
                finish()
            }
        id_fragment_machine_unbind_device?.setOnClickListener {
            CenterDialog.publicDialog(this, "是否要解绑此机器?", "确定", "取消", object : OverallDiglog.ButtonOnClickListener(){
                override fun onLeftClick(dialog: OverallDiglog?) {
                    super.onLeftClick(dialog)
                    dialog?.dismiss()
                }

                // Only the right-button callback sends the unbind request, and the left one just
                // closes the dialog.
                override fun onRightClick(dialog: OverallDiglog?) {
                    super.onRightClick(dialog)
                    dialog?.dismiss()
                    // The request wraps the machineNum read in onCreate.
                    mPresenter?.removeSn(SnNumRequest(machineNum))
                }
            })
        }
    }

    override fun onUnbindSuccess(msg:String?) {
        // Lets RxBus subscribers to "device_manager_home" know that a device was unbound, before
        // this screen closes.
        RxBus.get().post("device_manager_home", true)
        ToastUtils.longToast(this,msg)
        finish()
    }

}
