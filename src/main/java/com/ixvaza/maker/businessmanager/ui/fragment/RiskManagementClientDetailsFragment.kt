/*
 * One month tab of a warned merchant's details. newInstance puts the merchant number and month
 * into the arguments, and init reads them back and creates the presenter, registered as a
 * lifecycle observer. data, which BaseFragment calls right after init, sends the statistics
 * request. onSuccess keeps the bean and shows a no-data note when it is null.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantStatisticsBean
import com.ixvaza.maker.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.maker.businessmanager.view.RiskManagementClientDetailsFragmentIView
import com.ixvaza.maker.component.common.base.BaseFragment
import java.lang.ref.WeakReference

/**
 * One month tab of the warned merchant's details: asks the server for the merchant's trade
 * statistics of that month ("date" argument, e.g. "2024-05") and keeps the answer.
 */
class RiskManagementClientDetailsFragment : BaseFragment(), RiskManagementClientDetailsFragmentIView {

    private var mPresenter: AgentInfoManagerPresenter? = null
    private var merNo: String? = null
    private var date: String? = null

    /** The month's statistics as last received; null until they arrive or when there are none. */
    var statistics: WarningMerchantStatisticsBean? = null
        private set

    companion object {

        fun newInstance(merNo: String?, date: String?) = RiskManagementClientDetailsFragment().apply {
            arguments = Bundle().apply {
                putString("merNo", merNo)
                putString("date", date)
            }
        }
    }

    override fun layoutID(): Int = R.layout.risk_management_client_details_fragment

    override fun init(view: View) {
        // Keys must match those written in newInstance; a missing argument leaves the field null.
        merNo = arguments?.getString("merNo")
        date = arguments?.getString("date")
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<RiskManagementClientDetailsFragmentIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * The fields are already set when this runs because BaseFragment calls it after init; null
     * values go into the request unchanged.
     */
    override fun data() {
        val request = WarningMerchantStatisticsRequest()
        request.merNo = merNo
        request.date = date
        mPresenter?.warningMerchantStatistics(request)
    }

    override fun onSuccess(bean: WarningMerchantStatisticsBean?) {
        statistics = bean
        // Empty text once data exists; the safe call skips the text when no view exists.
        view?.findViewById<TextView>(R.id.id_risk_management_client_details_fragment_tv)?.text =
                if (bean == null) "暂无交易数据" else ""
    }
}
