/*
 * Shows a paged list of terminal records loaded through the presenter's selectPseudo call, along
 * with five summary counts, and lets the user filter by tab, date and a chosen agent. init runs
 * initData, which reads posType, creates the presenter, registers it with the lifecycle, fires the
 * first request and wires the RecyclerView, and then runs initListener. The fields mStandardLabel,
 * mAgentNumTeam, time, posType and pageNo together form the query. Each handler changes some of
 * them and calls request. A refresh replaces the list and a load-more appends to it.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.customerservice.adapter.FalseActivationAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.FalseActivationRequest
import com.ixvaza.maker.customerservice.repository.bean.response.TerminalComplianceResponse
import com.ixvaza.maker.customerservice.ui.activity.SearchActivityNew
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog

import java.util.Date

class FalseActivationFragment : BaseFragment() {

    var mPresenter : CustomerServicePresenter? = null
    var mAdapter : FalseActivationAdapter? = null
    /**
     * Zero-based page index, sent as a string. Every filter change and pull-to-refresh sets it
     * back to 0, and only load-more raises it.
     */
    private var pageNo : Int = 0
    /**
     * Stays null until a search result arrives. Both tab handlers set it to "" rather than null.
     */
    private var mAgentNumTeam : String? = null
    private var posType : String = ""
    /**
     * Either "1" for the personal tab or "2" for the team tab. It starts as "1", which is why
     * initData shows the calendar row.
     */
    private var mStandardLabel : String = "1"
    /**
     * Holds the placeholder text until the user picks a date, and after that a yyyy-MM-dd string.
     * request only sends achievementDate when this differs from the placeholder.
     */
    internal var time = "请选择"

    companion object {
        /**
         * posType is read back from the arguments in initData and copied into every request.
         */
        fun newInstance(type : Int, posType : String) : FalseActivationFragment{
            val fragment = FalseActivationFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("posType", posType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutID(): Int {
        return R.layout.fragment_false_activation
    }

    override fun init(view: View?) {
        initData()
        initListener()
    }

    fun initData(){
        posType = arguments?.getString("posType", "").toString()
        mPresenter =  CustomerServicePresenter(this)
        // The presenter is registered as a lifecycle observer before the first request is made.
        lifecycle.addObserver(mPresenter!!)
        request(true)
        mAdapter = activity?.let { FalseActivationAdapter(it) }
        view!!.findViewById<RecyclerView>(R.id.id_activity_terminal_compliance_rv)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.id_activity_terminal_compliance_rv)?.adapter = mAdapter
        // This sets the initial layout to the personal-tab state, with the team-only row hidden
        // and the calendar shown while the label is "1".
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_false_ll)?.visibility = View.GONE
        if ("1" == mStandardLabel){
            view!!.findViewById<LinearLayout>(R.id.id_calendar_ll)?.visibility = View.VISIBLE
        }
        view!!.findViewById<TextView>(R.id.id_calendar_tv1)?.text = time
    }

    /**
     * Builds the query from the current fields. isRefresh picks between replace plus finishRefresh
     * and append plus finishLoadMore. For example, after two load-mores pageNo is 2, so
     * request(false) sends "2" and adds its rows below the existing ones.
     */
    fun request(isRefresh : Boolean){
        val request = FalseActivationRequest()
        request.standardLabel = mStandardLabel
        request.agentNumTeam = mAgentNumTeam
        request.posType = posType
        if ("请选择" != time){
            request.achievementDate = time
        }
        request.pageNo = pageNo.toString()
        mPresenter?.selectPseudo(request, object : LoadListener {
            override fun onLoadFinish(response: Any?) {
                // When the response is null, nothing runs, so the list and counts stay as they
                // were and this callback does not stop the refresh or load-more indicator.
                response?.let { response as TerminalComplianceResponse
                    if (isRefresh){
                        mAdapter?.replace(response.list)
                        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_terminal_compliance_refresh_layout)?.finishRefresh()
                    }else{
                        mAdapter?.appendToList(response.list)
                        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_terminal_compliance_refresh_layout)?.finishLoadMore()
                    }
                    // The five counters are overwritten on every response, whether it came from a
                    // refresh or a load-more.
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_total_tv)?.text = response.allCount
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_personal_tv)?.text = response.myCount
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_tv)?.text = response.teamCount
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_jj_total)?.text = response.teamAllCount
                    view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_ydb)?.text = response.endCount
                }
            }
        })
    }

    fun initListener(){
        view!!.findViewById<LinearLayout>(R.id.id_calendar_child_ll)?.setOnClickListener {

            //弹出时间选择器
            val type = BooleanArray(6)
            // The first three picker columns are enabled and paired with the first three labels.
            // The other three are off and have empty labels, which matches the yyyy-MM-dd format
            // used below.
            type[0] = true
            type[1] = true
            type[2] = true
            type[3] = false
            type[4] = false
            type[5] = false
            val items = arrayOf("年", "月", "日", "", "", "")
            val dialog = TimePickerDialog(activity, type, items)
            dialog.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
                override fun onTimeSelect(date: Date, v: View) {
                    time = DateTimeUtils.getTime(date, "yyyy-MM-dd")
                    view!!.findViewById<TextView>(R.id.id_calendar_tv1)?.text = time
                    // pageNo is reset here, so the replaced list starts from the first page.
                    pageNo = 0
                    request(true)
                }
            })
            dialog.show()

        }

        // Pull-to-refresh reloads page 0 with the current filters unchanged.
        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_terminal_compliance_refresh_layout)?.setOnRefreshListener { it ->
            pageNo = 0
            request(true)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_terminal_compliance_refresh_layout)?.setOnLoadMoreListener { it ->
            pageNo += 1
            request(false)
        }

        view!!.findViewById<RelativeLayout>(R.id.id_activity_terminal_compliance_select_rl)?.setOnClickListener {
            // The chosen agent comes back through onActivityResult under the same request code,
            // 102.
            startActivityForResult(Intent(activity, SearchActivityNew::class.java), 102)
        }

        view!!.findViewById<TextView>(R.id.id_reset_tv1)?.setOnClickListener {
            // Reset sets time to an empty string, not the placeholder. request's check therefore
            // passes, achievementDate is sent as "", and the date label goes blank. The tab and
            // agent filters are left as they are.
            time = ""
            pageNo = 0
            request(true)
            view!!.findViewById<TextView>(R.id.id_calendar_tv1)?.text = time
        }

        //代理商个人
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_personal)?.setOnClickListener {
            // The personal tab restores the calendar and status rows, clears the agent filter and
            // reloads from page 0.
            mStandardLabel = "1"
            mAgentNumTeam = ""
            pageNo = 0
            view!!.findViewById<LinearLayout>(R.id.id_calendar_ll)?.visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_personal_tltle)?.setTextColor(resources.getColor(R.color.color_white))
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_tltle)?.setTextColor(resources.getColor(R.color.color_a7cef8))
            view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_status)?.visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_false_ll)?.visibility = View.GONE
            request(true)
        }
        //团队个人
        view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_team)?.setOnClickListener {
            // The team tab hides the calendar but leaves time as it is, so a date already picked
            // is still sent. It also clears the agent filter and resets the selector text to the
            // placeholder.
            mStandardLabel = "2"
            mAgentNumTeam = ""
            pageNo = 0
            view!!.findViewById<LinearLayout>(R.id.id_calendar_ll)?.visibility = View.GONE
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_select_tv)?.text = "请选择"
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_team_tltle)?.setTextColor(resources.getColor(R.color.color_white))
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_personal_tltle)?.setTextColor(resources.getColor(R.color.color_a7cef8))
            view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_status)?.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.id_activity_terminal_compliance_false_ll)?.visibility = View.VISIBLE
            request(true)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0xffffffff.toInt() evaluates to -1, which is the value of Activity.RESULT_OK. The
        // request code matches the search launch.
        if (requestCode == 102 && resultCode == 0xffffffff.toInt()){
            val agentNum = data?.getStringExtra("agentNum")
            val name = data?.getStringExtra("name")
            // When data is null, agentNum and name are both null. mAgentNumTeam then goes out as
            // null in the next request and the selector text is set to null.
            mAgentNumTeam = agentNum
            pageNo = 0
            view!!.findViewById<TextView>(R.id.id_activity_terminal_compliance_select_tv)?.text = name
            request(true)
        }
    }

}
