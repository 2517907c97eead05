/*
 * Shows a team's machine purchase figures in two side-by-side lists: agents below the current
 * user, and purchase rows for the chosen agent and period. init wires both RecyclerViews, the
 * listeners and a lifecycle-bound presenter, then calls request(); every agent page that finishes
 * loading chains into teamPurchaseRequest(), so both lists load together. The agent list pages
 * with pageNum and isRefresh, and the purchase list with pageNums and isDetailedRefresh. Each
 * filter change (agent in customerNum, period in createType, dates in startDate/endDate) resets
 * pageNums to 0 and isDetailedRefresh to true before querying, so new results replace the old ones
 * instead of being appended.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.DirectAgentAdapter
import com.ixvaza.maker.customerservice.adapter.MachinePurchaseAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MachineTeamPurchaseRequest
import com.ixvaza.maker.customerservice.repository.bean.request.SelectBelowAgentRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MachineTeamPurchaseResponse
import com.ixvaza.maker.customerservice.repository.bean.response.SelectBelowAgentResponse
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.TimeTypeDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.wealth.ui.activity.CalendarViewActivity
import kotlinx.android.synthetic.main.fragment_team_machine_purchase.view.*

class MachineTeamPurchaseFragment : BaseFragment(),OnRecycleItemClickListener<SelectBelowAgentResponse.Data> {
	// Adapter for the agent list; its item clicks come back to onItemClick with this fragment as
	// the listener.
	var mAdapter: DirectAgentAdapter? = null

	var presenter: CustomerServicePresenter? = null
	var startDate:String? = null
	var endDate:String? = null
	// Period type "1" to "4", shown as day, week, month or year by the label switch in
	// initListener; it also picks the date picker in selectTime.
	var createType:String = "1"
	// Null or empty means no agent filter; the purchase adapter then gets type "1" and the period
	// instead of type "2".
	var customerNum:String? = null
	var isRefresh = true
	// Zero-based page indexes, sent as strings: pageNum for agents and pageNums for purchases.
	var pageNum = 0
	var pageNums = 0
	var isDetailedRefresh = true
	var machinePurchaseAdapter: MachinePurchaseAdapter? = null
	// Holds the same rows as the agent adapter with their checked flags; after a refresh, index 0
	// is the synthetic entry, so onItemClick positions line up with it.
	var  dataList:ArrayList<SelectBelowAgentResponse.Data>? = null
	var type= ""

	override fun init(view: View) {
		// If arguments is null, the safe call yields null and toString() turns it into the text
		// "null".
		type = arguments?.getString("type","").toString()
		dataList = arrayListOf()
		mAdapter = DirectAgentAdapter(activity,this)
		this.view?.id_activity_team_machine_purchase_key_rv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
		this.view?.id_activity_team_machine_purchase_key_rv?.adapter = mAdapter

		machinePurchaseAdapter = MachinePurchaseAdapter(this.activity)
		this.view?.id_activity_team_machine_purchase_value_rv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
		this.view?.id_activity_team_machine_purchase_value_rv?.adapter = machinePurchaseAdapter

		machinePurchaseAdapter!!.setTypes(type)
		initListener()
		presenter = CustomerServicePresenter(this)
		// Registering the presenter as an observer ties it to this fragment's lifecycle before the
		// first request goes out.
		lifecycle.addObserver(presenter!!)
		request()
	}

	fun request() {
		val request = SelectBelowAgentRequest()
		request.pageNo = pageNum.toString()
		presenter?.selectBelowAgent(request, object : LoadListener {
			override fun onLoadFinish(o: Any?) {
				// The presenter must deliver a SelectBelowAgentResponse here; any other type fails
				// the cast.
				val response = o as SelectBelowAgentResponse
				if (isRefresh){
					dataList = response.getDataList
					// Leading "all agents" entry, selected by default
					val data = SelectBelowAgentResponse.Data()
					data.isChecked = true
					data.commissary = "全部"
					data.agentNum = ""
					dataList?.add(0,data)

					mAdapter?.replace(response.getDataList)
					view?.id_activity_team_machine_purchase_key_refresh_layout?.finishRefresh()
				}else{
					// Load-more appends to both dataList and the adapter so click positions still
					// index the right agent.
					response.getDataList?.let { dataList?.addAll(it) }
					mAdapter?.appendToList(response.getDataList)
					view?.id_activity_team_machine_purchase_key_refresh_layout?.finishLoadMore()
				}
				// Runs after every agent page, whether it was a refresh or a load-more, using the
				// purchase list's current paging state.
				teamPurchaseRequest()
			}
		})
	}

	fun teamPurchaseRequest(){
		// The week type needs a start date: with createType "2" and startDate null or "" (for
		// example after a reset), it shows a toast and sends nothing.
		if (createType == "2" && (startDate == null || startDate == "")){
			ToastUtils.makeText(mActivity,"请选择时间",Toast.LENGTH_LONG).show()
			return
		}
		val request = MachineTeamPurchaseRequest()
		request.pageNo = pageNums.toString()
		request.startDate = startDate
		request.endDate = endDate
		request.selectType = "1"
		request.createType = createType
		request.customerNum = customerNum
		request.type = type
		presenter?.selectBuyPos(request,object :LoadListener{
			override fun onLoadFinish(o: Any?) {
				val response = o as MachineTeamPurchaseResponse
				// Null counts in the response are shown as "0".
				view?.id_all_pos_num?.text = "电签POS总数:" + (response.dianPosNum ?: "0") + "\n" +
						"传统POS总数:" + (response.daPosNum ?: "0")
				view?.id_all_gbpos_num?.text = "电签Ⅱ总数:" + (response.gbDPosNum ?: "0") + "\n" +
						"传统Ⅱ总数:" + (response.gbCPosNum ?: "0")
				// Both branches set the adapter mode the same way and differ only in replacing
				// versus appending the rows and which refresh indicator they stop.
				if (isDetailedRefresh){
					if (customerNum != "" && customerNum != null){
						machinePurchaseAdapter?.setType("2")
					}else{
						machinePurchaseAdapter?.setTime(createType)
						machinePurchaseAdapter?.setType("1")
					}
					machinePurchaseAdapter?.replace(response.getDataList)
					view?.id_activity_team_machine_purchase_value_refresh_layout?.finishRefresh()
				}else{
					if (customerNum != "" && customerNum != null){
						machinePurchaseAdapter?.setType("2")
					}else{
						machinePurchaseAdapter?.setTime(createType)
						machinePurchaseAdapter?.setType("1")
					}

					machinePurchaseAdapter?.appendToList(response.getDataList)
					view?.id_activity_team_machine_purchase_value_refresh_layout?.finishLoadMore()
				}
			}
		})
	}

	fun initListener(){
		view?.id_activity_team_machine_purchase_start?.setOnClickListener {
			selectTime()
		}
		view?.id_activity_team_machine_purchase_end?.setOnClickListener {
			selectTime()
		}
		// Reset clears the dates and paging but sends no query; the next inquire or refresh does.
		view?.id_activity_team_machine_purchase_reset?.setOnClickListener {
			startDate = ""
			endDate = ""
			view?.id_activity_team_machine_purchase_start?.setText("")
			view?.id_activity_team_machine_purchase_end?.setText("")
			isDetailedRefresh = true
			pageNums = 0
		}
		view?.id_activity_team_machine_purchase_inquire?.setOnClickListener {
			pageNums = 0
			isDetailedRefresh = true
			teamPurchaseRequest()
		}

		view?.id_team_machine_purchase_ll?.setOnClickListener {
			val timeTypeDialog = TimeTypeDialog()
			timeTypeDialog.setBottomDialogListener(object : TimeTypeDialog.BottomDialogListener{
				// Only the shown date texts are cleared here; startDate and endDate keep their
				// values until a new pick or a reset.
				override fun onClickSelect(type: String) {
					view?.id_activity_team_machine_purchase_start?.setText("")
					view?.id_activity_team_machine_purchase_end?.setText("")
					createType = type
					when(createType){
						"1"->{view?.id_team_machine_purchase_tv?.setText("日")}
						"2"->{view?.id_team_machine_purchase_tv?.setText("周")}
						"3"->{view?.id_team_machine_purchase_tv?.setText("月")}
						"4"->{view?.id_team_machine_purchase_tv?.setText("年")}
					}
				}
			})
			timeTypeDialog.show(fragmentManager,"DF")
		}
		view?.id_activity_team_machine_purchase_key_refresh_layout?.setOnRefreshListener {
			pageNum = 0
			isRefresh = true
			request()
		}
		// Moves to the next agent page and makes request() append; request() then reloads the
		// purchase list as well.
		view?.id_activity_team_machine_purchase_key_refresh_layout?.setOnLoadMoreListener {
			pageNum ++
			isRefresh = false
			request()
		}
		view?.id_activity_team_machine_purchase_value_refresh_layout?.setOnRefreshListener {
			pageNums = 0
			isDetailedRefresh = true
			teamPurchaseRequest()
		}
		view?.id_activity_team_machine_purchase_value_refresh_layout?.setOnLoadMoreListener {
			pageNums ++
			isDetailedRefresh = false
			teamPurchaseRequest()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Request code 100 is the one selectTime uses to start the calendar activity for week
		// selection.
		if (requestCode == 100){
			if (resultCode == Activity.RESULT_OK){
				if (data != null) {
					data.getStringExtra("time_tv")
				}
				// Dots become dashes, so "x.y.z" turns into "x-y-z"; if data is null, both dates
				// become null.
				startDate = data?.getStringExtra("startTime")?.replace(".", "-",false)
				endDate = data?.getStringExtra("endTime")?.replace(".", "-",false)
				view?.id_activity_team_machine_purchase_start?.setText(startDate)
				view?.id_activity_team_machine_purchase_end?.setText(endDate)
				teamPurchaseRequest()
			}
		}
	}

	// For type "2", no picker is built and timeDialog stays null, so the listener and show() are
	// skipped; the dates arrive later through onActivityResult.
	fun selectTime(){
		var timeDialog:TimePickerDialogNew? = null
		when (createType) {
			"1"-> {
				timeDialog = TimePickerDialogNew(this.activity)
			}
			"2"-> {
				val intent = Intent(mActivity, CalendarViewActivity::class.java)
				intent.putExtra("index",3)
				startActivityForResult(intent, 100)
			}
			"3"-> {
				// The flags turn on only the first two of the six picker columns, and ss gives
				// their labels.
				val zs = booleanArrayOf(true, true, false, false, false, false)
				val ss = arrayOf("年", "月", "", "", "", "")
				timeDialog = TimePickerDialogNew(this.activity,zs,ss)
			}
			"4"-> {
				val zs = booleanArrayOf(true, false, false, false, false, false)
				val ss = arrayOf("年", "", "", "", "", "")
				timeDialog = TimePickerDialogNew(this.activity,zs,ss,"3")
			}
		}
		timeDialog?.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {
			override fun onTimeSelect(startTime: String, endTime: String) {
				startDate = startTime
				endDate = endTime
				view?.id_activity_team_machine_purchase_start?.setText(startDate)
				view?.id_activity_team_machine_purchase_end?.setText(endDate)
				// A new date range starts again from the first page and replaces the list.
				isDetailedRefresh = true
				pageNums = 0
				teamPurchaseRequest()
			}
		})
		timeDialog?.show()
	}

	// Clicking the synthetic entry at position 0 sets customerNum to "", which removes the agent
	// filter; all checks are cleared so that only the clicked row stays checked.
	override fun onItemClick(v: View?, position: Int, data: SelectBelowAgentResponse.Data?) {
		customerNum = data?.agentNum
		isDetailedRefresh = true
		if (dataList != null) {
			for (item in dataList!!) {
				item.isChecked = false
			}
			dataList?.get(position)?.isChecked = true
			mAdapter?.replace(dataList)
			mAdapter?.notifyDataSetChanged()
		}
		pageNums = 0
		teamPurchaseRequest()
	}

	override fun layoutID(): Int =R.layout.fragment_team_machine_purchase

	companion object {
		/**
		 * Stores type in the arguments bundle that init reads, so it survives fragment
		 * re-creation.
		 */
		fun newInstance(type: String): MachineTeamPurchaseFragment =
			MachineTeamPurchaseFragment().apply { arguments = Bundle().apply { putString("type",type) } }
	}
}
