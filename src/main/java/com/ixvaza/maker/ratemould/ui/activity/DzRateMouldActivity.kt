/*
 * Shows a paged, pull-to-refresh list of DzRateBean rate templates loaded through
 * RateMouldPresenter and hands the tapped item back to the calling screen as the activity result.
 * initView reads the "isActive" extra and sets up the adapter. initListener maps refresh to page 0
 * and load-more to the next page. initData creates the presenter, requests the first page and ties
 * it to the lifecycle. The presenter answers through onRateData, which either replaces or extends
 * the adapter contents, so pageNo is shared state between the listeners and that callback.
 */
package com.ixvaza.maker.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.ratemould.adapter.DzRateMouldAdapter
import com.ixvaza.maker.ratemould.presenter.RateMouldPresenter
import com.ixvaza.maker.ratemould.repository.bean.DzRateBean
import com.ixvaza.maker.ratemould.view.DzRateInfoIView
import kotlinx.android.synthetic.main.activity_fee_rate_mould.*
import java.lang.ref.WeakReference

/**
 * 描述：费率模板列表
 */
class DzRateMouldActivity : BaseActivity(), OnRecycleItemClickListener<DzRateBean>, DzRateInfoIView {

   private var modelname:String? = null
   private var isActive:String? = null
   /**
    * Zero-based page index: refresh resets it to 0, load-more adds one, and an empty load-more
    * result subtracts one again, so from page 2 a load-more asks for 3 and, if nothing comes back,
    * the next attempt asks for 3 again.
    */
   private var pageNo: Int = 0
   private var mAdapter: DzRateMouldAdapter? = null
   private var mPresenter: RateMouldPresenter? = null

    override fun initView() {
        setCenterTitle(R.string.text_merchant_dz_rate)
        setLeftImageView(R.drawable.icon_nav_back)

        // Falls back to "0" when the starting intent has no "isActive" extra.
        isActive = (intent?.getStringExtra("isActive") ?: "0").toString()

        mAdapter = DzRateMouldAdapter(this)
        id_activity_fee_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this@DzRateMouldActivity, LinearLayoutManager.VERTICAL, false)
        id_activity_fee_rate_mould_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        // Until initData has created the presenter, the safe call skips the request, so a gesture
        // before that point only changes pageNo.
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnLoadMoreListener { refreshLayout ->
            pageNo += 1
            mPresenter?.getDzRateInfo(modelname,isActive,pageNo,false)
        }

        id_activity_fee_rate_mould_smart_refresh_layout?.setOnRefreshListener { refreshLayout ->
            pageNo = 0
            mPresenter?.getDzRateInfo(modelname,isActive,pageNo,true)
        }
    }

    override fun initData() {
        mPresenter = RateMouldPresenter(this, WeakReference(this))
        mPresenter?.getDzRateInfo(modelname, isActive, pageNo, true)
        // The non-null assertion holds because the presenter was assigned two lines up;
        // registering it lets the presenter receive this activity's lifecycle events.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun layoutID(): Int {
        return R.layout.activity_fee_rate_mould
    }

    /**
     * RecycleView 条目点击
     * @param view              被点击的View
     * @param position          被点击的View在数据源中的下标
     * @param data              被点击的View绑定的数据
     */
    override fun onItemClick(view: View, position: Int, data: DzRateBean) {
        // The caller gets RESULT_OK with the clicked bean under the "data" key, and this screen
        // closes immediately.
        this@DzRateMouldActivity.setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        this@DzRateMouldActivity.finish()
    }

    /**
     * 加载
     */
    override fun onRateData(datas: MutableList<DzRateBean>, isRefresh: Boolean, isNull: Boolean) {
        // isNull signals an empty page: on refresh the list is cleared, on load-more the page
        // counter is rolled back; both paths still stop the matching refresh or load-more
        // indicator.
        if (isNull) {
            if (isRefresh) {
                id_activity_fee_rate_mould_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                pageNo -= 1
                id_activity_fee_rate_mould_smart_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                id_activity_fee_rate_mould_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(datas)
            } else {
                id_activity_fee_rate_mould_smart_refresh_layout?.finishLoadMore()
                mAdapter?.appendToList(datas)
            }
        }
    }

}
