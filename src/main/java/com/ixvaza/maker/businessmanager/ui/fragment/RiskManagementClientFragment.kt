/*
 * Shows a page-by-page list of warning merchants, where pull-to-refresh restarts at page 0 and
 * load-more requests the next page. init reads type and merType from the arguments that
 * newInstance builds, wires the adapter and the refresh callbacks, then creates the presenter and
 * requests page 0 as a refresh. The presenter answers through onSuccess, whose refresh flag
 * decides whether the adapter list is replaced or extended. pageNo is the state shared between the
 * callbacks and onSuccess.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.RiskManagementAdapter
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.maker.businessmanager.ui.activity.RiskManagementClientDetailsActivity
import com.ixvaza.maker.businessmanager.view.RiskManagementClientIVIew
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import java.lang.ref.WeakReference

class RiskManagementClientFragment : BaseFragment(), RiskManagementClientIVIew {

    var mAdapter: RiskManagementAdapter?=null
    private var mPresenter: AgentInfoManagerPresenter?=null

    /**
     * Index of the last requested page, starting at 0; load-more raises it before the request, and
     * onSuccess lowers it again when a load-more comes back empty.
     */
    var pageNo = 0
    var merType: String?=null
    var type: Int?=null


    companion object {

        /**
         * The only shown way to supply type and merType; init reads them back under the same keys.
         */
        fun newInstance(type: Int, merType: String) = RiskManagementClientFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("merType", merType)
            }
        }

    }

    override fun layoutID(): Int = R.layout.risk_management_client_fragment

    override fun init(view: View) {

        // Bundle.getInt gives 0 when the key is missing, so type is null only when there are no
        // arguments at all.
        type = arguments?.getInt("type")
        merType = arguments?.getString("merType")

        // Row clicks pass the row's own merNo and type strings to the details screen, not this
        // fragment's type and merType.
        mAdapter = RiskManagementAdapter(object : OnRecycleItemClickListener<WarningMerchantTransactionItemBean>{
            override fun onItemClick(view: View?, position: Int, data: WarningMerchantTransactionItemBean) {
                val bundle = Bundle()
                bundle.putString("merNo", data.merNo)
                bundle.putString("type", data.type)
                openActivity(RiskManagementClientDetailsActivity::class.java, bundle)
            }
        }, mActivity)

        // type 1 selects the 30-day notice; every other value, including null, gets the 60-day
        // one.
        if (type == 1) {
            requireView().findViewById<TextView>(R.id.id_risk_management_client_fragment_tv)?.text = "30天客户将会流失，请尽快处理哦"
        } else {
            requireView().findViewById<TextView>(R.id.id_risk_management_client_fragment_tv)?.text = "60天客户将会流失，请尽快处理哦"
        }

        requireView().findViewById<RecyclerView>(R.id.risk_management_client_fragment_rv)?.layoutManager = LinearLayoutManager(activity  as Context?, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.risk_management_client_fragment_rv)?.adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Raised before the call so the presenter receives the next page number; for
                // example, after pages 0 and 1, pageNo becomes 2.
                pageNo++
                mPresenter?.warningMerchantTransaction(type, pageNo, merType, false)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                pageNo = 0
                mPresenter?.warningMerchantTransaction(type, pageNo, merType, true)
            }
        })

        // The presenter is made after the listeners, which reach it through ?. calls, so a refresh
        // gesture before this point sends no request.
        mPresenter = AgentInfoManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)

        mPresenter?.warningMerchantTransaction(type, pageNo, merType, true)

        initListener()
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.id_risk_management_client_fragment_iv)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                requireView().findViewById<RelativeLayout>(R.id.id_risk_management_client_fragment_ll)?.visibility = View.GONE
            }
        })
    }

    override fun onSuccess(bean: WarningMerchantTransactionBean?, refresh: Boolean) {
        // An empty answer still ends the pending refresh or load-more indicator; on refresh it
        // also clears the list so no earlier rows stay on screen.
        if (VerifyUtils.isNullOrEmpty(bean)) {
            if (refresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.finishRefresh()
                if (mAdapter!=null) {
                    mAdapter?.replace(ArrayList())
                }
            } else {
                // Undoes the increment from onLoadMore: for example, pageNo 3 returns to 2, so the
                // next load-more asks for page 3 again.
                pageNo --
                requireView().findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.finishLoadMore()
            }
            return
        }
        // A refresh replaces all rows with the new page, while a load-more appends its page after
        // the rows already shown.
        if (refresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.finishRefresh()
            if (mAdapter!=null) {
                mAdapter?.replace(bean?.getDataList)
            }
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.finishLoadMore()
            if (mAdapter!=null) {
                mAdapter?.appendToList(bean?.getDataList)
            }
        }
    }



}
