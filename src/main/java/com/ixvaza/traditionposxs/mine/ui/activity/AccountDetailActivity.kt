/*
 * Shows a paged, pull-to-refresh list of account records, with a bottom dialog for filtering by
 * type and date range. onCreate builds the views, then initData creates the presenter and fetches
 * page 0, then listeners are attached. Results arrive in accountDetail with a refresh flag that
 * decides whether the list is replaced or extended. The filter fields drawalType, startDate and
 * endDate are shared by refresh, load-more and the dialog's confirm button, so every request
 * carries the current filter. Tapping a row opens MyAccountDetailActivity with the record id.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.adapter.AccountDetailAdapter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.request.AccountsListBean
import com.ixvaza.traditionposxs.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.traditionposxs.mine.view.AccountDetailIView

import java.lang.ref.WeakReference
import java.util.Date

/**
 * 账户明細
 */
class AccountDetailActivity : RxAppCompatActivity(), AccountDetailIView, View.OnClickListener, OnRecycleItemClickListener<AccountsListBean> {

    private var btnReset: Button? = null
    private var btnOk: Button? = null
    private var tvType1: TextView? = null
    private var tvType2: TextView? = null
    private var tvType3: TextView? = null
    private var tvHandle3: TextView? = null
    private var tvHandle4: TextView? = null

    var mPresenter: UserPresenter? = null
    /**
     * Page index starts at 0. Refresh and confirm reset it to 0, and load-more increments it
     * before requesting. After the first load, two load-mores request pages 1 then 2.
     */
    var pageNo: Int = 0
    var timePickerDialog: TimePickerDialog? = null
    /**
     * Tells the shared time picker which field to fill. Tapping tv_type_handle3 sets it true and
     * tapping tv_type_handle4 sets it false, each just before the picker is shown.
     */
    var clickedStartDate = true
    /**
     * Null means no date bound. Once a date is picked, it holds the string from
     * DateTimeUtils.getTime.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Null when the first type option or Reset is chosen; 1 or 2 for the second or third option.
     */
    var drawalType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_account_detail)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)

        // initView must run before initListener, because the listeners attach to timePickerDialog
        // and screemDialog, which are created there.
        initView()
        initData()
        initListener()
    }

    private var screemDialog: Dialog? = null
    private var dialogView: View? = null
    fun initView() {
        findViewById<RecyclerView>(R.id.id_activity_account_detail_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = AccountDetailAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_account_detail_rv)?.adapter = mAdapter

        timePickerDialog = TimePickerDialog(this)
        // The filter dialog is built once and reused on every show, so selections stay in place
        // between openings.
        initDialogView()
    }

    fun initListener() {
        findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener {
            finish()
        }

        findViewById<SmartRefreshLayout>(R.id.id_activity_account_detail_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Increments before the request; false marks it as a load-more, so results are
                // appended.
                pageNo++
                mPresenter?.accountsList(pageNo, drawalType, startDate, endDate, false)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.id_activity_account_detail_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Back to page 0 with the refresh flag, so the adapter list is replaced rather
                // than extended.
                pageNo = 0
                mPresenter?.accountsList(pageNo, drawalType, startDate, endDate, true)
            }
        })

        findViewById<TextView>(R.id.id_account_detail_screen)?.setOnClickListener { screemDialog?.show() }

        timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // The same picker serves both date fields, and the flag set when the field was
                // tapped decides which one gets the date.
                if (clickedStartDate) {
                    startDate = DateTimeUtils.getTime(date)
                    tvHandle3?.text = startDate
                } else {
                    endDate = DateTimeUtils.getTime(date)
                    tvHandle4?.text = endDate
                }

            }
        })
    }

    private fun initDialogView() {
        // Inflated without a parent; the window size is set explicitly at the end of this method.
        dialogView = layoutInflater.inflate(R.layout.view_account_screen, null)

        btnReset = dialogView?.findViewById(R.id.btn_left)
        btnOk = dialogView?.findViewById(R.id.btn_right)
        btnReset?.setOnClickListener(this)
        btnOk?.setOnClickListener(this)
        tvType1 = dialogView?.findViewById(R.id.tv_type_apply1)
        tvType2 = dialogView?.findViewById(R.id.tv_type_apply2)
        tvType3 = dialogView?.findViewById(R.id.tv_type_apply3)

        tvHandle3 = dialogView?.findViewById(R.id.tv_type_handle3)
        tvHandle4 = dialogView?.findViewById(R.id.tv_type_handle4)
        tvHandle3?.setOnClickListener(this)
        tvHandle4?.setOnClickListener(this)
        tvType1?.setOnClickListener(this)
        tvType2?.setOnClickListener(this)
        tvType3?.setOnClickListener(this)

        screemDialog = Dialog(this)
        screemDialog?.setContentView(dialogView)
        //获得dialog的window窗口
        val window = screemDialog?.window
        //设置dialog在屏幕底部
        window?.setGravity(Gravity.BOTTOM)
        //设置透明背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full screen width, height fitted to the content, anchored at the bottom by the gravity
        // set above.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View?) {
        // Dispatches on the ids of the dialog views registered in initDialogView.
        when (v!!.id) {
            // Reset clears the dates and type and highlights the first option, which matches a
            // null type. It does not refetch; only the confirm button applies the filter.
            R.id.btn_left -> {
                tvHandle3?.text = ""
                tvHandle4?.text = ""

                startDate = null
                endDate = null
                drawalType = null

                tvType1!!.setTextColor(resources.getColor(R.color.colorPrimary))
                tvType2!!.setTextColor(resources.getColor(R.color.black_tex))
                tvType3!!.setTextColor(resources.getColor(R.color.black_tex))
            }

            // Dismisses the dialog and reloads from page 0 with the refresh flag, so the list is
            // replaced by the filtered results.
            R.id.btn_right -> {
                screemDialog?.dismiss()
                pageNo = 0
                mPresenter?.accountsList(0, drawalType, startDate, endDate, true)
            }

            // Set the target before showing, so onTimeSelect writes to the right field.
            R.id.tv_type_handle3 -> {
                clickedStartDate = true
                timePickerDialog?.show()
            }
            R.id.tv_type_handle4 -> {
                clickedStartDate = false
                timePickerDialog?.show()
            }

            // The three type options are mutually exclusive. The chosen one is colored
            // colorPrimary and the others black_tex, and drawalType is set to match.
            R.id.tv_type_apply1 -> {
                tvType1!!.setTextColor(resources.getColor(R.color.colorPrimary))
                tvType2!!.setTextColor(resources.getColor(R.color.black_tex))
                tvType3!!.setTextColor(resources.getColor(R.color.black_tex))
                drawalType = null
            }
            R.id.tv_type_apply2 -> {
                tvType1!!.setTextColor(resources.getColor(R.color.black_tex))
                tvType2!!.setTextColor(resources.getColor(R.color.colorPrimary))
                tvType3!!.setTextColor(resources.getColor(R.color.black_tex))
                drawalType = 1
            }
            R.id.tv_type_apply3 -> {
                tvType1!!.setTextColor(resources.getColor(R.color.black_tex))
                tvType2!!.setTextColor(resources.getColor(R.color.black_tex))
                tvType3!!.setTextColor(resources.getColor(R.color.colorPrimary))
                drawalType = 2
            }
        }
    }

    private var mAdapter: AccountDetailAdapter? = null

    fun initData() {
        // The presenter holds this view through a weak reference and is registered as a lifecycle
        // observer.
        mPresenter = UserPresenter(this, WeakReference<AccountDetailIView>(this))
        lifecycle.addObserver(mPresenter!!)
        // First request: page 0, no filters, refresh flag set.
        mPresenter?.accountsList(pageNo, drawalType, startDate, endDate, true)
    }

    override fun accountDetail(result: AccountsListRequest, isRefresh: Boolean) {
        // A refresh replaces the data and stops the refresh indicator; otherwise rows are appended
        // and the load-more indicator is stopped.
        if (isRefresh) {
            mAdapter?.replace(result.getDataList)
            findViewById<SmartRefreshLayout>(R.id.id_activity_account_detail_refresh_layout)?.finishRefresh()
        } else {
            mAdapter?.appendToList(result.getDataList)
            findViewById<SmartRefreshLayout>(R.id.id_activity_account_detail_refresh_layout)?.finishLoadMore()
        }
    }

    /**
     * Passes the record id under "rid". A null item gives a null extra.
     */
    override fun onItemClick(view: View?, position: Int, data: AccountsListBean?) {
        val bundle = Bundle()
        bundle.putString("rid", data?.id)
        startActivity(Intent(this, MyAccountDetailActivity::class.java).putExtras(bundle))

    }
}
