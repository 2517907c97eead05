/*
 * Shows the name and value of each same-day profit entry as a key/value row. There is no
 * empty-state branch: every view type inflates the same child row, and the item count comes from
 * the base adapter.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.mine.repository.bean.response.SameDayProfitResult

/**
 *  当日收益下的item
 */
class SameDayIncomeChildAdapter : BaseRecyclerAdapter<SameDayProfitResult.Data, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            // The entry is read without a null check, so position must be inside mList.
            val data = this.mList[position]
            holder.key?.text = data.name

            holder.value?.text = data.value

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_day_month_income_child, parent, false)
        return MeDevicesHolder(view)
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key: TextView? = itemView.findViewById(R.id.id_income_name)
        val value: TextView? = itemView.findViewById(R.id.id_monthly_income_item_basics)

    }
}
