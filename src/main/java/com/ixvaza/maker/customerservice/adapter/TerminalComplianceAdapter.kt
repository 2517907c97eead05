/*
 * Shows a list of terminals with serial number, merchant name and two merchant numbers, and sets
 * each row's status label and which of three detail blocks is visible. Two adapter-wide settings
 * drive this: mType picks the stage and mStatus picks compliance or activation wording. Both
 * setters should run before the rows are bound. When the base class reports no data, a single row
 * with placeholder text is shown instead of items.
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
import com.ixvaza.maker.customerservice.repository.bean.response.TerminalComplianceResponse

/**
 * Every row is drawn with the same mType and mStatus, because neither value is stored per item, so
 * one adapter instance shows one stage at a time.
 */
class TerminalComplianceAdapter(context: Activity) : BaseRecyclerAdapter<TerminalComplianceResponse.Data, RecyclerView.ViewHolder>() {

    var context: Activity? = context

    var mType = 1           //1：已达标/已激活，2：待达标/待激活，3：已失效
    var mStatus= "1"        //"1" 显示达标状态，其他显示激活状态


    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * Neither setter calls a notify method, so rows already on screen keep their old labels until
     * the RecyclerView binds them again, for example after notifyDataSetChanged.
     */
    fun setStatus(status: String){
        mStatus =status
    }

    fun setType(type: Int){
        mType =type
    }

    /**
     * An empty data set still reports one item so the empty-state row chosen in getItemViewType
     * gets drawn; otherwise the count equals the list size, e.g. 5 items give 5 rows.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    /**
     * Any view type other than the two known ones falls through to the normal item holder at the
     * end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_terminal_compliance_detail, parent, false)
            return RiskManagementHoldel(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The empty layout is inflated with the application context and no parent, while the
            // item layout is inflated against parent without being attached.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_terminal_compliance_detail, parent, false)
        return RiskManagementHoldel(view)
    }

    /**
     * Only RiskManagementHoldel rows index mList, and the position is always in range for them
     * because getItemCount returns mList.size whenever data exists.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
            val data = mList[position]

            holder.sn_num?.text = data.sn
            holder.name?.text = data.merName
            holder.number?.text = data.ldMerno
            holder.serialNumber?.text = data.merno

            // Each numbered branch sets the status text and the visibility of all three blocks,
            // because holders are recycled and a block hidden for one row would otherwise stay
            // hidden for the next. Example: mType 2 with mStatus "0" gives the 待激活 label, shows
            // the amount and expiry blocks and hides the time block.
            when (mType) {
                1 -> {
                    if (mStatus == "1") {
                        holder.status?.text = "已达标"
                        holder.standard_time_tv?.text = "达标时间"
                    } else {
                        holder.status?.text = "已激活"
                        holder.standard_time_tv?.text = "激活时间"
                    }
                    holder.invalidationData?.visibility = View.GONE
                    holder.total_transaction_amount_ll?.visibility =View.GONE
                    holder.standard_ll?.visibility =View.VISIBLE

                }
                2 -> {
                    if (mStatus == "1") {
                        holder.status?.text = "待达标"
                    } else {
                        holder.status?.text = "待激活"
                    }
                    holder.total_transaction_amount_ll?.visibility =View.VISIBLE   //总交易金额
                    holder.invalidationData?.visibility = View.VISIBLE     //失效日期
                    holder.standard_ll?.visibility =View.GONE

                }
                3 -> {
                    holder.status?.text = "已失效"
                    holder.invalidationData?.visibility = View.VISIBLE
                    holder.total_transaction_amount_ll?.visibility =View.GONE   //隐藏总交易金额
                    holder.standard_ll?.visibility =View.GONE
                }
                else -> {}
            }

            // Both date fields are filled from activationDate; the visibility chosen above decides
            // which one the user actually sees.
            holder.invalidation?.text = data.activationDate    //失效时间
            holder.standard_time?.text = data.activationDate   //达标时间,激活时间
            holder.total_transaction_amount?.text =data.sumTransactionAmount //总交易金额
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无记录"
        }
    }


    /**
     * Every view is looked up once per holder, so binding only sets text and visibility. The cast
     * "as TextView?" yields null for an id missing from the layout, which the ?. calls in binding
     * then skip. A view of another class would throw ClassCastException.
     */
    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sn_num = itemView.findViewById(R.id.id_item_terminal_compliance_detail_sn_num) as TextView?
        var status = itemView.findViewById(R.id.id_item_terminal_compliance_detail_status) as TextView?              //状态
        var number = itemView.findViewById(R.id.id_item_terminal_compliance_detail_number) as TextView?
        var name = itemView.findViewById(R.id.id_item_terminal_compliance_detail_name) as TextView?               //商户名称
        var total_transaction_amount = itemView.findViewById(R.id.id_item_terminal_compliance_detail_total_transaction_amount) as TextView?       //总交易金额
        var total_transaction_amount_ll = itemView.findViewById(R.id.id_total_transaction_amount_ll) as LinearLayout?      //总交易金额  布局

        var invalidationData =  itemView.findViewById(R.id.id_item_terminal_compliance_detail_draw_date_ll) as LinearLayout?     //失效时间
       var standard_ll = itemView.findViewById(R.id.id_item_terminal_compliance_detail_standard_ll) as LinearLayout?      //达标时间，激活时间 布局

        var standard_time =  itemView.findViewById(R.id.id_item_terminal_compliance_detail_standard_time) as TextView?      //达标时间
        var standard_time_tv =   itemView.findViewById(R.id.id_item_terminal_compliance_detail_standard_time_tv) as TextView?      //达标时间,激活时间
        var invalidation =  itemView.findViewById(R.id.id_item_terminal_compliance_detail_invalidation) as TextView?       //失效时间
        var serialNumber = itemView.findViewById(R.id.id_item_terminal_compliance_serial_number) as TextView?
    }



}
