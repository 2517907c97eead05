/*
 * Shows a paged, filterable list of account records with pull-to-refresh and load-more. Paging and
 * filter state live in the fields pageNo, type1, startTv and endTv. The refresh, load-more and
 * drawer confirm handlers all copy these fields into an AccountsListResult for
 * UserPresenter.accountsList. The presenter answers through accountDetail, where the isRefresh
 * flag decides between replacing and appending rows. The filter drawer is opened by the title
 * bar's right text button.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.mine.adapter.AccountDetailAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.AccountsListResult
import com.ixvaza.maker.mine.repository.bean.request.AccountsListBean
import com.ixvaza.maker.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.maker.mine.view.AccountDetailIView
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_account_detail.*

class AccountDetailActivity : BaseActivity(), AccountDetailIView, RadioGroup.OnCheckedChangeListener, View.OnClickListener, OnRecycleItemClickListener<AccountsListBean> {

    // This is a zero-based page index. Load-more increments it, while refresh and confirm reset it
    // to 0.
    var pageNo = 0
    // This is sent as the request type. Choosing cash back gives "1", rise gives "2" and withdraw
    // gives "".
    var type1: String = ""
    var type2: String = "1"
    // The start and end dates come from the time picker and are sent as startDate and endDate.
    var startTv = ""
    var endTv = ""

    private var mAdapter: AccountDetailAdapter? = null

    var mPresenter: UserPresenter? = null

    override fun layoutID(): Int = R.layout.activity_account_detail

    override fun initView() {
        setCenterTitle(R.string.text_account_detailed)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("筛选")
        setBtnRightListener(this)
        id_activity_account_detail_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = AccountDetailAdapter(this, this)
        id_activity_account_detail_rv?.adapter = mAdapter
        // pageNo is incremented before the request is built. After the first page (0), the first
        // load-more asks for page 1 and the next for page 2. Passing false makes accountDetail
        // append the rows.
        id_activity_account_detail_refresh_layout?.setOnLoadMoreListener {
            pageNo++
            val result = AccountsListResult()
            result.pageNo = pageNo
            result.type = type1
            result.endDate = endTv
            result.startDate = startTv
            mPresenter?.accountsList(result, false)
        }
        // A refresh restarts at page 0 with the current filters and passes true, so the list is
        // replaced.
        id_activity_account_detail_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            val result = AccountsListResult()
            result.pageNo = pageNo
            result.type = type1
            result.endDate = endTv
            result.startDate = startTv
            mPresenter?.accountsList(result, true)
        }
    }

    override fun initListener() {

        // Both radio groups share one onCheckedChanged and are told apart by the checked id.
        id_account_detail_right_rg?.setOnCheckedChangeListener(this)
        id_account_detail_right_rg2?.setOnCheckedChangeListener(this)

        id_activity_account_detail_right_start_tv?.setOnClickListener {
            val tpdn = TimePickerDialogNew(this@AccountDetailActivity)
            // The picker returns both times at once. The start and end labels therefore behave the
            // same, and either one updates both dates.
            tpdn.setOnSelectTimeListener { startTime, endTime ->
                startTv = startTime
                endTv = endTime
                id_activity_account_detail_right_start_tv?.text = startTv
                id_activity_account_detail_right_end_tv?.text = endTv
            }
            tpdn.show()
        }

        id_activity_account_detail_right_end_tv?.setOnClickListener {
            val tpdn = TimePickerDialogNew(this@AccountDetailActivity)
            tpdn.setOnSelectTimeListener { startTime, endTime ->
                startTv = startTime
                endTv = endTime
                id_activity_account_detail_right_start_tv?.text = startTv
                id_activity_account_detail_right_end_tv?.text = endTv
            }
            tpdn.show()
        }

        // Confirm starts again from page 0 with the selected type and dates, then closes the
        // drawer. Refresh and load-more read the same fields, so a selection takes effect on the
        // next request even without confirm.
        id_activity_my_agent_right_confirm?.setOnClickListener {
            val result = AccountsListResult()
            pageNo = 0
            result.pageNo = pageNo
            result.type = type1
            result.startDate = startTv
            result.endDate = endTv
            mPresenter?.accountsList(result, true)
            id_activity_account_detail_dl?.closeDrawer(Gravity.RIGHT)
        }

        // Cancel only closes the drawer. Filters already picked stay in the fields.
        id_activity_my_agent_right_cancel?.setOnClickListener {
            id_activity_account_detail_dl?.closeDrawer(Gravity.RIGHT)
        }

    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference<AccountDetailIView>(this))
        lifecycle.addObserver(mPresenter!!)
        // The first load sets only pageNo (0) and leaves the other request fields at their
        // defaults.
        val result = AccountsListResult()
        result.pageNo = pageNo
        mPresenter?.accountsList(result, true)
    }

    // Each checked id writes a fixed value into type1 or type2.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.id_account_detail_right_cash_back -> {
                type1 = "1"
            }
            R.id.id_account_detail_right_rise -> {
                type1 = "2"
            }

            R.id.id_account_detail_right_withdraw -> {
                type1 = ""
            }

            R.id.id_account_detail_right_1 -> {
                type2 = ""
            }

            R.id.id_account_detail_right_2 -> {
                type2 = ""
            }

            R.id.id_account_detail_right_3 -> {
                type2 = ""
            }
        }
    }

    // This listener is registered only through setBtnRightListener, so it is the title bar's "筛选"
    // button that opens the right drawer.
    override fun onClick(v: View?) {
        id_activity_account_detail_dl?.openDrawer(Gravity.RIGHT)
    }

    // isRefresh is the flag passed to accountsList. When true, the rows are replaced and the
    // refresh spinner stops; when false, they are appended and the load-more footer stops.
    override fun accountDetail(result: AccountsListRequest, isRefresh: Boolean) {
        if (isRefresh) {
            mAdapter?.replace(result?.getDataList)
            id_activity_account_detail_refresh_layout?.finishRefresh()
        } else {
            mAdapter?.appendToList(result?.getDataList)
            id_activity_account_detail_refresh_layout?.finishLoadMore()
        }
    }

    // Only records whose type is "2" open a details screen, with their id as the "id" extra. A
    // type-"2" record without an id shows a long "信息错误" toast instead.
    override fun onItemClick(v: View?, position: Int, data: AccountsListBean?) {
        if (data?.type == "2") {
            if (data?.id != null) {
                val intent = Intent(this, AccountDetailDetailsActivity::class.java)
                intent.putExtra("id", data?.id)
                startActivity(intent)
            } else {
                ToastUtils.makeText(AppContext.get(), "信息错误", Toast.LENGTH_LONG).show()
            }

        }
    }

}
