/*
 * Lists RightListResult records, putting each record's beautifulName, grade, linkMan, linkPhone
 * and supportDate into five text views, or shows one placeholder row reading 暂无信息 when the base
 * adapter reports no data. The view type chosen from isEmptyData decides whether
 * onCreateViewHolder builds an AgentManagerHolder or the base EmptyView. onBindViewHolder then
 * fills the holder according to its class. Rows have no click handling.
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
import com.ixvaza.maker.mine.repository.bean.response.RightListResult

class RightListAdapter : BaseRecyclerAdapter<RightListResult.Data, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (this.isEmptyData) {
            BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
        } else {
            BaseRecyclerAdapter.TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // Returning 1 when empty leaves room for the placeholder row alone. Otherwise mList is
        // read without a null check.
        return if (this.isEmptyData) 1 else this.mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            // The holder's view names do not match the fields they show: tvPName receives grade
            // and tvSName receives linkMan, so check these pairings when changing the layout.
            val data = this.mList[position]
            holder.tvBName?.text = data?.beautifulName
            holder.tvPName?.text = data?.grade
            holder.tvSName?.text = data?.linkMan
            holder.tvPhone?.text = data?.linkPhone
            holder.tvDate?.text = data?.supportDate

        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            // 没有数据
            holder.emptyTextView.text = "暂无信息"

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_right_manage_list, parent, false)
            return AgentManagerHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = android.view.View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(view)
        } else {
            // Unknown view types fall back to a normal record row.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_right_manage_list, parent, false)
            return AgentManagerHolder(view)
        }
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup is nullable, so a layout that lacks one of these ids leaves that field unset
         * instead of failing at bind time.
         */
        val tvBName: TextView? = itemView.findViewById(R.id.id_beautiful_name)
        val tvPName: TextView? = itemView.findViewById(R.id.id_name_person)
        val tvSName: TextView? = itemView.findViewById(R.id.id_service_name)
        val tvPhone: TextView? = itemView.findViewById(R.id.id_phone_number)
        val tvDate: TextView? = itemView.findViewById(R.id.id_date)


    }
}
