/*
 * Shows a list of Wealth items in a RecyclerView and picks one of four row layouts from each
 * item's numeric type. getItemViewType maps the type to a view-type constant, and
 * onCreateViewHolder inflates the layout for that constant. onBindViewHolder then fills the text
 * views that layout contains. A tap on a row sends the row's view, position and item to the
 * listener given to the constructor.
 */
package com.ixvaza.traditionposxs.wealth.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.wealth.repository.bean.Wealth

class WealthAdapter(private val mListener: OnRecycleItemClickListener<Wealth> ) : BaseRecyclerAdapter<Wealth, WealthAdapter.WealthHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder matches. They only need
     * to be distinct from each other.
     */
    val TYPE_PROFIT = 1001
    val TYPE_MONEY_TOTAL = 1002
    val TYPE_MERCHANTS_TOTAL = 1003
    val TYPE_DEVICE = 1004

    /**
     * Writes all six fields to every row. A layout that lacks one of these views leaves that
     * holder field null, and the safe call skips it, so one holder class serves all four layouts.
     */
    override fun onBindViewHolder(holder: WealthHolder, position: Int) {
        val bean = mList[position]
        holder.tvProfit?.text = bean.profit
        holder.tvCashback?.text = bean.cashback
        holder.tvMoneyTotal?.text = bean.moneyTotal
        holder.tvMerchantsTotal?.text = bean.merchantsTotal
        holder.tvReachingNumber?.text = bean.reachingNumber
        holder.tvActivationNumber?.text = bean.activationNumber
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WealthHolder {
        val holder: WealthHolder
        if (viewType == TYPE_PROFIT) {
            holder = WealthHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_wealth_profit_list, parent, false))
        } else if (viewType == TYPE_MONEY_TOTAL) {
            holder = WealthHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_wealth_money_total_list, parent, false))
        } else if (viewType == TYPE_MERCHANTS_TOTAL) {
            holder = WealthHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_wealth_merchants_total_list, parent, false))
        } else if (viewType == TYPE_DEVICE) {
            holder = WealthHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_wealth_device_list, parent, false))
        } else {
            holder = WealthHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_wealth_profit_list, parent, false))
        }
        return holder
    }

    /**
     * Example: type null or 0 gives TYPE_PROFIT, 1 gives TYPE_MONEY_TOTAL, 3 gives TYPE_DEVICE.
     * Any other value, such as 5 or -1, reaches the final return and also gives TYPE_PROFIT.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = getList()[position]
        val type = bean.type
        if (type == null || type == 0) {    //交易收益
            return TYPE_PROFIT
        } else if (type != null && type == 1) { //交易总额
            return TYPE_MONEY_TOTAL
        } else if (type != null && type == 2) { //总商户、今日开通
            return TYPE_MERCHANTS_TOTAL
        } else if (type != null && type == 3) {
            return TYPE_DEVICE
        }
        return TYPE_PROFIT
    }

    /**
     * An inner class, so the click handler can read the adapter's mList and mListener.
     */
    inner class WealthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvProfit: TextView?
        val tvCashback: TextView?
        val tvMoneyTotal: TextView?
        val tvMerchantsTotal: TextView?
        val tvReachingNumber: TextView?
        val tvActivationNumber: TextView?

        init {
            // findViewById returns null when the inflated layout has no view with that id, which
            // is why these fields are nullable.
            tvProfit = itemView.findViewById(R.id.id_item_wealth_profit_text)
            tvCashback = itemView.findViewById(R.id.id_item_wealth_cashback_text)
            tvMoneyTotal = itemView.findViewById(R.id.id_item_wealth_money_total_text)
            tvMerchantsTotal = itemView.findViewById(R.id.id_item_wealth_merchants_total_text)
            tvReachingNumber = itemView.findViewById(R.id.id_item_wealth_reaching_number_text)
            tvActivationNumber = itemView.findViewById(R.id.id_item_wealth_activation_number_text)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition is -1 while the holder is not bound to a current position.
                    // The bounds check drops such clicks, and also drops positions at or past the
                    // list size, so mList[position] stays in range.
                    val position = adapterPosition
                    if (position >= 0 && position < mList?.size ?: 0) mListener.onItemClick(itemView, position, mList[position])
                }
            })
        }
    }
}
