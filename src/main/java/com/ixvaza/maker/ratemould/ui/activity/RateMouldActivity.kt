/*
 * Lists rate moulds page by page through RateMouldPresenter.getRateInfo and hands the tapped item
 * back to the calling screen. Search, pull-to-refresh and load-more share modelname and pageNo:
 * blank search text or a refresh reloads page 0, non-blank text filters the loaded rows locally,
 * and load-more fetches the next page. onRateData either replaces or appends rows, and it lowers
 * pageNo when a requested page comes back empty. A tap ends the activity with RESULT_OK and the
 * chosen item under "data".
 */
package com.ixvaza.maker.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.ratemould.adapter.RateMouldAdapter
import com.ixvaza.maker.ratemould.presenter.RateMouldPresenter
import com.ixvaza.maker.ratemould.repository.bean.RateMould
import com.ixvaza.maker.ratemould.view.RateInfoIView
import kotlinx.android.synthetic.main.activity_rate_mould.*

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class RateMouldActivity : BaseActivity(), OnRecycleItemClickListener<RateMould>, RateInfoIView {
    private var modelname: String? = null
    private var pageNo: Int = 0
    private var modeltype: String = "0"

    private var mAdapter: RateMouldAdapter? = null
    private var isActive: String? = null

    private var mPresenter: RateMouldPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_rate_mould
    }

    override fun initView() {
        setCenterTitle(R.string.text_mpos_rate_mould_rate_text)
        setLeftImageView(R.drawable.icon_nav_back)

        // The type "4" is sent unchanged with every getRateInfo call.
        modeltype="4"
        isActive=intent?.getStringExtra("isActive")?:"0"
        mAdapter= RateMouldAdapter(this)

        // 初始化控件
        id_activity_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this,
                RecyclerView.VERTICAL, false)
        id_activity_rate_mould_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_search_key_content?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                    modelname = id_activity_search_key_content?.text?.toString()
                    // Blank text reloads from page 0 on the server. Any other text only filters
                    // rows already in the adapter, and the !! operators require the adapter's list
                    // to be non-null.
                    if (VerifyUtils.isNullOrEmpty(modelname)){
                        pageNo = 0
                        mPresenter?.getRateInfo(modelname,modeltype,pageNo,true)
                    }else{
                        mAdapter?.replace(find(modelname?:"",mAdapter!!.list!!))
                    }

                }
                // Every editor action is reported as handled, whether or not it was a search.
                return true
            }
        })

        id_activity_search_btn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                modelname = id_activity_search_key_content?.text?.toString()
                if (VerifyUtils.isNullOrEmpty(modelname)){
                    pageNo = 0
                    mPresenter?.getRateInfo(modelname,modeltype,pageNo,true)
                }else{
                    mAdapter?.replace(find(modelname?:"",mAdapter!!.list!!))
                }
            }
        })


        // 上拉加载
        id_activity_rate_mould_smart_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page number is advanced first. An empty reply makes onRateData step it back,
                // for example 4 to 5 and then back to 4.
                pageNo += 1

                mPresenter?.getRateInfo(modelname,modeltype,pageNo,false)
            }
        })

        // 下拉刷新
        id_activity_rate_mould_smart_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to 0 pairs with the refresh flag, so the reply replaces the list
                // instead of appending to it.
                pageNo = 0

                mPresenter?.getRateInfo(modelname,modeltype,pageNo,true)
            }

        })
    }

    override fun initData() {
        // Only the RateInfoIView callback is registered, and it is held weakly. This screen adds
        // nothing; it only returns a choice.
        mPresenter = RateMouldPresenter(this, WeakReference<RateInfoIView>(this))
        // The first request uses page 0 and a null keyword as a refresh.
        mPresenter?.getRateInfo(modelname,modeltype,pageNo,true)
        // 注册到生命周期管理者
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onRateData(datas: List<RateMould>, isRefresh: Boolean, isNull: Boolean) {
        // An empty page clears the list after a refresh, or undoes the page increment after
        // load-more. Every path ends the matching refresh or load-more indicator.
        if (isNull){
            if (isRefresh){
                id_activity_rate_mould_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(mutableListOf<RateMould>())
            }else{
                pageNo--
                id_activity_rate_mould_smart_refresh_layout?.finishLoadMore()
            }
        }else{
            if (isRefresh){
                id_activity_rate_mould_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(datas)
            }else{
                id_activity_rate_mould_smart_refresh_layout?.finishLoadMore()
                mAdapter?.appendToList(datas)
            }
        }
    }

    override fun onItemClick(v: View, position: Int, data: RateMould?) {
        // The cast requires RateMould to be Serializable at runtime. A null item passes through as
        // a null extra.
        setResult(Activity.RESULT_OK,Intent().putExtra("data",data as Serializable?))
        finish()
    }

    //搜索关键字
    private fun find(name: String, list: List<RateMould>): List<RateMould> {
        val mShowList = mutableListOf<RateMould>()
        //忽略大小写,不区分输入的字是大写还是小写，mPattern是需要搜索的字符串
        val mPattern = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE)
        val size: Int = list.size
        var i = 0
        while (i < size) {
            //判断是否存在相同的字符，如果存在则放入mShowList中
            if (mPattern.matcher((list[i] .modelname)).find()) {
                mShowList.add(list[i])
            }
            i++
        }
        // Rows keep their original order, and an empty result leaves the list blank.
        return mShowList
    }

}
