/*
 * Shows a team's figures in two linked lists: a left list of sub-agents and a right list of period
 * rows for the entry selected on the left. The sub-agent pages come from AgentInfoManagerPresenter
 * and arrive in onAllAgentInfo. On every refresh that method selects the first entry and reloads
 * the right list. The right list is filled by getAgentInfo for team entries or by request for the
 * "my" entry; both turn responses into PersonalTradeInfoData rows for pqAdapter. The shared fields
 * mAgentNum, type, mStartDate, mEndDate and the two page counters decide every request, so each
 * handler sets them before fetching.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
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
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.response.SelectJurisdictionResult
import com.ixvaza.maker.businessmanager.view.DrawGetSubAgentIView
import com.ixvaza.maker.common.bean.InquireMemberRequest
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.PerformanceQueryAdapter
import com.ixvaza.maker.customerservice.adapter.TeamTransactionVolumeAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.AgentTradeRequest
import com.ixvaza.maker.customerservice.repository.bean.request.PersonalTradeInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.response.AgentTradeResponse
import com.ixvaza.maker.customerservice.repository.bean.response.PersonalTradeInfoData
import com.ixvaza.maker.customerservice.repository.bean.response.PersonalTradeInfoResponse
import com.ixvaza.maker.customerservice.ui.MemberInfoDialog
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils

import java.lang.ref.WeakReference

/**
 * Serves as the sub-agent list's item listener and as the view callback for
 * AgentInfoManagerPresenter, and handles taps on both date fields through onClick.
 */
class TeamTransactionVolumeActivity : AppCompatActivity(), OnRecycleItemClickListener<AgentInfoBean>, DrawGetSubAgentIView, View.OnClickListener {

    /**
     * Fetches the right-hand rows through getGeRenTradeByAgent and getPersonalTradeInfo.
     */
    var presenter: CustomerServicePresenter? = null
    /**
     * Holds the list instance last passed to mAdapter.replace on refresh, with later pages
     * appended to it. onItemClick indexes it by adapter position, so it must stay in step with
     * mAdapter's contents.
     */
    var agentInfoBeanList: MutableList<AgentInfoBean>? = null
    /**
     * Page index for the sub-agent list. It is reset to 0 on refresh and on the day and month
     * tabs, and incremented before each load-more.
     */
    var pageNum: Int = 0
    /**
     * Page index for the right-hand list, sent as pageNo. It is reset to 0 whenever the selection,
     * the dates or the query change.
     */
    var pageNums: Int = 0
    var agentInfoManagerPresenter: AgentInfoManagerPresenter? = null
    /**
     * Holds "" for the first entry added on refresh, "my" for the second one, or otherwise the
     * agent's own number. The value "my" routes fetches to request; any other value routes them to
     * getAgentInfo.
     */
    var mAgentNum: String? = null
    /**
     * Formatted as a day date when type is "1" and as "yyyy-MM" when type is "2"; both ends
     * default to DateTimeUtils.getLastDayDate().
     */
    var mStartDate: String? = null
    var mEndDate: String? = null
    var mAdapter: TeamTransactionVolumeAdapter? = null
    var pqAdapter: PerformanceQueryAdapter? = null
    /**
     * "1" is the day tab and "2" the month tab. The value is sent as request.type and also decides
     * which picker onClick opens.
     */
    var type: String = "1"
    /**
     * Read once from the intent. The values "1", "2" and "3" choose the title, whether the extra
     * "my" entry exists and how responses become rows. Any other value keeps the layout's title
     * and produces no rows in either fetch.
     */
    var merchantType: String? = null

    /**
     * Presenters, dates and adapters are set up before the first getSubAgentList call, because its
     * reply is handled by onAllAgentInfo, which uses mAdapter, the dates and presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_transaction_volume)
        StatusBarUtils.fullScreen(this)
        // A missing extra gives null, which matches no branch below.
        merchantType = intent.getStringExtra("merchantType")
        when (merchantType) {
            "1" -> {
                // 有效交易额
                findViewById<TextView>(R.id.id_team_transaction_volume_title)?.text = "有效交易额"
            }
            "2" -> {
                // 新增商户
                findViewById<TextView>(R.id.id_team_transaction_volume_title)?.text = "新增商户"
            }
            "3" -> {
                // 新增成员
                findViewById<TextView>(R.id.id_team_transaction_volume_title)?.text = "新增成员"
            }
        }
        presenter = CustomerServicePresenter(this)
        // Registered as a lifecycle observer, like the second presenter below.
        lifecycle.addObserver(presenter!!)
        /*
        * 获取下级列表
        * */
        agentInfoManagerPresenter = AgentInfoManagerPresenter(this, WeakReference<DrawGetSubAgentIView>(this))
        lifecycle.addObserver(agentInfoManagerPresenter!!)
        // Both ends start on the same day, so the first query covers one day and matches the
        // default type "1".
        mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
        findViewById<TextView>(R.id.id_activity_team_transaction_query_start)?.text = mStartDate
        findViewById<TextView>(R.id.id_activity_team_transaction_query_end)?.text = mEndDate
        // The left list's adapter; its item clicks reach this activity's onItemClick.
        mAdapter = TeamTransactionVolumeAdapter(this, this)
        findViewById<RecyclerView>(R.id.id_activity_team_transaction_volume_key_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_team_transaction_volume_key_rv)?.adapter = mAdapter
        pqAdapter = PerformanceQueryAdapter(this, object : OnRecycleItemClickListener<PersonalTradeInfoData.Data> {
            override fun onItemClick(view: View, position: Int, data: PersonalTradeInfoData.Data?) {
                // Row clicks open member details only while the "my" entry is selected; for every
                // other selection the click does nothing.
                if (mAgentNum == "my") {
                    // The dialog is shown first and receives its request afterwards through
                    // setData.
                    val memberInfoDialog = MemberInfoDialog()
                    memberInfoDialog.show(supportFragmentManager, "")
                    val request = InquireMemberRequest()
                    // Queries the logged-in user rather than a sub-agent, using the clicked row's
                    // time as the start date.
                    request.agentNum = UserPreference.getUser()?.agentNum
                    request.startDate = data?.time
                    // merchantType "2" sends agentType "1"; "3" and any other value send "2".
                    if (merchantType == "2") {
                        request.agentType = "1"
                    } else {
                        request.agentType = "2"
                    }
                    when {
                        // These names must match exactly the row labels built in getAgentInfo and
                        // request, including the trailing full-width colon; a row whose name
                        // matches none leaves labelType unset. The member labels map to 5, 7 and 6
                        // in the order listed, not in numeric order.
                        data?.name == "未实名商户：" -> request.labelType = "1"
                        data?.name == "待激活商户：" -> request.labelType = "2"
                        data?.name == "已激活商户：" -> request.labelType = "3"
                        data?.name == "活跃商户：" -> request.labelType = "4"
                        data?.name == "未实名成员：" -> request.labelType = "5"
                        data?.name == "活跃成员：" -> request.labelType = "7"
                        data?.name == "已实名成员：" -> request.labelType = "6"
                    }
                    // Day or month mode is passed along, so the dialog queries the same kind of
                    // period as the list.
                    request.type = type
                    memberInfoDialog.setData(request)
                }
            }
        })
        findViewById<RecyclerView>(R.id.id_activity_team_transaction_volume_value_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_team_transaction_volume_value_rv)?.adapter = pqAdapter
        findViewById<ImageView>(R.id.id_team_transaction_volume_back)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Loads the first sub-agent page as a refresh; its reply triggers the first right-hand
        // load through onAllAgentInfo.
        agentInfoManagerPresenter?.getSubAgentList("", pageNum, true)
        //刷新init
        initListener()
    }

    /**
     * Wires pull-to-refresh and load-more on both lists, plus the date fields, the day and month
     * tabs, the reset button and the query button. It is called once, from onCreate.
     */
    fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A refresh starts again from page 0; onAllAgentInfo then selects the first entry
                // again and reloads the right list.
                pageNum = 0
                agentInfoManagerPresenter?.getSubAgentList("", pageNum, true)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // The counter is advanced before the call, so the request asks for the next page.
                pageNum++
                agentInfoManagerPresenter?.getSubAgentList("", pageNum, false)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.setOnRefreshListener (object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageNums = 0
                // Repeats the current selection from page 0 and chooses the endpoint by mAgentNum.
                if (mAgentNum == "my") {
                    request(true)
                } else {
                    getAgentInfo(true)
                }
            }
        })

        findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Advancing pageNums first requests the next page for the current selection;
                // passing false makes the reply append rather than replace.
                pageNums++
                if (mAgentNum == "my") {
                    request(false)
                } else {
                    getAgentInfo(false)
                }
            }
        })

        // Both date fields share onClick, which opens one picker that sets the start and the end
        // together.
        findViewById<TextView>(R.id.id_activity_team_transaction_query_start)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_team_transaction_query_end)?.setOnClickListener(this)

        findViewById<LinearLayout>(R.id.id_activity_team_transaction_query_day)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Day mode resets the range to the single last day and reloads the sub-agent list.
                // The reload's reply selects the first entry again and fetches the right list, so
                // the right list is not fetched here directly.
                type ="1"
                findViewById<View>(R.id.id_activity_team_transaction_query_day_view)?.visibility = View.VISIBLE
                findViewById<View>(R.id.id_activity_team_transaction_query_month_view)?.visibility = View.GONE
                pageNum = 0
                mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                findViewById<TextView>(R.id.id_activity_team_transaction_query_start)?.text = mStartDate
                findViewById<TextView>(R.id.id_activity_team_transaction_query_end)?.text = mEndDate
                agentInfoManagerPresenter?.getSubAgentList("", pageNum, true)
            }
        })

        findViewById<LinearLayout>(R.id.id_activity_team_transaction_query_month)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                type ="2"
                findViewById<View>(R.id.id_activity_team_transaction_query_day_view)?.visibility = View.GONE
                findViewById<View>(R.id.id_activity_team_transaction_query_month_view)?.visibility = View.VISIBLE
                pageNum = 0
                // Month mode uses "yyyy-MM" strings; both ends become the month holding the last
                // day, so the query covers one month.
                mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                findViewById<TextView>(R.id.id_activity_team_transaction_query_start)?.text = mStartDate
                findViewById<TextView>(R.id.id_activity_team_transaction_query_end)?.text = mEndDate
                agentInfoManagerPresenter?.getSubAgentList("", pageNum, true)
            }
        })

        // Restores only the default range for the current mode and updates the fields. Nothing is
        // fetched until the query button is pressed or a range is picked.
        findViewById<TextView>(R.id.id_activity_team_transaction_query_reset)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (type == "1") {
                    mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                    mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                    findViewById<TextView>(R.id.id_activity_team_transaction_query_start)?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                    findViewById<TextView>(R.id.id_activity_team_transaction_query_end)?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                }else {
                    mStartDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                    mEndDate = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                    findViewById<TextView>(R.id.id_activity_team_transaction_query_start)?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                    findViewById<TextView>(R.id.id_activity_team_transaction_query_end)?.text = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM")
                }
            }
        })

        findViewById<TextView>(R.id.id_activity_team_transaction_query_inquire)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Queries again from page 0 with the current selection and dates.
                pageNums = 0
                if (mAgentNum == "my") {
                    request(true)
                } else {
                    getAgentInfo(true)
                }
            }
        })
    }

    /**
     * Receives sub-agent pages. On refresh it prepends the extra entries and selects index 0; on
     * load-more it appends to both agentInfoBeanList and mAdapter. Example: with merchantType "2",
     * a refresh returning three agents gives five entries: the checked first entry at 0, "my" at 1
     * and the agents at 2 to 4. With merchantType "1" only the first extra entry is added, giving
     * four.
     */
    override fun onAllAgentInfo(list: List<AgentInfoBean>?, isRefresh: Boolean, isNull: Boolean) {
        // The cast lets the extra entries be inserted into the received list itself. A null list
        // skips every insert and adapter update and only ends the refresh or load-more.
        val list = list as MutableList<AgentInfoBean>?
        if (isRefresh) {
            val bean = AgentInfoBean()
            bean.commissary = "全部"
            bean.agentNum = ""
            bean.checked = true
            list?.add(0, bean)
            // The "my" entry is left out for merchantType "1", so in that mode no list click
            // routes to request.
            if (merchantType != "1") {
                val bean = AgentInfoBean()
                bean.commissary = "我的"
                bean.agentNum = "my"
                bean.checked = false
                list?.add(1, bean)
            }
        }
        // After the inserts, a refresh with a non-null list always has at least one entry, so this
        // branch is skipped only for null lists or empty load-more pages.
        if (list?.size ?: 0 > 0) {
            if (isRefresh) {
                agentInfoBeanList = list
                mAdapter?.replace(list)
                findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.finishRefresh()
                if ((list?.size ?: 0) > 0) {
                    // Selecting index 0 sets mAgentNum to "", so getAgentInfo sends no agentNum.
                    mAgentNum = list?.get(0)?.agentNum
                    // Reset before the reload, so the new selection starts at page 0.
                    pageNums = 0
                    getAgentInfo(true)
                }
            } else {
                // list is non-null here because the size check above passed.
                agentInfoBeanList?.addAll(list!!)
                mAdapter?.appendToList(list)
                findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.finishLoadMore()
            }
        }
        // Ends the indicator in every case, which covers replies that skipped the branch above.
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.id_activity_team_transaction_key_refresh_layout)?.finishLoadMore()
        }
    }

    /**
     * Builds an AgentTradeRequest from the shared fields and asks presenter for the selected
     * agent's figures. The reply becomes one PersonalTradeInfoData per period, shaped by
     * merchantType, which then replaces or extends pqAdapter's rows according to isRefresh.
     * isRefresh must not be null, because it is unwrapped with !!.
     */
    fun getAgentInfo(isRefresh: Boolean?) {
        val request = AgentTradeRequest()
        // A null or empty mAgentNum leaves agentNum unset on the request.
        if (mAgentNum != null && !"" .equals(mAgentNum) ) {
            request.agentNum = mAgentNum
        }
        request.startDate = mStartDate
        request.endDate = mEndDate
        request.type = type
        // Sent as a string; for example, page index 2 becomes "2".
        request.pageNo = pageNums.toString()
        // merchantType is sent as teamTradeType, so the same endpoint serves all three modes.
        request.teamTradeType = merchantType
        presenter?.getGeRenTradeByAgent(request, object : LoadListener{
            override fun onLoadFinish(result: Any?) {
                // The cast throws if the result is null or not an AgentTradeResponse.
                val response = result as AgentTradeResponse
                val list = ArrayList<PersonalTradeInfoData>()
               when (merchantType) {
                   "1" -> {
                       // 有效交易
                       response.getDataList?.forEach {
                           val data = PersonalTradeInfoData()
                           // string, string2 and string3 take sumAmount, activeSumAmount and
                           // belongDate; the other amount fields are copied unchanged for
                           // pqAdapter.
                           data.string = it.sumAmount
                           data.string2 = it.activeSumAmount
                           data.string3 = it.belongDate
                           data.cDjCardAmount = it.cDjCardAmount
                           data.cJjCardAmount = it.cJjCardAmount
                           data.cYsfAmount = it.cYsfAmount
                           data.cWxAmount = it.cWxAmount
                           data.cZfbAmount = it.cZfbAmount
                           data.cActiveSumAmount = it.cActiveSumAmount
                           data.gbDDjCardAmount = it.gbDDjCardAmount
                           data.gbDJjCardAmount = it.gbDJjCardAmount
                           data.gbDYsfAmount = it.gbDYsfAmount
                           data.gbDWxAmount = it.gbDWxAmount
                           data.gbDZfbAmount = it.gbDZfbAmount
                           data.gbDActiveSumAmount = it.gbDActiveSumAmount
                           data.gbCDjCardAmount = it.gbCDjCardAmount
                           data.gbCJjCardAmount = it.gbCJjCardAmount
                           data.gbCYsfAmount = it.gbCYsfAmount
                           data.gbCWxAmount = it.gbCWxAmount
                           data.gbCZfbAmount = it.gbCZfbAmount
                           data.gbCActiveSumAmount = it.gbCActiveSumAmount
                           // Keeps only the breakdown entries whose amount is non-null, in the
                           // fixed order da1 to da5. For example, a period with only djCardAmount
                           // and wxAmount set yields two sub-entries, da1 then da4.
                           var dataList = ArrayList<PersonalTradeInfoData.Data>()
                           val da1 = PersonalTradeInfoData.Data()
                           da1.name = "贷记卡："
                           da1.value = it.djCardAmount
                           val da2 = PersonalTradeInfoData.Data()
                           da2.name = "借记卡："
                           da2.value = it.jjCardAmount
                           val da3 = PersonalTradeInfoData.Data()
                           da3.name = "云闪付："
                           da3.value = it.ysfAmount
                           val da4 = PersonalTradeInfoData.Data()
                           da4.name = "微信："
                           da4.value = it.wxAmount
                           val da5 = PersonalTradeInfoData.Data()
                           da5.name = "支付宝："
                           da5.value = it.zfbAmount
                           if (it.djCardAmount != null) {
                               dataList.add(da1)
                           }
                           if (it.jjCardAmount != null) {
                               dataList.add(da2)
                           }
                           if (it.ysfAmount != null) {
                               dataList.add(da3)
                           }
                           if (it.wxAmount != null) {
                               dataList.add(da4)
                           }
                           if (it.zfbAmount != null) {
                               dataList.add(da5)
                           }
                           data.dataList = dataList
                           // setType is called once per row, so for an empty response it is not
                           // called at all.
                           pqAdapter?.setType("1")
                           list.add(data)
                       }
                   }
                   "2" -> {
                       // 新增商户
                       response.getDataList?.forEach {
                           val data = PersonalTradeInfoData()
                           // string holds merNewNum, and the sub-entries break that figure down,
                           // again keeping only non-null values.
                           data.string = it.merNewNum
                           data.string3 = it.belongDate
                           var dataList = ArrayList<PersonalTradeInfoData.Data>()
                           val data1 = PersonalTradeInfoData.Data()
                           data1.name = "未实名商户："
                           data1.value = it.merNameNum
                           val data2 = PersonalTradeInfoData.Data()
                           data2.name = "待激活商户："
                           data2.value = it.merNotActive
                           val data3 = PersonalTradeInfoData.Data()
                           data3.name = "活跃商户："
                           data3.value = it.merActiveNum
                           val data4 = PersonalTradeInfoData.Data()
                           data4.name = "已激活商户："
                           data4.value = it.merActive
                           // Entries are added in data1 to data4 order. The click handler numbers
                           // labelType differently: data3's label maps to 4 and data4's label maps
                           // to 3.
                           if (it.merNameNum != null) {
                               dataList.add(data1)
                           }
                           if (it.merNotActive != null) {
                               dataList.add(data2)
                           }
                           if (it.merActiveNum != null) {
                               dataList.add(data3)
                           }
                           if (it.merActive != null) {
                               dataList.add(data4)
                           }
                           data.dataList = dataList
                           pqAdapter?.setType("2")
                           list.add(data)
                       }
                   }
                   "3" -> {
                       // 新增成员
                       response.getDataList?.forEach {
                           val data = PersonalTradeInfoData()
                           // Member mode follows the merchant branch, with three sub-entries.
                           data.string = it.agentNewNum
                           data.string3 = it.belongDate
                           var dataList = ArrayList<PersonalTradeInfoData.Data>()
                           val data1 = PersonalTradeInfoData.Data()
                           data1.name = "未实名成员："
                           data1.value = it.agentNotActive
                           val data2 = PersonalTradeInfoData.Data()
                           data2.name = "活跃成员："
                           data2.value = it.agentActiveNum
                           val data3 = PersonalTradeInfoData.Data()
                           data3.name = "已实名成员："
                           data3.value = it.agentActive
                           if (it.agentNotActive != null) {
                               dataList.add(data1)
                           }
                           if (it.agentActiveNum != null) {
                               dataList.add(data2)
                           }
                           if (it.agentActive != null) {
                               dataList.add(data3)
                           }
                           data.dataList = dataList
                           pqAdapter?.setType("3")
                           list.add(data)
                       }
                   }
               }
                // This source passes "1"; request passes "2".
                pqAdapter?.isVisibility("1")
                // A refresh replaces the rows and ends the refresh indicator; a load-more appends
                // and ends the load-more indicator. Unlike request, a null data list still reaches
                // this point and produces an empty page.
                if (isRefresh!!) {
                    pqAdapter?.replace(list)
                    findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.finishRefresh()
                } else {
                    pqAdapter?.appendToList(list)
                    findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.finishLoadMore()
                }
            }
        })
    }

    override fun getSelectJurisdiction(result: SelectJurisdictionResult) {
    }

    /**
     * Moves the check mark to the clicked entry and reloads the right list from page 0 for that
     * agent.
     */
    override fun onItemClick(view: View, position: Int, data: AgentInfoBean?) {
        pageNums = 0
        mAgentNum = data?.agentNum
        if (agentInfoBeanList != null) {
            agentInfoBeanList?.forEach {
                it.checked = false
            }
            // position indexes agentInfoBeanList directly, so it must match the adapter's order.
            agentInfoBeanList?.get(position)?.checked = true
            // Passing the same list to replace redraws the check marks.
            mAdapter?.replace(agentInfoBeanList)
        }
        // The inserted "my" entry has this label and the agentNum "my", so for that entry this
        // check agrees with the mAgentNum checks used elsewhere.
        if (data?.commissary == "我的") {
            request(true)
        } else {
            getAgentInfo(true)
        }
    }

    /**
     * Opens a range picker from either date field. Picking a range sets both ends and at once
     * refetches the right list from page 0 for the current selection.
     */
    override fun onClick(v: View) {
        // In month mode the picker gets flags that are true only for the first two positions,
        // labelled 年 and 月; day mode uses the picker's default constructor.
        val zs = booleanArrayOf(true, true, false, false, false, false)
        val ss = arrayOf("年","月","", "", "", "")
        var tpdn: TimePickerDialogNew
        if (type == "1") {
             tpdn = TimePickerDialogNew(this)
        } else {
            tpdn = TimePickerDialogNew(this, zs, ss)
        }
        tpdn.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {
            override fun onTimeSelect(startTime: String?, endTime: String?) {
                // The picker's strings are stored exactly as returned and then sent as the query
                // range.
                mStartDate = startTime
                mEndDate = endTime
                findViewById<TextView>(R.id.id_activity_team_transaction_query_start)?.text = mStartDate
                findViewById<TextView>(R.id.id_activity_team_transaction_query_end)?.text = mEndDate
                pageNums = 0
                if (mAgentNum == "my") {
                    request(true)
                } else {
                    getAgentInfo(true)
                }
            }
        })
        tpdn.show()
    }

    /**
     * Fetches the logged-in user's own figures through getPersonalTradeInfo for the "my" entry; no
     * agent number is set on this request. The parameter boolean has the same role as isRefresh in
     * getAgentInfo.
     */
    fun request(boolean: Boolean) {
        val request = PersonalTradeInfoRequest()
        request.startDate = mStartDate
        request.endDate = mEndDate
        request.type = type
        request.pageNo = pageNums.toString()

        // Collects the converted rows; the nested breakdown lists are named dataList1 to keep them
        // apart from this one.
        var dataList = ArrayList<PersonalTradeInfoData>()
        presenter?.getPersonalTradeInfo(request, object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                val response = result as PersonalTradeInfoResponse
                // An empty page still reaches the adapter; a null list ends the value list's
                // refresh or load-more and returns here.
                if (response.getDataList == null) {
                    if (boolean) {
                        findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.finishRefresh()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.finishLoadMore()
                    }
                    return
                }
                // Only modes "2" and "3" are converted. With merchantType "1", dataList stays
                // empty and still replaces or extends the adapter's rows.
                when (merchantType) {
                    "2" -> {
                        // 新增商户
                        response.getDataList?.forEach {
                            val data = PersonalTradeInfoData()
                            data.string = it.merNewNum
                            data.string3 = it.belongDate
                            var dataList1 = ArrayList<PersonalTradeInfoData.Data>()
                            val data1 = PersonalTradeInfoData.Data()
                            data1.name = "未实名商户："
                            data1.value = it.merNameNum
                            val data2 = PersonalTradeInfoData.Data()
                            data2.name = "待激活商户："
                            data2.value = it.merNotActive
                            val data3 = PersonalTradeInfoData.Data()
                            data3.name = "活跃商户："
                            data3.value = it.merActiveNum
                            val data4 = PersonalTradeInfoData.Data()
                            data4.name = "已激活商户："
                            data4.value = it.merActive
                            // Same non-null filtering and order as the merchant branch in
                            // getAgentInfo, so row names stay in line with the click handler's
                            // labelType mapping.
                            if (it.merNameNum != null) {
                                dataList1.add(data1)
                            }
                            if (it.merNotActive != null) {
                                dataList1.add(data2)
                            }
                            if (it.merActiveNum != null) {
                                dataList1.add(data3)
                            }
                            if (it.merActive != null) {
                                dataList1.add(data4)
                            }
                            data.dataList = dataList1
                            pqAdapter?.setType("2")
                            dataList.add(data)
                        }
                    }
                    "3" -> {
                        // 新增成员
                        response.getDataList?.forEach {
                            val data = PersonalTradeInfoData()
                            data.string = it.agentNewNum
                            data.string3 = it.belongDate
                            var dataList1 = ArrayList<PersonalTradeInfoData.Data>()
                            val data1 = PersonalTradeInfoData.Data()
                            data1.name = "未实名成员："
                            data1.value = it.agentNotActive
                            val data2 = PersonalTradeInfoData.Data()
                            data2.name = "活跃成员："
                            data2.value = it.agentActiveNum
                            val data3 = PersonalTradeInfoData.Data()
                            data3.name = "已实名成员："
                            data3.value = it.agentActive
                            // Same filtering as the member branch in getAgentInfo.
                            if (it.agentNotActive != null) {
                                dataList1.add(data1)
                            }
                            if (it.agentActiveNum != null) {
                                dataList1.add(data2)
                            }
                            if (it.agentActive != null) {
                                dataList1.add(data3)
                            }
                            data.dataList = dataList1
                            pqAdapter?.setType("3")
                            dataList.add(data)
                        }
                    }
                }
                // Passes "2" for this source, unlike the "1" passed by getAgentInfo.
                pqAdapter?.isVisibility("2")
                // A refresh replaces the rows and a load-more appends; each then ends its own
                // indicator on the right list.
                if (boolean) {
                    pqAdapter?.replace(dataList)
                    findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.finishRefresh()
                } else {
                    pqAdapter?.appendToList(dataList)
                    findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_value_refresh_layout)?.finishLoadMore()
                }
            }
        })
    }

}
