/*
 * Shows name/value pairs from DevicesInfoDetailsResult.DataBean, one row per entry, plus a single
 * placeholder row when the base adapter's isEmptyData is true. The view type and the item count
 * both follow isEmptyData, so onBindViewHolder only indexes mList when real rows exist. In the
 * empty case the one position is bound as an EmptyView with placeholder text.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesInfoDetailsResult

class DevicesDetailsAdapter : BaseRecyclerAdapter<DevicesInfoDetailsResult.DataBean, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // The empty state gives one placeholder row; otherwise there is one row per bean, e.g. 3
        // beans give 3 rows.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.devices_details_item, parent, false)
            DevicesDetailsHoldel(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.devices_details_item, parent, false)
            DevicesDetailsHoldel(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DevicesDetailsHoldel) {
            val bean = mList[position]
            // key shows the bean's name and value shows its value; the safe calls skip either view
            // if the layout lacks it.
            holder.key?.text = bean.name
            holder.value?.text = bean.value
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class DevicesDetailsHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key: TextView? = itemView.findViewById(R.id.id_devices_details_item_key)
        val value: TextView? = itemView.findViewById(R.id.id_devices_details_item_value)
    }
}
