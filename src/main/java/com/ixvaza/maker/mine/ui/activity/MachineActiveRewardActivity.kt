/*
 * Shows a list of reward or payback detail rows for the activity type passed in the intent.
 * initView chooses the title and the adapter mode from actType and binds the adapter to the
 * RecyclerView. It then registers a UserPresenter as a lifecycle observer and sends the detail
 * request at once. Results come back through the RewardIView callback onSuccess, which swaps in
 * the adapter's rows.
 */
package com.ixvaza.maker.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.mine.adapter.ActiveDetailAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.request.RewardActRequest
import com.ixvaza.maker.mine.repository.bean.response.RewardDetailsResponse
import com.ixvaza.maker.mine.view.RewardIView

import java.lang.ref.WeakReference

/**
 * Note：$机器激活奖励
 */
class MachineActiveRewardActivity : BaseActivity(), RewardIView {
    var mAdapter: ActiveDetailAdapter? = null
    var mPresenter: UserPresenter? = null

    override fun layoutID()= R.layout.activity_machine_active

    override fun initView() {
        setLeftImageView(R.drawable.icon_black_back)
        val mActType = intent.getStringExtra("actType")
        // Adapter mode: actType "3" gives 3 and "1" gives 4, while "2", any other value or a
        // missing extra keeps 1; values other than "1", "2" and "3" also leave the title unset.
        var type = 1
        if (mActType == "3") {
            setCenterTitle("机具回款详情")
            type = 3
        }
        if (mActType == "2") {
            setCenterTitle("伪激活机具回款详情")
        }
        if (mActType == "1") {
            setCenterTitle("奖励详情")
            type = 4
        }
        //设置adapter
        mAdapter = ActiveDetailAdapter(type)
        findViewById<RecyclerView>(R.id.id_machine_active_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_machine_active_view)?.adapter = mAdapter
        //创建请求控制器
        mPresenter = UserPresenter(this, WeakReference<RewardIView>(this))
        // The presenter is attached to the lifecycle before selectReward is called below, so it is
        // already observing when the request goes out.
        kotlin.run { lifecycle.addObserver(mPresenter!!) }

        // The request carries the three intent extras unchanged, and any missing extra is sent as
        // null.
        val mRequest = RewardActRequest()
        mRequest.auditdate = intent.getStringExtra("auditdate")
        mRequest.label = intent.getStringExtra("label")
        mRequest.actType = intent.getStringExtra("actType")
        mPresenter?.selectReward(mRequest)
    }

    override fun initData() {
    }

    override fun initListener() {

    }

    override fun onSuccess(result: RewardDetailsResponse?) {
        // A null response passes null to the adapter's replace.
        mAdapter?.replace(result?.getDateList)
    }

}
