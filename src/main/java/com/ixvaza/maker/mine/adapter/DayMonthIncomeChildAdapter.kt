/*
 * Lists the entries of one income section as name/value rows, with the row at position 0 drawn
 * larger and in an accent color. Rows whose key is collectionMoney, fakeAcMoney or tzAcMoney show
 * an arrow and report that key to the listener when tapped. Every other row hides the arrow and
 * has no click handler. Item count and view type are not overridden, so both come from
 * BaseRecyclerAdapter.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.common.bean.response.DayMonthIncomeResponse
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class DayMonthIncomeChildAdapter(
        val listener: (String) -> Unit
) : BaseRecyclerAdapter<DayMonthIncomeResponse.Data, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val data = mList[position]

            if (position == 0) {
                holder.key?.textSize = 19f
                holder.value?.textSize = 19f
                holder.value?.setTextColor(AppContext.get().resources.getColor(R.color.color_d42d1f))
            }
            holder.key?.text = data.name

            holder.value?.text = data.value

            val dType = data.key

            // Only these three keys are tappable. For example, a row keyed fakeAcMoney passes
            // "fakeAcMoney" to the listener, and DayMonthIncomeAdapter forwards that string to its
            // own callback.
            if (dType == "collectionMoney" || dType == "fakeAcMoney" || dType == "tzAcMoney") {

                holder.ivArrow?.visibility = View.VISIBLE

                // The handler is cleared in the else branch, so a recycled row that lost its
                // arrow does not fire with its old key.
                holder.itemView.setOnClickListener {
                    listener.invoke(dType)
                }

            } else {
                holder.ivArrow?.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            }

        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout, so viewType is ignored.
        return MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_day_month_income_child, parent, false))
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key = itemView.findViewById<TextView?>(R.id.id_income_name)
        val value = itemView.findViewById<TextView?>(R.id.id_monthly_income_item_basics)
        val ivArrow = itemView.findViewById<ImageView?>(R.id.id_arrow_right)
    }
}
