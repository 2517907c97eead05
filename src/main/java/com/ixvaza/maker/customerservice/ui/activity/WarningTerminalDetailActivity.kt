/*
 * Lists key-value details for one warning terminal passed in the intent. initView sets the title
 * from terminalType and attaches the list adapter. initData builds a request from the terminal's
 * machine number, agent number and agent name, and when the presenter answers it replaces the
 * adapter's contents with the returned list.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.support.v7.widget.LinearLayoutManager

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.customerservice.adapter.WarningListAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.WarningTerminalDetailRequest
import com.ixvaza.maker.customerservice.repository.bean.response.KeyValueListResponse
import com.ixvaza.maker.customerservice.repository.bean.response.WarningTerminalResponse
import com.ixvaza.maker.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_warning_terminal_detail.*

class WarningTerminalDetailActivity : BaseActivity() {
    var mAdapter: WarningListAdapter? = null
    var presenter: CustomerServicePresenter? = null
    // Replaced by the terminalType extra in initView, where only "1" selects the first title and
    // any other value the second.
    var fragType = "0"
    override fun layoutID(): Int = R.layout.activity_warning_terminal_detail

    override fun initView() {
        setLeftImageView(R.drawable.white_back)
        setCenterTitleColor(R.color.color_white)
        setTitleViewColor(R.color.colorPrimary)
        fragType = intent.getStringExtra("terminalType")
        if ("1" == fragType) setCenterTitle("个人预警终端") else setCenterTitle("团队预警终端")
        mAdapter = WarningListAdapter(this)
        id_warning_details_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_warning_details_rv?.adapter = mAdapter

    }

    override fun initData() {
        // The terminalData extra must be present and be a WarningTerminalResponse.Data, since the
        // cast to a non-null type throws otherwise.
        var terminalData = intent.getSerializableExtra("terminalData") as WarningTerminalResponse.Data
        //初始化Presenter
        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter!!)
        presenter?.selectEarlyDetail(WarningTerminalDetailRequest(terminalData.machineNum, terminalData.agentNum, terminalData.agentName), object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                // The safe call drops the result if mAdapter has not yet been created in initView.
                mAdapter?.replace((result as KeyValueListResponse).getGetDataList())
            }
        })
    }

    override fun initListener() {

    }
}
