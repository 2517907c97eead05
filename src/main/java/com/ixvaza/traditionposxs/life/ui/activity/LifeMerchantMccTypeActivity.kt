/*
 * Shows a pull-to-refresh list of MCC categories loaded through LifePresenter and hands the user's
 * choice back to the screen that started it. initData creates the presenter, issues the first
 * request with "0" and registers it as a lifecycle observer. The presenter answers through
 * onMccTypeData, which stops the refresh animation and replaces the adapter contents. Tapping an
 * entry without an mcc opens LifeMccListActivity for that category and passes its OK result on
 * unchanged. An entry that has an mcc is returned directly as "mccData".
 */
package com.ixvaza.traditionposxs.life.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.traditionposxs.life.adapter.LifeMccTypeAdapter
import com.ixvaza.traditionposxs.life.presenter.LifePresenter
import com.ixvaza.traditionposxs.life.view.MerchantMccTypeIView
import java.lang.ref.WeakReference

class LifeMerchantMccTypeActivity : BaseActivity() ,OnRecycleItemClickListener<LifeMccDetailBean>, MerchantMccTypeIView {

    var mAdapter: LifeMccTypeAdapter? = null

    var mPresenter: LifePresenter? = null

    /**
     * Request code for LifeMccListActivity; onActivityResult checks it so that only that child's
     * result is forwarded.
     */
    var GET_MCC_CODE = 0X0001

    override fun layoutID(): Int {
        return R.layout.sqf_activity_life_mcc_type
    }

    override fun initView() {
        //设置标题
        setCenterTitle(R.string.sqf_text_mcc_type)
        setLeftImageView(R.drawable.icon_nav_back)
        //处始化Adapter
        mAdapter = LifeMccTypeAdapter(this)
        //设置RecyclerView
        findViewById<RecyclerView>(R.id.id_activity_mcc_type_recycler_view)?.layoutManager = LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false)
        findViewById<RecyclerView>(R.id.id_activity_mcc_type_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {
        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)?.setOnRefreshListener {
            // Pull-to-refresh repeats the same top-level request as initData, and onMccTypeData
            // ends the refresh animation.
            mPresenter?.getLifeMccType( "0" , null)
        }
    }

    override fun initData() {
        // The presenter gets the view through a WeakReference, so it does not keep the activity
        // reachable.
        mPresenter = LifePresenter(this, WeakReference<MerchantMccTypeIView>(this))
        mPresenter?.getLifeMccType( "0" , null)
        // The elvis throw cannot fire here, because mPresenter was assigned a newly built instance
        // two lines above.
        lifecycle.addObserver(mPresenter?:throw NullPointerException())
    }

    override fun onMccTypeData(list: List<LifeMccDetailBean>?) {
        // Both the first load and every refresh end here, so the refresh indicator stops even when
        // the list is null.
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)?.finishRefresh()
        mAdapter?.replace(list)
    }

    override fun onItemClick(view: View?, position: Int, data: LifeMccDetailBean?) {
        //没有具体mcc时打开所属分类的mcc列表
        if (data?.mcc == null){
            // When data itself is null, mcc and mccNum both evaluate to null, so the list opens
            // with a null "belongNum" extra.
            startActivityForResult(Intent(this , LifeMccListActivity::class.java).putExtra("belongNum" , data?.mccNum) , GET_MCC_CODE)
        }else{
            setResult(RESULT_OK , Intent().putExtra("mccData" , data))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child result leaves this screen open, so the user can pick another category.
        if (requestCode == GET_MCC_CODE && resultCode == RESULT_OK){
            setResult(RESULT_OK , data)
            finish()
        }
    }
}
