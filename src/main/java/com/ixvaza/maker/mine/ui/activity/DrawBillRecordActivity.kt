/*
 * Shows a paged list of invoice-draw records and opens a record's detail screen when one is
 * tapped. onCreate builds the list, creates the presenter and requests page 0, then wires up the
 * back, refresh and load-more actions. The presenter reports back through onGetList. pageNo is the
 * shared counter: the listeners advance or reset it, and onGetList rolls it back when a load-more
 * returns nothing.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.mine.adapter.DrawBillRecordAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.request.PageNoRequest
import com.ixvaza.maker.mine.repository.bean.response.DrawBillRecordResult
import com.ixvaza.maker.mine.view.DrawBillRecordView
import kotlinx.android.synthetic.main.activity_draw_bill_record.*

import java.lang.ref.WeakReference

class DrawBillRecordActivity:RxAppCompatActivity(), OnRecycleItemClickListener<DrawBillRecordResult>,DrawBillRecordView {

    private var mAdapter: DrawBillRecordAdapter?= null
    private var mPresenter:UserPresenter?=null
    /**
     * Zero-based index of the last requested page; refresh resets it to 0 and load-more increments
     * it before requesting.
     */
    private var pageNo = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draw_bill_record)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        initView()
        initData()
        initListener()
    }

    fun initView(){
        mAdapter = DrawBillRecordAdapter(this)
        // A vertical, non-reversed linear layout, so records stack from top to bottom.
        id_draw_bill_rv_view?.let { it.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false) }
        id_draw_bill_rv_view?.let { it.adapter = this.mAdapter }
    }

    fun initData(){
        mPresenter = UserPresenter(this, WeakReference(this))
        // The !! cannot fail, because mPresenter was assigned on the line above; the presenter is
        // then registered to receive this activity's lifecycle events.
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getInvoiceList(PageNoRequest(pageNo),true)
    }

    fun initListener(){
        id_back_img?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The counter is bumped before the call, so the request carries the next page number;
        // onGetList undoes the bump if that page comes back empty.
        id_fragment_smart_refresh_layout?.setOnLoadMoreListener {
            pageNo++
            mPresenter?.getInvoiceList(PageNoRequest(pageNo),false)
        }

        id_fragment_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getInvoiceList(PageNoRequest(pageNo),true)
        }
    }

    override fun onItemClick(v: View?, position: Int, data: DrawBillRecordResult?) {
        // Passes the tapped record's id under "recordId", which DrawBillRecordDetailActivity reads
        // back; a null record puts a null extra.
        startActivity(Intent(this, DrawBillRecordDetailActivity::class.java).putExtra("recordId",data?.id))
    }

    /**
     * isRefresh chooses between replacing the list and appending to it; isNull sends the call down
     * the empty branch.
     */
    override fun onGetList(result: List<DrawBillRecordResult>?, isRefresh: Boolean, isNull: Boolean) {
        if(isNull){
            if(isRefresh){
                id_fragment_smart_refresh_layout?.finishRefresh()
                // An empty refresh clears the list instead of leaving stale rows on screen.
                mAdapter?.replace(ArrayList<DrawBillRecordResult>())
            }else{
                // Rolls back the increment made by load-more, so the next attempt asks for the
                // same page again: pageNo 2 becomes 3 on load-more, no data arrives, and it goes
                // back to 2.
                pageNo--
                id_fragment_smart_refresh_layout?.finishLoadMore()
            }
        }else{
            if(isRefresh){
                id_fragment_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(result)
            }else {
                id_fragment_smart_refresh_layout?.finishLoadMore()
                mAdapter?.appendToList(result)
            }
        }
    }

    // Keep the font scale fixed at 1 regardless of the system setting
    override fun getResources(): Resources {
        val res = super.getResources()
        // The configuration is only touched when the scale differs, so repeated getResources calls
        // do not update it each time.
        if(res != null && res.configuration.fontScale != 1F){
            val config = res.configuration
            config.fontScale = 1F
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }
}
