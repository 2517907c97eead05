/*
 * Shows the items belonging to one PosManageMentInfoBean received under the "data" extra: its
 * date, agent number and count in a header, and a paged list loaded through DevicesPresenter.
 * Paging and filtering share pageNo and the filter fields. The right-side title button opens
 * TransfersDetailsDialog, whose confirm stores the chosen filters and reloads page 0. Load-more
 * requests the next page with the stored filters, and pull-to-refresh clears them and reloads page
 * 0. Every request also carries the record's serial and addDate. Results arrive in
 * onAllocateDetails, which replaces or appends rows and stops the matching refresh or load-more
 * animation.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.common.widget.TransfersDetailsDialog
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.adapter.AllocateDetailsAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.AllocateDetails
import com.ixvaza.maker.devicesmanager.repository.bean.PosManageMentInfoBean
import com.ixvaza.maker.devicesmanager.view.AllocateDetailsIView

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_allocate_record_details.*

class AllocateRecordDetailsActivity : BaseActivity(), OnRecycleItemClickListener<AllocateDetails>, AllocateDetailsIView {

    // Default terminal type filter, used on the first request and restored by pull-to-refresh.
    var terminalType: String? = "4"
    // These filter fields start as null, so the first request sends nulls, while requests made
    // after a refresh send empty strings.
    var machineModel: String? = null
    var manuNum: String? = null
    var activate: String? = null
    var isbound: String? = null
    var mPresenter: DevicesPresenter? = null
    var pageNo: Int = 0
    var mAdapter: AllocateDetailsAdapter? = null
    var datas: PosManageMentInfoBean? = null
    var addDate: String? = null
    var agentNum: String? = null

    override fun layoutID(): Int = R.layout.activity_allocate_record_details

    override fun initView() {
        setCenterTitle(R.string.text_allocate_record_details)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("\u7b5b\u9009")
        // A missing extra leaves datas null, and each later use of it goes through a safe call;
        // the cast throws if the extra holds another type.
        datas = intent.getSerializableExtra("data") as PosManageMentInfoBean?
        agentNum = datas?.agentNum
        addDate = datas?.addDate
        id_activity_allocate_time?.text = resources.getString(R.string.text_allocate_time, datas?.addDate)
        id_activity_allocate_target?.text = resources.getString(R.string.text_allocate_target, datas?.agentNum)
        // With no record, datas?.counts is null and toString turns it into the text "null".
        id_activity_allocate_counts?.text = resources.getString(R.string.text_allocate_counts, datas?.counts.toString())
        mAdapter = AllocateDetailsAdapter(this)
        id_activity_allocate_record_details_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_allocate_record_details_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        // Each click opens a new dialog. The chosen filter is kept only in the fields below.
        setBtnRightListener {
                TransfersDetailsDialog(this).setScreenListener(object : TransfersDetailsDialog.TransfersDetailsListener {
                    override fun onConfirmSelect(type: String?, model: String?, number: String?, bound: String?, enable: String?) {
                        // A new filter always starts again from the first page, so appended pages
                        // never mix with results of the previous filter.
                        pageNo = 0
                        isbound = bound
                        activate = enable
                        manuNum = number
                        machineModel = model
                        terminalType = type
                        mPresenter?.getAllocateDetails(pageNo, datas?.serial, addDate, isbound, activate, manuNum, machineModel, type, true)
                    }
                }).show()
        }
        id_activity_allocate_record_details_smart_refresh_layout?.setOnLoadMoreListener {
            pageNo++
            mPresenter?.getAllocateDetails(pageNo, datas?.serial, addDate, isbound, activate, manuNum, machineModel, terminalType, false)
        }
        id_activity_allocate_record_details_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            // Refresh drops every dialog filter, so after a pull-to-refresh the list stays
            // unfiltered until the dialog is confirmed again.
            isbound = ""
            activate = ""
            manuNum = ""
            machineModel = ""
            terminalType = "4"
            mPresenter?.getAllocateDetails(pageNo, datas?.serial, addDate, isbound, activate, manuNum, machineModel, terminalType, true)
        }
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference(this))
        mPresenter?.getAllocateDetails(pageNo, datas?.serial, addDate, isbound, activate, manuNum, machineModel, terminalType, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onAllocateDetails(data: MutableList<AllocateDetails>?, isFresh: Boolean, isNull: Boolean) {
        if (isNull){
            if (isFresh) {
                id_activity_allocate_record_details_smart_refresh_layout?.finishRefresh()
                // An empty fresh result clears the list, for example after a filter that matches
                // nothing.
                mAdapter?.replace(ArrayList())
            } else {
                // An empty load-more page rolls pageNo back, so the next attempt repeats that
                // page. For example, with page 1 shown, page 2 is requested, and an empty answer
                // returns pageNo to 1.
                pageNo--
                id_activity_allocate_record_details_smart_refresh_layout?.finishLoadMore()
            }
            return
        }
        if (isFresh) {
            id_activity_allocate_record_details_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(data)
        } else {
            id_activity_allocate_record_details_smart_refresh_layout!!.finishLoadMore()
            mAdapter?.appendToList(data)
        }
    }

    override fun onItemClick(view: View?, viewType: Int, data: AllocateDetails?) {

    }
}
