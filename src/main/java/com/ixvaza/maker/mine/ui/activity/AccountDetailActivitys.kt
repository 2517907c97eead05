/*
 * Shows a paged list of account entries for the type and id passed in the launching intent,
 * filling an AccountDetailAdapter from CommonApi.selectaDetails. Pull-to-refresh and load-more
 * both change pageNo and isRefresh and then call setData. When the response arrives, the shared
 * isRefresh flag decides whether the adapter's list is replaced or appended to. A right-side
 * drawer holds a time picker plus cancel and confirm buttons that close the drawer.
 */
package com.ixvaza.maker.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.adapter.AccountDetailAdapter
import com.ixvaza.maker.mine.repository.bean.request.AccountDetailDetailRequest
import com.ixvaza.maker.mine.repository.bean.request.AccountsListBean
import com.ixvaza.maker.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.maker.mine.view.AccountDetailIView
import kotlinx.android.synthetic.main.activity_account_details.*

@Suppress("DEPRECATION")
class AccountDetailActivitys : BaseActivity(), AccountDetailIView, View.OnClickListener, OnRecycleItemClickListener<AccountsListBean> {


    // Zero-based page index sent with each request. Refresh resets it to 0 and each load-more adds
    // one, so the second load-more after opening asks for page 2.
    var pageNo=0
    var type1="1"
    var type2 = "1"
    var startTv = ""
    var endTv = ""
    var mType = ""
    var mId = ""
    private var mAdapter: AccountDetailAdapter? = null
    // Read when the response arrives, so it must be set before setData is called. True replaces
    // the list and ends the refresh animation; false appends and ends the load-more animation.
    var isRefresh = true
    override fun layoutID(): Int {
        return R.layout.activity_account_details
    }

    override fun initView() {
        // Both extras must be present: getStringExtra can return null, and assigning null to these
        // non-null String fields throws.
        mType = intent.getStringExtra("type")
        mId = intent.getStringExtra("id")
        setCenterTitle(R.string.text_account_detailed)
        setLeftImageView(R.drawable.icon_nav_back)

        id_activity_account_detail_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        mAdapter = AccountDetailAdapter(this, this)
        id_activity_account_detail_rv?.adapter = mAdapter

        // Load-more moves to the next page and marks the reply as an append before requesting.
        id_activity_account_detail_refresh_layout?.setOnLoadMoreListener {
            pageNo += 1
            isRefresh = false
            setData()
         }
        // Refresh restarts from page 0 so the reply replaces everything already shown.
        id_activity_account_detail_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            isRefresh = true
            setData()
        }
        // The first load runs during view setup with pageNo 0 and isRefresh true, so it fills an
        // empty list.
        setData()
    }

    override fun accountDetail(result: AccountsListRequest, isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        id_activity_account_detail_dl?.openDrawer(Gravity.RIGHT)
    }

    override fun initListener() {
        // Each tap builds a new picker dialog, and the chosen start and end times overwrite
        // startTv and endTv.
        id_activity_my_agent_right_start_tv?.setOnClickListener { TimePickerDialogNew(this).apply {
            setOnSelectTimeListener { startTime, endTime ->
                startTv = startTime
                endTv = endTime
            }
            show()
        } }

        // Cancel and confirm each close the right-hand drawer.
        id_activity_my_agent_right_cancel?.setOnClickListener { id_activity_account_detail_dl?.closeDrawer(Gravity.RIGHT) }

        id_activity_my_agent_right_confirm?.setOnClickListener { id_activity_account_detail_dl?.closeDrawer(Gravity.RIGHT) }
    }

    override fun initData() {

    }

    override fun onItemClick(view: View?, position: Int, data: AccountsListBean?) {
    }

    /**
     * 网络请求加载数据
     */
    fun setData(){
        // The request carries the intent's type and id plus the current page number.
        val request = AccountDetailDetailRequest()
        request.type=mType
        request.pageNo= pageNo
        request.id=mId
        CommonApi.selectaDetails(this,request,object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                // LoadListener hands back Any?, so a null result or a result of another type makes
                // this cast throw.
                val result1=result as AccountsListRequest
                if (isRefresh){
                    mAdapter?.replace(result1.getDataList)
                    id_activity_account_detail_refresh_layout?.finishRefresh()
                }else{
                    mAdapter?.appendToList(result1.getDataList)
                    id_activity_account_detail_refresh_layout?.finishLoadMore()
                }
            }
        })
    }
}
