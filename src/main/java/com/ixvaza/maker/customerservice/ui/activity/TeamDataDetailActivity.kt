/*
 * Shows one trade detail: the amount and count come straight from intent extras, and the list
 * comes from a single teamTradeDetails query. The query carries auditdate, mLabel and agentNum
 * from the intent. The presenter is registered as a lifecycle observer before the query is sent.
 * There is no paging or refresh, so the list is filled once per activity start.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.ixvaza.maker.R
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.customerservice.adapter.TeamTradeDetailAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.TeamTradeDetailsRequest
import com.ixvaza.maker.customerservice.repository.bean.response.KeyValueListResponse
import com.ixvaza.maker.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_team_trade_detail.*

class TeamDataDetailActivity : AppCompatActivity() {

    var mAdapter: TeamTradeDetailAdapter? = null
    private var presenter: CustomerServicePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_trade_detail)

        //设置沉浸式状态栏
        StatusBarUtils.fullScreen(this)

        initData()
        initListener()
    }

    fun initData() {
        // These extras are shown unchanged; a missing extra yields null, and the label is left
        // empty.
        id_money?.text = intent.getStringExtra("tradeMoney")
        id_num?.text = intent.getStringExtra("tradeNum")

        mAdapter = TeamTradeDetailAdapter()
        id_activity_team_trade_detail_rv?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        id_activity_team_trade_detail_rv?.adapter = mAdapter

        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter!!)
        var auditdate = intent.getStringExtra("auditdate")
        var mLabel = intent.getStringExtra("mLabel")
        var agentNum = intent.getStringExtra("agentNum")
        // A blank agentNum is sent as null; a non-blank one switches both titles to the
        // team-member total heading.
        if(VerifyUtils.isNullOrEmpty(agentNum)){
            agentNum = null
        }else{
            id_detail_sl_title?.text = "团员交易总额详情："
            id_detail_title?.text = "团员交易总额详情"
        }
        var request = TeamTradeDetailsRequest(auditdate,mLabel,agentNum)
        // The cast assumes the presenter always delivers a KeyValueListResponse to this listener.
        presenter?.teamTradeDetails(request,object : LoadListener{
            override fun onLoadFinish(`object`: Any?) {
                var data = `object` as KeyValueListResponse
                // Only the first entry's list is shown. A null or missing list reaches replace()
                // as null through the safe calls, as does an empty list.
                mAdapter?.replace(data.getDataList?.firstOrNull()?.list)
            }

        })

    }
    fun initListener(){
        // Back only closes this screen; no result is returned to the caller.
        id_back_img?.setOnClickListener { finish() }
    }
}
