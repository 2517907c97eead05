/*
 * Shows a paged list of terminal records with summary counters, filtered by personal or team
 * scope, status tab, day and selected agent. `init` reads the fragment arguments. `initData`
 * creates the presenter, sends the first request and sets up the list. `initListener` wires the
 * filter controls. Every filter change writes the private filter fields, resets `pageNo` to 0 and
 * calls `request(true)`, which reads those fields and replaces the list. Load-more instead
 * increments `pageNo` and calls `request(false)`, which appends, so the fields must be set before
 * each request is built.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.customerservice.adapter.TerminalComplianceAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.TerminalComplianceRequest
import com.ixvaza.maker.customerservice.repository.bean.response.TerminalComplianceResponse
import com.ixvaza.maker.customerservice.ui.activity.SearchActivityNew
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog

import java.util.Date

class TerminalComplianceFragment : BaseFragment() {
    private var mPresenter: CustomerServicePresenter? = null
    fun getMPresenter(): CustomerServicePresenter? = mPresenter
    fun setMPresenter(value: CustomerServicePresenter?) { mPresenter = value }

    private var mAdapter: TerminalComplianceAdapter? = null
    fun getMAdapter(): TerminalComplianceAdapter? = mAdapter
    fun setMAdapter(value: TerminalComplianceAdapter?) { mAdapter = value }

    /**
     * Page index sent to the server, starting at 0. Refresh and every filter change set it back to
     * 0. Only load-more increments it.
     */
    private var pageNo: Int = 0
    /**
     * Read from the arguments in `init`. Decides the achievement stage, the counter labels and the
     * adapter status.
     */
    private var type: Int? = 2
    private var mStandardLabel: String? = "1"

    /**
     * Changed only by `setTextColor`. The date filter and the calendar row apply only while this
     * is "1".
     */
    private var mStandardState: String? = "1"//终端达标状态 1已激活 2待激活 3已失效
    /**
     * Derived from `type` in `init`. It keeps "2" when `type` is not 1, 2 or 3.
     */
    private var mAchievementStage: String? = "2"
    /**
     * Holds either the placeholder "请选择" or a day picked from the calendar. `request` sends it as
     * the date only when it differs from the placeholder.
     */
    var time: String? = "请选择"
    /**
     * Stays null until an agent is picked in the search screen. The personal and team taps set it
     * to "".
     */
    private var mAgentNumTeam: String? = null
    /**
     * Taken from the arguments and forwarded unchanged in every request.
     */
    private var posType: String? = ""

    companion object {
        /**
         * Stores `type` and `posType` under the same keys that `init` reads back. Creating the
         * fragment through this method keeps those values when the system recreates it.
         */
        fun newInstance(type: Int, posType: String): TerminalComplianceFragment {
            val fragment = TerminalComplianceFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("posType", posType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutID(): Int {
        return R.layout.fragment_terminal_compliance
    }

    override fun init(view: View) {
        val args = arguments
        // With no arguments `type` becomes null. No stage branch then matches, and the stage keeps
        // its default "2".
        type = args?.getInt("type", 2)
        val arg = arguments
        posType = arg?.getString("posType", "").toString()
        // Maps `type` 1, 2 and 3 to the same stage string. For example, type 3 sends
        // achievementStage "3".
        if (type == 2) {
            mAchievementStage = "2"
        } else if (type == 3) {
            mAchievementStage = "3"
        } else if (type == 1) {
            mAchievementStage = "1"
        }
        // `initData` must run first because it creates the presenter and adapter that the
        // listeners use.
        initData()
        initListener()
    }

    fun initData() {
        mPresenter = CustomerServicePresenter(this)
        lifecycle.addObserver(mPresenter!!)
        // The first request runs here with the default filters: personal scope, state "1", no date
        // and no agent.
        request(true)
        mAdapter = activity?.let { TerminalComplianceAdapter(it) }
        // Vertical list. The adapter is attached to the same RecyclerView on the next line.
        view!!.findViewById<RecyclerView>(R.id.id_activity_terminal_compliance_rv)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.id_activity_terminal_compliance_rv)?.adapter = mAdapter
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_false_ll)?.setVisibility(View.GONE)
        // For type 1 the counters and titles are relabelled with activation wording. The other
        // types keep the labels from the layout.
        if (type == 1) {
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ydb_tv)?.text = "已激活"
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ddb_tv)?.text = "待激活"
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_ydb_tv)?.text = "已激活"
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_ddb_tv)?.text = "待激活"
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_personal_tltle)?.setText("个人激活终端（台）")
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_total_text)?.setText("总计激活终端（台）")
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_tltle)?.setText("团队激活终端（台）")
        }
        // Types 2 and 3 give the adapter status "1". Type 1 gives it "2".
        if (type != 1) {
            mAdapter?.setStatus("1")
        } else {
            mAdapter?.setStatus("2")
        }
        // Starts with the placeholder text because `time` has not been picked yet.
        view!!.findViewById<TextView>(R.id.id_calendar_tv)?.text = time
        // The state is "1" at this point, so the calendar row starts out visible to match the
        // first request.
        if ("1" == mStandardState) {
            view!!.findViewById<LinearLayout>(R.id.id_calendar_ll)?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Builds the request from the current filter fields. On success it either replaces the list
     * and ends the pull-to-refresh, or appends and ends load-more, depending on `isRefresh`.
     */
    fun request(isRefresh: Boolean) {
        val request = TerminalComplianceRequest()
        request.standardLabel = mStandardLabel//是否团队 1是个人 2是团队
        request.standardState = mStandardState//激活状态
        request.achievementStage = mAchievementStage
        request.agentNumTeam = mAgentNumTeam
        request.posType = posType
        // A date is attached only on the first status tab and only once the text differs from the
        // placeholder. After the reset button, `time` is "", so "" is sent as the date.
        if ("1" == mStandardState && time != "请选择") {
            request.achievementDate = time //激活时间
        }
        // The page number is sent as a string. For example, the second load-more after a refresh
        // sends "2".
        request.pageNo = pageNo.toString()
        mPresenter?.terminalComplianceList(request, object : LoadListener {
            override fun onLoadFinish(any: Any?) {
                // A null result changes nothing. Neither the list, the counters nor the refresh
                // indicator are touched.
                if (any != null) {
                    // The presenter must deliver a `TerminalComplianceResponse`. Any other type
                    // makes this cast throw.
                    val response = any as TerminalComplianceResponse
                    if (isRefresh) {
                        mAdapter?.replace(response.list)
                        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_terminal_compliance_refresh_layout)?.finishRefresh()
                    } else {
                        mAdapter?.appendToList(response.list)
                        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_terminal_compliance_refresh_layout)?.finishLoadMore()
                    }
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_total_tv)?.text = response.allCount//终端总机具数量
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_personal_tv)?.text = response.myCount//个人达标总数量
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_tv)?.text = response.teamCount//团队目标总数量
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ydb_number)?.text = response.endCount//已达标数量
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ddb_number)?.text = response.waitCount//待达标数量
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ysx_number)?.text = response.invalidCount//已失效数量
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_jj_total)?.text = response.teamAllCount//全部团队数量
                    // The team counters reuse the same end, wait and invalid counts as the
                    // personal counters above.
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_ydb)?.text = response.endCount //团队已达标数量
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_ddb)?.text = response.waitCount //团队待达标数量
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_ysx)?.text = response.invalidCount //团队已失效数量
                }
            }
        })
    }

    fun initListener() {

        //已达标
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_ydb)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // `setTextColor` also stores the state "1", so it must run before `request` reads
                // the state.
                setTextColor("1")
                mAdapter?.setType(1)
                pageNo = 0
                // The calendar is shown only for this tab because `request` sends the date only
                // while the state is "1".
                view!!.findViewById<LinearLayout>(R.id.id_calendar_ll)?.setVisibility(View.VISIBLE)
                request(true)
            }
        })
        view!!.findViewById<TextView>(R.id.id_reset_tv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing `time` to "" rather than the placeholder leaves the calendar label
                // blank.
                time = ""
                view!!.findViewById<TextView>(R.id.id_calendar_tv)?.text = time
                pageNo = 0
                request(true)
            }
        })
        //待达标
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_ddb)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setTextColor("2")
                mAdapter?.setType(2)
                pageNo = 0
                // The date filter does not apply to state "2", so the calendar row is hidden.
                view!!.findViewById<LinearLayout>(R.id.id_calendar_ll)?.setVisibility(View.GONE)
                request(true)
            }
        })
        //已失效
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_ysx)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setTextColor("3")
                mAdapter?.setType(3)
                pageNo = 0
                // The date filter does not apply to state "3", so the calendar row is hidden.
                view!!.findViewById<LinearLayout>(R.id.id_calendar_ll)?.setVisibility(View.GONE)
                request(true)
            }
        })

        view!!.findViewById<LinearLayout>(R.id.id_calendar_child_ll)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the year, month and day columns of the picker are enabled. The last three
                // stay off with empty labels.
                val type = booleanArrayOf(true, true, true, false, false, false)
                val labels = arrayOf("年", "月", "日", "", "", "")
                val timePickerDialog = TimePickerDialog(activity, type, labels)
                timePickerDialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                    override fun onTimeSelect(date: Date, v: View) {
                        // The picked day becomes a zero-padded year-month-day string, and the list
                        // reloads from page 0.
                        time = DateTimeUtils.getTime(date, "yyyy-MM-dd")
                        view!!.findViewById<TextView>(R.id.id_calendar_tv)?.text = time
                        pageNo = 0
                        request(true)
                    }
                })
                timePickerDialog.show()
            }
        })

        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_terminal_compliance_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A pull-to-refresh reloads page 0 and replaces the whole list.
                pageNo = 0
                request(true)
            }
        })
        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_terminal_compliance_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Advances to the next page before requesting it. For example, right after a
                // refresh page 1 is fetched and appended.
                pageNo++
                request(false)
            }
        })
        //跳转至选择人页面
        view!!.findViewById<RelativeLayout>(R.id.id_activity_terminal_compliance_select_rl)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result comes back through `onActivityResult`, which matches the same code
                // 102.
                startActivityForResult(Intent(activity, SearchActivityNew::class.java), 102)
            }
        })
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_personal)?.setOnClickListener(object : View.OnClickListener {//点击个人
            override fun onClick(v: View?) {
                mStandardLabel = "1"
                // Switching scope drops any agent picked for team mode.
                mAgentNumTeam = ""
                pageNo = 0
                view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_personal_tltle)?.setTextColor(resources.getColor(R.color.color_white))
                view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_tltle)?.setTextColor(resources.getColor(R.color.color_a7cef8))
                // Personal mode shows the status row and hides the team-only row.
                view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_status)?.setVisibility(View.VISIBLE)
                view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_false_ll)?.setVisibility(View.GONE)
                request(true)
            }
        })
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_team)?.setOnClickListener(object : View.OnClickListener {//点击下属团队
            override fun onClick(v: View?) {
                mStandardLabel = "2"
                mAgentNumTeam = ""
                pageNo = 0
                // The selector text goes back to the placeholder because the agent filter was just
                // cleared.
                view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_select_tv)?.text = "请选择"
                view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_tltle)?.setTextColor(resources.getColor(R.color.color_white))
                view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_personal_tltle)?.setTextColor(resources.getColor(R.color.color_a7cef8))
                // Team mode hides the status row and shows the team-only row, the reverse of the
                // personal tap.
                view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_status)?.setVisibility(View.GONE)
                view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_false_ll)?.setVisibility(View.VISIBLE)
                request(true)
            }
        })

    }


    /**
     * First resets all three status counters to their default colours, then highlights the chosen
     * one and stores its state. Any string other than "1", "2" or "3" leaves every counter
     * unhighlighted and the state unchanged.
     */
    fun setTextColor(string: String) {
        view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ydb_number)?.setTextColor(resources.getColor(R.color.black_tex))
        view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ydb_tv)?.setTextColor(resources.getColor(R.color.color_999999))
        view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ddb_number)?.setTextColor(resources.getColor(R.color.black_tex))
        view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ddb_tv)?.setTextColor(resources.getColor(R.color.color_999999))
        view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ysx_number)?.setTextColor(resources.getColor(R.color.black_tex))
        view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ysx_tv)?.setTextColor(resources.getColor(R.color.color_999999))
        if (string == "1") {
            mStandardState = "1"
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ydb_number)?.setTextColor(resources.getColor(R.color.color_68afeb))
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ydb_tv)?.setTextColor(resources.getColor(R.color.color_68afeb))
        } else if (string == "2") {
            mStandardState = "2"
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ddb_number)?.setTextColor(resources.getColor(R.color.color_68afeb))
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ddb_tv)?.setTextColor(resources.getColor(R.color.color_68afeb))
        } else if (string == "3") {
            mStandardState = "3"
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ysx_number)?.setTextColor(resources.getColor(R.color.color_68afeb))
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_ysx_tv)?.setTextColor(resources.getColor(R.color.color_68afeb))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the agent search is handled. A cancel or any other request
        // code leaves the filters as they were.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            var nums = data?.getStringExtra("agentNum")
            var name = data?.getStringExtra("name")
            // With no data in the Intent, both the agent number and the shown name become null.
            mAgentNumTeam = nums
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_select_tv)?.text = name
            // Picking an agent restarts paging from 0 and replaces the list with results for that
            // agent.
            pageNo = 0
            request(true)
        }
    }
}
