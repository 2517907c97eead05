/*
 * Shows a paged list of performance figures for one of three kinds, chosen by the "merchantType"
 * extra: personal trade amounts, new merchants or new members. The date range, the day/month mode
 * and pageNo are shared by pull-to-refresh, load-more, the query button, the day and month tabs
 * and the time picker. Each of these builds a PersonalTradeInfoRequest and hands it to request.
 * request sends it through the presenter, turns each returned row into a PersonalTradeInfoData
 * with labelled name/value entries, and replaces or extends the adapter's list. Tapping an entry
 * opens MemberInfoDialog with a query derived from the entry's label.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.common.bean.InquireMemberRequest
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.PerformanceQueryAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.PersonalTradeInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.response.PersonalTradeInfoData
import com.ixvaza.maker.customerservice.repository.bean.response.PersonalTradeInfoResponse
import com.ixvaza.maker.customerservice.ui.MemberInfoDialog
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils

import kotlinx.android.synthetic.main.activity_performance_query.*

/**
 * 业绩查询
 */
class PerformanceQueryActivity : AppCompatActivity(), View.OnClickListener, OnRecycleItemClickListener<PersonalTradeInfoData.Data> {

    /**
     * adapter对象
     */
    var mAdapter: PerformanceQueryAdapter ? = null

    /**
     * 开始时间
     */
    var mStartDate: String? = null
    // End of the queried range, kept in step with mStartDate: startup, reset and the day/month
    // tabs set both to the same value, and the picker sets both at once.
    var mEndDate: String? = null

    /**
     * 业绩类型 1 - 个人业绩，2 - 新增商户，3 - 新增成员
     */
    var merchantType: String? = null

    // Page index sent as a string. Every refresh-style path resets it to 0, and only load-more
    // increments it.
    private var pageNo : Int = 0

    // 类型 1 - 日，2 - 月
    var mType : String = "1"

    // Created in onCreate. request calls it with ?., so a request made while it is null sends
    // nothing and never ends the refresh animation.
    var presenter :CustomerServicePresenter ? = null

    /**
     * 创建
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view properties used below resolve only after this layout is set, so this
        // call must stay ahead of any view access.
        setContentView(R.layout.activity_performance_query)
        StatusBarUtils.fullScreen(this)

        // Read once. If the extra is missing the value is null, the title keeps its layout text,
        // and request's when matches no branch, so every response yields an empty list.
        merchantType = intent.getStringExtra("merchantType")

        // Any value other than "1", "2" or "3" leaves the title untouched.
        when(merchantType){
            "1" -> id_performance_query_title?.text = "个人业绩"
            "2" -> id_performance_query_title?.text = "新增商户"
            "3" -> id_performance_query_title?.text = "新增成员"
        }

        // 初始化adapter
        mAdapter = PerformanceQueryAdapter(this,this)
        id_activity_performance_query_rv?.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        id_activity_performance_query_rv?.adapter = mAdapter
        // Starts with "2", which the comments in request describe as hiding the triangle; for
        // merchantType "1" the first response switches it to "1".
        mAdapter?.isVisibility("2")

        // 后退监听
        id_performance_query_back?.setOnClickListener { finish() }

        // 下拉监听
        id_activity_performance_query_refresh_layout?.setOnRefreshListener {
            // Pull-to-refresh restarts at page 0 with the stored range and mode, and passes true
            // so the result replaces the list.
            pageNo = 0
            request(PersonalTradeInfoRequest().apply {
                startDate = mStartDate
                endDate = mEndDate
                type = mType
                // Inside apply, a bare pageNo names the request's own property, so the activity
                // qualifier is needed to read the Int counter.
                pageNo = this@PerformanceQueryActivity.pageNo.toString()
            },true)
        }

        // 加载监听
        id_activity_performance_query_refresh_layout?.setOnLoadMoreListener {
            // Load-more asks for the next page and passes false so the rows are appended.
            pageNo += 1
            request(PersonalTradeInfoRequest().apply {
                startDate = mStartDate
                endDate = mEndDate
                type = mType
                pageNo = this@PerformanceQueryActivity.pageNo.toString()
            },false)
        }

        // 选择开始时间
        id_activity_performance_query_start?.setOnClickListener(this)
        // 选择结束时间
        id_activity_performance_query_end?.setOnClickListener(this)

        // The default range is the single day from getLastDayDate, in getTime's default format,
        // which matches the default day mode ("1").
        mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())

        id_activity_performance_query_start?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        id_activity_performance_query_end?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())

        // The presenter must exist and be registered as a lifecycle observer before the initial
        // request below, or that request is dropped.
        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter!!)

        // The initial load uses a literal "1", the same as mType's default, and recomputes the
        // dates rather than reading mStartDate.
        val request1 = PersonalTradeInfoRequest()
        request1.type = "1"
        request1.startDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        request1.endDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        request1.pageNo = pageNo.toString()
        request(request1,true)

        // 重置按钮监听
        id_activity_performance_query_reset?.setOnClickListener {
            // Reset only restores the default range for the current mode and sends nothing; the
            // list keeps its data until the next query or refresh. Day mode uses the default
            // format and month mode uses "yyyy-MM".
            if (mType == "1"){
                id_activity_performance_query_start?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                id_activity_performance_query_end?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
            } else {
                id_activity_performance_query_start?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                id_activity_performance_query_end?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
            }

        }

        // 查询按钮监听
        id_activity_performance_query_query?.setOnClickListener {
            // Query restarts from page 0 with whatever range is stored, including one just
            // restored by reset.
            pageNo = 0
            val request1 = PersonalTradeInfoRequest()
            request1.startDate = mStartDate
            request1.endDate = mEndDate
            request1.type = mType
            request1.pageNo = pageNo.toString()
            request(request1,true)
        }

        // 日 监听
        id_activity_performance_query_day?.setOnClickListener {
            // The mode is set before the request is built so that request1.type carries it. The
            // page restarts and the default day range replaces any picked range.
            mType = "1"
            pageNo = 0
            id_activity_performance_query_start?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
            id_activity_performance_query_end?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
            mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
            mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())

            // Only one underline view is visible at a time, marking the active tab.
            id_activity_performance_query_day_view?.visibility = View.VISIBLE
            id_activity_performance_query_month_view?.visibility = View.GONE

            val request1 = PersonalTradeInfoRequest()
            request1.type = mType
            request1.startDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
            request1.endDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
            request1.pageNo = pageNo.toString()
            request(request1,true)
        }

        // 月 监听
        id_activity_performance_query_month?.setOnClickListener {
            // Same as the day tab, but all dates use "yyyy-MM", so the backend receives month
            // strings when the type is "2".
            mType = "2"
            pageNo = 0
            id_activity_performance_query_start?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
            id_activity_performance_query_end?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
            mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
            mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")

            id_activity_performance_query_day_view?.visibility = View.GONE
            id_activity_performance_query_month_view?.visibility = View.VISIBLE

            val request1 = PersonalTradeInfoRequest()
            request1.startDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
            request1.endDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
            request1.type = mType
            request1.pageNo = pageNo.toString()
            request(request1,true)
        }

    }

    // dataList is local to each call, so every callback fills its own list. personalTradeType is
    // copied from merchantType here, so callers never set it.
    fun request(request1 : PersonalTradeInfoRequest, isRefresh : Boolean){
        val dataList = mutableListOf<PersonalTradeInfoData>()
        request1.personalTradeType = merchantType
        // The listener receives an untyped response, and it is cast to PersonalTradeInfoResponse
        // before use.
        presenter?.getPersonalTradeInfo(request1, LoadListener { response ->
            (response as PersonalTradeInfoResponse).also {
                // With no list in the response, this ends the refresh or load-more and returns
                // before the adapter is touched.
                if (it.getDataList == null){
                    if ( isRefresh ) {
                        id_activity_performance_query_refresh_layout?.finishRefresh()
                    } else {
                        id_activity_performance_query_refresh_layout?.finishLoadMore()
                    }
                    return@LoadListener
                }
                // Each branch maps a row to a PersonalTradeInfoData: string holds the headline
                // figure, string3 holds belongDate, and the inner dataList holds the breakdown.
                // Only non-null fields become entries. For example, a row with only djCardAmount
                // and wxAmount set gets two entries, "贷记卡：" then "微信：".
                when(merchantType){
                // 1 - 个人业绩，2 - 新增商户，3 - 新增成员
                    "1" -> {
                        it.getDataList?.forEach {
                            dataList.add(PersonalTradeInfoData().apply {
                                // For personal figures, string2 carries activeSumAmount, and the
                                // c*, gbD* and gbC* amounts are copied through unchanged for the
                                // adapter to use.
                                string = it.sumAmount
                                string2 = it.activeSumAmount
                                string3 = it.belongDate
                                cDjCardAmount = it.cDjCardAmount
                                cJjCardAmount = it.cJjCardAmount
                                cYsfAmount = it.cYsfAmount
                                cWxAmount = it.cWxAmount
                                cZfbAmount = it.cZfbAmount
                                cActiveSumAmount = it.cActiveSumAmount
                                gbDDjCardAmount = it.gbDDjCardAmount
                                gbDJjCardAmount = it.gbDJjCardAmount
                                gbDYsfAmount = it.gbDYsfAmount
                                gbDWxAmount = it.gbDWxAmount
                                gbDZfbAmount = it.gbDZfbAmount
                                gbDActiveSumAmount = it.gbDActiveSumAmount
                                gbCDjCardAmount = it.gbCDjCardAmount
                                gbCJjCardAmount = it.gbCJjCardAmount
                                gbCYsfAmount = it.gbCYsfAmount
                                gbCWxAmount = it.gbCWxAmount
                                gbCZfbAmount = it.gbCZfbAmount
                                gbCActiveSumAmount = it.gbCActiveSumAmount
                                this.dataList = mutableListOf<PersonalTradeInfoData.Data>().apply {
                                    if (it.djCardAmount != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "贷记卡："
                                            value = it.djCardAmount
                                        })
                                    }
                                    if (it.jjCardAmount != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "借记卡："
                                            value = it.jjCardAmount
                                        })
                                    }
                                    if (it.ysfAmount != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "云闪付："
                                            value = it.ysfAmount
                                        })
                                    }
                                    if (it.wxAmount != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "微信："
                                            value = it.wxAmount
                                        })
                                    }
                                    if (it.zfbAmount != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "支付宝："
                                            value = it.zfbAmount
                                        })
                                    }
                                }
                            })
                        }
                        // 1 - 展示三角形
                        mAdapter?.isVisibility("1")
                        // For type "1" these settings are applied once after the loop. For types
                        // "2" and "3" they are applied inside the per-row loop, so an empty page
                        // leaves the adapter's earlier settings in place.
                        mAdapter?.setType("1")
                        mAdapter?.setIsShowTriangle()
                    }
                    "2" -> {
                        it.getDataList?.forEach {
                            dataList.add(PersonalTradeInfoData().apply {
                                string = it.merNewNum
                                string3 = it.belongDate
                                this.dataList = mutableListOf<PersonalTradeInfoData.Data>().apply {
                                    // These label strings are compared in onItemClick to choose
                                    // labelType, so a label changed here must also be changed
                                    // there.
                                    if (it.merNameNum != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "未实名商户："
                                            value = it.merNameNum
                                        })
                                    }
                                    if (it.merNotActive != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "待激活商户："
                                            value = it.merNotActive
                                        })
                                    }
                                    if (it.merActiveNum != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "活跃商户："
                                            value = it.merActiveNum
                                        })
                                    }
                                    if (it.merActive != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "已激活商户："
                                            value = it.merActive
                                        })
                                    }
                                }
                            })
                            // 2 - 不展示三角形
                            mAdapter?.isVisibility("2")
                            // This runs once per row and sets the same value each time.
                            mAdapter?.setType("2")
                        }
                    }
                    "3" -> {
                        it.getDataList?.forEach {
                            dataList.add(PersonalTradeInfoData().apply {
                                string = it.agentNewNum
                                string3 = it.belongDate
                                this.dataList = mutableListOf<PersonalTradeInfoData.Data>().apply{

                                    // Members have no "not yet activated" entry, so a member row
                                    // has at most three breakdown entries.
                                    if (it.agentNotActive != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "未实名成员："
                                            value = it.agentNotActive
                                        })
                                    }
                                    if (it.agentActiveNum != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "活跃成员："
                                            value = it.agentActiveNum
                                        })
                                    }
                                    if (it.agentActive != null){
                                        add(PersonalTradeInfoData.Data().apply {
                                            name = "已实名成员："
                                            value = it.agentActive
                                        })
                                    }
                                }
                            })
                            // 2 - 不展示三角形
                            mAdapter?.isVisibility("2")
                            // Runs once per row, like the merchant branch.
                            mAdapter?.setType("3")
                        }
                    }
                }
            }
            // This is reached whenever the list is non-null, even when no branch matched. A
            // refresh that returns an empty list therefore clears the screen, while a null list
            // returns early and keeps the old items.
            if ( isRefresh ) {
                mAdapter?.replace(dataList)
                id_activity_performance_query_refresh_layout?.finishRefresh()
            } else {
                mAdapter?.appendToList(dataList)
                id_activity_performance_query_refresh_layout?.finishLoadMore()
            }

        })
    }

    // The start and end labels share this handler and v is not examined: either label opens the
    // same range picker, which returns both ends together.
    override fun onClick(v: View?) {
        // Used only in month mode: six field flags with only the first two on, and "年"/"月" as the
        // suffixes for those two fields.
        val zs = booleanArrayOf(true, true, false, false, false, false)
        val ss = arrayOf("年", "月", "", "", "", "")
        val tpdn = if (mType == "1"){
            TimePickerDialogNew(this)
        } else {
            TimePickerDialogNew(this,zs,ss)
        }
        // A selection overwrites both ends and triggers a fresh page-0 load in the current mode.
        tpdn.setOnSelectTimeListener{ start, end ->
            mStartDate = start
            mEndDate = end
            id_activity_performance_query_start?.text = mStartDate
            id_activity_performance_query_end?.text = mEndDate
            pageNo = 0
            val request1 = PersonalTradeInfoRequest()
            request1.startDate = mStartDate
            request1.endDate = mEndDate
            request1.type = mType
            request1.pageNo = pageNo.toString()
            request(request1,true)
        }
        tpdn.show()
    }

    // Opens the member dialog for a tapped breakdown entry. The dialog is shown first and its
    // request is passed afterwards through setData.
    override fun onItemClick(view: View, position: Int, data: PersonalTradeInfoData.Data?) {
        val memberInfoDialog = MemberInfoDialog()
        memberInfoDialog.show(supportFragmentManager,"")
        val request = InquireMemberRequest().apply {
            // Null when no user is stored, in which case agentNum is sent as null.
            agentNum = UserPreference.getUser()?.agentNum
            startDate = data?.time
            // New merchants ("2") use agent type "1"; both other kinds use "2".
            if (merchantType == "2"){
                agentType = "1"
            } else {
                agentType = "2"
            }
            // labelType follows the label text: merchant labels map to "1" to "4", "未实名成员：" maps
            // to "5", "已实名成员：" to "6" and "活跃成员：" to "7". Payment-method labels from personal
            // figures match none of these and leave labelType unset.
            if (data?.name == "未实名商户："){
                labelType = "1"
            } else if (data?.name == "待激活商户："){
                labelType = "2"
            } else if (data?.name == "已激活商户："){
                labelType = "3"
            } else if (data?.name == "活跃商户："){
                labelType = "4"
            } else if (data?.name == "未实名成员："){
                labelType = "5"
            } else if (data?.name == "活跃成员："){
                labelType = "7"
            } else if (data?.name == "已实名成员："){
                labelType = "6"
            }
            // The current day/month mode goes along, so the dialog query uses the same granularity
            // as the list.
            type = mType
        }

        memberInfoDialog.setData(request)
    }
}
