/*
 * Shows NextAgentInfo entries in a RecyclerView, one row per entry with a name and a number, and
 * shows a single placeholder row instead when the base adapter reports isEmptyData.
 * getItemViewType and getItemCount both branch on that same flag, so onCreateViewHolder builds
 * either an AgentListHolder or the base EmptyView, and onBindViewHolder fills whichever holder it
 * receives. Row taps go through the holder's click listener to mListener along with the tapped
 * entry.
 */
package com.ixvaza.maker.agentmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class AgentListAdapter(val mListener: OnRecycleItemClickListener<NextAgentInfo>) : BaseRecyclerAdapter<NextAgentInfo, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    /**
     * While the list is empty the count is 1, so the placeholder row is still created and bound;
     * otherwise rows match mList one to one.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         if(holder is AgentListHolder){
             val mData = mList[position]
             holder.tvName?.text = mData.agentName
             holder.tvNum?.text = mData.agentNum
         }else if(holder is BaseRecyclerAdapter.EmptyView){
             holder.emptyTextView.text = "暂无记录"
         }
    }

    /**
     * Any view type other than the two known ones falls back to the normal row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val mHolder = LayoutInflater.from(parent.context).inflate(R.layout.item_agent_list
                    , parent, false)
            return AgentListHolder(mHolder)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val mHolder = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(mHolder)
        }
        val mHolder = LayoutInflater.from(parent.context).inflate(R.layout.item_agent_list
                , parent, false)
        return AgentListHolder(mHolder)
    }

    inner class AgentListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.id_item_agent_name_text)
        val tvNum = itemView.findViewById<TextView>(R.id.id_item_agent_num_text)

        init {
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // adapterPosition is -1 while the holder is not bound to a row and can lag
                    // behind a list change, so the range check keeps the mList lookup in bounds.
                    val pos = adapterPosition
                    if (pos >=0  && pos < (mList?.size ?:0) )
                        mListener?.onItemClick(itemView, pos, mList[pos])
                }
            })
        }
    }
}
