/*
 * Shows a paged list of device operation records, filtered by a type radio group and an optional
 * start/end date range. init builds the list and the date picker and wires the listeners. data
 * creates the presenter and loads the first page. Every trigger (search, type change,
 * pull-to-refresh, load-more) goes through getList, which rebuilds an OperateRecordRequest from
 * the current screen state and hands it to the presenter. The presenter answers through
 * onGetPosList, which stops the matching refresh indicator and replaces or appends rows. pageNo is
 * the state shared by that request/response pair. Tapping a row opens OperateRecordActivity for
 * that record.
 */
package com.ixvaza.maker.devicesmanager.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.OperateRecordAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.request.OperateRecordRequest
import com.ixvaza.maker.devicesmanager.repository.bean.response.OperateRecordResult
import com.ixvaza.maker.devicesmanager.ui.activity.OperateRecordActivity
import com.ixvaza.maker.devicesmanager.view.OperateRecordIView
import java.lang.ref.WeakReference

/**
 *
 * @description ：设备操作记录Fragment
 */
class MachineOperateRecordFragment : BaseFragment(), OnRecycleItemClickListener<OperateRecordResult>, OperateRecordIView {


    /**
     * Zero-based index of the most recently requested page. getList resets or advances it before
     * each request, and onGetPosList steps it back when a load-more comes back empty.
     */
    private var pageNo = 0
    private var mAdapter: OperateRecordAdapter? = null
    /**
     * One picker serves both date labels: tapping either label opens it, and each selection
     * reports a start and an end together.
     */
    private var dialogNew: TimePickerDialogNew? = null

    /**
     * Stays null until data() runs, so a getList call before that sends no request.
     */
    private var dPresenter: DevicesPresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun init(view: View) {
        mAdapter = OperateRecordAdapter(this)

        requireView().findViewById<RecyclerView>(R.id.id_fragment_operate_record_view)?.apply {
            this.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        }

        requireView().findViewById<RecyclerView>(R.id.id_fragment_operate_record_view)?.apply {
            this.adapter = mAdapter
        }

        // 时间选择器

        dialogNew = TimePickerDialogNew(mActivity)
        dialogNew?.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {

            // A side whose value equals its placeholder text ("开始时间" or "结束时间") is treated as not
            // chosen, and that label keeps whatever it showed before.
            override fun onTimeSelect(start: String, end: String) {

                if (start != "开始时间") {
                    requireView().findViewById<TextView>(R.id.id_machine_choice_start_time)?.apply {
                        this.text = start
                    }
                }

                if (end != "结束时间") {
                    requireView().findViewById<TextView>(R.id.id_machine_choice_end_time)?.apply {
                        this.text = end
                    }
                }
            }

        })

        initListener()
    }

    fun initListener() {
        requireView().findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(viewBack: View?) {
                mActivity.finish()
            }

        })

        requireView().findViewById<TextView>(R.id.id_machine_choice_search)?.apply {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(viewSearch: View?) {
                    mAdapter?.apply {
                        // The mapping is not positional: the third button sends type 3 and the
                        // fourth sends 2. If no listed button is checked (for example -1 when
                        // nothing is selected), the type stays 0.
                        val id = requireView().findViewById<RadioGroup>(R.id.id_operate_record_rg)?.checkedRadioButtonId
                        var postType = 0
                        when (id) {
                            R.id.id_machine_choice_type_one -> {
                                postType = 0
                            }
                            R.id.id_machine_choice_type_two -> {
                                postType = 1
                            }
                            R.id.id_machine_choice_type_three -> {
                                postType = 3
                            }
                            R.id.id_machine_choice_type_four -> {
                                postType = 2
                            }

                        }
                        // The adapter receives the type as an Int, while getList repeats the same
                        // mapping and sends it to the server as a String.
                        this.setType(postType)
                    }

                    // A search always restarts from page 0, so rows from the previous filter are
                    // replaced rather than appended to.
                    getList(true)
                }

            })
        }

        requireView().findViewById<RadioGroup>(R.id.id_operate_record_rg)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, id: Int) {
                mAdapter?.apply {
                    // The listener's own id argument is shadowed here. The group's checked id is
                    // read again and mapped exactly like the search button, so changing the type
                    // refreshes the list at once.
                    val id = requireView().findViewById<RadioGroup>(R.id.id_operate_record_rg)?.checkedRadioButtonId
                    var postType = 0
                    when (id) {
                        R.id.id_machine_choice_type_one -> {
                            postType = 0
                        }
                        R.id.id_machine_choice_type_two -> {
                            postType = 1
                        }
                        R.id.id_machine_choice_type_three -> {
                            postType = 3
                        }
                        R.id.id_machine_choice_type_four -> {
                            postType = 2
                        }

                    }
                    this.setType(postType)
                }

                getList(true)
            }
        })


        // 加载更多接口回调
        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {

            override fun onLoadMore(it: RefreshLayout) {
                // Asks for the page after pageNo; onGetPosList ends the load-more indicator.
                getList(false)
            }

        })
        // 刷新接口回调
        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(it: RefreshLayout) {
                getList(true)
            }
        })

        requireView().findViewById<TextView>(R.id.id_machine_choice_start_time)?.apply {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(start: View?) {
                    dialogNew?.show()
                }

            })
        }

        requireView().findViewById<TextView>(R.id.id_machine_choice_end_time)?.apply {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(end: View?) {
                    dialogNew?.show()
                }

            })
        }


    }

    /**
     * Reads the type and dates from the views at call time, so the filter on screen always matches
     * what is requested, even for load-more.
     */
    private fun getList(isRefresh: Boolean) {
        // Example: after pages 0 and 1 have loaded, a load-more sets pageNo to 2 before sending; a
        // refresh sets it back to 0.
        pageNo = if (isRefresh) {
            0
        } else {
            pageNo + 1
        }

        val request = OperateRecordRequest()
        request.pageNo = "$pageNo"
        val id = requireView().findViewById<RadioGroup>(R.id.id_operate_record_rg)?.checkedRadioButtonId
        var postType = "0"
        when (id) {
            R.id.id_machine_choice_type_one -> {
                postType = "0"
            }
            R.id.id_machine_choice_type_two -> {
                postType = "1"
            }
            R.id.id_machine_choice_type_three -> {
                postType = "3"
            }
            R.id.id_machine_choice_type_four -> {
                postType = "2"
            }
        }
        request.type = postType

        var start: String? = requireView().findViewById<TextView>(R.id.id_machine_choice_start_time)?.text.toString()
        var end: String? = requireView().findViewById<TextView>(R.id.id_machine_choice_end_time)?.text.toString()

        // When VerifyUtils reports a label's text as empty, that date is sent as null, so the
        // request has no bound on that side.
        if (!VerifyUtils.isNullOrEmpty(start)) {

        } else {
            start = null
        }
        if (!VerifyUtils.isNullOrEmpty(end)) {

        } else {
            end = null
        }

        request.startDate = start
        request.endDate = end


        dPresenter?.getRecordList(request, isRefresh)
    }

    override fun data() {
        // The presenter holds this view only through a WeakReference and observes the fragment
        // lifecycle. It is created before getList(true) because getList skips the request while
        // dPresenter is null.
        dPresenter = DevicesPresenter(this, WeakReference<OperateRecordIView>(this))
        lifecycle.addObserver(dPresenter!!)

        getList(true)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_operate_record
    }

    override fun onItemClick(view: View?, position: Int, data: OperateRecordResult?) {

        val intent = Intent(mActivity, OperateRecordActivity::class.java)
        // If data is null, the extra is put as null and the opened screen gets no record id.
        intent.putExtra("recordId", data?.id)
        startActivity(intent)
    }

    override fun onGetPosList(result: List<OperateRecordResult>?, isRefresh: Boolean, isNull: Boolean) {

        // isNull marks an empty answer: on refresh the list is cleared, and on load-more the
        // existing rows stay.
        if (isNull) {
            if (isRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(arrayListOf())
            } else {
                // Undoes the increment made in getList so the next load-more asks for the same
                // page again. For example, an empty page 2 sets pageNo back to 1, and the next
                // load-more requests 2 again.
                pageNo --
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                // A refresh replaces the whole list with the first page.
                mAdapter?.replace(result)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
                // A load-more appends the new page below the rows already shown.
                mAdapter?.appendToList(result)
            }
        }

    }


}
