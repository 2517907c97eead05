/*
 * Shows one merchant type's list of the user's own rate templates and lets rows be set as default,
 * deleted or opened for details. The type comes from the arguments that newInstance writes.
 * RateMouldPresenter does the loading and changes, and reports back through the MyRateInfoIView
 * callbacks. The adapter reports row actions to this fragment through RateMouldItemListener. The
 * list is loaded on init, on every onResume and on pull-to-refresh, so entering the screen can
 * start two loads.
 */
package com.ixvaza.maker.ratemould.ui.fragment

import android.arch.lifecycle.LifecycleObserver
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.sideslipmenu.WeSwipe
import com.ixvaza.maker.ratemould.adapter.MposRateMouldAdapter
import com.ixvaza.maker.ratemould.presenter.RateMouldPresenter
import com.ixvaza.maker.ratemould.repository.bean.AgentRateBean
import com.ixvaza.maker.ratemould.ui.activity.AddTemplateActivity
import com.ixvaza.maker.ratemould.ui.activity.TemplateDetailsActivity
import com.ixvaza.maker.ratemould.view.MyRateInfoIView

import java.lang.ref.WeakReference

class MposRateMouldFragment : BaseFragment(), MposRateMouldAdapter.RateMouldItemListener, MyRateInfoIView {

    companion object {
        /**
         * Puts the type under the "type" key that init reads back, so fragments built here always
         * carry a type.
         */
        fun newInstance(type: String): MposRateMouldFragment {
            val fragment = MposRateMouldFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    var mPresenter: RateMouldPresenter? = null

    var mAdapter: MposRateMouldAdapter? = null

    /**
     * The loads below use type!!, so this must stay non-null.
     */
    var type: String? = "1"

    override fun layoutID(): Int {
        return R.layout.fragment_mpos_rate_mould_child_layout
    }

    override fun init(view: View) {
        type = arguments?.getString("type", "1")
        // The fragment is passed twice: once as the owner, and once held weakly as the view that
        // receives the results.
        mPresenter = RateMouldPresenter(this, WeakReference<MyRateInfoIView>(this))
        mPresenter?.let { mPresenter?.getMyRateInfo(true, type!!) } //获取我的模板数据
        // The cast throws if the presenter is not a LifecycleObserver.
        this.lifecycle.addObserver(this.mPresenter as LifecycleObserver) //添加代理为生命周期观察者
        mAdapter = MposRateMouldAdapter(this@MposRateMouldFragment)
        // getView()!! assumes the layout is already inflated when init runs.
        getView()!!.findViewById<RecyclerView>(R.id.id_fragment_mpos_rate_mould_recycler_view)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.id_fragment_mpos_rate_mould_recycler_view)?.adapter = mAdapter
        WeSwipe.attach(getView()!!.findViewById<RecyclerView>(R.id.id_fragment_mpos_rate_mould_recycler_view)).setType(2) //设置列表侧滑类型
        initListener()
    }

    private fun initListener() {
        getView()!!.findViewById<TextView>(R.id.id_fragment_mpos_rate_mould_add_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("mer_type", type)
                openActivity(AddTemplateActivity::class.java, bundle)
            }
        })
        // A pull-to-refresh reloads from the start, the same way init and onResume do.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_mpos_rate_mould_smart_refresh_layout)?.setOnRefreshListener { mPresenter?.getMyRateInfo(true, type!!) } //刷新我的模板数据
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.let { mPresenter?.getMyRateInfo(true, type!!) } //获取我的模板数据
    }

    override fun setDefault(position: Int, data: AgentRateBean) {
        // Action code 1 sets the default and code 2 deletes. The row position is passed on so that
        // a delete can be reported back through onDelSuccess(position).
        mPresenter?.let { mPresenter?.setRateMould(1, data.isActive, position, data.arMark, data.fjArMark, data.dzArMark, type) } //设置默认模板费率
    }

    override fun deleted(position: Int, data: AgentRateBean) {
        mPresenter?.let { mPresenter?.setRateMould(2, data.isActive, position, data.arMark, data.fjArMark, data.dzArMark, type) } //删除模板
    }

    override fun onSetSuccess() {
        mPresenter?.let { mPresenter?.getMyRateInfo(true, type!!) } //设置费率成功刷新模板列表
    }

    override fun onDelSuccess(position: Int) {
        // After a delete only that one row is removed, while onSetSuccess reloads the whole list.
        mAdapter?.let { mAdapter?.removieByIndex(position) } //删除模板刷新模板列表
    }

    override fun details(position: Int, data: AgentRateBean) {
        // Type "4" rows can still be set as default or deleted; only opening the details is
        // blocked.
        if ("4" != type) { //类型为4的模板不可查看详情
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            openActivity(TemplateDetailsActivity::class.java, bundle)
        }
    }

    /**
     * Both branches end the refresh animation. isRefresh is not used, and an empty result clears
     * the list instead of keeping the old rows.
     */
    override fun onRateData(datas: MutableList<AgentRateBean>, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            getView()!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_mpos_rate_mould_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(ArrayList<AgentRateBean>())
        } else {
            getView()!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_mpos_rate_mould_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(datas)
        }
    }

}
