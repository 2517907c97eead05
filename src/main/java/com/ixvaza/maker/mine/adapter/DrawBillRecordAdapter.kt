/*
 * Lists past draw-bill records with a date, an amount and a status label, or one placeholder row
 * when the base adapter reports isEmptyData. View type and item count both follow isEmptyData, and
 * onCreateViewHolder inflates the matching holder. Each record holder reports taps through
 * mListener with the record and its position. Records are only displayed here; nothing in this
 * adapter changes them.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.repository.bean.response.DrawBillRecordResult

class DrawBillRecordAdapter(
        val mListener: OnRecycleItemClickListener<DrawBillRecordResult>
) :
        BaseRecyclerAdapter<DrawBillRecordResult, RecyclerView.ViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is AgentManagerHolder) {
            val result = mList[position]
            holder.tvTime?.text = result.createDate
            holder.tvMoney?.text = result.creationMoney
            // Status codes "2", "3" and "4" map to the in-progress, completed and failed labels.
            // Any other value, null included, falls to the default apply label; for example, "1"
            // shows 申请.
            holder.tvStatus?.text = when (result.status) {
                "2" -> "受理中"
                "3" -> "已完成"
                "4" -> "失败"
                else -> "申请"
            }

        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIEW_HOLDER -> AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_draw_bill_record, parent, false))
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                BaseRecyclerAdapter.EmptyView(view)
            }
            else -> AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_draw_bill_record, parent, false))
        }
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime = itemView.findViewById<TextView?>(R.id.id_draw_bill_time)
        val tvStatus = itemView.findViewById<TextView?>(R.id.id_draw_bill_status)
        val tvMoney = itemView.findViewById<TextView?>(R.id.id_draw_bill_money)

        init {
            // The listener is set once per holder, and the item is read at tap time from
            // adapterPosition. A negative or out-of-range position, as when a row is being removed
            // or the list has shrunk, skips the callback.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position < 0 || position >= (mList?.size ?: 0)) {
                    return@setOnClickListener
                }
                mListener.onItemClick(itemView, position, mList[position])
            }
        }
    }
}
