/*
 * Lists partner agent records in a RecyclerView, or a single placeholder row when the inherited
 * isEmptyData flag is set. getItemCount, getItemViewType and onCreateViewHolder must agree. In the
 * empty state they give a count of 1 and the empty view type, which builds an EmptyView. Otherwise
 * each position gets an AllocateRecordHoldel filled from mList. A tap on a row is passed to the
 * constructor listener along with that row's bean.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

/**
 * 合作伙伴查询
 */
class CooperationPartnerQueryAdapter(private val mListener: OnRecycleItemClickListener<AgentInfoBean>) : BaseRecyclerAdapter<AgentInfoBean, RecyclerView.ViewHolder>() {

    /**
     * The type depends only on isEmptyData, not on position, so in the empty state every position
     * is the placeholder; getItemCount limits that to exactly one row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else TYPE_VIEW_HOLDER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AllocateRecordHoldel) {
            val data = this.mList[position]
            holder.tvName?.setText(data.agentName)
            holder.tvTime?.setText(data.localdate)
            holder.tvNumber?.setText(data.agentNum)
            holder.tvDetails?.setText("查看详情")
            // agentStatus is a string code mapped to a fixed label, for example "2" shows 代理初审.
            // Any other code, including null, leaves whatever text the status view already holds.
            if (data.agentStatus == "0"){
                holder.tvStatus?.setText("正常代理")
            }else if (data.agentStatus == "1"){
                holder.tvStatus?.setText("申请代理")
            }else if (data.agentStatus == "2"){
                holder.tvStatus?.setText("代理初审")
            }else if (data.agentStatus == "3"){
                holder.tvStatus?.setText("服务商终审")
            }else if (data.agentStatus == "4"){
                holder.tvStatus?.setText("申请打回")
            }else if (data.agentStatus == "5"){
                holder.tvStatus?.setText("代理注销")
            }else if (data.agentStatus == "6"){
                holder.tvStatus?.setText("冻结")
            }

        } else if (holder is EmptyView) {
            holder.emptyTextView.setText("暂无记录")
        }
    }

    /**
     * Any view type other than TYPE_EMPTY_VIEW_HOLDER falls back to the record layout, so only
     * that one type produces the placeholder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_cooperation_partner_query, parent, false)
            AllocateRecordHoldel(v)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated from the application context with no parent. The record
            // rows instead use the parent's context and layout parameters without being attached.
            val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_cooperation_partner_query, parent, false)
            AllocateRecordHoldel(v)
        }
    }

    /**
     * Returning 1 when empty reserves the single placeholder position; mList is only sized when
     * there is data.
     */
    override fun getItemCount(): Int {
        if (this.isEmptyData) {
            return 1
        }
        return this.mList.size
    }

    inner class AllocateRecordHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_name_text)
        val tvTime = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_time_text)
        val tvStatus = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_status_text)
        val tvNumber = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_number)
        val tvDetails = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_details)

        init {

            // adapterPosition can be -1 while the adapter is updating, and the list may have
            // shrunk since binding. The bounds check drops such taps instead of indexing outside
            // mList, and a null list counts as size 0.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < (this@CooperationPartnerQueryAdapter.mList?.size ?: 0)) {
                    this@CooperationPartnerQueryAdapter.mListener.onItemClick(itemView, position, this@CooperationPartnerQueryAdapter.mList[position])
                }
            }

        }
    }
}
