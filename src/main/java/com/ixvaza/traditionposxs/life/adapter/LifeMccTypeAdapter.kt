/*
 * Shows business-type entries in a RecyclerView, putting each entry's mccName in a row and passing
 * taps to the listener given at construction. When the base adapter reports empty data,
 * getItemCount and getItemViewType together produce one placeholder row, which onBindViewHolder
 * fills with a 暂无数据 message. Otherwise there is one row per list element.
 */
package com.ixvaza.traditionposxs.life.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.repository.bean.LifeMccDetailBean

/**
 * 经营类型列表适配器
 */
class LifeMccTypeAdapter(val mListener: OnRecycleItemClickListener<LifeMccDetailBean>) : BaseRecyclerAdapter<LifeMccDetailBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Position is ignored here: with empty data, every row gets the placeholder type, and
        // there is only one row.
        return when (isEmptyData) {
            true -> TYPE_EMPTY_VIEW_HOLDER
            else -> TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return when (isEmptyData) {
            true -> 1
            else -> mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are told apart by holder class. A MeDevicesHolder is made only for the data view
        // type, which getItemViewType gives only when the list is not empty.
        when (holder) {
            is MeDevicesHolder -> with(mList.get(position)) {
                holder.tvName?.text = mccName
            }
            is EmptyView -> holder.emptyTextView.text = "暂无数据"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_mcc_list, parent, false)
            return MeDevicesHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val emptyView = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null)
            return EmptyView(emptyView)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_mcc_list, parent, false)
            return MeDevicesHolder(view)
        }
    }

    inner class MeDevicesHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        //经营类型名称
        val tvName: TextView? = itemView.findViewById(R.id.id_item_mcc_name_text) as TextView?

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the row is detached or
                // waiting for layout. The check drops those taps and any index at or past the list
                // size; with 3 entries, only positions 0 to 2 reach the listener.
                val position = adapterPosition
                if (position >= 0 && position < mList?.size ?: 0) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
