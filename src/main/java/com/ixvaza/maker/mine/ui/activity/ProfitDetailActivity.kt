/*
 * Shows a paged list of profit detail records for a chosen date range, with two totals above the
 * list. initData builds a UserPresenter that holds this activity through a weak reference, sets a
 * default range and asks for page 0. The presenter answers through profitDetailDetail, which fills
 * the totals and then replaces or appends list rows. Pull-to-refresh, load-more and the two
 * calendar pickers all share startTime, endTime and pageNo, and each checks the range before
 * calling profitDetail again. Picker results come back in onActivityResult, told apart by request
 * codes 101 and 102.
 */
package com.ixvaza.maker.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.adapter.ProfitDetailAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.ProfitDetailBean
import com.ixvaza.maker.mine.view.ProfitDetailIView
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.wealth.ui.activity.CalendarViewActivity

import java.lang.ref.WeakReference

class ProfitDetailActivity : BaseActivity(), ProfitDetailIView {

    //适配器
    var mAdapter: ProfitDetailAdapter? = null
    //当前页面
    var pageNo = 0

    /**
     * Date strings in yyyy-MM-dd form; null until initData runs, and null again if a picker
     * returns no "time_tv" extra.
     */
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Assigned in initData; listeners reach it only through safe calls, so events before then send
     * no request.
     */
    var mPresenter: UserPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_profit_detail
    }

    override fun initView() {
        setCenterTitle(R.string.text_profit_detail_query)
        setLeftImageView(R.drawable.icon_nav_back)

        val context = this
        mAdapter = ProfitDetailAdapter(context = context)
        // Vertical, non-reversed layout; the adapter is set on the same view just after.
        findViewById<RecyclerView>(R.id.id_activity_profit_detail_recycler_view)?.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_profit_detail_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {
        findViewById<TextView>(R.id.activity_profit_detail_start_time)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@ProfitDetailActivity, CalendarViewActivity::class.java)
                intent.putExtra("index", 2)
                // Code 101 marks the start-date picker and 102 the end-date picker, so
                // onActivityResult knows which field to update; both send the same "index" extra
                // of 2.
                startActivityForResult(intent, 101)
            }
        })
        findViewById<TextView>(R.id.activity_profit_detail_end_time)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@ProfitDetailActivity, CalendarViewActivity::class.java)
                intent.putExtra("index", 2)
                startActivityForResult(intent, 102)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.setOnLoadMoreListener(object: OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // The page number is raised only with the request; a rejected date range ends the
                // load-more at once.
                if (DateTimeUtils.isDateOneBigger(endTime, startTime, "yyyy-MM-dd")){
                    // Compares the getLastDayDate value, formatted by getTime, with endTime; the
                    // else branch is the one whose toast says the end time is past the current
                    // time.
                    if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(DateTimeUtils.getLastDayDate()), endTime, "yyyy-MM-dd")){
                        if (!VerifyUtils.isNullOrEmpty(startTime, endTime)){
                            // A span of more than 31 days is refused; exactly 31 passes.
                            if (DateTimeUtils.differentDaysByMillisecond(DateTimeUtils.getDataFormat(startTime), DateTimeUtils.getDataFormat(endTime)) > 31){
                                ToastUtils.longToast(this@ProfitDetailActivity, "最多可查询31天交易数据")
                                it.finishLoadMore()
                                return
                            }
                            // Pre-increment, so from pageNo 0 the request asks for page 1 and
                            // pageNo stays 1; profitDetailDetail steps it back if that page comes
                            // back empty.
                            mPresenter?.profitDetail(++pageNo, startTime, endTime, false)
                        }
                    }else{
                        ToastUtils.longToast(this@ProfitDetailActivity, "结束时间不能大于当前时间")
                        it.finishLoadMore()
                    }
                }else{
                    ToastUtils.longToast(this@ProfitDetailActivity, "开始时间不能大于结束时间")
                    it.finishLoadMore()
                }
            }
        })
        findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Refresh always restarts at page 0 with isRefresh true, so the reply replaces the
                // whole list.
                pageNo = 0
                mPresenter?.profitDetail(pageNo, startTime, endTime, true)
            }
        })

    }

    override fun initData() {
        mPresenter = UserPresenter(activity = this, weakView = WeakReference<ProfitDetailIView>(this))
        // The default range runs from getLastMonthDate to getLastDayDate, both turned into strings
        // by getTime.
        startTime = DateTimeUtils.getTime(DateTimeUtils.getLastMonthDate())
        endTime = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        mPresenter?.profitDetail(pageNo = pageNo, startDate = startTime, endDate = endTime, isRefresh = true)
        // substring(5) drops the leading "yyyy-" so the label shows MM-dd; a ten-character
        // yyyy-MM-dd string keeps its last five characters.
        findViewById<TextView>(R.id.activity_profit_detail_end_time)?.text = endTime?.substring(5)
        findViewById<TextView>(R.id.activity_profit_detail_start_time)?.text = startTime?.substring(5)
        // The presenter observes this activity's lifecycle; the cast holds because mPresenter was
        // assigned a few lines above.
        lifecycle.addObserver(mPresenter as UserPresenter)

    }


    /**
     * Callback from the presenter. The totals are written first, so they update even when the list
     * part is empty.
     */
    override fun profitDetailDetail(list: List<ProfitDetailBean>?, isRefresh: Boolean, isNull: Boolean, addlevelTaxProfit: String?, levelTaxProfit: String?) {
        findViewById<TextView>(R.id.id_activity_profit_detail_levelTaxProfit_count)?.text = levelTaxProfit
        findViewById<TextView>(R.id.id_activity_profit_detail_addlevelTaxProfit_count)?.text = addlevelTaxProfit
        // On an empty result, a refresh clears the list and closes the refresh indicator, while a
        // load-more only closes its indicator; neither touches the adapter with the null list.
        if (isNull){
            if (isRefresh){
                findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page number again.
                pageNo--
                findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }
        // For a non-empty result, a refresh replaces the rows and a load-more appends them; each
        // closes its own indicator.
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(list)
        }else{
            findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishLoadMore()
            mAdapter?.appendToList(list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK){
            // The picker returns a dot-separated date; replacing the dots with dashes gives the
            // yyyy-MM-dd form that the checks and substring(5) expect.
            startTime = data?.getStringExtra("time_tv")?.replace(".", "-")
            findViewById<TextView>(R.id.activity_profit_detail_start_time)?.text = startTime?.substring(5)
            // For a new start date only the comparison with the last-day date and the 31-day span
            // are checked here; the order of start and end is checked in onLoadMore and in the
            // end-date branch.
            if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(DateTimeUtils.getLastDayDate()), startTime, "yyyy-MM-dd")){
                if (!VerifyUtils.isNullOrEmpty(startTime, endTime)){
                    if (DateTimeUtils.differentDaysByMillisecond(DateTimeUtils.getDataFormat(startTime), DateTimeUtils.getDataFormat(endTime)) > 31){
                        ToastUtils.longToast(this@ProfitDetailActivity, "最多可查询31天交易数据")
                        return
                    }
                    // A new start date reloads the first page.
                    pageNo = 0
                    mPresenter?.profitDetail(pageNo, startTime, endTime, true)
                }
            }else{
                ToastUtils.longToast(this@ProfitDetailActivity, "开始时间不能大于当前时间")
            }
        }else if (requestCode == 102 && resultCode == Activity.RESULT_OK){
            // Same conversion for the end date; this branch runs all three checks in the same
            // order as onLoadMore.
            endTime = data?.getStringExtra("time_tv")?.replace(".", "-")
            findViewById<TextView>(R.id.activity_profit_detail_end_time)?.text = endTime?.substring(5)
            if (DateTimeUtils.isDateOneBigger(endTime, startTime, "yyyy-MM-dd")){
                if (DateTimeUtils.isDateOneBigger(DateTimeUtils.getTime(DateTimeUtils.getLastDayDate()), endTime, "yyyy-MM-dd")){
                    if (!VerifyUtils.isNullOrEmpty(startTime, endTime)){
                        if (DateTimeUtils.differentDaysByMillisecond(DateTimeUtils.getDataFormat(startTime), DateTimeUtils.getDataFormat(endTime)) > 31){
                            ToastUtils.longToast(this@ProfitDetailActivity, "最多可查询31天交易数据")
                            return
                        }
                        // Reset so the refreshed list starts at page 0 and later load-mores
                        // continue from page 1.
                        pageNo = 0
                        mPresenter?.profitDetail(pageNo, startTime, endTime, true)
                    }
                }else{
                    ToastUtils.longToast(this@ProfitDetailActivity, "结束时间不能大于当前时间")
                }
            }else{
                ToastUtils.longToast(this@ProfitDetailActivity, "开始时间不能大于结束时间")
            }
        }
    }
}
