/*
 * Terminal management screen showing total, bound and unbound counts plus a list of allocation
 * records. initData creates a DevicesPresenter that holds this view weakly, registers it as a
 * lifecycle observer and requests the home data. The answer comes back through
 * onDevicesManagerConfig, which fills the counts and the adapter. The count areas and the title's
 * right button each open AgentNextListActivity with a different "isbound" string, list items open
 * the record details, and onDestroy tells the presenter to drop its subscription.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.ui.activity.AgentNextListActivity
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.adapter.AllocateRecordAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.PosManageMentInfoBean
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesHomeInfoResult
import com.ixvaza.maker.devicesmanager.view.DevicesManagerIView

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 终端 管理
 */
class DevicesManagerActivity : BaseActivity(), OnRecycleItemClickListener<PosManageMentInfoBean>, DevicesManagerIView{

    /**
     * Created in initView with this activity as its item click listener, so taps on records reach
     * onItemClick.
     */
    var mAdapter: AllocateRecordAdapter? = null
    /**
     * Null until initData; the refresh listener uses ?. so a pull before then does nothing.
     */
    var mPresenter: DevicesPresenter? = null

    /* ------------------------------------------------ 生命周期 ------------------------------------------------ */
    override fun layoutID(): Int {
        return R.layout.activity_devices_manager
    }

    override fun initView() {
        setCenterTitle(R.string.text_devices_manager)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(R.string.text_devices_allocation)
        setTitleSplitLine(false)

        mAdapter = AllocateRecordAdapter(this)

        findViewById<RecyclerView>(R.id.id_activity_devices_manager_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.id_activity_devices_manager_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {

        findViewById<RelativeLayout>(R.id.id_activity_devices_manager_me_devices_layout)?.setOnClickListener {
            val bundle = Bundle()
            // The "isbound" string is the only thing that tells these four launches of the same
            // activity apart: "2" here, then "1", "0" and "3" below.
            bundle.putString("isbound", "2")
            openActivity(AgentNextListActivity::class.java, bundle)
        }

        findViewById<RelativeLayout>(R.id.id_activity_devices_manager_already_bind_device_lable_rl)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("isbound", "1")
            openActivity(AgentNextListActivity::class.java, bundle)
        }

        findViewById<RelativeLayout>(R.id.id_activity_devices_manager_not_bind_device_lable_rl)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("isbound", "0")
            openActivity(AgentNextListActivity::class.java, bundle)
        }

        findViewById<TextView>(R.id.id_activity_devices_manager_more_record)?.setOnClickListener {
            openActivity(AllocateRecordActivity::class.java)
        }

        btnRightListener = View.OnClickListener {
            val bundle = Bundle()
            bundle.putString("isbound", "3")
            openActivity(AgentNextListActivity::class.java, bundle)
        }

        // A pull reloads only the home data; the refresh indicator is stopped in
        // onDevicesManagerConfig.
        findViewById<SmartRefreshLayout>(R.id.id_activity_device_manager_smart_refresh_layout)?.setOnRefreshListener{
            mPresenter?.getDevicesHomeInfo()
        }

    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<DevicesManagerIView>(this))
        mPresenter?.getDevicesHomeInfo()
        // The !! holds because the presenter was assigned two lines up.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onRefresh() {
        mPresenter?.getDevicesHomeInfo()
        // Unlike the pull listener, this also requests allocation records, passing 0 and an empty
        // string.
        mPresenter?.getAllocateRecord(0, "")
    }

    /**
     * 终端统计 返回
     */
    override fun onDevicesManagerConfig(result: DevicesHomeInfoResult?) {
        // The refresh is finished before the null check so the indicator stops even when the
        // result is null.
        findViewById<SmartRefreshLayout>(R.id.id_activity_device_manager_smart_refresh_layout)?.finishRefresh()

        if (result == null) return

        // 终端总数
        findViewById<TextView>(R.id.id_activity_devices_manager_total_terminal)?.text = resources.getString(R.string.text_devices_number, result.sumCounts)

        // 已绑定终端数
        findViewById<TextView>(R.id.id_activity_devices_manager_already_bind_device)?.text = resources.getString(R.string.text_devices_number, result.bangDing)

        // 未绑定终端数
        findViewById<TextView>(R.id.id_activity_devices_manager_not_bind_device)?.text = resources.getString(R.string.text_devices_number, result.noBangDing)

        // 调拨记录列表
        mAdapter?.replace(result.allotRecord)
    }

    /**
     * The clicked item is passed whole under "data", so AllocateRecordDetailsActivity must read a
     * serializable extra with that key.
     */
    override fun onItemClick(view: View?, position: Int, data: PosManageMentInfoBean?) {
        val intent = Intent(this, AllocateRecordDetailsActivity::class.java)
        intent.putExtra("data", data as Serializable?)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, once the base teardown has completed.
        mPresenter?.unDevicesManagerObservable()
    }

}
