/*
 * Lists withdrawal applications in a RecyclerView, or shows a single placeholder row when the
 * inherited isEmptyData is true. getItemViewType and getItemCount both switch on that flag, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then fills each data row with
 * a status label, the agent name and the apply time, or sets the placeholder's text. Tapping a
 * data row passes the row view, its position and its list item to the listener from the
 * constructor.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.repository.bean.WithdrawalManageListItemResult

class WithdrawalManageAdapter(private val mListener: OnRecycleItemClickListener<WithdrawalManageListItemResult>) : BaseRecyclerAdapter<WithdrawalManageListItemResult, RecyclerView.ViewHolder>() {

    /**
     * Every position gets the same type, so the list is either all data rows or just the
     * placeholder row, never a mix of both.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    /**
     * Returning 1 for empty data makes the RecyclerView request exactly one row, which
     * getItemViewType marks as the placeholder. Otherwise mList must be non-null here.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList!!.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ones falls back to the data-row layout.
        return when (viewType) {
            TYPE_VIEW_HOLDER -> {
                RiskManagementHoldel(LayoutInflater.from(parent.context).inflate(R.layout.withdrawal_manage_item, parent, false))
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                EmptyView(android.view.View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
            }
            else -> {
                RiskManagementHoldel(LayoutInflater.from(parent.context).inflate(R.layout.withdrawal_manage_item, parent, false))
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
            val item = mList!!.get(position)
            // Status codes "0", "1" and "2" map to the approved, rejected and pending-review
            // labels. Any other value leaves stateTv showing whatever text the recycled holder
            // already had.
            if ("0" == item.status) {
                holder.stateTv?.text = "通过"
            } else if ("1" == item.status) {
                holder.stateTv?.text = "驳回"
            } else if ("2" == item.status) {
                holder.stateTv?.text = "待审核"
            }
            holder.nameTv?.text = item.agentName
            holder.timeTv?.text = item.applyTime
        } else if (holder is EmptyView) {
            val emptyView = holder
            emptyView.emptyTextView.text = "暂无记录"
        }
    }

    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var stateTv: TextView? = null
        var nameTv: TextView? = null
        var timeTv: TextView? = null

        init {
            stateTv = itemView.findViewById<View>(R.id.withdrawal_manage_item_state) as TextView?
            nameTv = itemView.findViewById<View>(R.id.withdrawal_manage_item_name) as TextView?
            timeTv = itemView.findViewById<View>(R.id.withdrawal_manage_item_time) as TextView?
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val index = adapterPosition
                    // adapterPosition is -1 when the row is not bound, so this range check keeps
                    // the click from reading outside mList.
                    if (index >= 0 && index < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, index, mList!![index])
                    }
                }
            })
        }
    }

}
