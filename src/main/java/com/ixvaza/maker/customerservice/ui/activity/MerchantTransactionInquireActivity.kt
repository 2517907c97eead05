/*
 * Shows transaction totals (all, team and personal) and a paged list of transactions, filtered by
 * a date range and a POS type. Each listener changes the shared paging and filter fields, pageNo,
 * isRefresh, startDate, endDate and posType, and then calls request(). request() builds the query
 * from those fields and hands it to the presenter. The callback caches the three amounts, shows
 * them in clear or masked according to isShow, and either replaces or extends the adapter's list.
 * onCreate sets up the views before initData, so the adapter exists and the presenter is
 * registered before the first request is sent.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.MerchantTransactionInquireAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantTransactionInquireRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantTransactionInquireResponse
import com.ixvaza.maker.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_merchant_transaction_inquire.*

class MerchantTransactionInquireActivity : AppCompatActivity(), OnRecycleItemClickListener<MerchantTransactionInquireResponse.Data>,
        RadioGroup.OnCheckedChangeListener{

    // Created in ininView and shared by both paths of the response: a refresh replaces its list, a
    // load-more appends to it.
    private var adatper: MerchantTransactionInquireAdapter? = null
    // Zero-based page index: set to 0 by pull-to-refresh, a date pick or a type change, and raised
    // by 1 on each load-more.
    private var pageNo:Int = 0
    // Tells the next response whether to replace the list (true) or append to it (false).
    private var isRefresh:Boolean = true

    var startDate : String? = null
    var endDate : String? = null
    // Cached from the last response, with "0.00" when a value is missing, so that showText can put
    // the figures back after they were masked.
    var allAmount : String? = null
    var teamAmount : String? = null
    var myAmount : String? = null
    var presenter: CustomerServicePresenter? = null

    // An empty string asks for all POS types; onCheckedChanged sets the other codes.
    var posType : String = ""

    // True means the amounts are shown as numbers; false means they are shown as "****".
    var isShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchant_transaction_inquire)
        StatusBarUtils.fullScreen(this)
        // Must run before initData: request() fills the adapter that is created here.
        ininView()
        initData()
        initListener()
    }

    private fun initListener(){
        id_activity_transaction_inquire_refresh_layout?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh starts again from the first page and replaces the list.
                pageNo = 0
                isRefresh = true
                request()
            }
        })
        id_merchant_transaction_ll?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                //商户交易纪录
                startActivity(Intent(this@MerchantTransactionInquireActivity, TransactionDetailsActivity::class.java)
                        .putExtra("typeLabel", "2")
                        .putExtra("posType",posType))
            }
        })
        id_personal_transaction_ll?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                //个人交易纪录
                startActivity(Intent(this@MerchantTransactionInquireActivity, TransactionDetailsActivity::class.java)
                        .putExtra("typeLabel", "1")
                        .putExtra("posType",posType))
            }
        })
        id_activity_transaction_inquire_refresh_layout?.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // For example, after page 0 has loaded, this asks for page 1, and the result is
                // appended.
                pageNo+=1;
                isRefresh = false
                request();
            }
        })

        id_merchant_transaction_inquire_back?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                finish();
            }
        })
        id_transaction_record_filter_tv?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                var tpdn = TimePickerDialogNew(this@MerchantTransactionInquireActivity, true)
                tpdn.setOnSelectTimeListener(object :TimePickerDialogNew.OnSelectTimeListener{
                    override fun onTimeSelect(start: String?, end: String?) {
                        // A new date range resets paging to page 0, so the list is rebuilt for
                        // that range.
                        startDate = start
                        endDate = end
                        pageNo = 0
                        isRefresh = true
                        request()
                    }

                })
               tpdn.show()
            }
        })

        id_merchant_transaction_inquire_ll?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                showText()
            }
        })

        id_merchant_transaction_rg?.setOnCheckedChangeListener(this)
    }

    // Toggles masking. When it reveals, it shows the amounts cached by the last request() response
    // rather than fetching them again.
    fun showText(){
        if (isShow) {
            id_show_amount_iv?.setImageResource(R.drawable.show_amount_iv_select)
            isShow = false
            id_merchant_transaction_inquire_today_amount?.setText("****")
            id_partner_transaction_money?.setText("****")
            text_personal_transaction_money?.setText("****")
        } else {
            id_show_amount_iv?.setImageResource(R.drawable.show_amount_iv)
            isShow = true
            id_merchant_transaction_inquire_today_amount?.setText(allAmount)
            id_partner_transaction_money?.setText(teamAmount)
            text_personal_transaction_money?.setText(myAmount)
        }
    }

    private fun ininView(){
        var title = intent.getStringExtra("title");
        id_merchant_transaction_inquire_title?.setText(title)
        adatper = MerchantTransactionInquireAdapter(this,this);
        id_merchant_transaction_inquire_rv?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        id_merchant_transaction_inquire_rv?.setAdapter(adatper)
        adatper?.setType(1)
    }

    private fun initData(){
        presenter = CustomerServicePresenter(this)
        // The presenter is added as a lifecycle observer before the first request is made.
        lifecycle.addObserver(presenter!!)
        request()
    }

    fun request(){
        var request = MerchantTransactionInquireRequest()
        request.setPageNo(pageNo.toString());
        request.setStartDate(startDate)
        request.setEndDate(endDate)
        request.setPosType(posType)
        // Copies isRefresh when the request is sent, so the callback applies this response in the
        // mode it was sent with, even if a later gesture has changed the field.
        val refresh = isRefresh
        presenter?.merchantTransactionInquire(request,object : LoadListener{
            override fun onLoadFinish(any : Any?) {
                var response : MerchantTransactionInquireResponse? = any as MerchantTransactionInquireResponse
                if (response != null){
                    // A missing amount is stored and shown as "0.00".
                    allAmount = if (response!!.allAmount != null) response!!.allAmount else "0.00"
                    teamAmount = if (response!!.teamAmount != null) response!!.teamAmount else "0.00"
                    myAmount = if (response!!.myAmount != null) response!!.myAmount else "0.00"

                    id_hint_tv?.setText(response!!.msg)

                    // Follows the current masking state, so a response that arrives while amounts
                    // are hidden keeps them hidden.
                    id_merchant_transaction_inquire_today_amount?.setText(if (isShow) allAmount else "****")
                    id_partner_transaction_money?.setText(if (isShow) teamAmount else "****")
                    text_personal_transaction_money?.setText(if (isShow) myAmount else "****")

                    if (refresh){
                        adatper?.replace(response!!.getDataList)
                        id_activity_transaction_inquire_refresh_layout?.finishRefresh()
                    }else{
                        // The load-more indicator is closed before the page is checked.
                        id_activity_transaction_inquire_refresh_layout?.finishLoadMore()
                        // A null or empty page ends paging: for example, if page 3 returns no
                        // rows, the layout is marked as having no more data and the list is left
                        // unchanged.
                        if (response!!.getDataList != null && response!!.getDataList?.size!! > 0)
                            adatper?.appendToList(response!!.getDataList)
                        else
                            id_activity_transaction_inquire_refresh_layout?.finishLoadMoreWithNoMoreData()
                    }
                }

            }

        })
    }

    // Tapping an item does nothing.
    override fun onItemClick(view: View?, position: Int, item: MerchantTransactionInquireResponse.Data?) {

    }

    // Maps each radio button to a posType code, with the all button mapping to an empty code. An
    // id that is not listed keeps the previous posType. In every case the list is then reloaded
    // from page 0.
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when(checkedId){
            R.id.id_merchant_transaction_all->posType = ""
            R.id.id_merchant_transaction_ct->posType = "0"
            R.id.id_merchant_transaction_ct_gb->posType = "5"
            R.id.id_merchant_transaction_dq->posType = "4"
            R.id.id_merchant_transaction_dq_gb->posType = "6"
        }
        pageNo = 0
        isRefresh = true
        request()
    }

}
