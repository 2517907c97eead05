/*
 * Lists service-charge records with their summary totals, paging with pull-to-refresh and
 * load-more, filtered by a picked date range and a radio-selected posType. Every listener first
 * sets the shared fields pageNo, isRefresh, startDate, endDate or posType, then calls request().
 * request() copies those fields into one query to the presenter. Its callback fills the total
 * labels and either replaces or extends the adapter list. onCreate builds the adapter before
 * initData creates the presenter and sends the first query.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.MerchantTransactionInquireAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantTransactionInquireRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantTransactionInquireResponse
import com.ixvaza.maker.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_service_charge_inquire.*

class ServiceChargeInquireActivity : AppCompatActivity(), OnRecycleItemClickListener<MerchantTransactionInquireResponse.Data>, RadioGroup.OnCheckedChangeListener {


    // Totals from the last response; each falls back to "0.00" when the response leaves it null.
    var allAmount : String? = null
    var teamAmount : String? = null
    var myAmount : String? = null
    // Page index sent as a string; refresh, date pick and type change reset it to 0, load-more
    // adds one.
    private var pageNo = 0
    // Chooses whether the next response replaces the list (true) or is appended to it (false).
    private var isRefresh :Boolean = true
    var startDate : String? = null
    var endDate : String? = null
    private var adatper: MerchantTransactionInquireAdapter? = null
    var presenter: CustomerServicePresenter? = null

    // When false, every amount label shows "****" in place of its value.
    var  isShow :Boolean = true

    // Empty string while the "all" radio is checked; it is sent with every query and passed as the
    // "posType" extra to each screen this one opens.
    var posType = ""

    override fun onCreate(savedInstanceState: Bundle?) {



        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_service_charge_inquire)

        StatusBarUtils.fullScreen(this)
        ininView()
        initData()
        initListener()
    }

    private fun initListener() {


        id_activity_transaction_inquire_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            isRefresh = true
            request()
        }

        // Example: after a refresh and two load-mores, pageNo is 2 and the query carries "2".
        id_activity_transaction_inquire_refresh_layout?.setOnLoadMoreListener {
            pageNo ++
            isRefresh = false
            request()
        }




        id_merchant_transaction_inquire_back?.setOnClickListener { finish() }
        id_transaction_record_filter_tv?.setOnClickListener {

            val tpdn = TimePickerDialogNew(this, true)

            // A picked range replaces both dates and restarts paging from page 0.
            tpdn.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {
                override fun onTimeSelect(startDate: String?, endDate: String?) {


                    this@ServiceChargeInquireActivity.startDate = startDate
                    this@ServiceChargeInquireActivity.endDate = endDate
                    pageNo = 0

                    isRefresh = true

                    id_activity_transaction_inquire_refresh_layout?.autoRefresh()

                    request()
                }

            })
            tpdn.show()
        }

        id_merchant_transaction_inquire_ll?.setOnClickListener {  }
        id_activate_cashback_layout?.setOnClickListener {

            startActivity(Intent(this,ActivateCashbackActivity::class.java).putExtra("posType",posType))
        }
        id_merchant_transaction_inquire_layout2?.setOnClickListener {

            startActivity(Intent(this,MarketingServiceActivity::class.java).putExtra("posType",posType))
        }

        id_transaction_record_rg?.setOnCheckedChangeListener(this)
    }



    private fun ininView() {

        val stringExtra = intent.getStringExtra("title")

        id_merchant_transaction_inquire_title?.text = stringExtra

        adatper = MerchantTransactionInquireAdapter(this,this)
        id_merchant_transaction_inquire_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_merchant_transaction_inquire_rv?.adapter = adatper

        adatper?.setType(2)

    }

    private fun initData() {
        // 获取 Presenter
        presenter = CustomerServicePresenter(this@ServiceChargeInquireActivity)
        // The presenter is registered as a lifecycle observer, so it follows this activity's
        // lifecycle; it must exist before request() runs, or the safe call sends nothing.
        lifecycle.addObserver(presenter!!)

        request()
    }

    fun request(){


        var request: MerchantTransactionInquireRequest = MerchantTransactionInquireRequest()
        request.pageNo = pageNo.toString()
        request.startDate = startDate
        request.endDate = endDate
        request.posType = posType

        // The flag is captured now because the callback runs later, by which time another refresh
        // or load-more may have changed isRefresh; the captured value decides replace or append
        // for this response.
        val refresh = isRefresh
        presenter?.selectProfitCharge(request,object : LoadListener{
            override fun onLoadFinish(`object`: Any?) {
                var data : MerchantTransactionInquireResponse = `object` as MerchantTransactionInquireResponse

                if(data != null){

                    allAmount = if(data.allAmount != null) data.allAmount else "0.00"
                    teamAmount = if(data.teamAmount != null) data.teamAmount else "0.00"
                    myAmount = if(data.myAmount != null) data.myAmount else "0.00"
                    var actAmount = if(data.actAmount != null) data.actAmount else "0.00"

                    id_service_charge_inquire_tv?.text = data?.msg

                    // Masking is applied at display time, so the stored amounts keep the real
                    // values.
                    id_merchant_transaction_inquire_today_amount?.text = if(isShow) allAmount else "****"
                    id_partner_transaction_money?.text =  if(isShow) teamAmount else "****"
                    text_personal_transaction_money?.text =  if(isShow) myAmount else "****"
                    id_activate_cashback?.text =  if(isShow) actAmount else "****"

                    // On refresh, the list is replaced even when the returned list is empty or
                    // null.
                    if(refresh){
                        adatper?.replace(data.getDataList)
                        id_activity_transaction_inquire_refresh_layout?.finishRefresh()

                    }else{

                        id_activity_transaction_inquire_refresh_layout?.finishLoadMore()
                        // The elvis binds before the comparison, so a null list counts as size 0
                        // and nothing is appended, while the load-more spinner is still stopped.
                        if(data?.getDataList != null && data?.getDataList?.size ?:0 > 0){
                            adatper?.appendToList(data?.getDataList)
                        }
                    }
                }
            }
        })

    }



    // The details screen gets type "2", the row's id (null when data is null) and the current
    // posType.
    override fun onItemClick(view: View?, position: Int, data: MerchantTransactionInquireResponse.Data?) {

        val intent = Intent(this,ActivateCashbackDetailsActivity::class.java)
        intent.putExtra("type","2")
        intent.putExtra("id",data?.id)
        intent.putExtra("posType",posType)
        startActivity(intent)
    }

    // Every check change reloads from page 0; an id not listed keeps the previous posType but
    // still triggers the reload.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        when(checkedId) {

            R.id.id_transaction_record_all -> posType = ""
            R.id.id_transaction_record_ct -> posType = "0"
            R.id.id_transaction_record_ct_gb -> posType = "5"
            R.id.id_transaction_record_dq ->posType = "4"
            R.id.id_transaction_record_dq_gb -> posType = "6"
            else -> {

            }
        }
        pageNo = 0
        isRefresh = true
        request()
    }
}
