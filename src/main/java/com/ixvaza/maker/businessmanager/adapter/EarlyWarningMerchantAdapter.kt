/*
 * Shows early-warning merchant entries in a RecyclerView with an empty-state scheme. When
 * isEmptyData is set, getItemCount reports one row of the empty type and onBindViewHolder fills an
 * EmptyView with 暂无记录. Otherwise each bean in mList is bound to a RiskManagementHoldel. Row taps
 * go to the constructor listener together with their bean.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.app.Activity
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

class EarlyWarningMerchantAdapter(private val mListener: OnRecycleItemClickListener<AgentInfoBean>, var context: Activity) : BaseRecyclerAdapter<AgentInfoBean, RecyclerView.ViewHolder>() {
    private val PERMISSION_CALL_PHONE = 101

    /**
     * The type ignores position: it is the empty type for every position while isEmptyData is set.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else TYPE_VIEW_HOLDER
    }

    /**
     * Each row shows only two bean fields: commissary in the name view and beautiful in the number
     * view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
            val data = this.mList[position]
            holder.name?.setText(data.commissary)
            holder.number?.setText(data.beautiful)
        } else if (holder is EmptyView) {
            holder.emptyTextView.setText("暂无记录")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_early_warning_merchant, parent, false)
            RiskManagementHoldel(v)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_early_warning_merchant, parent, false)
            RiskManagementHoldel(v)
        }
    }

    /**
     * One row is reserved for the placeholder when empty, matching getItemViewType.
     */
    override fun getItemCount(): Int {
        if (this.isEmptyData) {
            return 1
        }
        return this.mList.size
    }

    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name = itemView.findViewById<TextView>(R.id.id_item_name)
        var number = itemView.findViewById<TextView>(R.id.id_item_number)

        init {

            // adapterPosition is -1 during a pending layout change. The range check ignores those
            // taps and any position past the current list, and treats a null list as empty.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < (this@EarlyWarningMerchantAdapter.mList?.size ?: 0)) {
                    this@EarlyWarningMerchantAdapter.mListener.onItemClick(itemView, position, this@EarlyWarningMerchantAdapter.mList[position])
                }
            }

        }
    }
}
