/*
 * Loads one withdrawal record, using the id from the launching intent, through
 * CommonApi.selectaCashOutDetails and writes its fields into the screen's text views. initData
 * sends whatever id initView stored, so the id must be read before the request goes out.
 */
package com.ixvaza.maker.mine.ui.activity

import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.repository.bean.request.AccountDetailDetailRequest
import com.ixvaza.maker.mine.repository.bean.response.AccountDetailDetailResult
import kotlinx.android.synthetic.main.activity_account_detail_details.*

class AccountDetailDetailsActivity : BaseActivity() {

    var id = ""
    override fun layoutID(): Int {
        return R.layout.activity_account_detail_details
    }

    override fun initView() {
        // A missing "id" extra throws here, because the value is assigned to a non-null String
        // field.
        id = intent.getStringExtra("id")
        setCenterTitle(R.string.text_account_detailed)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        val request = AccountDetailDetailRequest()
        request.id=id
        CommonApi.selectaCashOutDetails(this,request,object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                // The cast assumes the callback delivers an AccountDetailDetailResult; null or any
                // other type throws.
                val result1=result as AccountDetailDetailResult
                // Each nullable field falls back to empty text. Only the order number is shown
                // with a label prefix.
                id_activity_account_detail_details_withdraw_order_number?.text = "订单编号:"+(result1.serial?:"")
                id_activity_account_detail_details_withdraw_status?.text = result1.statusMsg?:""
                id_activity_account_detail_details_withdraw_time?.text = result1.createTime?:""
                id_activity_account_detail_details_withdraw_amount?.text = result1.amount?:""
                id_activity_account_detail_details_withdraw_handling_fee?.text = result1.serviceCharge?:""
                id_activity_account_detail_details_withdraw_arrive?.text = result1.dzAmount?:""
                id_activity_account_detail_details_remarks?.text = result1.remarks?:""
                id_activity_account_detail_details_withdraw_account_bank_card?.text = result1.accountspro?:""
            }
        })
    }

    override fun initListener() {

    }
}
