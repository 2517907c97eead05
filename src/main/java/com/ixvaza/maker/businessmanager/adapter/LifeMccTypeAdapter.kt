/*
 * Binds LifeMccDetailBean entries to rows that show each mccName and passes row taps to the
 * listener supplied at construction. The inherited isEmptyData flag drives both getItemCount and
 * getItemViewType, so the two always agree. With no data, they yield exactly one empty-type row,
 * which is filled with fixed placeholder text. The click handlers are attached in each holder's
 * init block and resolve the bean only on tap, so recycled holders report the item they currently
 * show.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class LifeMccTypeAdapter (private val mListener: OnRecycleItemClickListener<LifeMccDetailBean>): BaseRecyclerAdapter<LifeMccDetailBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }
    /**
     * The empty case counts as one row, so that the placeholder is laid out; otherwise the count
     * is mList.size.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val bean = mList[position]
            holder.tvName?.text = bean.mccName

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无数据"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types are treated like normal rows, so a holder is always produced.
        return when {
            viewType == TYPE_VIEW_HOLDER -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate
            (R.layout.item_mcc_list,parent,false))
            // Inflated with no parent, so the layout's root layout_ attributes are not applied,
            // unlike the item rows, which are inflated against parent with attachToRoot false.
            viewType == TYPE_EMPTY_VIEW_HOLDER -> EmptyView(android.view.View.inflate(AppContext.get(), R
                    .layout.adapter_empty_layout, null))
            else -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mcc_list,parent,false))
        }
    }

    inner class MeDevicesHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.id_item_mcc_name_text)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be negative during a pending layout change. Checking it
                // against mList's current size drops taps that would otherwise index out of range.
                val pos = adapterPosition
                if (pos >= 0 && pos < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, pos, mList[pos])
                }
            }
        }
    }
}
