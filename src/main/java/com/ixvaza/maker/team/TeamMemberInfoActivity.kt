/*
 * Shows a team chief's summary and a paged list of team members, loaded through
 * CustomerServicePresenter.setMyAgentList. initData sets up the list and asks for page "0";
 * initListener wires the back button, search text, filter dialog, pull-to-refresh, load-more,
 * search button and chief button. Every response goes into setData, which reads isRefresh to
 * decide whether to close the refresh or load-more indicator and whether to replace or append
 * rows. The handlers share pageNo, name, level, isRefresh and agentNumber, and tapping the chief
 * or a row opens TeamMemberActivity with the same four extras.
 */
package com.ixvaza.maker.team

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.customerservice.adapter.TeamMemberInfoAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MyAgentListRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MyAgentListResponse
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TeamFilterDialog
import kotlinx.android.synthetic.main.activity_team_member_info.*

import java.util.Date

class TeamMemberInfoActivity : AppCompatActivity(), OnRecycleItemClickListener<MyAgentListResponse.TeamInfo> {
    var isDecline: Boolean? = true
    /**
     * Set before each request and read by setData when a response arrives, so it holds the mode of
     * the most recently started request.
     */
    var isRefresh: Boolean = true
    /**
     * Search text, sent as ylName only when a request is built.
     */
    var name: String = ""
    /**
     * Filter level, empty until the filter dialog reports a choice.
     */
    var level: String = ""
    /**
     * Running count of rows shown: reset to the page size on refresh and increased on load-more.
     */
    var agentNumber: Int = 0
    /**
     * These four chief fields are filled by setData and hold empty strings until the first
     * non-null response.
     */
    var agentName: String = ""
    var agentNum: String = ""
    var linkPhone: String = ""
    var linkPhoneShow: String = ""
    /**
     * Zero-based page index, sent as a string.
     */
    var pageNo: Int = 0
    var mAdatper: TeamMemberInfoAdapter? = null
    var presenter: CustomerServicePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_member_info)

        StatusBarUtils.fullScreen(this)

        initData()
        initListener()
    }

    fun initData() {
        // The adapter header is the current year-month in yyyy-MM form, followed by the fixed
        // label.
        mAdatper = TeamMemberInfoAdapter(this, DateTimeUtils.getTime(Date(), "yyyy-MM") + "总交易额(元)")

        val recycler: RecyclerView? = id_team_member_info_rv
        // 布局管理器
        recycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // recycler 设置适配器
        recycler?.adapter = mAdatper

        presenter = CustomerServicePresenter(this)
        // presenter was assigned on the line above, so the !! cannot throw here.
        this.lifecycle.addObserver(presenter!!)

        //请求我的团队信息
        val myAgentListRequest = MyAgentListRequest().also {
            // The first request sends only the page, because name and level are still empty.
            it.pageNo = "0"
        }
        // isRefresh starts as true, so this response replaces the list and finishes the refresh.
        presenter?.setMyAgentList(myAgentListRequest, object : LoadListener {
            override fun onLoadFinish(t: Any?) {
                setData(t)
            }
        })

    }

    fun initListener() {
        id_team_member_info_back?.setOnClickListener {
            finish()
        }

        id_team_search_top_query?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only stores the text. No request is made until search, refresh or a filter
                // choice.
                name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //筛选
        id_my_agent_filter?.setOnClickListener {
            val fragment = TeamFilterDialog()
            fragment.setBottomDialogListener(object : TeamFilterDialog.BottomDialogListener {

                override fun onClickSelect(level: String?) {
                    // The chosen level replaces the filter and the list restarts at page 0 with
                    // the current search text.
                    this@TeamMemberInfoActivity.level = level as String
                    pageNo = 0
                    isRefresh = true
                    val myAgentListRequest = MyAgentListRequest().also {
                        it.pageNo = pageNo.toString()
                        it.ylName = name
                        it.isLevel = this@TeamMemberInfoActivity.level
                    }
                    presenter?.setMyAgentList(myAgentListRequest, object : LoadListener {
                        override fun onLoadFinish(t: Any?) {
                            setData(t)
                        }
                    })

                }
            })
            fragment.show(supportFragmentManager, "DF")
        }

        //下拉刷新
        id_activity_team_member_info_refresh_layout?.setOnRefreshListener {
            // Pull-down goes back to the first page and keeps the current name and level.
            pageNo = 0
            isRefresh = true
            val myAgentListRequest = MyAgentListRequest().also {
                it.pageNo = pageNo.toString()
                it.ylName = name
                it.isLevel = this@TeamMemberInfoActivity.level
            }
            presenter?.setMyAgentList(myAgentListRequest, object : LoadListener {
                override fun onLoadFinish(t: Any?) {
                    setData(t)
                }
            })
        }

        //上拉加载
        id_activity_team_member_info_refresh_layout?.setOnLoadMoreListener {
            // The page is advanced before sending, and requestedPage keeps the number this request
            // asked for.
            pageNo += 1
            isRefresh = false
            val requestedPage = pageNo
            val myAgentListRequest = MyAgentListRequest().also {
                it.pageNo = pageNo.toString()
                it.isLevel = this@TeamMemberInfoActivity.level
                it.ylName = name
            }
            presenter?.setMyAgentList(myAgentListRequest, object : LoadListener {
                override fun onLoadFinish(t: Any?) {
                    // A null result moves back one page so the next load-more asks for the same
                    // page again, for example a failed page 2 leaves pageNo at 1. The equality
                    // check stops this from undoing a reset made by a refresh that started in the
                    // meantime.
                    if (t == null && pageNo == requestedPage) {
                        pageNo = requestedPage - 1
                    }
                    setData(t)
                }
            })

        }

        //搜索
        id_team_search_top_query_tv?.setOnClickListener {
            // The search button restarts at page 0 with the current text and level.
            pageNo = 0
            isRefresh = true
            val myAgentListRequest = MyAgentListRequest().also {
                it.pageNo = pageNo.toString()
                it.isLevel = this@TeamMemberInfoActivity.level
                it.ylName = name
            }
            presenter?.setMyAgentList(myAgentListRequest, object : LoadListener {
                override fun onLoadFinish(t: Any?) {
                    setData(t)
                }
            })
        }

        //直属
        id_item_my_agent_bt?.setOnClickListener {
            // Uses the chief fields from the last response. The "linkPhoneReal" extra carries
            // linkPhoneShow.
            val intent = Intent(this@TeamMemberInfoActivity, TeamMemberActivity::class.java)
            intent.putExtra("agentNum", agentNum)
            intent.putExtra("agentName", agentName)
            intent.putExtra("linkPhone", linkPhone)
            intent.putExtra("linkPhoneReal", linkPhoneShow)
            startActivity(intent)
        }

    }


    /**
     * Closes the matching indicator, updates the chief summary, then replaces or appends rows and
     * refreshes the member count.
     */
    fun setData(t: Any?) {
        if (isRefresh) {
            id_activity_team_member_info_refresh_layout?.finishRefresh()
        } else {
            id_activity_team_member_info_refresh_layout?.finishLoadMore()
        }
        if (t != null) {
            val bean = t as MyAgentListResponse
            // Calling toString on a null value gives "null", so a missing teamChief stores the
            // text "null" in these fields.
            agentNum = bean.teamChief?.agentNum.toString()
            agentName = bean.teamChief?.ylName.toString()
            linkPhone = bean.teamChief?.linkPhone.toString()
            linkPhoneShow = bean.teamChief?.linkPhoneShow.toString()
            id_item_my_agent_name?.text = bean.teamChief?.ylName
            id_item_my_agent_grade?.text = bean.teamChief?.grade
            id_item_my_agent_transaction?.text = bean.teamChief?.creteDate
            id_item_my_agent_money?.text = bean.teamChief?.amount
            if (bean.teamInfo != null) {
                if (isRefresh) {
                    // On refresh the count equals this page's size.
                    agentNumber = bean.teamInfo!!.size
                    mAdatper?.replace(bean.teamInfo)
                } else {
                    // The end of the data is detected from getDataList, not teamInfo. A null
                    // getDataList never triggers it, and teamInfo is still appended.
                    if (bean.getDataList?.size == 0) {
                        id_activity_team_member_info_refresh_layout?.finishLoadMoreWithNoMoreData()
                    }
                    agentNumber += bean.teamInfo!!.size
                    mAdatper?.appendToList(bean.teamInfo)
                }
                // For example, pages of 10 and then 10 rows show 20.
                id_activity_team_member_info_people_number_tv?.text = "我的团员:(" + agentNumber + "）"

            } else {
                // The label shows 0, but the adapter rows and agentNumber are left as they were.
                id_activity_team_member_info_people_number_tv?.text = "我的团员:（0）"
            }
        } else {
            // A null response also leaves the existing rows and count untouched.
            id_activity_team_member_info_people_number_tv?.text = "我的团员:（0）"
        }
    }

    /**
     * A row tap passes that row's fields. If data is null, every extra is null.
     */
    override fun onItemClick(view: View, position: Int, data: MyAgentListResponse.TeamInfo?) {
        val intent = Intent(this@TeamMemberInfoActivity, TeamMemberActivity::class.java)
        intent.putExtra("agentNum", data?.agentNum)
        intent.putExtra("agentName", data?.ylName)
        intent.putExtra("linkPhone", data?.linkPhone)
        intent.putExtra("linkPhoneReal", data?.linkPhoneShow)
        startActivity(intent)
    }


}
