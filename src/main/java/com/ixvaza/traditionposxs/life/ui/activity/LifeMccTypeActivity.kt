/*
 * Runs a two-level picker over one RecyclerView and one adapter. loadTypes asks the presenter for
 * the type level, and onMccTypeData shows it. A tap on a type asks for that type's MCCs, which
 * onMccListData puts into the same adapter. A tap on an MCC row ends the screen with that row as
 * the result. Whether mccList is null is what tells onItemClick which level is on screen, so
 * onMccTypeData clears it and onMccListData sets it.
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
import com.ixvaza.traditionposxs.life.repository.bean.LifeMccList
import com.ixvaza.traditionposxs.life.repository.bean.LifeMccType
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccRequest
import com.ixvaza.traditionposxs.life.view.MccListIView
import com.ixvaza.traditionposxs.life.view.MccTypeIView
import java.lang.ref.WeakReference

/**
 * The merchant's MCC picker on the merchant platform: it lists the merchant types (fineClass),
 * then the MCCs of the type picked, and returns the MCC picked to its caller as "mccData"
 * (a LifeMccList). A "type" extra ("2" WeChat, "3" Alipay) asks for the ZW lists instead.
 */
class LifeMccTypeActivity : BaseActivity(), MccTypeIView, MccListIView, OnRecycleItemClickListener<LifeMccDetailBean> {

    var mAdapter: LifeMccTypeAdapter? = null

    var mPresenter: LifePresenter? = null

    /**
     * Null selects getLifeMccType and getLifeMccList; any non-null value, whatever it holds,
     * selects the ZW calls, which take a LifeMccRequest.
     */
    var type: String? = null

    // The rows shown: the types until one is picked, then that type's MCCs.
    private var mccTypes: List<LifeMccType>? = null
    /**
     * Null while the types are shown. onItemClick reads it to choose between drilling down and
     * returning a result.
     */
    private var mccList: List<LifeMccList>? = null

    override fun layoutID(): Int = R.layout.sqf_activity_life_mcc_type

    override fun initView() {
        setCenterTitle(R.string.sqf_text_mcc_type)
        setLeftImageView(R.drawable.icon_nav_back)
        type = intent.getStringExtra("type")
        mAdapter = LifeMccTypeAdapter(this)
        // Both lookups use ?., so if the view is absent the list is silently left without a
        // manager or adapter.
        findViewById<RecyclerView>(R.id.id_activity_mcc_type_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_mcc_type_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {
        // A pull reloads the type level, and that answer also clears mccList, so pulling while
        // MCCs are shown drops back to the types.
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)?.setOnRefreshListener { loadTypes() }
    }

    override fun initData() {
        // The presenter gets the screen only through a weak reference. It is then added as a
        // lifecycle observer of this activity.
        mPresenter = LifePresenter(this, WeakReference<MccTypeIView>(this))
        loadTypes()
        lifecycle.addObserver(mPresenter!!)
    }

    private fun loadTypes() {
        // In the ZW case the request goes out with fineClass null, the form used for the whole
        // type list.
        if (type == null) mPresenter?.getLifeMccType() else mPresenter?.getLifeMccTypeZW(LifeMccRequest())
    }

    override fun onMccTypeData(list: List<LifeMccType>?) {
        // Ends the pull spinner whether the load came from a pull or from initData.
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_type_smart_refresh_layout)?.finishRefresh()
        mccTypes = list
        mccList = null
        // Each type becomes a row with only mccName set, to its fineClass, in mccTypes order, so a
        // row position indexes mccTypes directly. A null list is passed on as null.
        mAdapter?.replace(list?.map { LifeMccDetailBean().apply { mccName = it.fineClass } })
    }

    override fun onMccListData(list: List<LifeMccList>?) {
        mccList = list
        // This path does not call finishRefresh, as only the type load is started by a pull.
        mAdapter?.replace(list?.map { LifeMccDetailBean().apply { mccNum = it.mccNum; mccName = it.mccName } })
    }

    override fun onItemClick(view: View?, position: Int, data: LifeMccDetailBean?) {
        val list = mccList
        if (list == null) {
            // position indexes mccTypes because the rows were mapped from it in order. If mccTypes
            // is null, the request is made with a null fineClass.
            if (type == null) mPresenter?.getLifeMccList(mccTypes?.get(position)?.fineClass)
            else mPresenter?.getLifeMccListZW(LifeMccRequest().apply { fineClass = mccTypes?.get(position)?.fineClass })
        } else {
            // The server's LifeMccList object at that position is returned, not the display bean
            // passed in as data, so the caller gets every field the server sent.
            setResult(RESULT_OK, Intent().putExtra("mccData", list[position]))
            finish()
        }
    }
}
