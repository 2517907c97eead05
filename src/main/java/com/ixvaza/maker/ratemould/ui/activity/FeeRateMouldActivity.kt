/*
 * Lists FeeRateMould surcharge templates page by page and returns the one the user taps to the
 * caller. The "isActive" and "modelno" extras are read in initView, and every request sends
 * modelno to RateMouldPresenter.getFeeRateInfo. Pull-to-refresh requests page 0 and replaces the
 * list. Load-more requests the next page and appends to it. Results come back through onRateData,
 * which also undoes the page increment when a load-more page is empty, keeping pageNo in step with
 * what the adapter shows.
 */
package com.ixvaza.maker.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.ratemould.adapter.FeeRateMouldAdapter
import com.ixvaza.maker.ratemould.presenter.RateMouldPresenter
import com.ixvaza.maker.ratemould.repository.bean.FeeRateMould
import com.ixvaza.maker.ratemould.view.FeeRateInfoIView
import kotlinx.android.synthetic.main.activity_fee_rate_mould.*
import java.lang.ref.WeakReference

/**
 * 描述：费率模板列表
 */
class FeeRateMouldActivity: BaseActivity(), OnRecycleItemClickListener<FeeRateMould>, FeeRateInfoIView {

    private var modelno: String? = null
    private var modelname: String? = null
    private var isActive: String? = null
    /**
     * Page counter: refresh sets it to 0 and load-more increments it before the request; an empty
     * load-more reply decrements it, so from page 1 a failed load-more leaves it at 1 and the next
     * attempt asks for 2 again.
     */
    private var pageNo: Int = 0
    private var mAdapter: FeeRateMouldAdapter? = null
    private var mPresenter: RateMouldPresenter? = null

    override fun initView() {
        setCenterTitle(R.string.text_surcharge)
        setLeftImageView(R.drawable.icon_nav_back)

        isActive = (intent?.getStringExtra("isActive") ?: "0").toString()
        // A missing "modelno" extra becomes "0", so requests always carry a non-null model number.
        modelno = (intent?.getStringExtra("modelno") ?: "0").toString()

        mAdapter = FeeRateMouldAdapter(this)
        id_activity_fee_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this@FeeRateMouldActivity, LinearLayoutManager.VERTICAL, false)
        id_activity_fee_rate_mould_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        // The incremented page is sent with isRefresh false, which makes onRateData append instead
        // of replace.
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnLoadMoreListener { refreshLayout ->
            pageNo += 1
            mPresenter?.getFeeRateInfo(modelname,modelno, pageNo,false)
        }

        id_activity_fee_rate_mould_smart_refresh_layout?.setOnRefreshListener { refreshLayout ->
            pageNo = 0
            mPresenter?.getFeeRateInfo(modelname,modelno, pageNo, true)
        }
    }

    override fun initData() {
        mPresenter = RateMouldPresenter(this, WeakReference(this))
        mPresenter?.getFeeRateInfo(modelname,modelno, pageNo, true)
        // Safe to assert non-null here because the presenter was created just above; as a
        // lifecycle observer it follows this activity's lifecycle.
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
    override fun onItemClick(view: View, position: Int, data: FeeRateMould) {
        // Returns RESULT_OK with the chosen template under "data" and closes, so only the first
        // tap produces a result.
        this@FeeRateMouldActivity.setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        this@FeeRateMouldActivity.finish()
    }

    /**
     * 加载
     */
    override fun onRateData(datas: MutableList<FeeRateMould>, isRefresh: Boolean, isNull: Boolean) {
        // Empty refresh clears the adapter; empty load-more only rolls pageNo back, keeping the
        // rows already shown.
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
