/*
 * Shows a RecyclerView list of WarningTerminalResponse.Data rows, each with the machine number,
 * merchant number and name, and agent number and name. When the inherited list is empty, it shows
 * one placeholder row instead. getItemViewType and getItemCount both switch on the inherited
 * isEmptyData flag, so onCreateViewHolder and onBindViewHolder get either one EmptyView or one
 * MachinePurchaseHolder per item. Row taps reach the OnRecycleItemClickListener with the tapped
 * item, and in personal mode phone-icon taps reach the ViewsClick callback.
 */
package com.ixvaza.maker.customerservice.adapter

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
import com.ixvaza.maker.customerservice.repository.bean.response.WarningTerminalResponse

/**
 * mListener receives whole-row taps and clickListener receives phone-icon taps; isPersonal is
 * fixed at construction and decides whether rows ever show the phone icon.
 */
class WarningTerminalAdapter constructor(internal val mListener: OnRecycleItemClickListener<WarningTerminalResponse.Data>, private val clickListener: ViewsClick, private val isPersonal: Boolean) : BaseRecyclerAdapter<WarningTerminalResponse.Data, RecyclerView.ViewHolder>() {
    /**
     * Callback for the phone icon; its parameter is declared nullable, so implementers must cope
     * with a row that has no number.
     */
    interface ViewsClick{
        fun clickPhone(phone:String?)
    }
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData)
            TYPE_EMPTY_VIEW_HOLDER
        else
            TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Returns 1 when empty so the placeholder has a slot: an empty list gives count 1, and
        // position 0 binds the EmptyView.
        return if (isEmptyData) 1 else mList.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            return MachinePurchaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_warning_terminal, parent, false))
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            return EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        } else {
            return MachinePurchaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_warning_terminal, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is WarningTerminalAdapter.MachinePurchaseHolder) {
            // Data rows exist only when the list is not empty, so position indexes mList directly.
            val data = mList[position]
            holder.tvSn?.text= data.machineNum
            holder.tvMerno?.text =data.merno
            holder.tvMerName?.text =data.merName
            holder.tvAgentNum?.text =data.agentNum
            holder.tvAgentName?.text =data.agentName
            // Only in personal mode is the icon made visible and given a listener. The lambda
            // captures this row's data, so a tap reports the linkPhone of the item bound at that
            // moment.
            if (isPersonal){
                holder.imgPhone?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        clickListener.clickPhone(data.linkPhone)
                    }
                }

            }

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }
    inner class MachinePurchaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvSn: TextView?=null
        var tvMerno: TextView ?=null
        var tvMerName: TextView? = null
        var tvAgentNum: TextView ?=null
        var tvAgentName: TextView? = null
        var imgPhone: ImageView? = null

        init {
            tvSn = itemView.findViewById<TextView>(R.id.id_item_machine_sn_num)
            tvMerno = itemView.findViewById<TextView>(R.id.item_machine_purchase_time)
            tvMerName = itemView.findViewById<TextView>(R.id.item_machine_purchase_total_number)
            tvAgentNum = itemView.findViewById<TextView>(R.id.item_machine_purchase_agent_num)
            tvAgentName = itemView.findViewById<TextView>(R.id.item_machine_purchase_agent_name)
            imgPhone = itemView.findViewById<ImageView>(R.id.id_merchant_phone)

            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or rebound, and the range check drops such taps instead of indexing
                // outside mList.
                val itemPosition = adapterPosition
                if (itemPosition >= 0 && itemPosition < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, itemPosition, mList[itemPosition])
                }
            }

        }
    }
}
