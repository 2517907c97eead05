/*
 * Shows the detail list for one merchant. newInstance stores the merno in the arguments, and init
 * reads it back. It then registers a CustomerServicePresenter as a lifecycle observer and attaches
 * a MerchantDetailsAdapter to the RecyclerView. Finally it sends one QueryTenantInfoDetailRequest
 * and fills the adapter with the data list from the response.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.customerservice.adapter.MerchantDetailsAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.QueryTenantInfoDetailRequest
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.kernel.network.LoadListener

class MerchantOperatingFragment : BaseFragment() {

    var merno: String ?= null
    var presenter: CustomerServicePresenter ?= null
    var mAdapter: MerchantDetailsAdapter ?= null
    var mType: String = "2"

    companion object {

        /**
         * The "merno" key written here must match the key initData reads back from the arguments.
         */
        fun newInstance(merno: String) : MerchantOperatingFragment {
            val operating = MerchantOperatingFragment()

            val bundle = Bundle()
            bundle.putString("merno", merno)
            operating.arguments = bundle

            return operating
        }
    }

    override fun init(view: View?) {
        initData()
    }

    fun initData() {
        merno = arguments?.getString("merno").toString()
        presenter = CustomerServicePresenter(this)
        // Registering the presenter with the fragment's lifecycle lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(presenter!!)
        mAdapter = activity?.let { MerchantDetailsAdapter(it) }
        // The view!! calls throw if the fragment's view has not been created yet, so initData must
        // run only after the layout is inflated.
        view!!.findViewById<RecyclerView>(R.id.id_merchant_details_rv)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.id_merchant_details_rv)?.adapter = mAdapter

        val request = QueryTenantInfoDetailRequest()
        request.merno = merno
        presenter?.queryTenantInfoDetail(request, object: LoadListener {
            override fun onLoadFinish(baseResult: Any?) {
                // The cast throws ClassCastException if the listener receives anything other than
                // a QueryTenantInfoDetailResponse.
                val response = baseResult as QueryTenantInfoDetailResponse
                mAdapter?.replace(response.getDataList)
            }

        })
        
    }
    override fun layoutID(): Int = R.layout.fragment_merchant_operating
}
