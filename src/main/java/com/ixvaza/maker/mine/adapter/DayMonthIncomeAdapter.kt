/*
 * Shows income grouped into sections, each a title row with a nested vertical list of entries, or
 * a single placeholder row when the base adapter reports isEmptyData. getItemViewType and
 * getItemCount both switch on isEmptyData, so the placeholder is then the only row.
 * onCreateViewHolder picks the holder by that type and onBindViewHolder fills it. For each section
 * with entries, binding builds a fresh DayMonthIncomeChildAdapter and hands it the section's list.
 * Taps on child rows reach the optional listener as the child row's key string.
 */
package com.ixvaza.maker.mine.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.common.bean.response.DayMonthIncomeResponse
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.util.VerifyUtils

class DayMonthIncomeAdapter(
        var mActivity: Activity,
        val listener: ((String) -> Unit)?
) :
        BaseRecyclerAdapter<DayMonthIncomeResponse.DataList, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // With empty data the count is 1, so the placeholder row at position 0 can be created;
        // otherwise there is one row per section.
        return if (isEmptyData) 1 else mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {

            val data = mList[position]
            holder.name?.text = data.name

            // Sections whose entry list is null or empty collapse their nested area. The other
            // branch sets VISIBLE again because holders are reused and may arrive hidden.
            if (VerifyUtils.isNullOrEmpty(data.list)) {
                holder.ll?.visibility = View.GONE
            } else {
                holder.ll?.visibility = View.VISIBLE
                // The child's callback only relays the key, so a null listener means taps on child
                // rows do nothing.
                var child = DayMonthIncomeChildAdapter {
                    listener?.invoke(it)
                }
                // Layout manager and adapter are assigned on every bind, so a recycled holder
                // always shows the current section's entries.
                holder.rv?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
                holder.rv?.adapter = child

                child.replace(data.list)

            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIEW_HOLDER -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_day_month_income, parent, false))
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                EmptyView(view)
            }
            else -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_day_month_income, parent, false))
        }
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv = itemView.findViewById<RecyclerView?>(R.id.id_merchant_add_admin)
        val name = itemView.findViewById<TextView?>(R.id.id_monthly_income_item_key)
        val ll = itemView.findViewById<LinearLayout?>(R.id.id_day_month_income_ll)

    }
}
