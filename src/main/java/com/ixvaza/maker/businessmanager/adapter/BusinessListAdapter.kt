/*
 * Shows BusinessInfo rows with merchant name and number, or a single placeholder row when
 * isEmptyData is true. getItemViewType and getItemCount both branch on isEmptyData, so
 * onCreateViewHolder builds one empty-layout holder and onBindViewHolder fills it with a
 * no-records message instead of reading mList. A tap on a data row reaches the listener given to
 * the constructor with the row's position and item.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class BusinessListAdapter(private val mListener: OnRecycleItemClickListener<BusinessInfo>)
    : BaseRecyclerAdapter<BusinessInfo, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Reports one row when empty so the placeholder still appears; otherwise one row per item
        // in mList.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            // Only data rows reach this branch, so position indexes mList directly.
            val info = mList[position]

            holder.tvName?.text = info.merName
            holder.tvNum?.text = info.merno
        } else if (holder is EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_list, parent, false)
            return AgentManagerHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated with no parent, so layout_ attributes on the placeholder's root view are
            // not applied.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_list, parent, false)
            return AgentManagerHolder(view)
        }
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView? = itemView.findViewById(R.id.id_item_business_name_text)
        val tvNum: TextView? = itemView.findViewById(R.id.id_item_business_num_text)

        init {
            itemView.setOnClickListener {
                val adapterPosition= this.adapterPosition
                // adapterPosition is negative while the row is being removed or not yet laid out;
                // the bounds check keeps a stale tap from indexing outside mList.
                if(adapterPosition>=0&&
                        adapterPosition < mList?.size ?: 0){
                    mListener?.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                }

            }
        }
    }
}
