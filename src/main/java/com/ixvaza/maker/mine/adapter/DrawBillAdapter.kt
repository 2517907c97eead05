/*
 * Shows a list of selectable bills, each with an amount, a date and a checked or unchecked icon,
 * or one placeholder row when the base adapter reports isEmptyData. Binding only reads each item's
 * checked flag. Taps hand the tapped item and its position to mListener, so any change of
 * selection, and the redraw that shows it, happens outside this class. getItemViewType and
 * getItemCount both follow isEmptyData, so the placeholder is then the single row at position 0.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.repository.bean.response.DrawBillResult

class DrawBillAdapter(
        val mListener: OnRecycleItemClickListener<DrawBillResult>
) : BaseRecyclerAdapter<DrawBillResult, RecyclerView.ViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is AgentManagerHolder) {
            val result = mList[position]
            holder.tvMoney?.text = result?.creationMoney
            holder.tvTime?.text = result?.creationDate
            //选中判断
            if (result.checked) {
                holder.checkImg?.setImageResource(R.drawable.icon_draw_bill_checked)
            } else {
                holder.checkImg?.setImageResource(R.drawable.icon_draw_bill_unchecked)
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIEW_HOLDER -> AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_draw_bill, parent, false))
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                BaseRecyclerAdapter.EmptyView(view)
            }
            else -> AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_draw_bill, parent, false))
        }
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime = itemView.findViewById<TextView?>(R.id.id_draw_bill_time)
        val tvMoney = itemView.findViewById<TextView?>(R.id.id_draw_bill_money)
        val checkImg = itemView.findViewById<ImageView?>(R.id.id_draw_bill_check_img)

        init {
            // The listener is set once per holder in init and looks up the item from
            // adapterPosition at tap time. This keeps it correct after the holder is rebound to
            // another row.
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 (NO_POSITION) while a row is being removed or before
                // layout. Such taps, and any past the end of the list, are dropped instead of
                // indexing mList.
                if (position < 0 || position >= (mList?.size ?: 0)) {
                    return@setOnClickListener
                }
                mListener.onItemClick(itemView, position, mList[position])
            }
        }
    }
}
