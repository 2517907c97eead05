/*
 * Lists AgentInfo entries as rows showing name, agentNum, localdate and status, or a single
 * placeholder row reading "暂无信息" when the base adapter reports isEmptyData. getItemViewType and
 * getItemCount read the same flag, so the count of 1 in the empty case lines up with the empty
 * view type, which onCreateViewHolder turns into the base EmptyView. Each row holder passes taps
 * to mListener with its position and the entry at that position.
 */
package com.ixvaza.maker.agentmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class AgentManagerAdapter(val mListener: OnRecycleItemClickListener<AgentInfo>) : BaseRecyclerAdapter<AgentInfo, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AgentManagerAdapter.AgentManagerHolder){
            val data = mList[position]
            holder.tvName?.text = data.agentName
            // agentNum is written into the view with the phone id; all four fields go into their
            // views as they are, with no formatting here.
            holder.tvPhone?.text = data.agentNum
            holder.tvTime?.text = data.localdate
            holder.tvStatus?.text = data.status
        }else if(holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无信息"
        }
    }

    /**
     * View types other than the two known ones fall back to the normal row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val mHolder = LayoutInflater.from(parent.context).inflate(R.layout.item_agent_manager_list
                    , parent, false)
            return AgentManagerHolder(mHolder)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val mHolder = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(mHolder)
        }
        val mHolder = LayoutInflater.from(parent.context).inflate(R.layout.item_agent_manager_list
                , parent, false)
        return AgentManagerHolder(mHolder)
    }

    /**
     * The holder looks up its four views once at construction, so onBindViewHolder only has to set
     * their text on each rebind.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName = itemView.findViewById<TextView>(R.id.id_item_agent_manager_name_text)
        val tvPhone = itemView.findViewById<TextView>(R.id.id_item_agent_manager_phone_text)
        val tvTime = itemView.findViewById<TextView>(R.id.id_item_agent_manager_time_text)
        val tvStatus = itemView.findViewById<TextView>(R.id.id_item_agent_manager_state_text)
        init {
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // A position of -1 (holder not bound) or one past the current list size is
                    // ignored, so mList[pos] cannot go out of range.
                    val pos =adapterPosition
                    if(pos >=0 && pos < (mList?.size ?:0 )){
                        mListener.onItemClick(itemView, pos, mList[pos])
                    }
                }
            })
        }
    }
}
