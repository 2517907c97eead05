/*
 * Shows a list of LifeMccDetailBean rows, each displaying its mccName, and reports taps to the
 * listener passed in. Item count and view type both depend on the inherited isEmptyData flag. When
 * that flag is true, the list reports a single row of the empty type, and that row shows fixed
 * placeholder text instead of data. Each holder sets its click handler once, when it is created,
 * and looks up the bean when the tap happens, so the handler stays correct after the holder is
 * rebound.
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

class LifeMccListAdapter(private val mListener: OnRecycleItemClickListener<LifeMccDetailBean>): BaseRecyclerAdapter<LifeMccDetailBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }
    /**
     * Returns 1, not 0, when isEmptyData is true, so the placeholder row is still drawn; otherwise
     * there is one row per entry in mList.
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
        // Any view type other than the empty one falls back to a normal name row, so this method
        // always returns a holder.
        return when {
            viewType == TYPE_VIEW_HOLDER -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate
            (R.layout.item_mcc_list,parent,false))
            viewType == TYPE_EMPTY_VIEW_HOLDER -> EmptyView(android.view.View.inflate(AppContext.get(), R
                    .layout.adapter_empty_layout, null))
            else -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mcc_list,parent,false))
        }
    }

    inner class MeDevicesHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.id_item_mcc_name_text)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at tap time and is negative while a layout update is
                // pending. The bounds check skips such taps, and also taps made after mList has
                // shrunk.
                val pos = adapterPosition
                if (pos >= 0 && pos < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, pos, mList[pos])
                }
            }
        }
    }
}
