/*
 * Shows a paged list of activation devices for one `type`, loaded through `DevicesPresenter` and
 * drawn by `ActivationDevicesAdapter` in a vertical RecyclerView. The filter fields and `pageNo`
 * are shared state: the filter dialog, pull-to-refresh, load-more and lazy load each set them and
 * then ask the presenter for a page. Results come back through `onActivationDevices`, which
 * replaces or appends to the adapter list and closes the matching refresh or load-more indicator.
 * `onCounts` fills in the total label. `init` must run once the view exists, because the listeners
 * and callbacks use `view!!`, `mPresenter` and `mAdapter`.
 */
package com.ixvaza.maker.devicesmanager.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.common.widget.CommonScreenDialog
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.devicesmanager.adapter.ActivationDevicesAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.ActivationDevices
import com.ixvaza.maker.devicesmanager.view.ActivationDevicesIView

import java.lang.ref.WeakReference

/**
 * 激活设备
 */
class ActivationDevicesChildFragment : BaseFragment(), ActivationDevicesIView {

    companion object {
        /**
         * Stores `type` in the arguments bundle under "type", which `onCreate` reads back, so the
         * value is kept when the framework recreates the fragment.
         */
        fun newInstance(type: Int): ActivationDevicesChildFragment {
            val fragment = ActivationDevicesChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null only when the fragment has no arguments bundle. It is passed to the adapter and to
     * every request, and 0 selects dialog type 4 while any other value selects 3.
     */
    private var type: Int? = 0
    /**
     * Zero-based page index: every replacing request resets it to 0, load-more increments it
     * first, and an empty load-more result rolls it back.
     */
    private var pageNo: Int = 0
    /**
     * The filter fields start as null, get values from the dialog, and a pull-to-refresh sets them
     * to empty strings.
     */
    var startDate: String? = null
    var endDate: String? = null
    var agentNum: String? = null
    var machineNum: String? = null
    var actName: String? = null
    private var mAdapter: ActivationDevicesAdapter? = null
    private var mPresenter: DevicesPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // `getInt` returns 0 when the key is missing, so `type` is null only if `arguments` itself
        // is null.
        type = arguments?.getInt("type")
    }

    override fun layoutID(): Int = R.layout.fragment_child_activation_devices

    override fun init(view: View) {
        mPresenter = DevicesPresenter(this, WeakReference(this))
        // Registered as a lifecycle observer so the presenter receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(mPresenter!!)

        mAdapter = ActivationDevicesAdapter(type)
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_activation_devices_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_activation_devices_recycler_view)?.adapter = mAdapter

        initListener()
    }

    fun initListener() {
        //筛选项
        view!!.findViewById<ImageView>(R.id.id_activity_activation_devices_screen_icon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The dialog reports through one of two `onConfirmSelect` overloads: one gives a
                // device serial, the other gives an agent number and an activity name.
                CommonScreenDialog(mActivity)
                        .setDialogType(if (type == 0) 4 else 3)
                        .setScreenListener(object : CommonScreenDialog.OnCommonScreenListener() {
                            // Device-serial filter: sets the dates and `machineNum`, keeps the
                            // `agentNum` and `actName` from earlier, and passes isRefresh true so
                            // page 0 replaces the list.
                            override fun onConfirmSelect(startTime: String, stopTime: String, devicesSn: String) {
                                this@ActivationDevicesChildFragment.pageNo = 0
                                this@ActivationDevicesChildFragment.startDate = startTime
                                this@ActivationDevicesChildFragment.endDate = stopTime
                                this@ActivationDevicesChildFragment.machineNum = devicesSn
                                mPresenter?.getActivationDevices(type, this@ActivationDevicesChildFragment.pageNo, this@ActivationDevicesChildFragment.machineNum, this@ActivationDevicesChildFragment.startDate, this@ActivationDevicesChildFragment.endDate, agentNum, this@ActivationDevicesChildFragment.actName, true)
                            }

                            // The `agentNum` parameter shadows the field, so the unqualified
                            // `agentNum` in the request is the parameter, the same value just
                            // stored in the field. `machineNum` keeps its earlier value.
                            override fun onConfirmSelect(startTime: String, stopTime: String, agentNum: String, activityName: String) {
                                this@ActivationDevicesChildFragment.pageNo = 0
                                this@ActivationDevicesChildFragment.startDate = startTime
                                this@ActivationDevicesChildFragment.endDate = stopTime
                                this@ActivationDevicesChildFragment.agentNum = agentNum
                                this@ActivationDevicesChildFragment.actName = activityName
                                mPresenter?.getActivationDevices(type, this@ActivationDevicesChildFragment.pageNo, machineNum, this@ActivationDevicesChildFragment.startDate, this@ActivationDevicesChildFragment.endDate, agentNum, this@ActivationDevicesChildFragment.actName, true)
                            }
                        })
                        .show()
            }
        })

        //上拉下拉
        view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(p0: RefreshLayout) {
                // Increments before the request. If page 2 comes back empty, `onActivationDevices`
                // sets `pageNo` back to 1, so the next load-more asks for page 2 again.
                this@ActivationDevicesChildFragment.pageNo += 1
                mPresenter?.getActivationDevices(type, this@ActivationDevicesChildFragment.pageNo, this@ActivationDevicesChildFragment.machineNum, this@ActivationDevicesChildFragment.startDate, this@ActivationDevicesChildFragment.endDate, agentNum, this@ActivationDevicesChildFragment.actName, false)
            }
        })
        view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(p0: RefreshLayout) {
                // Clears every filter to an empty string rather than null, then reloads page 0
                // unfiltered.
                this@ActivationDevicesChildFragment.pageNo = 0
                this@ActivationDevicesChildFragment.startDate = ""
                this@ActivationDevicesChildFragment.endDate = ""
                this@ActivationDevicesChildFragment.agentNum = ""
                this@ActivationDevicesChildFragment.actName = ""
                this@ActivationDevicesChildFragment.machineNum = ""
                mPresenter?.getActivationDevices(type, this@ActivationDevicesChildFragment.pageNo, this@ActivationDevicesChildFragment.machineNum, this@ActivationDevicesChildFragment.startDate, this@ActivationDevicesChildFragment.endDate, agentNum, this@ActivationDevicesChildFragment.actName, true)
            }
        })
    }

    override fun data() {
        // Acts only when the fragment is both visible and initialised; otherwise it does nothing.
        if (isVisible && isInitial) userVisibleHint = true
    }

    override fun lazyLoad() {
        // Passes isRefresh true, so the result replaces whatever the adapter currently holds.
        if (isInitial && isVisible) {
            // Restarts from page 0 with the current filters, which are none on first show.
            pageNo = 0
            mPresenter?.getActivationDevices(type, pageNo, machineNum, startDate, endDate, agentNum, actName, true)
        }
    }

    override fun onActivationDevices(list: MutableList<ActivationDevices>, isRefresh: Boolean, isNull: Boolean) {
        // Four cases: an empty refresh clears the list; an empty load-more undoes the page
        // increment; a non-empty refresh replaces the list; a non-empty load-more appends to it.
        // Each case closes the indicator it belongs to.
        if (isNull) {
            if (isRefresh) {
                view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                // Without this rollback, each empty load-more would skip a page number, and later
                // requests would ask for pages past the end.
                this@ActivationDevicesChildFragment.pageNo -= 1
                view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(list)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_activation_devices_smart_refresh_layout)?.finishLoadMore()
                mAdapter?.appendToList(list)
            }
        }
    }

    override fun onCounts(counts: String) {
        // Puts the `counts` string into the format resource `text_activation_devices_counts` as
        // its single argument.
        view!!.findViewById<TextView>(R.id.id_activation_devices_counts)?.text = resources.getString(R.string.text_activation_devices_counts, counts)
    }

}
