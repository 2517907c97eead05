/*
 * Lists AgentInfo entries as rows with a name and a transferable-count label, and shows one
 * placeholder row when the base adapter reports isEmptyData. setType chooses which pair of name
 * fields onBindViewHolder reads. setType does not notify the adapter, so rows already on screen
 * keep their old text until they are bound again. View type, count, holder creation and tap
 * forwarding to mListener follow the same empty-or-rows pattern, with getItemCount returning 1 in
 * the empty case so that the placeholder gets bound.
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

/**
 * 代理商列表的adapter
 */
class AgentListAdapterNew(val mListener: OnRecycleItemClickListener<AgentInfo>) : BaseRecyclerAdapter<AgentInfo, RecyclerView.ViewHolder>() {


    /**
     * Stays null until setType is called; null and any value other than "0" take the
     * agentName/agentNum branch.
     */
    private var type:String?=null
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

    fun setType(type: String) {
        this.type=type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AgentListHolder){
            val mData = mList[position]
            // Example: after setType("0") the name comes from xAgentName; after setType("1"), or
            // with no call at all, it comes from agentName.
            if(type=="0") {
                holder.tvName?.text = mData.xAgentName
                holder.tvNum?.text = mData.xAgentNum
            }else{
                holder.tvName?.text = mData.agentName
                holder.tvNum?.text = mData.agentNum
            }
            // The number view is always made visible and its text replaced with the label plus
            // applyNum, so applyNum 5 gives "可划拨台数:5", and a null applyNum would give
            // "可划拨台数:null".
            holder.tvNum?.visibility =View.VISIBLE
            holder.tvNum?.text="可划拨台数:"+mData.applyNum
        }else if(holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无记录"
        }
    }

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
                    // The bounds check guards against the -1 position of an unbound holder and
                    // against a list that changed after the row was drawn.
                    val pos = adapterPosition
                    if (pos >=0  && pos < (mList?.size ?:0) )
                        mListener?.onItemClick(itemView, pos, mList[pos])
                }
            })
        }
    }

}
