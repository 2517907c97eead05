/*
 * Shows the current day's profit breakdown in four collapsible sections, each holding a pair of
 * lists: one filled from the entry keyed dayProfit and one from the entry keyed taxProfit.
 * initView creates eight adapters and binds each one to its RecyclerView. initData asks
 * UserPresenter for the day's profit, and the answer arrives in onGetProfit, the DayProfitIView
 * callback. That callback routes the four list groups of SameDayProfitResult into the matching
 * adapter pairs and fills the header labels. initListener wires a link to a rules page and four
 * header rows, each of which toggles its section and records the state in its own Boolean.
 */
package com.ixvaza.maker.mine.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.mine.adapter.SameDayIncomeChildAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.response.SameDayProfitResult
import com.ixvaza.maker.mine.view.DayProfitIView

import java.lang.ref.WeakReference

class TodayIncomeActivity : BaseActivity(), DayProfitIView {
    /**
     * Adapters come in pairs per section. The unsuffixed pair is fed from getDataList, Ct from
     * dGetDataList, Gbdq from gbDGetDataList and Ct2 from gbCGetDataList. All of them stay null
     * until initView runs.
     */
    private var dayAdapter: SameDayIncomeChildAdapter? = null
    private var textAdapter: SameDayIncomeChildAdapter? = null
    private var dayAdapterCt: SameDayIncomeChildAdapter? = null
    private var textAdapterCt: SameDayIncomeChildAdapter? = null
    private var dayAdapterGbdq: SameDayIncomeChildAdapter? = null
    private var textAdapterGbdq: SameDayIncomeChildAdapter? = null
    private var dayAdapterCt2: SameDayIncomeChildAdapter? = null
    private var textAdapterCt2: SameDayIncomeChildAdapter? = null

    /**
     * Each flag records whether its section's LinearLayout was last made visible. All start false,
     * so the first tap on a header shows its section.
     */
    private var isDq : Boolean = false
    private var isCt: Boolean = false
    private var isGb: Boolean = false
    private var isCt2: Boolean = false
    private var dateStr: String? = null
    private var userPresenter: UserPresenter? = null

    override fun layoutID(): Int  {
        return R.layout.activity_today_income
    }

    override fun initData() {
        // The view is handed over inside a WeakReference, so the presenter's hold on it does not
        // by itself keep this activity reachable.
        userPresenter = UserPresenter(this,WeakReference<DayProfitIView>(this))
        userPresenter?.let {
            // Registering the presenter as an observer lets it receive this activity's lifecycle
            // events.
            lifecycle.addObserver(it)
        }
        // The answer comes back through onGetProfit. If an adapter is still null at that point,
        // the ?. calls there skip that list.
        userPresenter?.getSameDayProfit()
    }

    override fun initView() {
        setCenterTitle(R.string.text_today_income)
        setLeftImageView(R.drawable.icon_black_back)
        dayAdapter = SameDayIncomeChildAdapter()
        textAdapter = SameDayIncomeChildAdapter()
        dayAdapterCt = SameDayIncomeChildAdapter()
        textAdapterCt = SameDayIncomeChildAdapter()

        dayAdapterGbdq = SameDayIncomeChildAdapter()
        textAdapterGbdq = SameDayIncomeChildAdapter()
        dayAdapterCt2 = SameDayIncomeChildAdapter()
        textAdapterCt2 = SameDayIncomeChildAdapter()
        // Each RecyclerView is looked up twice: once to give it a vertical LinearLayoutManager and
        // once to attach its adapter. A missing id is skipped by ?. without an error.
        findViewById<RecyclerView>(R.id.id_service_cost_rv)?.run{
            this.layoutManager = LinearLayoutManager(this@TodayIncomeActivity,LinearLayoutManager.VERTICAL,false)
        }
        findViewById<RecyclerView>(R.id.id_service_cost_rv)?.run{
            this.adapter = dayAdapter
        }
        findViewById<RecyclerView>(R.id.id_text_cost_rv)?.run{
            this.layoutManager = LinearLayoutManager(this@TodayIncomeActivity,LinearLayoutManager.VERTICAL,false)
        }
        findViewById<RecyclerView>(R.id.id_text_cost_rv)?.run{
            this.adapter = textAdapter
        }

        findViewById<RecyclerView>(R.id.id_service_cost_rv_ct)?.run{
            this.layoutManager = LinearLayoutManager(this@TodayIncomeActivity,LinearLayoutManager.VERTICAL,false)
        }
        findViewById<RecyclerView>(R.id.id_service_cost_rv_ct)?.run{
            this.adapter = dayAdapterCt
        }
        findViewById<RecyclerView>(R.id.id_text_cost_rv_ct)?.run{
            this.layoutManager = LinearLayoutManager(this@TodayIncomeActivity,LinearLayoutManager.VERTICAL,false)
        }
        findViewById<RecyclerView>(R.id.id_text_cost_rv_ct)?.run{
            this.adapter = textAdapterCt
        }

        findViewById<RecyclerView>(R.id.id_service_cost_rv_gbdq)?.run{
            this.layoutManager = LinearLayoutManager(this@TodayIncomeActivity,LinearLayoutManager.VERTICAL,false)
        }
        findViewById<RecyclerView>(R.id.id_service_cost_rv_gbdq)?.run{
            this.adapter = dayAdapterGbdq
        }
        findViewById<RecyclerView>(R.id.id_text_cost_rv_gbdq)?.run{
            this.layoutManager = LinearLayoutManager(this@TodayIncomeActivity,LinearLayoutManager.VERTICAL,false)
        }
        findViewById<RecyclerView>(R.id.id_text_cost_rv_gbdq)?.run{
            this.adapter = textAdapterGbdq
        }

        // The gbCTax views take the Ct2 adapter pair, which is the pair fed from gbCGetDataList.
        findViewById<RecyclerView>(R.id.id_service_cost_rv_gbCTax)?.run{
            this.layoutManager = LinearLayoutManager(this@TodayIncomeActivity,LinearLayoutManager.VERTICAL,false)
        }
        findViewById<RecyclerView>(R.id.id_service_cost_rv_gbCTax)?.run{
            this.adapter = dayAdapterCt2
        }
        findViewById<RecyclerView>(R.id.id_text_cost_rv_gbCTax)?.run{
            this.layoutManager = LinearLayoutManager(this@TodayIncomeActivity,LinearLayoutManager.VERTICAL,false)
        }
        findViewById<RecyclerView>(R.id.id_text_cost_rv_gbCTax)?.run{
            this.adapter = textAdapterCt2
        }

    }

    /**
     * Sets up the click handlers that open the rules page and expand or collapse each of the four
     * sections.
     */
    override fun initListener() {
        //服务费发放规则
        findViewById<TextView>(R.id.id_service_cost_rule)?.run{
            this.setOnClickListener{
                // Opens UrlActivity with url and titleName extras, and the title passed is a fixed
                // string.
                val intent =  Intent(this@TodayIncomeActivity, UrlActivity::class.java)

                intent.putExtra("url","")

                intent.putExtra("titleName",    "服务费发放规则")

                startActivity(intent)
            }
        }
        // All four header handlers follow one pattern: flip the flag, then set the matching
        // LinearLayout to GONE or VISIBLE. The layout is looked up again on every tap. This header
        // drives id_dq_ll through isDq.
        findViewById<RelativeLayout>(R.id.id_activity_monthly_income_month_dq)?.run{
            this.setOnClickListener{
                if(isDq){
                    isDq = false
                    this@TodayIncomeActivity.findViewById<LinearLayout>(R.id.id_dq_ll)?.run{
                        visibility = View.GONE
                    }

                }else{
                    isDq = true
                    this@TodayIncomeActivity.findViewById<LinearLayout>(R.id. id_dq_ll)?.run{
                        visibility = View.VISIBLE
                    }
                }
            }
        }
        // This header drives id_ct_ll through isCt.
        findViewById<RelativeLayout>(R.id.id_activity_monthly_income_month_ct)?.run{
            this.setOnClickListener{
                if(isCt){
                    isCt = false
                    this@TodayIncomeActivity.findViewById<LinearLayout>(R.id.id_ct_ll)?.run{
                        visibility = View.GONE
                    }

                }else{
                    isCt = true
                    this@TodayIncomeActivity.findViewById<LinearLayout>(R.id. id_ct_ll)?.run{
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        //国补点钱
        findViewById<RelativeLayout>(R.id.id_activity_gbdianqian_rl)?.run{
            // This header drives id_gbdq_ll through isGb.
            this.setOnClickListener{
                if(isGb){
                    isGb = false
                    this@TodayIncomeActivity.findViewById<LinearLayout>(R.id.id_gbdq_ll)?.run{
                        visibility = View.GONE
                    }


                }else{
                    isGb = true
                    this@TodayIncomeActivity.findViewById<LinearLayout>(R.id. id_gbdq_ll)?.run{
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        // This header drives id_gbCTax_ll through isCt2.
        findViewById<RelativeLayout>(R.id.id_activity_gbCTax_rl)?.run{
            this.setOnClickListener{
                if(isCt2){
                    isCt2 = false
                    this@TodayIncomeActivity.findViewById<LinearLayout>(R.id.id_gbCTax_ll)?.run{
                        visibility = View.GONE
                    }
                }else{
                    isCt2 = true
                    this@TodayIncomeActivity.findViewById<LinearLayout>(R.id. id_gbCTax_ll)?.run{
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * Each list in the result is scanned entry by entry. An entry keyed dayProfit goes to its
     * section's day adapter, an entry keyed taxProfit goes to the text adapter, and any other key
     * is ignored. If a list holds two dayProfit entries, replace is called for both in order, so
     * the later one is applied last. A null result or a null list leaves that section's adapters
     * as they were.
     */
    @SuppressLint("SetTextI18n")
    override fun onGetProfit(result: SameDayProfitResult?) {
        result?.run {
            this.getDataList?.run {
                for ( result1 in this) {
                    if (result1.key == "dayProfit") {
                        dayAdapter?.run {
                            replace(result1.list)
                        }
                    }
                    if (result1.key == "taxProfit") {
                        textAdapter?.run {
                            replace(result1.list)
                        }
                    }
                }
            }
        }

        // The same routing applies here: dGetDataList feeds the Ct adapters.
        result?.run {
            this.dGetDataList?.run {
                for ( result1 in this) {
                    if (result1.key == "dayProfit") {
                        dayAdapterCt?.run {
                            replace(result1.list)
                        }
                    }
                    if (result1.key == "taxProfit") {
                        textAdapterCt?.run {
                            replace(result1.list)
                        }
                    }
                }
            }
        }

        // The same routing applies here: gbDGetDataList feeds the Gbdq adapters.
        result?.run {
            this.gbDGetDataList?.run {
                for ( result1 in this) {
                    if (result1.key == "dayProfit") {
                        dayAdapterGbdq?.run {
                            replace(result1.list)
                        }
                    }
                    if (result1.key == "taxProfit") {
                        textAdapterGbdq?.run {
                            replace(result1.list)
                        }
                    }
                }
            }
        }

        // The same routing applies here: gbCGetDataList feeds the Ct2 adapters.
        result?.run {
            this.gbCGetDataList?.run {
                for ( result1 in this) {
                    if (result1.key == "dayProfit") {
                        dayAdapterCt2?.run {
                            replace(result1.list)
                        }
                    }
                    if (result1.key == "taxProfit") {
                        textAdapterCt2?.run {
                            replace(result1.list)
                        }
                    }
                }
            }
        }

        // The labels are set even when result is null. In that case, concatenating a fixed prefix
        // with a null value appends the word null.
        findViewById<TextView>(R.id.id_activity_today_income_tv)?.run {
            this.text = result?.sumTaxFontMoney
        }
        findViewById<TextView>(R.id.id_activity_today_income_time)?.run {
            this.text = "时间：" + result?.date
        }
        // Each section shows its own point value: taxPoint, dTaxPoint, gbDTaxPoint and
        // gbCTaxPoint, in the same order as the list groups.
        findViewById<TextView>(R.id.id_profit_point)?.run {
            this.text = "收益服务费：" + result?.taxPoint
        }
        findViewById<TextView>(R.id.id_profit_point_ct).run {
            this.text = "收益服务费：" + result?.dTaxPoint
        }
        findViewById<TextView>(R.id.id_profit_point_gbdq).run {
            this.text = "收益服务费：" + result?.gbDTaxPoint
        }
        findViewById<TextView>(R.id.id_profit_point_gbCTax).run {
            this.text = "收益服务费：" + result?.gbCTaxPoint
        }
    }
}
