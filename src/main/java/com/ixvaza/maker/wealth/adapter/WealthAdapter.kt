/*
 * Binds wealth summary entries to RecyclerView rows and shows at most four of them.
 * getItemViewType maps each entry's numeric type to one of two layout codes. onCreateViewHolder
 * inflates the matching layout into a WealthHolder, which looks up its views once.
 * onBindViewHolder then fills labels, values and backgrounds, choosing them from the same type
 * field. The entries come from the lists held by BaseRecyclerAdapter.
 */
package com.ixvaza.maker.wealth.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.wealth.repository.bean.Wealth

class WealthAdapter( private val mListener: OnRecycleItemClickListener<Wealth>) : BaseRecyclerAdapter<Wealth, WealthAdapter.WealthHolder>() {

    var type: String? = null
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than TYPE_PROFIT inflates the money-total layout.
     */
    val TYPE_PROFIT = 1001
    val TYPE_MONEY_TOTAL = 1002

    // Only the first four entries are shown
    override fun getItemCount(): Int {
        // For example, six entries give 4 rows, and three entries give 3.
        return if (mList.size > 4) 4 else mList.size
    }

    override fun onBindViewHolder(holder: WealthHolder, position: Int) {
        val wealth = mList[position]
        // Labels and values follow two separate switches: the first pair depends on type 1, and
        // the other two pairs depend on type 2. So a type 3 entry shows the 交易额达标/jydb, 分润/fr and
        // 激活达标/jhdb pairs, even though it uses the money-total layout.
        holder.name?.text = if (wealth.type == 1) "交易总金额" else "交易额达标"
        holder.key?.text = if (wealth.type == 1) wealth.amount else wealth.jydb
        holder.total_name?.text = if (wealth.type == 2) "商户总数" else "分润"
        holder.total_key?.text = if (wealth.type == 2) wealth.merCount else wealth.fr
        holder.total_name2?.text = if (wealth.type == 2) "返现" else "激活达标"
        holder.total_key2?.text = if (wealth.type == 2) wealth.fx else wealth.jhdb

        // Backgrounds are picked by exact type: types 1 and 4 set rl_bg, and types 2 and 3 set the
        // two linear layouts. Any other type leaves the backgrounds untouched.
        when {
            wealth.type ==1 ->{
                holder.rl_bg?.setBackgroundResource(R.drawable.item_wealth_bg)
            }
            wealth.type ==2 ->{
                holder.wealth_ll?.setBackgroundResource(R.drawable.item_wealth2_bg)
                holder.wealth_ll2?.setBackgroundResource(R.drawable.item_wealth3_bg)
            }
            wealth.type ==3 ->{
                holder.wealth_ll?.setBackgroundResource(R.drawable.item_wealth6_bg)
                holder.wealth_ll2?.setBackgroundResource(R.drawable.item_wealth5_bg)
            }
            wealth.type ==4 ->{
                holder.rl_bg?.setBackgroundResource(R.drawable.item_wealth4_bg)
            }

        }
    }

    /**
     * Types 2 and 3 map to TYPE_MONEY_TOTAL, while 1, 4 and any other value fall back to
     * TYPE_PROFIT, so an unknown type still gets a layout.
     */
    override fun getItemViewType(position: Int): Int {
        val wealth = list[position]
        return when {
            wealth.type ==1 ->{
                TYPE_PROFIT
            }
            wealth.type ==2 ->{
                TYPE_MONEY_TOTAL
            }
            wealth.type ==3 ->{
                TYPE_MONEY_TOTAL
            }
            else -> {
                TYPE_PROFIT
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WealthHolder {
        if (viewType == TYPE_PROFIT) {
            // Passing false inflates without attaching, so RecyclerView adds the row itself while
            // the parent's layout params still apply.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_wealth_profit_list, parent, false)
            return WealthHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_wealth_money_total_list, parent, false)
            return WealthHolder(v)
        }
    }

    /**
     * Holds view references for both layouts. The fields are nullable because findViewById returns
     * null when the inflated layout lacks an id, and onBindViewHolder uses a safe call on each.
     */
    inner class WealthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView? = null
        var key: TextView? = null
        var total_name: TextView? = null
        var total_key: TextView? = null
        var total_name2: TextView? = null
        var total_key2: TextView? = null
        var total_ll: LinearLayout? = null
        var wealth_ll: LinearLayout? = null
        var wealth_ll2: LinearLayout? = null
        var rl_bg: RelativeLayout? = null

        init {
            total_ll = itemView.findViewById(R.id.id_wealth_total_ll)
            total_name = itemView.findViewById(R.id.id_item_wealth_total_name)
            total_key = itemView.findViewById(R.id.id_item_wealth_total_key)
            total_name2 = itemView.findViewById(R.id.id_item_wealth_total_name2)
            total_key2 = itemView.findViewById(R.id.id_item_wealth_total_key2)
            name = itemView.findViewById(R.id.id_item_wealth_name)
            rl_bg = itemView.findViewById(R.id.id_wealth_rl)
            wealth_ll = itemView.findViewById(R.id.id_item_wealth_ll)
            wealth_ll2 = itemView.findViewById(R.id.id_item_wealth_ll2)
            key = itemView.findViewById(R.id.id_item_wealth_key)

        }
    }
}
