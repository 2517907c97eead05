/*
 * Shows a paged list of devices with a right-side drawer of filters, and queries DevicesPresenter
 * with a GetMachineHomeRequest built from them. onCreate builds the adapters, the drawer and the
 * time dialogs first. It then creates the presenter, asks it for the model list and page 0, and
 * only after that wires the listeners. Each query goes through getList, which reads the status
 * tab, the checked model, the source choice, both time ranges and the serial range from the views
 * at call time. The presenter answers through onGetPosModel and onGetHomeData, which fill the
 * model grid and either replace or extend the device list. pageNo is the shared paging state:
 * refresh sets it to 0, load-more raises it, and an empty load-more lowers it again.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.DeviceManagerListAdapter
import com.ixvaza.maker.devicesmanager.adapter.MachineScreenDrawModelAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetMachineHomeRequest
import com.ixvaza.maker.devicesmanager.repository.bean.response.DeviceDetailHomeResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawModelResult
import com.ixvaza.maker.devicesmanager.view.MachineHomelIView
import kotlinx.android.synthetic.main.activity_device_manager.*

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 设备管理首页
 * */
class DeviceManagerHomeActivity : RxAppCompatActivity(), OnRecycleItemClickListener<MachineDrawModelResult>, MachineHomelIView {

    private var mAdapter: DeviceManagerListAdapter? = null
    private var modelAdapter: MachineScreenDrawModelAdapter? = null
    private var dPresenter: DevicesPresenter? = null
    /**
     * Zero-based page index sent as a string. It is changed only by getList and by the
     * empty-result branch of onGetHomeData.
     */
    private var pageNo:Int = 0

    private var dialogAdd: TimePickerDialogNew? = null //增加时间
    private var dialogAct: TimePickerDialogNew? = null //激活时间

    var drawerbar: ActionBarDrawerToggle? = null//滑动点击按钮

    /**
     * 初始化布局
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_manager)

        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        // initView must run before initData, because getList and the presenter callbacks use the
        // adapters and dialogs created there.
        initView()
        initData()
        initListener()
    }
    fun initView(){//初始化view
        mAdapter = DeviceManagerListAdapter(this)
        modelAdapter = MachineScreenDrawModelAdapter(this)

        id_device_rv_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_device_rv_view?.adapter = mAdapter

        // Three columns of selectable models, filled by onGetPosModel.
        id_machine_choice_model_rv?.layoutManager = GridLayoutManager(this, 3)//网格
        id_machine_choice_model_rv?.adapter = modelAdapter

        drawerbar = ActionBarDrawerToggle(this,id_activity_device_manager_dl,  R.string.app_name, R.string.app_name)

        id_activity_device_manager_dl.setDrawerListener(object :DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerClosed(drawerView: View) {
                // Closing the drawer hides the soft keyboard the serial-number fields may have
                // opened, using the start-serial field's window token.
                val inputMethodManager = id_machine_activate_start_sn.context.getSystemService(Context.INPUT_METHOD_SERVICE)as InputMethodManager
                if (inputMethodManager.isActive){
                    inputMethodManager.hideSoftInputFromWindow(id_machine_activate_start_sn.applicationWindowToken,0)
                }
            }

            override fun onDrawerOpened(drawerView: View) {

            }
        })
        //增加时间
        dialogAdd = TimePickerDialogNew(this)
        dialogAdd?.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {

            override fun onTimeSelect(start: String?, end: String?) {//结果
                // The listener skips a value equal to the dialog's start label text, so a field
                // only changes when the dialog returns something else; the end value is checked
                // the same way.
                if (start != "开始时间") {
                    id_machine_input_start_time?.apply {
                        text = start
                    }
                }
                if (end != "结束时间") {
                    id_machine_input_end_time?.apply {
                        text = end
                    }
                }
            }
        })
        //激活时间
        dialogAct = TimePickerDialogNew(this)
        dialogAct?.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {

            override fun onTimeSelect(start: String?, end: String?) {//结果
                if (start != "开始时间") {
                    id_machine_activate_start_time?.apply {
                        text = start
                    }
                }
                if (end != "结束时间") {
                    id_machine_activate_end_time?.apply {
                        text = end
                    }
                }
            }

        })
    }
    //固定字体缩放比例
    override fun getResources(): Resources {
        val resources = super.getResources()
        // Any system font scale, for example 1.3, is reset to 1.0 on the returned Resources, so
        // text in this screen keeps its unscaled size.
        if (resources!=null&&resources.configuration.fontScale!=1.0F){
            val configuration = resources.configuration
            configuration.fontScale = 1.0F
            resources.updateConfiguration(configuration,resources.displayMetrics)
        }
        return resources
    }
    /**
     * 数据初始化（网络请求）
     */
    fun initData(){
        // The presenter gets the activity both as a context and as a weakly held view for its
        // callbacks.
        dPresenter = DevicesPresenter(this,WeakReference(this))
        dPresenter?.getHomePosModel()

        getList(true)
        // Registered as a lifecycle observer only after the first two requests have been started.
        lifecycle.addObserver(dPresenter!!)
    }
    /**
     * 按筛选条件获取机具列表
     */
    private fun getList(isRefresh:Boolean){
        // Example: a refresh gives page 0, and three later load-mores give pages 1, 2 and 3.
        pageNo = if (isRefresh) 0 else pageNo + 1

        val request = GetMachineHomeRequest()
        request.pageNo = pageNo.toString()

        //机具状态
        val resId = id_machine_status_rg?.checkedRadioButtonId
        // Only one status filter is sent: "activate" ("1" or "2") for the activated and
        // unactivated tabs, or "isBound" = "0" for the unopened tab. With no radio button checked,
        // neither field is set and machineType keeps its previous value.
        when(resId){
            R.id.id_machine_manage_activate ->{
                request.activate = "1"
                mAdapter?.setMachineType(1)
            }
            R.id.id_machine_manage_unactivate ->{
                request.activate = "2"
                mAdapter?.setMachineType(1)
            }
            R.id.id_machine_manage_unopen ->{
                request.isBound = "0"
                mAdapter?.setMachineType(2)
            }

        }

        //筛选参数
        modelAdapter?.list?.forEach {
            // onItemClick leaves at most one model checked, so this sets one model or none. If
            // several were checked, the last one in the list would win.
            if (it.checked) request.model = it.model
        }
        // With no source button checked, dqType is null.
        request.dqType = when(id_device_source_rg?.checkedRadioButtonId){
            R.id.id_device_source_g -> "1"
            R.id.id_device_source_s -> "2"
            else -> null
        }
        val startAdd = id_machine_input_start_time?.text.toString()
        val endAdd =  id_machine_input_end_time?.text.toString()
        request.startAdd = if (VerifyUtils.isNullOrEmpty(startAdd)) null else startAdd  //增加开始时间
        request.endAdd = if (VerifyUtils.isNullOrEmpty(endAdd)) null else endAdd //增加结束时间

        val startAct = id_machine_activate_start_time?.text.toString()
        val endAct = id_machine_activate_end_time?.text.toString()
        request.startAct = if (VerifyUtils.isNullOrEmpty(startAct)) null else startAct //激活开始时间
        request.endAct = if (VerifyUtils.isNullOrEmpty(endAct)) null else endAct //激活结束时间

        // The serial range is sent as typed, even when empty, unlike the time fields, which become
        // null when empty.
        request.startPosNo = id_machine_activate_start_sn?.text.toString()
        request.endPosNo = id_machine_activate_end_sn?.text.toString()

        dPresenter?.getMachineHome(request,isRefresh)
    }
    /**
     * 首页各项点击事件
     */
    fun initListener(){
        id_machine_manager_back?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {//设备管理首页关闭
                finish()
            }
        })
        id_fragment_machine_manage?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {//跳转设备管理
                startActivity(Intent(this@DeviceManagerHomeActivity, MachineManagerActivity::class.java))
            }
        })
        id_device_top_query?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {//筛选
                // The filter panel slides in from the right edge of the DrawerLayout.
                id_activity_device_manager_dl?.openDrawer(Gravity.RIGHT)

            }
        })
        id_fragment_smart_refresh_layout?.setOnLoadMoreListener { getList(false) }//加载
        id_fragment_smart_refresh_layout?.setOnRefreshListener{ getList(true)}//刷新
        // Switching the status tab reloads from page 0 right away, and the drawer filters
        // currently entered still apply.
        id_machine_status_rg?.setOnCheckedChangeListener { _, _ ->  //列表状态选择
            getList(true)
        }
        //查询
        id_activity_device_manager_confirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Confirm closes the drawer and reloads from page 0 with the current filters.
                id_activity_device_manager_dl?.closeDrawer(Gravity.RIGHT)
                getList(true)
            }
        })

        //重置
        id_activity_device_manager_reset?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {//重置
                // Reset only clears the drawer inputs and leaves the status tab alone; no request
                // is sent until Confirm or another reload.
                id_device_source_rg?.clearCheck()//全部类型
                modelAdapter?.list?.forEach {
                    it.checked = false
                }
                modelAdapter?.notifyDataSetChanged()
                id_machine_input_start_time?.apply {
                    text = ""
                }
                id_machine_input_end_time?.apply {
                    text = ""
                }
                id_machine_activate_start_time?.apply {
                    text = ""
                }
                id_machine_activate_end_time?.apply {
                    text = ""
                }
                id_machine_activate_start_sn?.apply {
                    setText("")
                }
                id_machine_activate_end_sn?.apply {
                    setText("")
                }
            }
        })
        //时间筛选
        id_machine_input_start_time?.setOnClickListener(View.OnClickListener {
            // The start and end fields open the same dialog, whose callback can fill both fields
            // at once.
            dialogAdd?.show()
        })
        id_machine_input_end_time?.setOnClickListener(View.OnClickListener {
            dialogAdd?.show()
        })
        id_machine_activate_start_time?.setOnClickListener(View.OnClickListener {
            dialogAct?.show()
        })
        id_machine_activate_end_time?.setOnClickListener(View.OnClickListener {
            dialogAct?.show()
        })

    }
    /**
     * recycleView点击事件（型号）
     */
    override fun onItemClick(view: View?, position: Int, data: MachineDrawModelResult?) {
        // Single selection: every model is unchecked before the tapped one is checked. A null item
        // leaves no model selected.
        modelAdapter?.list?.forEach {
            it.checked = false
        }
        data?.checked = true

        modelAdapter?.notifyDataSetChanged()
    }
    /**
     * 机具型号数据
     */
    override fun onGetPosModel(result: List<MachineDrawModelResult>?) {
        // Replaces the whole grid with the model list delivered by the presenter.
        modelAdapter?.replace(result)
    }

    //主页面数据
    override fun onGetHomeData(result: DeviceDetailHomeResult?, isRefresh: Boolean, isNull: Boolean) {
        id_device_total_num?.apply {
            // The total falls back to "0" when the result or its posInfo is missing.
            val he = result?.posInfo?.he ?: "0"
            text=getString(R.string.text_devices_number,he)
        }
        mAdapter?.apply {
            // The unbind action is shown on every tab except the unopened one.
            setIsShowUnbind(id_machine_status_rg?.checkedRadioButtonId != R.id.id_machine_manage_unopen)
        }
        // For an empty response, a refresh clears the list, while a load-more keeps the rows
        // already shown.
        if (isNull){
            if (isRefresh){
                id_fragment_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(ArrayList())
            }else{
                // Undoes the increment from getList. Example: if page 3 comes back empty, pageNo
                // returns to 2, so the next load-more asks for page 3 again.
                pageNo--
                id_fragment_smart_refresh_layout?.finishLoadMore()
            }
            return
        }
        // Each branch ends the matching refresh or load-more animation, then replaces or appends
        // the rows.
        if (isRefresh) {
            id_fragment_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(result?.branchPosList)//刷新数据
        } else {
            id_fragment_smart_refresh_layout?.finishLoadMore()
            mAdapter?.appendToList(result?.branchPosList)

        }
    }

    /**
     * After an unbind, the list is reloaded from page 0 with the current filters.
     */
    override fun onUnbindRefresh() {
        getList(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release the home-list request it holds for this screen once the
        // activity is destroyed.
        dPresenter?.unDevicesManagerHomeObservable()
    }
}
