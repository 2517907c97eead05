/*
 * Shows a pageable list of unbound POS devices that the user can filter, tick one by one or all at
 * once, and count. Each load goes through DevicesPresenter.getUnboundDevices with the page number,
 * the filter fields and a refresh flag. The presenter answers through onDevicesInfo, which
 * replaces or appends to the adapter's list and stops the SmartRefreshLayout indicator. pageNo and
 * the filter fields are shared state: the filter dialog, pull-to-refresh, load-more and
 * onAllocateSuccess each set them before they request. Selection lives in each bean's isCheck
 * flag, and the counter label and the selected-number string are rebuilt by scanning the adapter's
 * list.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo
import com.ixvaza.maker.common.widget.UnboundDevicesScreenDialog
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.UnboundDevicesAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.PosDevicesBean
import com.ixvaza.maker.devicesmanager.view.UnboundDevicesIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class UnboundDevicesActivity : BaseActivity(), OnRecycleItemClickListener<PosDevicesBean>, UnboundDevicesIView {

    /**
     * Stays null until initData; every call goes through ?. so a request made before then is
     * skipped.
     */
    var mPresenter: DevicesPresenter? = null

    var mAdapter: UnboundDevicesAdapter? = null

    var agentInfo: AgentInfo? = null
    /**
     * Zero-based page index. Load-more raises it before requesting, and an empty page lowers it
     * again: with pages 1 and 2 loaded and page 3 empty, it goes 2 → 3 → 2.
     */
    var pageNo = 0
    /**
     * These filter fields start as null and are passed unchanged in every request, so load-more
     * pages use the same filter as the page-0 load before them.
     */
    var manuNum: String? = null
    var machineModel: String? = null
    var source: String? = null
    var actName: String? = null
    var startSN: String? = null
    var endSN: String? = null
    var devicesType: String? = null

    override fun initView() {
        setCenterTitle(R.string.text_allocation_select_devices)
        setRightTextView(R.string.text_screen)
        setLeftImageView(R.drawable.icon_nav_back)
        // The nullable cast gives null when the extra is absent instead of throwing.
        agentInfo = intent.getSerializableExtra("agentInfo") as AgentInfo?
        findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.let {
            // The counter shows zero until the first page arrives.
            it.text = resources.getString(R.string.text_unbound_check_counts,"0")
        }
        mAdapter = UnboundDevicesAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_unbound_device_recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.id_activity_unbound_device_recycler_view)?.let {
            it.adapter = mAdapter
        }
    }

    override fun initListener() {
        //筛选
        setBtnRightListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val screenListener = object : UnboundDevicesScreenDialog.OnBoundDevicesScreenListener{
                    override fun onConfirmSelect(devicesType: String?,  manuNum:String?, machineModel: String?, source:String?,actName:String?,startSN:String?,endSN:String?) {
                        // A new filter starts again at page 0 with refresh=true, so the result
                        // replaces the list instead of being appended.
                        pageNo = 0
                        this@UnboundDevicesActivity.manuNum = manuNum
                        this@UnboundDevicesActivity.machineModel = machineModel
                        this@UnboundDevicesActivity.devicesType = devicesType
                        this@UnboundDevicesActivity.source = source
                        this@UnboundDevicesActivity.actName = actName
                        this@UnboundDevicesActivity.startSN = startSN
                        this@UnboundDevicesActivity.endSN = endSN
                        mPresenter?.getUnboundDevices(pageNo,manuNum,machineModel,source,devicesType,true,actName,startSN,endSN)
                    }
                }
                val screenDialog = UnboundDevicesScreenDialog(this@UnboundDevicesActivity).setScreenListener(screenListener)
                screenDialog.show()
            }
        })
        //加载监听
        findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.let {
            it.setOnLoadMoreListener(object : OnLoadMoreListener{
                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    // Raised before the request; onDevicesInfo rolls it back when this page comes
                    // back empty.
                    pageNo++
                    mPresenter?.getUnboundDevices(pageNo,manuNum,machineModel,source,devicesType,false,actName,startSN,endSN)
                }
            })
        }
        //刷新监听
        findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.let {
            it.setOnRefreshListener(object : OnRefreshListener{
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // Pull-to-refresh resets the filters to empty strings, and later load-more
                    // pages keep using these cleared values.
                    pageNo = 0
                    // 刷新时清空筛选条件
                    manuNum = ""
                    machineModel =""
                    devicesType = ""
                    source = ""
                    actName = ""
                    startSN = ""
                    endSN = ""
                    mPresenter?.getUnboundDevices(pageNo,manuNum,machineModel,source,devicesType,true,actName,startSN,endSN)
                }
            })
        }
        //CheckBox 点击事件
        findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.let {
            it.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // The label flips between its two texts, then setAllCheck copies the same
                    // state onto every bean already loaded.
                    if (isChecked){
                        // 已全选
                        findViewById<TextView>(R.id.id_activity_unbound_device_check_all_text)?.let {
                            it.text = resources.getString(R.string.text_unbound_check_noall)
                        }
                    }else{
                        findViewById<TextView>(R.id.id_activity_unbound_device_check_all_text)?.let {
                            it.text = resources.getString(R.string.text_unbound_check_all)
                        }
                    }
                    setAllCheck(isChecked)
                }
            })
        }
        findViewById<Button>(R.id.id_activity_unbound_device_confirm)?.let {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Holds the quoted, comma-joined machine numbers of the ticked beans, or an
                    // empty string when none is ticked.
                    var checkDevices = getCheckDevices()
                    LogUtils.d("fuxin",checkDevices)
                    // Only an empty selection gives feedback here, a toast asking the user to
                    // choose devices.
                    if (VerifyUtils.isNullOrEmpty(checkDevices)){
                        ToastUtils.longToast(AppContext.get(),R.string.text_please_allocation_devices)
                    }
                }
            })
        }
    }

    override fun initData() {
        // The presenter gets the view only through a WeakReference.
        mPresenter = DevicesPresenter(this@UnboundDevicesActivity,WeakReference<UnboundDevicesIView>(this))
        // The first load is page 0 with refresh=true and the still-null filters.
        mPresenter?.getUnboundDevices(pageNo,manuNum,machineModel,source,devicesType,true,actName,startSN,endSN)
        //绑定
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onDevicesInfo(posDevicesBeans: MutableList<PosDevicesBean>?, isRefresh: Boolean, isNoData: Boolean) {
        // With no data, a refresh empties the list and a load-more undoes its page increment. The
        // early return skips the counter update at the end of this method.
        if (isNoData){
            if (isRefresh){
                //刷新
                findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.let {
                    // Setting isChecked programmatically still fires the check-all listener when
                    // the state changes, so a ticked box first clears the flags of the old list
                    // and resets its label.
                    it.isChecked = false
                }
                //刷新停止
                findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.let {
                    it.finishRefresh()
                }
                mAdapter?.replace(ArrayList<PosDevicesBean>())
            }else{
                //加载
                pageNo--
                findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.let {
                    // Stops the load-more indicator even though nothing is appended.
                    it.finishLoadMore()
                }
            }
            return
        }else{
            if (isRefresh){
                //刷新
                findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.let {
                    it.isChecked = false
                }
                //刷新停止
                findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.let {
                    it.finishRefresh()
                }
                // A refreshed page replaces the whole list, and its flags come as the presenter
                // set them.
                mAdapter?.replace(posDevicesBeans)
            }else{
                //加载
                //加载停止
                findViewById<SmartRefreshLayout>(R.id.id_activity_unbound_device_smart_refresh_layout)?.let {
                    it.finishLoadMore()
                }
                //如果全选了，加载到的设备也要全部选中
                var isCheckAll = findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.isChecked
                // isCheckAll is null if the checkbox is missing, hence the == true test. New beans
                // are ticked before they are appended, so "select all" also covers later pages.
                if (isCheckAll == true){
                    for (beans in posDevicesBeans!!){
                        beans.isCheck = true
                    }
                }
                mAdapter?.appendToList(posDevicesBeans)
            }
        }
        // The count is rebuilt over the whole adapter list, both the appended page and the earlier
        // ones.
        findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.let {
            it.text = resources.getString(R.string.text_unbound_check_counts,getCheckCounts())
        }
    }

    override fun onItemClick(view: View?, position: Int, data: PosDevicesBean?) {
        //手动选中设备，未选中/全选
        data?.let {
            // Tapping toggles the bean's own flag. A null item changes nothing, but the counter is
            // still rebuilt and the list redrawn.
            data.isCheck = !data.isCheck
        }
        findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.let {
            it.text = resources.getString(R.string.text_unbound_check_counts,getCheckCounts())
        }
        // A full redraw, because only the flag on the bean changed and the adapter is not told
        // which row.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onAllocateSuccess() {
        //分配成功
        ToastUtils.longToast(AppContext.get(),R.string.text_allocation_success)
        // Unticking here also runs the check-all listener, which clears every flag before the
        // reload.
        findViewById<CheckBox>(R.id.id_activity_unbound_device_check_all)?.let {
            it.isChecked = false
        }
        findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.let {
            it.text = resources.getString(R.string.text_unbound_check_counts,"0")
        }
        pageNo = 0
        // After an allocation, page 0 is reloaded with the current filters kept.
        mPresenter?.getUnboundDevices(pageNo,manuNum,machineModel,source,devicesType,true,actName,startSN,endSN)
    }



    private fun setAllCheck(isChecked:Boolean){
        // With a null or empty list nothing happens, not even a counter refresh.
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.list)){
            for (beans in mAdapter!!.list){
                beans.isCheck = isChecked
            }
            findViewById<TextView>(R.id.id_activity_unbound_device_check_counts_text)?.let {
                it.text = resources.getString(R.string.text_unbound_check_counts,getCheckCounts())
            }
            mAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * 获取选中设备编号
     */
    private fun getCheckDevices():String{
        // Builds 'A1','B2' from machineNum in list order: ticking A1 and B2 first gives 'A1','B2',
        // and then the trailing comma is removed.
        var checkDeviceNumbers = StringBuilder()
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.list)){
            var size = mAdapter!!.list.size
            // The range covers indices 0 to size-1; the emptiness check above guarantees size is
            // at least 1.
            for (i in 0..(size - 1)){
                if (mAdapter!!.list[i].isCheck){
                    checkDeviceNumbers.append("'"+mAdapter!!.list[i].machineNum+"',")
                }
            }
        }
        // The trailing comma is removed only when something was appended, so an empty builder is
        // never asked to delete index -1.
        if (!VerifyUtils.isNullOrEmpty(checkDeviceNumbers.toString())){
            //去掉末尾的逗号
            checkDeviceNumbers.deleteCharAt(checkDeviceNumbers.length-1)
        }
        return checkDeviceNumbers.toString()
    }

    /**
     * 获取已选中设备数量
     */
    private fun getCheckCounts():String{
        // Counts the beans whose isCheck is set and returns the count as a string for the format
        // argument, for example "3" when 3 of 10 are ticked.
        var checkCounts =0
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.list)){
            var size = mAdapter!!.list.size
            for (i in 0..(size - 1)){
                if (mAdapter!!.list[i].isCheck){
                    checkCounts++
                }
            }
        }

        return checkCounts.toString()
    }

    /**
     * Returns the layout whose view ids every findViewById call in this class looks up.
     */
    override fun layoutID(): Int {
        return R.layout.activity_unbound_device
    }
}
