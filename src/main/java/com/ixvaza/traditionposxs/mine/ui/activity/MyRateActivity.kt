/*
 * Lists the user's rates in a vertical RecyclerView through MyRateAdapter. initView creates the
 * UserPresenter and registers it with the lifecycle, initData attaches the adapter, and each
 * onResume requests the rate info again. The presenter answers through onCommonDetailed, which
 * either fills the list or, when no data came back, shows a dialog that leads to BindPosActivity.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.main.ui.activity.BindPosActivity
import com.ixvaza.traditionposxs.mine.adapter.MyRateAdapter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.response.CommonDetailedResult
import com.ixvaza.traditionposxs.mine.view.CommonDetailedIView
import kotlinx.android.synthetic.main.sqf_activity_my_rate.*

import java.lang.ref.WeakReference

class MyRateActivity : BaseActivity(),CommonDetailedIView {

    override fun layoutID(): Int {
        return R.layout.sqf_activity_my_rate
    }

    internal var mPresenter: UserPresenter? = null
    override fun initView() {
        setCenterTitle(R.string.sqf_text_my_rate_info)
        setLeftImageView(R.drawable.icon_nav_back)
        mPresenter = UserPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.getRateInfo()
    }

    override fun initListener() {
    }

    private var adapter: MyRateAdapter? = null
    override fun initData() {
        adapter = MyRateAdapter(this@MyRateActivity)
        my_rate_rv?.layoutManager = LinearLayoutManager(this@MyRateActivity, LinearLayoutManager.VERTICAL, false)
        my_rate_rv?.adapter = adapter
    }

    override fun onCommonDetailed(result: CommonDetailedResult) {
        // Missing or empty data shows the dialog and leaves the adapter untouched, so the list
        // keeps whatever rows it already had.
        if (result?.getDataList == null||result?.getDataList?.size==0) {
           CenterDialog.authBindMachine(this,BindPosActivity::class.java,"是否去绑定机器","是","否")
        }else{
            adapter?.replace(result?.getDataList)
        }

    }
}
