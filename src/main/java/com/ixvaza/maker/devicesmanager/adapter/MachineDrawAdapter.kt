/*
 * Lists AgentInfoBean entries as selectable rows, each showing the commissary name, link phone and
 * a checked or unchecked icon. When isEmptyData holds, the adapter switches to a single
 * placeholder row. getItemViewType and getItemCount pick the mode, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it. Taps are handed to the constructor's listener
 * with the row index and item, and the adapter itself never writes checked.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class MachineDrawAdapter(private val mListener :OnRecycleItemClickListener<AgentInfoBean> )
    :BaseRecyclerAdapter<AgentInfoBean,RecyclerView.ViewHolder>(){

    /**
     * Both this and getItemCount test isEmptyData, so the view type and the row count always
     * describe the same mode.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // With an empty list the adapter still reports one row for the placeholder, while 3 agents
        // give 3 rows.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AgentManagerHolder){
            val data = mList[position]
            holder.nameTxt?.setText(data.commissary)
            holder.phoneTxt?.setText(data.linkPhone)

            // The icon only mirrors data.checked, so after the flag changes elsewhere the row must
            // be rebound before the new state shows.
            if(data.checked){
                holder.checkImg?.setImageResource(R.drawable.icon_machine_checked)
            }else{
                holder.checkImg?.setImageResource(R.drawable.icon_machine_unchecked)
            }
        }else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ones falls back to the agent row layout in the
        // final branch.
        return if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_draw_out,parent,false)
            AgentManagerHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // Inflating with a null root means the placeholder's root layout_* attributes are not
            // resolved against the RecyclerView.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            BaseRecyclerAdapter.EmptyView(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_draw_out,parent,false)
            AgentManagerHolder(view)
        }
    }

    /**
     * company is looked up but never filled by onBindViewHolder.
     */
    inner class AgentManagerHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val nameTxt = itemView.findViewById<TextView>(R.id.id_item_machine_draw_name)
        val phoneTxt = itemView.findViewById<TextView>(R.id.id_item_machine_draw_phone)
        val company = itemView.findViewById<TextView>(R.id.id_item_machine_draw_company)
        val checkImg = itemView.findViewById<ImageView>(R.id.id_item_machine_draw_check_img)
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while the holder is pending layout or
                // removed, so the range check keeps mList[index] from throwing during such
                // transitions.
                val index = adapterPosition
                if(index >= 0 && index < (mList?.size ?: 0)){
                    mListener?.onItemClick(itemView,index,mList[index])
                }
            }
        }
    }
}
