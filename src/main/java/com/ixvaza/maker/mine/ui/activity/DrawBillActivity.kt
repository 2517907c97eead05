/*
 * Shows a paged list of invoice amounts loaded through UserPresenter, lets the user mark one
 * entry, and opens DrawABillActivity with that entry's amount and date. onCreate runs initView,
 * initData and initListener in that order, so the adapter exists before the first page is
 * requested. Pull-to-refresh and load-more share the pageNo counter with onGetList, which resets
 * the list or rolls the counter back when a page comes back empty. Selection is stored in each
 * item's checked flag inside the adapter's list.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.mine.adapter.DrawBillAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.response.DrawBillResult
import com.ixvaza.maker.mine.view.DrawBillListView
import com.ixvaza.maker.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class DrawBillActivity : RxAppCompatActivity(), OnRecycleItemClickListener<DrawBillResult>, DrawBillListView {
    //获取发票金额列表接口
    private var mPresenter: UserPresenter? = null

    /**
     * The adapter's list is the only record of which entry is selected; the next button scans it.
     */
    private var mAdapter: DrawBillAdapter? = null
    //开票金额分页参数
    private var pageNo = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draw_bill)
        // Registered with the ActivityManager singleton right after the layout is set.
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        initView()
        initData()
        initListener()
    }

    /**
     * Forces the font scale back to 1 so the system font size does not change text sizes; for
     * example, a fontScale of 1.3 is reset to 1 and written back with updateConfiguration.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null && res.configuration.fontScale != 1f) {//非默认值
            // This edits the returned resources' configuration object in place before applying it.
            val newConfig = res.configuration
            newConfig.fontScale = 1f
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    fun initView() {
        mAdapter = DrawBillAdapter(this)
        findViewById<RecyclerView>(R.id.id_draw_bill_rv_view)
                ?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_draw_bill_rv_view)?.adapter = mAdapter
        findViewById<TextView>(R.id.id_invoice_info)?.text = SettingPreference.get("invoice_info", "").toString()
    }

    fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this))
        mPresenter?.let { lifecycle.addObserver(it) }
        // Requests the first page (0) as a refresh, so the result replaces the adapter contents.
        mPresenter?.getMonthTax(pageNo, true)
    }

    fun initListener() {
        //返回
        findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener(View.OnClickListener { finish() })
        //下一步
        findViewById<TextView>(R.id.id_draw_next_btn)?.setOnClickListener(View.OnClickListener {
            // The first checked item found wins; return@OnClickListener leaves the click lambda,
            // so the toast below is reached only when no item is checked.
            val data = mAdapter?.list
            data?.forEach {
                if (it.checked) {
                    startActivity(Intent(this, DrawABillActivity::class.java).apply {
                        putExtra("invoiceMoney", it.creationMoney)
                        putExtra("invoiceDate", it.creationDate)
                    })
                    return@OnClickListener
                }
            }
            ToastUtils.longToast(this, "请选择发票")

        })


        //刷新列表相关
        findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page number is raised before the request; onGetList lowers it again if that
                // page turns out to be empty.
                pageNo++
                mPresenter?.getMonthTax(pageNo, false)
            }

        })
        findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A refresh always restarts from page 0 and replaces the list.
                pageNo = 0
                mPresenter?.getMonthTax(pageNo, true)
            }

        })
    }

    //item选中
    override fun onItemClick(view: View, position: Int, data: DrawBillResult?) {
        // Keeps a single selection: every flag is cleared first, then only the clicked item is
        // set; a null item leaves nothing selected.
        mAdapter?.list?.forEach {
            it.checked = false
        }
        data?.checked = true
        // A full rebind is used because any row's checked state may have changed.
        mAdapter?.notifyDataSetChanged()
    }

    //获取发票金额列表
    override fun onGetList(result: List<DrawBillResult>?, isRefresh: Boolean, isNull: Boolean) {
        // For an empty page, a refresh clears the list, while a load-more undoes the increment;
        // for example, pageNo 2 becomes 3 on load-more, then returns to 2 so the next load-more
        // asks for page 3 again.
        if (isNull) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                pageNo--
                findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
            // A refresh replaces all rows, which also drops any previous selection.
            mAdapter?.replace(result)
        } else {
            findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
            // Later pages are appended after the rows already loaded.
            mAdapter?.appendToList(result)
        }
    }
}
