/*
 * Lists sub-agents in a paged, searchable, single-select list; once one is picked, it opens a
 * bottom dialog of label checkboxes, level radios and support dates, then starts
 * MachineDrawOutActivity with those choices as extras. data() creates the presenter and sends two
 * requests. The presenter answers through onAllAgentInfo, which fills the agent list, and
 * getSelectJurisdiction, which builds the dialog and fills its three lists. The confirm dialog
 * exists only after getSelectJurisdiction has run, so the next button can show it only after the
 * jurisdiction result has arrived. pageNo, searchStr and the adapters' checked flags are the state
 * that the listeners and the presenter callbacks share.
 */
package com.ixvaza.maker.devicesmanager.ui.fragment

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.response.SelectJurisdictionResult
import com.ixvaza.maker.businessmanager.view.DrawGetSubAgentIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.DateDistributeRadioAdapter
import com.ixvaza.maker.devicesmanager.adapter.MachineDrawAdapter
import com.ixvaza.maker.devicesmanager.adapter.RightDistributeCheckBoxAdapter
import com.ixvaza.maker.devicesmanager.adapter.RightDistributeRadioAdapter
import com.ixvaza.maker.devicesmanager.repository.bean.RightDistributeCheckBean
import com.ixvaza.maker.devicesmanager.ui.activity.MachineDrawOutActivity
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * Serves as the view for the presenter, the item-click listener of the agent list, and the radio
 * listener of both the level adapter and the date adapter.
 */
class MachineManageDrawFragment : BaseFragment(), OnRecycleItemClickListener<AgentInfoBean>,
        DrawGetSubAgentIView, RightDistributeRadioAdapter.RightDistributeRadioListener, DateDistributeRadioAdapter.DateDistributeRadioListener {

    private var agentPresenter: AgentInfoManagerPresenter? = null
    /**
     * Null means no filter; a search that yields an empty string is stored as null.
     */
    private var searchStr: String? = null
    /**
     * Zero-based page index. Load-more increments it before its request, refresh and search reset
     * it to 0, and an empty load-more result decrements it again.
     */
    private var pageNo: Int = 0
    private var mAdapter: MachineDrawAdapter? = null
    private var confirmDialog: Dialog? = null
    private var rvOne: RecyclerView? = null
    private var rvTwo: RecyclerView? = null
    private var rvThree: RecyclerView? = null
    private var rvTwoTitle: LinearLayout? = null
    /**
     * Set by the next button and read by the dialog's confirm button.
     */
    private var selectedAgent: AgentInfoBean? = null

    private var checkAdapter: RightDistributeCheckBoxAdapter? = null
    private var radioAdapter: RightDistributeRadioAdapter? = null
    private var dateAdapter: DateDistributeRadioAdapter? = null
    /**
     * The selected support date, or empty when no date is chosen; clickRadio(String, Int) toggles
     * it.
     */
    private var dateString = ""
    /**
     * Taken from the jurisdiction result; clickRadio(String, Int) reads it by adapter position.
     */
    private var mDateList: List<String>? = null

    private var mMessage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The three dialog adapters are created here, before any dialog exists, so
     * getSelectJurisdiction can bind them to freshly inflated recycler views.
     */
    override fun init(view: View?) {
        mAdapter = MachineDrawAdapter(this)
        checkAdapter = RightDistributeCheckBoxAdapter()
        radioAdapter = RightDistributeRadioAdapter(this)
        dateAdapter = DateDistributeRadioAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.layoutManager =
                LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.adapter = mAdapter
        initListener()
    }

    /**
     * Inflates a new dialog on each call, wiring the label checkbox list, the level radio list and
     * a four-column date grid to the existing adapters.
     */
    private fun initDialogView() {
        confirmDialog = Dialog(mActivity)
        val view = layoutInflater.inflate(R.layout.dialog_rights_distribute, null)
        rvOne = view.findViewById(R.id.id_rights_distribute_rv_one)
        rvOne?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        rvOne?.adapter = checkAdapter
        rvTwo = view.findViewById(R.id.id_rights_distribute_rv_two)
        rvTwo?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        rvTwo?.adapter = radioAdapter
        rvThree = view.findViewById(R.id.id_rights_distribute_rv_three)
        val layoutManager = GridLayoutManager(mActivity, 4)
        rvThree?.layoutManager = layoutManager
        rvThree?.adapter = dateAdapter
        rvTwoTitle = view.findViewById(R.id.id_rights_distribute_rv_title)

        view.findViewById<TextView>(R.id.id_rights_distribute_cancel).setOnClickListener { confirmDialog?.dismiss() }
        view.findViewById<TextView>(R.id.id_rights_distribute_confirm).setOnClickListener {
            // Confirm does nothing until an agent has been chosen through the next button.
            if (selectedAgent != null) {
                val intent = Intent(mActivity, MachineDrawOutActivity::class.java)
                intent.putExtra("commissary", selectedAgent?.commissary)
                intent.putExtra("linkPhone", selectedAgent?.linkPhone)
                intent.putExtra("drawAgentNum", selectedAgent?.agentNum)
                // Every checked level writes its extras, so a later checked item would overwrite
                // an earlier one; clickRadio keeps at most one level checked.
                val list = radioAdapter?.list
                var levelType = ""
                radioAdapter?.run {
                    list?.apply {
                        for (info in this) {
                            if (info.checked) {
                                levelType = info.gradeType.toString()
                                intent.putExtra("levelNum", info.num)
                                intent.putExtra("gradeType", info.gradeType)
                                intent.putExtra("levelErrorMsg", info.errorMsg)
                            }
                        }
                    }
                }
                // Checked label types are joined with commas; for example, types 1 and 3 give
                // "1,3," and the trailing comma is then removed, giving "1,3".
                val strBuilder = StringBuilder()
                checkAdapter?.run {
                    this.list?.apply {
                        for (checkBean in this) {
                            if (checkBean.checked) {
                                strBuilder.append("${checkBean.labelType},")
                            }
                        }
                    }
                }
                // With no label checked the builder is empty, and the labelType extra is left out
                // entirely.
                if (!VerifyUtils.isNullOrEmpty(strBuilder.toString())) {
                    strBuilder.deleteCharAt(strBuilder.length - 1)
                    intent.putExtra("labelType", strBuilder.toString())
                }
                // Choosing a date requires choosing a level; without a date, the level is
                // optional. The early return keeps the dialog open.
                if (levelType == "" && dateString != "") {
                    ToastUtils.makeText(AppContext.get(), "请选择级别类型", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // supportDate is always sent, as an empty string when no date was picked.
                intent.putExtra("supportDate", dateString)
                mActivity.startActivity(intent)
                confirmDialog?.dismiss()
            }
        }
        confirmDialog?.setContentView(view)
        val window = confirmDialog?.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            // Transparent background, pinned to the bottom at full width, so the dialog looks like
            // a bottom sheet.
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

    }

    fun initListener() {
        requireView().findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener {
            mActivity.finish()
        }
        // NoDoubleClickListener filters out rapid repeat taps before this handler runs.
        requireView().findViewById<TextView>(R.id.id_fragment_machine_next)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val list = mAdapter?.list
                if (list != null) {
                    // Takes the first checked agent; onItemClick keeps at most one agent checked.
                    // The return skips the toast below.
                    for (bean in list) {
                        if (bean.checked) {
                            selectedAgent = bean
                            confirmDialog?.show()
                            return
                        }
                    }
                }
                ToastUtils.longToast(mActivity, R.string.text_machine_please_select_agent)
            }
        })

        // The page is advanced before the request, and onAllAgentInfo rolls it back if that page
        // comes back empty.
        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnLoadMoreListener {
            pageNo++
            agentPresenter?.getDrawSubAgentList(searchStr, pageNo, false)

        }
        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnRefreshListener {
            pageNo = 0
            agentPresenter?.getDrawSubAgentList(searchStr, pageNo, true)
        }


        // Only the search action triggers a query, but returning true consumes every editor
        // action.
        requireView().findViewById<EditText>(R.id.id_fragment_home_top_query)?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v?.text?.toString()
                if (VerifyUtils.isNullOrEmpty(searchStr)) {
                    searchStr = null
                }
                pageNo = 0
                agentPresenter?.getDrawSubAgentList(searchStr, pageNo, true)
            }
            true
        }
    }

    /**
     * The presenter holds this view only through a weak reference and is registered as a lifecycle
     * observer, so it receives this fragment's lifecycle events.
     */
    override fun data() {
        // 获取代理商
        agentPresenter = AgentInfoManagerPresenter(this, WeakReference<DrawGetSubAgentIView>(this))
        lifecycle.addObserver(agentPresenter!!)
        agentPresenter?.selectJurisdiction()
        agentPresenter?.getDrawSubAgentList(searchStr, pageNo, true)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_machine_draw
    }

    /**
     * Clears every agent and then checks the tapped one, giving single selection; tapping the
     * already checked agent leaves it checked.
     */
    override fun onItemClick(view: View?, position: Int, data: AgentInfoBean?) {
        val list = mAdapter?.list
        list?.apply {
            for (bean in this) {
                bean.checked = false
            }
        }
        data?.checked = true
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * isNull marks an empty result. On refresh, the list is cleared; on load-more, the page is
     * rolled back, for example from 2 to 1, and the footer shows that no more data exists.
     */
    override fun onAllAgentInfo(list: List<AgentInfoBean>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull){
            if (isRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(ArrayList())
            }else{
                pageNo--
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMoreWithNoMoreData()
            }
            return
        }
        // A refresh replaces the list, while load-more appends to it.
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(list)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
            mAdapter?.appendToList(list)
        }
    }
    /**
     * Each result rebuilds the dialog, so any earlier selections in the dialog are discarded.
     */
    override fun getSelectJurisdiction(result: SelectJurisdictionResult) {
        initDialogView()
        // Every label starts out checked, so confirming without changes sends all label types.
        result.actList?.apply {  // 选择标签列表
            for (bean in this){
                bean.checked = true
            }
        }
        if (!VerifyUtils.isNullOrEmpty(result.msgFlow)){
            val bean = RightDistributeCheckBean()
            bean.name = result.msgFlow
            bean.viewType = 2
            // Inserts the message row (viewType 2) just before the last label; with 3 labels it
            // goes at index 2, and with an empty list, -1 is coerced to 0. If actList is null, no
            // row is added.
            result.actList?.add((result.actList?.size?.minus(1) ?: 0).coerceAtLeast(0), bean)
        }
        checkAdapter?.replace(result.actList)
        // The level and date sections are shown only when levels exist. The date grid is shown
        // whenever the date list is non-null, even if it is empty.
        if (!VerifyUtils.isNullOrEmpty(result.levelList)){
            rvTwoTitle?.visibility = View.VISIBLE
            rvTwo?.visibility = View.VISIBLE
            mDateList = result.supportDateList
            radioAdapter?.replace(result.levelList)
            if(mDateList != null){
                rvThree?.visibility = View.VISIBLE
                dateAdapter?.replace(mDateList)
            }else{
                rvThree?.visibility = View.GONE
            }
        }
    }

    /**
     * Tapping a checked level unchecks it, leaving no level; tapping another level unchecks all
     * others first, so at most one stays checked.
     */
    override fun clickRadio(data: SelectJurisdictionResult.InfoList) {
        if (data.checked){
            data.checked = false
        }else{
            radioAdapter?.list?.apply {  // 单选
                for (info in this) {
                    info.checked = false
                }
            }
            data.checked = true
        }
        radioAdapter?.notifyDataSetChanged()
    }

    /**
     * Compares against the stored date at this position rather than against the data argument;
     * tapping the current date again clears dateString and passes 100 as the select index instead
     * of the position.
     */
    override fun clickRadio(data: String, position: Int) {
        if (dateString == mDateList?.get(position).toString()){
            dateString = ""
            dateAdapter?.setSelectIndex(100)
            dateAdapter?.notifyDataSetChanged()
        }else{
            // Any other date becomes the selection, and its position is marked in the adapter.
            dateString = mDateList?.get(position).toString()
            dateAdapter?.setSelectIndex(position)
            dateAdapter?.notifyDataSetChanged()
        }
    }

    interface MachineDrawNextInterface {
        fun goNext()
    }
}
