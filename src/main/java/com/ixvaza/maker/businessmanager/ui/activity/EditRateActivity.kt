/*
 * Shows a merchant's rates as editable rows and submits the edited set. initView reads merno,
 * screenName and merType from the intent. initData fetches the rates and turns them into label and
 * value rows for the adapter. The submit button reads the rows back from the adapter, maps each
 * label to a field of a new MerchantRateBean and sends it. The label strings link the two steps,
 * so a label must match exactly in both places or its value is silently not submitted.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.EditRateAdapter
import com.ixvaza.maker.businessmanager.repository.bean.EditRateBean
import com.ixvaza.maker.businessmanager.repository.bean.GetMerchantRateBean
import com.ixvaza.maker.businessmanager.repository.bean.MerchantRateBean
import com.ixvaza.maker.businessmanager.view.MerchantRateIView
import com.ixvaza.maker.businessmanager.view.SetMerchantRateIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import kotlinx.android.synthetic.main.activity_edit_rate.*

class EditRateActivity : BaseActivity() {

    // Used in both the fetch and the submit request and shown in the header.
    var merno: String? = null
    var screenName: String? = null
    var mAdapter: EditRateAdapter? = null
    // Only passed through to the submitted bean.
    var merType: String? = null
    // Rebuilt from scratch on each successful fetch.
    var merchantRateList: java.util.ArrayList<EditRateBean>? = null

    override fun layoutID(): Int {
        return R.layout.activity_edit_rate
    }

    override fun initView() {
        setCenterTitle(R.string.text_modify)
        setLeftImageView(R.drawable.icon_nav_back)
        screenName = this.intent.getStringExtra("screenName")
        merno = this.intent.getStringExtra("merno")
        merType = this.intent.getStringExtra("merType")
        mAdapter = EditRateAdapter()
        id_activity_edit_rate_rv?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        id_activity_edit_rate_rv?.adapter = mAdapter
    }

    override fun initData() {
        // The call is asynchronous: the header texts below are set before the rates arrive.
        CommonApi.getMerchantRate(this, GetMerchantRateBean(merno), object :MerchantRateIView{
            override fun onSuccess(result: MerchantRateBean) {
                merchantRateList = java.util.ArrayList()
                // The rows are four standard ones, then optionally four member ones, then one last
                // row: five or nine in all.
                merchantRateList?.add(EditRateBean("标准类贷记卡费率",result.dfl))
                merchantRateList?.add(EditRateBean("标准类借记卡费率",result.jfl))
                merchantRateList?.add(EditRateBean("标准类借记卡T1封顶",result.jfd))//T1封顶
                merchantRateList?.add(EditRateBean("标准类D0附加",result.jfj))

                // Member rows are added only when VerifyUtils.isNullOrEmpty(result.vjfl) returns
                // false.
                if (!VerifyUtils.isNullOrEmpty(result.vjfl)){
                    merchantRateList?.add(EditRateBean("会员类贷记卡费率",result.vdfl))
                    merchantRateList?.add(EditRateBean("会员类借记卡费率",result.vjfl))
                    merchantRateList?.add(EditRateBean("会员类借记T1卡封顶",result.vjfd))
                    merchantRateList?.add(EditRateBean("会员类D0附加",result.vjfj))
                }
                merchantRateList?.add(EditRateBean("云闪付",result.ydfl))
                mAdapter?.replace(merchantRateList)
            }

            override fun onFail() {
            }

        })
        id_activity_edit_rate_user_number?.text = merno
        id_activity_edit_rate_username?.text = screenName
    }

    override fun initListener() {
        id_activity_edit_rate_button?.setOnClickListener {
            // A fresh bean is filled, so a field whose label is not among the rows (for example
            // the member rates when they were not shown) is never assigned here.
            val bean = MerchantRateBean()
            bean.merType = merType
            bean.merno = merno
            val modifiedRateList = mAdapter?.getData()!!
            // Example: a row with value "0.6" and newValue "initial" submits "0.6", while newValue
            // "0.55" submits "0.55". A key that matches no label is skipped.
            for (rate in modifiedRateList) {
                when {
                    // rows still marked "initial" submit their original value
                    "initial" == rate.newValue -> when(rate.key){
                        "标准类贷记卡费率"->bean.dfl = rate.value
                        "标准类借记卡费率"->bean.jfl = rate.value
                        "标准类借记卡T1封顶"->bean.jfd = rate.value//T1封顶
                        "标准类D0附加"->bean.fj = rate.value
                        "会员类贷记卡费率"->bean.vdfl = rate.value
                        "会员类借记卡费率"->bean.vjfl = rate.value
                        "会员类借记T1卡封顶"->bean.vjfd = rate.value
                        "会员类D0附加"->bean.vfj = rate.value
                        "云闪付"->bean.ydfl = rate.value
                    }
                    else -> when(rate.key){
                        "标准类贷记卡费率"->bean.dfl = rate.newValue
                        "标准类借记卡费率"->bean.jfl = rate.newValue
                        "标准类借记卡T1封顶"->bean.jfd = rate.newValue//T1封顶
                        "标准类D0附加"->bean.fj = rate.newValue
                        "会员类贷记卡费率"->bean.vdfl = rate.newValue
                        "会员类借记卡费率"->bean.vjfl = rate.newValue
                        "会员类借记T1卡封顶"->bean.vjfd = rate.newValue
                        "会员类D0附加"->bean.vfj = rate.newValue
                        "云闪付"->bean.ydfl = rate.newValue
                    }
                }
            }
            // The screen closes only on success; on failure it stays open with the edits in place.
            CommonApi.setMerchantRate(this,bean,object :SetMerchantRateIView{
                override fun onSuccess() {
                    finish()
                }

                override fun onFail() {
                }

            })
        }
    }

}
