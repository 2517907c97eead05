/*
 * Shows a paged list of merchants that can be migrated, filtered by the text in the query box, and
 * lets the user pick one row and migrate it. Refresh, search and the hint dialog's save action all
 * reload from page 0, while load-more adds the next page. pageNo, dataList and migrateMerchantdata
 * are shared by the list callbacks and the row click handler. Confirming a migration takes two
 * calls in order: proofreadRequest checks the chosen row, and confirmRequest runs only after the
 * user accepts the returned message, then the list reloads from page 0.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.customerservice.adapter.MigrateMerchantAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MigrateMerchantRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantProofreadResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantResponse
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantResponse.Data
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.MigrateBottomDialog
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils

/**
 * 商户迁移
 */
class MigrateMerchantActivity : BaseActivity(), OnRecycleItemClickListener<Data> {
    /**
     * Adapter behind the list: a refresh replaces its rows and a load-more appends to them.
     */
    var mAdatper: MigrateMerchantAdapter? = null
    /**
     * Rows onItemClick walks to clear the old selection. It is null until the first list response
     * arrives, and onItemClick dereferences it with !!, so it must be set before any row can be
     * tapped.
     */
    var dataList: ArrayList<Data>? = null
    var presenter: CustomerServicePresenter? = null
    /**
     * The selected row, or null when nothing is selected. The confirm button checks it, and each
     * successful refresh clears it because the rows it pointed at are replaced.
     */
    var migrateMerchantdata: Data? = null
    /**
     * Page sent to the server, starting at 0. Example: after two load-mores it is 2, and if a
     * third load-more fails it goes to 3 and then back to 2.
     */
    var pageNo: Int = 0
    override fun layoutID(): Int {
        return R.layout.activity_migrate_merchant
    }

    override fun initListener() {

    }

    override fun initView() {
        setCenterTitle("商户迁移")
        setLeftImageView(R.drawable.icon_nav_back)
        setTitleSplitLine(false)
        setRightTextView("迁移记录")
        setBtnRightListener(View.OnClickListener { v -> startActivity(Intent(this@MigrateMerchantActivity, MigrateMerchantRecordActivity::class.java)) })
        mAdatper = MigrateMerchantAdapter(this)
        presenter = CustomerServicePresenter(this)
        // Registers the presenter as a lifecycle observer so it receives this activity's lifecycle
        // events. request() reaches the presenter through a safe call, so if the presenter is not
        // yet set the list call is skipped without any error.
        lifecycle.addObserver(presenter!!)
        findViewById<RecyclerView>(R.id.id_activity_migrate_merchant_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_migrate_merchant_rv)?.adapter = mAdatper
        findViewById<TextView>(R.id.id_activity_migrate_merchant_confirm_tv)?.setOnClickListener {
            // Proofreading needs a selected row; without one, only a toast is shown.
            if (migrateMerchantdata != null) {
                proofreadRequest(migrateMerchantdata)
            } else {
                ToastUtils.makeText(this@MigrateMerchantActivity, "请选择迁移对象", Toast.LENGTH_LONG).show()
            }
        }
        // Reopens the hint dialog whenever the user asks for it. Unlike the first-launch dialog,
        // saving here resets pageNo before reloading.
        findViewById<TextView>(R.id.id_activity_migrate_merchant_hiti_tv)?.setOnClickListener {
            val dialog = MigrateBottomDialog()
            dialog.setText(NetConfig.H5.TRANSFERINFO.toString())
            dialog.setBottomDialogListener(object : MigrateBottomDialog.BottomDialogListener{
                override fun onClickSave() {
                    pageNo = 0
                    request(true)
                }
            })
            dialog.show(supportFragmentManager, "DF")
        }
        // Search reloads from page 0 and takes the filter from the query box when the request is
        // built.
        findViewById<TextView>(R.id.id_activity_search_tv1)?.setOnClickListener {
            pageNo = 0
            request(true)
        }
        findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_refresh_layout)?.setOnRefreshListener {
            pageNo = 0
            request(true)
        }
        findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_refresh_layout)?.setOnLoadMoreListener {
            // The page is advanced before the request and is not rolled back if the page comes
            // back empty; a failed request rolls it back.
            pageNo++
            request(false)
        }
    }

    override fun initData() {
        //初始化数据
        if (!SettingPreference.isShowHitiDialog()) {
            val dialog = MigrateBottomDialog()
            if (NetConfig.H5.TRANSFERINFO != null) {
                dialog.setText(NetConfig.H5.TRANSFERINFO.toString())
            }else{
                dialog.setText("信息错误")
            }
            dialog.setBottomDialogListener(object : MigrateBottomDialog.BottomDialogListener{
                override fun onClickSave() {
                    // pageNo is still 0 at startup, so no reset is needed on this path.
                    request(true)
                }
            })
            dialog.show(supportFragmentManager, "DF")
            SettingPreference.showHitiDialog()
        } else {
            request(true)
        }
    }

    /**
     * 可迁移列表
     */
    fun request(isRefresh: Boolean) {
        val request = MigrateMerchantRequest()
        request.pageNo = pageNo.toString()
        // An empty query box sends an empty merName.
        request.merName = findViewById<EditText>(R.id.id_activity_migrate_merchant_query)?.text.toString()
        presenter?.migrateMerchantList(request, object : LoadListener {
            override fun onLoadFinish(t: Any?) {
                // A null result still ends the refresh or load-more indicator; a failed load-more
                // steps the page back.
                if (t != null) {
                    t as MigrateMerchantResponse
                    if (isRefresh) {
                        // On refresh, dataList becomes the response's list itself, which keeps it
                        // matched to the rows the adapter shows.
                        dataList = t.getDataList
                        migrateMerchantdata = null
                        mAdatper?.replace(t.getDataList)
                        findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_refresh_layout)?.finishRefresh()
                    } else {
                        t.getDataList?.let {
                            // If no refresh has succeeded yet, dataList starts empty here so it
                            // tracks the rows the adapter shows.
                            if (dataList == null) dataList = ArrayList()
                            dataList?.addAll(it)
                        }
                        mAdatper?.appendToList(t.getDataList)
                        findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_refresh_layout)?.finishLoadMore()
                    }
                } else if (isRefresh) {
                    findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_refresh_layout)?.finishRefresh()
                } else {
                    pageNo--
                    findViewById<SmartRefreshLayout>(R.id.id_activity_migrate_merchant_refresh_layout)?.finishLoadMore()
                }
            }
        })
    }


    /**
     * 确认迁移
     */
    fun confirmRequest(bean: MigrateMerchantProofreadResponse) {
        // The merchant and agent numbers come from the proofread response, not from the selected
        // row.
        val request = MigrateMerchantRequest()
        request.agentNo = bean.agentNum
        request.merno = bean.merno
        presenter?.migrateMerchantConfirm(request, object : LoadListener {
            override fun onLoadFinish(t: Any?) {
                // The list reloads after any result, null included. The selection is cleared only
                // if that refresh returns a response.
                pageNo = 0
                request(true)
            }
        })
    }

    /**
     * 校验目标商户
     */
    fun proofreadRequest(bean2: Data?) {
        val request = MigrateMerchantRequest()
        request.merno = bean2?.merno
        presenter?.migrateMerchantProofread(request, object : LoadListener {
            override fun onLoadFinish(t: Any?) {
                // A null result or any other type ends the flow here without showing a dialog.
                if (t !is MigrateMerchantProofreadResponse) return
                t.msg?.let { msg ->
                    CenterDialog.publicDialog(this@MigrateMerchantActivity,
                            msg,
                            "确定",
                            "取消",
                            object : OverallDiglog.ButtonOnClickListener() {
                                // The left button only closes the dialog. The right button closes
                                // it and then sends the migration for this proofread response.
                                override fun onLeftClick(dialog: OverallDiglog?) {
                                    super.onLeftClick(dialog)
                                    dialog?.dismiss()
                                }

                                override fun onRightClick(dialog: OverallDiglog?) {
                                    super.onRightClick(dialog)
                                    dialog?.dismiss()
                                    confirmRequest(t)
                                }
                            })
                }
            }
        })
    }

    /**
     * Keeps the selection to a single row. Example: if row 1 is selected and row 3 is tapped,
     * every row in dataList is first set to false, then row 3 is set to true and the whole list is
     * redrawn.
     */
    override fun onItemClick(view: View?, position: Int, bean: Data?) {
        dataList!!.forEach {
            it.isSelect = false
        }
        bean?.isSelect = true
        mAdatper?.notifyDataSetChanged()
        migrateMerchantdata = bean
    }
}
