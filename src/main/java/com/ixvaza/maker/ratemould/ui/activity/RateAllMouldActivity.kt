/*
 * Shows a paged list of rate templates loaded through RateMouldPresenter.getRateTemplate, lets the
 * user search or reload it, and on a tap asks the presenter to attach the chosen template to the
 * merchant named by the "merNo" extra. The search box, the button, pull-to-refresh and load-more
 * all drive the same request, so modelname and pageNo are state shared by every listener and by
 * onRateData. Load-more raises pageNo before it asks, and onRateData lowers it again when that
 * page comes back empty, so pageNo stays on the last page that held rows. The screen closes with
 * RESULT_OK when onAddSuccess is called.
 */
package com.ixvaza.maker.ratemould.ui.activity

import android.app.Activity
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
import com.ixvaza.maker.ratemould.adapter.RateTemplateAdapter
import com.ixvaza.maker.ratemould.presenter.RateMouldPresenter
import com.ixvaza.maker.ratemould.repository.bean.RateTemplate
import com.ixvaza.maker.ratemould.view.AddRateMouldIView
import com.ixvaza.maker.ratemould.view.RateTemplateIView
import kotlinx.android.synthetic.main.activity_rate_mould.*

import java.lang.ref.WeakReference
import java.util.regex.Pattern

class RateAllMouldActivity : BaseActivity(), OnRecycleItemClickListener<RateTemplate>, RateTemplateIView, AddRateMouldIView {
    private var modelname: String? = null
    private var pageNo: Int = 0
    /**
     * initView sets this to "4". That value is sent unchanged with every list request and with the
     * add call.
     */
    private var modeltype: String = "0"
    private var merNo: String? = null

    private var mAdapter: RateTemplateAdapter? = null

    private var mPresenter: RateMouldPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_rate_mould
    }

    override fun initView() {
        setCenterTitle(R.string.text_mpos_rate_mould_rate_text)
        setLeftImageView(R.drawable.icon_nav_back)

        modeltype="4"
        // This is null when the caller gave no "merNo" extra, and it is passed on unchanged to
        // addRateTemplate.
        merNo=intent.getStringExtra("merNo")
        mAdapter= RateTemplateAdapter(this)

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
                    // A blank box reloads from the server starting at page 0. A non-blank box
                    // only filters rows the adapter already holds, with no request.
                    if (VerifyUtils.isNullOrEmpty(modelname)){
                        pageNo = 0
                        mPresenter?.getRateTemplate(modelname,modeltype,pageNo,true)
                    }else{
                        // The filter runs only over mAdapter.list, the rows already loaded. The !!
                        // operators require both the adapter and its list to be non-null at this
                        // point.
                        mAdapter?.replace(find(modelname?:"",mAdapter!!.list!!))
                    }

                }
                // Returning true consumes every editor action, not only search, so the keyboard's
                // default handling never runs.
                return true
            }
        })

        id_activity_search_btn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                modelname = id_activity_search_key_content?.text?.toString()
                // This follows the same rule as the keyboard search: blank text reloads page 0,
                // and any other text filters the loaded rows locally.
                if (VerifyUtils.isNullOrEmpty(modelname)){
                    pageNo = 0
                    mPresenter?.getRateTemplate(modelname,modeltype,pageNo,true)
                }else{
                    mAdapter?.replace(find(modelname?:"",mAdapter!!.list!!))
                }
            }
        })


        // 上拉加载
        id_activity_rate_mould_smart_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page number is raised before the request, and onRateData lowers it again if
                // the page comes back empty. For example, 2 becomes 3 and then goes back to 2.
                pageNo += 1

                // modelname still holds the last searched text, so the next page is requested with
                // that keyword.
                mPresenter?.getRateTemplate(modelname,modeltype,pageNo,false)
            }
        })

        // 下拉刷新
        id_activity_rate_mould_smart_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A refresh always starts over at page 0, so onRateData replaces the list instead
                // of appending to it.
                pageNo = 0

                mPresenter?.getRateTemplate(modelname,modeltype,pageNo,true)
            }

        })
    }

    override fun initData() {
        // Both view callbacks are held weakly, so the presenter does not keep the activity alive
        // after it is destroyed.
        mPresenter = RateMouldPresenter(this, WeakReference<RateTemplateIView>(this),WeakReference<AddRateMouldIView>(this))
        // The first load is a refresh of page 0 with no keyword, because modelname is still null
        // here.
        mPresenter?.getRateTemplate(modelname,modeltype,pageNo,true)
        // 注册到生命周期管理者
        lifecycle.addObserver(mPresenter!!)
    }

    //获取模板列表回调
    override fun onRateData(datas: List<RateTemplate>, isRefresh: Boolean, isNull: Boolean) {
        // isNull marks an empty page from the presenter. On a refresh the list is cleared; on
        // load-more the page number is rolled back, so the next pull asks for the same page again.
        // Each branch calls the matching finish method to stop the layout's indicator.
        if (isNull){
            if (isRefresh){
                id_activity_rate_mould_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(mutableListOf<RateTemplate>())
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

    //选择模板回调
    override fun onItemClick(v: View, position: Int, data: RateTemplate?) {
        // Sends the tapped template's modelno and fjNo, which are null if data is null. The screen
        // closes only when onAddSuccess is called, not here.
        mPresenter?.addRateTemplate(data?.modelno,data?.fjNo,"DZ00",modeltype,merNo)
    }

    //搜索关键字
    private fun find(name: String, list: List<RateTemplate>): List<RateTemplate> {
        val mShowList = mutableListOf<RateTemplate>()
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
        // The result is an empty list when nothing matches, which leaves the screen blank until a
        // reload.
        return mShowList
    }

    override fun onAddSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
