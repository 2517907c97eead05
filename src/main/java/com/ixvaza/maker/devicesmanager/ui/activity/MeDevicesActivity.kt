/*
 * Shows a paged list of the agent's devices and lets the user filter and search it. The filter
 * fields and pageNo are kept on the activity. Each listener updates them, then sends the whole set
 * to DevicesPresenter.getMeDevices, with true to replace the list or false to append to it. The
 * presenter answers through onDevicesInfo, which ends the refresh layout's animation and fills
 * AgentDevicesAdapter. Requests made before initData creates mPresenter are skipped by the safe
 * calls.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ixvaza.maker.R
import com.ixvaza.maker.common.widget.MeDevicesScreenDialog
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.adapter.AgentDevicesAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.AgentPosDevicesBean
import com.ixvaza.maker.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import com.ixvaza.maker.devicesmanager.view.MeDevicesIView
import kotlinx.android.synthetic.main.activity_me_devices.*
import java.lang.ref.WeakReference

class MeDevicesActivity : BaseActivity(), OnRecycleItemClickListener<AgentPosDevicesBean>, MeDevicesIView{

    var mAdapter: AgentDevicesAdapter? = null
    /**
     * Zero-based page index sent with every request. It is reset to 0 for each new query and
     * raised by load-more.
     */
    var pageNo = 0

    /**
     * 传递参数
     */
    var agentNum: String? = null
    /**
     * These filters start as null except isbound, which initView reads from the intent along with
     * agentNum. They are sent as they stand with every request.
     */
    var isbound: String? = null
    var activate: String? = null
    var manuNum: String? = null
    var machineModel: String? = null
    var machineNum: String? = null
    var machineType: String? = null
    var standardStatuss: String? = null

    var mPresenter: DevicesPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_me_devices
    }

    override fun initView() {

        isbound = intent.getStringExtra("isbound")
        agentNum = intent.getStringExtra("agentNum")

        this.setCenterTitle(R.string.text_me_terminal)

        setRightTextView(R.string.text_screen)
        setLeftImageView(R.drawable.icon_nav_back)

        // 实例化
        mAdapter = AgentDevicesAdapter(this)


        id_activity_me_devices_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_me_devices_recycler_view?.adapter = mAdapter


    }

    override fun initListener() {

        // The screen dialog returns a new filter set and the page goes back to 0. The values are
        // stored on the activity, so later load-more and refresh requests reuse them.
        this.setBtnRightListener(View.OnClickListener {
            // 筛选
            MeDevicesScreenDialog(this).setScreenListener(object : MeDevicesScreenDialog.OnMeDevicesScreenListener {
                override fun onConfirmSelect(isbound: String?, activate: String?, standardStatus: String?,
                                             machineStatus: String?, manuNum: String?, machineModel: String?, machineType: String?) {

                    pageNo = 0

                    this@MeDevicesActivity.isbound = isbound
                    this@MeDevicesActivity.activate = activate
                    this@MeDevicesActivity.manuNum = manuNum
                    this@MeDevicesActivity.machineModel = machineModel
                    this@MeDevicesActivity.standardStatuss = standardStatus
                    this@MeDevicesActivity.machineType = machineType

                    mPresenter?.getMeDevices(pageNo, agentNum, isbound, activate,
                            machineModel, manuNum, machineNum, machineType, standardStatus, true)

                }

            }).show()

        })

        // The keyboard search action and the search button both use the text box as machineNum and
        // restart from page 0, keeping the other filters. The lambda returns true for every action
        // id.
        id_activity_search_key_content?.setOnEditorActionListener { v, actionId, event ->
            when(actionId){
                EditorInfo.IME_ACTION_SEARCH -> {
                    pageNo = 0

                    this@MeDevicesActivity.machineNum = v?.text?.toString()
                    mPresenter?.getMeDevices(pageNo, agentNum, isbound, activate,
                            machineModel, manuNum, machineNum, machineType, standardStatuss, true)
                }
            }
            true
        }

        id_activity_search_btn?.setOnClickListener {
            pageNo = 0

            this@MeDevicesActivity.machineNum = id_activity_search_key_content?.text?.toString()
            mPresenter?.getMeDevices(pageNo, agentNum, isbound, activate,
                    machineModel, manuNum, machineNum, machineType, standardStatuss, true)
        }

        // Load-more raises pageNo before the request, so from page 0 it asks for page 1. The false
        // flag makes onDevicesInfo append the rows.
        id_activity_me_devices_smart_refresh_layout?.setOnLoadMoreListener { it ->
            pageNo++

            mPresenter?.getMeDevices(pageNo, agentNum, isbound, activate,
                    machineModel, manuNum, machineNum, machineType, standardStatuss, false)

        }

        // Pull-to-refresh clears five filters to empty strings but keeps standardStatuss and
        // machineNum, then reloads page 0.
        id_activity_me_devices_smart_refresh_layout?.setOnRefreshListener { it ->
            pageNo = 0

            isbound = ""
            activate = ""
            manuNum = ""
            machineModel = ""
            machineType = ""

            mPresenter?.getMeDevices(pageNo, agentNum, isbound, activate,
                    machineModel, manuNum, machineNum, machineType, standardStatuss, true)

        }


    }

    override fun initData() {
        // 请求网络，并且刷新列表
        mPresenter = DevicesPresenter(this, WeakReference(this))
        // The first request uses the values read in initView. The !! holds because mPresenter was
        // set on the line above.
        mPresenter?.getMeDevices(pageNo, agentNum, isbound, activate,
                machineModel, manuNum, machineNum, machineType, standardStatuss, true)
        lifecycle.addObserver(mPresenter!!)


    }

    override fun onItemClick(view: View?, position: Int, data: AgentPosDevicesBean?) {
    }

    /**
     * This re-sends the filters from page 0, and the result is treated as a refresh.
     */
    override fun onRefresh() {
        pageNo = 0
        mPresenter?.getMeDevices(pageNo, agentNum, isbound, activate,
                machineModel, manuNum, machineNum, machineType, standardStatuss, true)

    }

    override fun onDevicesInfo(list: MutableList<AgentPosDevicesBean>?, isRefresh: Boolean, isNull: Boolean) {

        // isNull marks an empty answer. On a refresh the list is cleared. On a load-more the raise
        // is taken back: if load-more moved pageNo from 2 to 3, it returns to 2, so the next
        // load-more asks for page 3 again.
        if (isNull) {
            if (isRefresh) {
                //刷新
                id_activity_me_devices_smart_refresh_layout?.finishRefresh()
                // 刷新
                mAdapter?.replace(mutableListOf())

            } else {
                //加载
                pageNo--
                id_activity_me_devices_smart_refresh_layout?.finishLoadMore()
            }
            return
        }

        // A refresh replaces the rows and a load-more adds them after the existing ones. Each
        // branch first stops its own animation.
        if (isRefresh) {
            //刷新
            id_activity_me_devices_smart_refresh_layout?.finishRefresh()
            // 刷新
            mAdapter?.replace(list)
        } else {
            //加载
            id_activity_me_devices_smart_refresh_layout?.finishLoadMore()
            mAdapter?.appendToList(list)
        }
    }

    /**
     * The two overloads differ in data type and target screen. DevicesInfo opens
     * DevicesDetailsActivity and DevicesInfoDetailsResult.Data opens DevicesDetailsActivityNew,
     * both under the extra key data.
     */
    override fun onDevicesInfoDetails(data: DevicesInfo?) {
        var intent = Intent(this@MeDevicesActivity, DevicesDetailsActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun onDevicesInfoDetails(data: DevicesInfoDetailsResult.Data?) {
        var intent = Intent(this@MeDevicesActivity, DevicesDetailsActivityNew::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.unObservable()
    }

}
