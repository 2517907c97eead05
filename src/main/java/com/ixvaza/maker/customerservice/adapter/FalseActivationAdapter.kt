/*
 * Fills a RecyclerView with TerminalComplianceResponse.Data records. Each record gets one detail
 * card, or a single placeholder row appears when the base adapter reports no data. getItemViewType
 * and getItemCount both read the base class's isEmptyData flag, so onCreateViewHolder builds
 * either the card holder or the empty holder. onBindViewHolder then fills whichever holder it
 * receives from the record in mList at that position. The card holder resolves its views once, and
 * binding only writes text and toggles the deduction row.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.customerservice.repository.bean.response.TerminalComplianceResponse

/**
 * The init block keeps the Activity passed in as the context field; the base class supplies mList
 * and isEmptyData.
 */
class FalseActivationAdapter(context: Activity)
    : BaseRecyclerAdapter<TerminalComplianceResponse.Data, RecyclerView.ViewHolder>() {


    /**
     * Returning the empty type while isEmptyData is set makes the one row counted by getItemCount
     * render as the placeholder instead of indexing into an empty mList.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }
    var mType = 1
    var mStatus = "1"

    var context: Activity? = null

    init {
        this.context = context
    }
    fun setType(type:Int) {
        mType = type
    }

    /**
     * Empty data still yields one row so the placeholder is visible; otherwise there is one row
     * per record.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view =  LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_false_activation_detail, parent, false)
            return RiskManagementHoldel(view)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated from the application context with no parent, unlike the
            // card layout, which uses the parent's context.
            val view =  View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        }
        // Any other view type falls back to a card holder, so this method always returns a holder
        // it can bind.
        val view =  LayoutInflater.from(parent.context)
                .inflate(R.layout.item_false_activation_detail, parent, false)
        return RiskManagementHoldel(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
            var data = mList[position]
            holder?.sn_num?.text = data.sn
            // Names longer than 8 characters are cut to their first 8 plus "...", so a
            // 10-character name shows its first 8 characters and the dots. Names of 8 or fewer
            // characters show unchanged, and a null name is skipped.
            if (data.merName !=null) {
                if (data.merName?.length!! > 8){
                    holder?.name?.text = "${data.merName?.substring(0,8)}..."
                }else{
                    holder?.name?.text = data.merName
                }
            }
            // The remaining fields are copied exactly as the response supplies them, with no
            // formatting.
            holder?.bind_time?.text = data.createdate
            holder?.number?.text = data.ldMerno
            holder?.serialNumber?.text = data.merno
            holder?.standard_time?.text = data.achievementDate
            holder?.standard_90_time?.text = data.enddate
            holder?.total_transaction_amount?.text = data.amount
            // The deduction row appears only for a non-empty amount that parses to a nonzero
            // number, shown with a leading minus; "50" shows as "-50". A value that is not a
            // number makes the parse throw here.
            if (!VerifyUtils.isNullOrEmpty(data.deductionMoney) && data.deductionMoney?.toBigDecimal()?.signum() != 0){
                holder?.balancePayment?.text = "-${data.deductionMoney}"
                holder?.balancePaymentLL?.visibility = View.VISIBLE
            }else{
                holder?.balancePaymentLL?.visibility = View.GONE
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            // The placeholder row shows a fixed no-records message.
            holder.emptyTextView.setText("暂无记录")
        }
    }
    /**
     * Resolves every view once at construction so binding does no lookups; a reference stays null
     * if its id is absent from the inflated layout, and the ?. calls in binding then skip it.
     */
    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sn_num:TextView? = null
        var number:TextView? = null
        var name:TextView? = null
        var total_transaction_amount:TextView? = null
        var bind_time:TextView? = null
        var standard_time:TextView? = null
        var standard_90_time:TextView? = null
        var standard_ll:LinearLayout? = null
        var total_transaction_amount_ll:LinearLayout? = null
        var invalidationData:LinearLayout? = null
        var serialNumber:TextView? = null
        var balancePayment:TextView? = null
        var balancePaymentLL:LinearLayout? = null
        init {
            sn_num =  itemView?.findViewById(R.id.id_item_terminal_compliance_detail_sn_num)
            number = itemView?.findViewById(R.id.id_item_terminal_compliance_detail_number)
            name = itemView?.findViewById(R.id.id_item_terminal_compliance_detail_name)
            total_transaction_amount_ll = itemView?.findViewById(R.id.id_total_transaction_amount_ll)
            total_transaction_amount = itemView?.findViewById(R.id.id_item_terminal_compliance_detail_total_transaction_amount)
            bind_time = itemView?.findViewById(R.id.id_item_terminal_compliance_detail_standard_bind_time)
            invalidationData = itemView?.findViewById(R.id.id_item_terminal_compliance_detail_draw_date_ll)
            standard_ll = itemView?.findViewById(R.id.id_item_terminal_compliance_detail_standard_ll)
            standard_time = itemView?.findViewById(R.id.id_item_terminal_compliance_detail_standard_time)
            standard_90_time = itemView?.findViewById(R.id.id_item_terminal_compliance_detail_standard_90_time)
            serialNumber = itemView?.findViewById(R.id.id_item_terminal_compliance_serial_number)
            balancePayment = itemView?.findViewById(R.id.id_machine_balance_payment)
            balancePaymentLL = itemView?.findViewById(R.id.id_machine_balance_payment_ll)
        }
    }

}
