/*
 * Shows a full-screen list of AgentInfoBean items through EarlyWarningMerchantAdapter in a
 * vertical RecyclerView. onCreate inflates the layout, applies the status bar setup, and then
 * wires the list in initData.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.EarlyWarningMerchantAdapter
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import kotlinx.android.synthetic.main.activity_early_warning_merchant.*

class EarlyWarningMerchantActivity : AppCompatActivity() {
    // Stays null until initData runs from onCreate.
    var mAdapter: EarlyWarningMerchantAdapter? = null

    // initData is called here to give the list its layout manager and adapter.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_early_warning_merchant)
        StatusBarUtils.fullScreen(this)
        initData()
    }

    fun initData() {
        // Item clicks are ignored
        mAdapter = EarlyWarningMerchantAdapter(object : OnRecycleItemClickListener<AgentInfoBean> {
            override fun onItemClick(view: View?, position: Int, data: AgentInfoBean?) {
            }
        }, this)
        // The ?. calls skip this setup if the synthetic view lookup returns null.
        id_activity_early_warning_merchant_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_early_warning_merchant_rv?.adapter = mAdapter
    }
}
