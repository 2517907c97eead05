/*
 * Lists MachineDrawOutSNResult entries, each showing the model, the machine count and a check
 * icon. Unlike the other selectable lists, a row's own layout toggles the item's checked flag in
 * place and redraws the icon directly. It then calls SNViewClickListener.clickSNView with no
 * arguments. When isEmptyData holds, getItemViewType and getItemCount switch to a single
 * placeholder row, which has no click handling.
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

class MachineDrawSNAdapter(private val mListener :SNViewClickListener? )
    :BaseRecyclerAdapter<MachineDrawOutSNResult,RecyclerView.ViewHolder>(){

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // An empty list yields one placeholder row, and otherwise the count matches mList.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AgentManagerHolder){
            val data = mList[position]
            holder.mNum?.setText(data.model)
            holder.drawNum?.setText(data.machineNum)

            if(data.checked){
                holder.checkImg?.setImageResource(R.drawable.icon_machine_checked)
            }else{
                holder.checkImg?.setImageResource(R.drawable.icon_machine_unchecked)
            }
            // The click listener is reset on every bind, so a recycled holder drops the old one
            // and captures only the data of its current position.
            holder.itemLayout?.setOnClickListener {
                // The flag is flipped on the shared item object, so the selection survives
                // rebinding and can be read back from the list. The icon is redrawn here rather
                // than through a notify call. For example, an unchecked row becomes checked on its
                // first tap and unchecked again on its second.
                data.checked = !data.checked
                if(data.checked){
                    holder.checkImg?.setImageResource(R.drawable.icon_machine_checked)
                }else{
                    holder.checkImg?.setImageResource(R.drawable.icon_machine_unchecked)
                }
                // clickSNView receives no index or item, so the listener must work out the
                // selection from the items' checked flags. It runs after the flag has already
                // changed.
                mListener?.clickSNView()
            }
        }else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_draw_out_sn,parent,false)
            AgentManagerHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder view is inflated with the application context and no parent, so its
            // root layout parameters are not resolved against the list.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            BaseRecyclerAdapter.EmptyView(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_draw_out_sn,parent,false)
            AgentManagerHolder(view)
        }
    }

    inner class AgentManagerHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val mNum = itemView.findViewById<TextView>(R.id.id_item_machine_draw_m_num)
        val drawNum = itemView.findViewById<TextView>(R.id.id_item_machine_draw_num)
        val checkImg = itemView.findViewById<ImageView>(R.id.id_item_machine_draw_check_img)
        /**
         * itemLayout is the tap target for toggling. The holder installs no click listener on
         * itemView itself.
         */
        val itemLayout = itemView.findViewById<RelativeLayout>(R.id.id_item_machine_draw_sn_layout)
    }

    /**
     * The listener is nullable in the constructor, so without one the toggling still works but
     * nothing is notified.
     */
    interface SNViewClickListener{
        fun clickSNView()
    }

}
