/*
 * Shows machine SN entries, each with a check mark the user can toggle, or one placeholder row
 * when isEmptyData is true. The checked flag is stored on each MachineDrawOutSNResult object and
 * not in the adapter. Because of that, a selection survives view recycling, and code holding the
 * same list can read which entries are selected. There is no external listener: tapping a row
 * flips its bean's flag and redraws only that row's image.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawOutSNResult

class CashBackAdapter  : BaseRecyclerAdapter<MachineDrawOutSNResult, RecyclerView.ViewHolder>() {


    /**
     * Kept in step with getItemCount, so the single empty-state position maps to the placeholder
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) super.TYPE_EMPTY_VIEW_HOLDER else super.TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AgentManagerHolder -> {
                val result = mList[position]
                holder.mNum?.text = "SN编号:${result.machineNum}"
                holder.standard_one?.text = "一段达标返现对象：${result.actAgentNumS}"
                holder.standard_two?.text = "二三段达标返现对象：${result.reachAgentNumS}"
                holder.time?.text = "时间:${result.createTime}"
                // The icon is reset on every bind from the bean's flag, because a recycled holder
                // still shows the icon of the row it last displayed.
                if (result.checked){
                    holder.checkImg?.setImageResource(R.drawable.icon_machine_checked)
                }else{
                    holder.checkImg?.setImageResource(R.drawable.icon_machine_unchecked)
                }
                // A new listener replaces the old one on each bind and captures the bean bound
                // now. For example, a holder first bound to item 3 and then recycled for item 7
                // toggles item 7.
                holder.layout?.setOnClickListener {
                    // Flips the flag and updates the image directly without notifying the adapter.
                    // For example, false becomes true and the checked icon is shown.
                    result.checked = !result.checked
                    if (result.checked){
                        holder.checkImg?.setImageResource(R.drawable.icon_machine_checked)
                    }else{
                        holder.checkImg?.setImageResource(R.drawable.icon_machine_unchecked)
                    }
                }
            }

            is EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            super.TYPE_VIEW_HOLDER -> AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cash_back, parent, false))
            super.TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder is inflated without a parent, the same way as in the other list
                // adapters.
                val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                EmptyView(emptyView)
            }
            else -> AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cash_back, parent, false))
        }
    }

    /**
     * Every view reference is nullable, so a missing id leaves it null and the binding code skips
     * it.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val mNum : TextView? = itemView.findViewById(R.id.id_item_cash_back_num)
        val standard_one : TextView? = itemView.findViewById(R.id.id_item_cash_back_standard_one)
        val standard_two : TextView? = itemView.findViewById(R.id.id_item_cash_back_standard_two)
        val checkImg : ImageView? = itemView.findViewById(R.id.id_item_cash_back_img)
        val time : TextView? = itemView.findViewById(R.id.id_item_cash_back_standard_time)
        val layout : RelativeLayout? = itemView.findViewById(R.id.id_item_machine_draw_sn_layout)
    }
}
