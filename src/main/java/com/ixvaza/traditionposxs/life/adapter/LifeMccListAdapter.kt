/*
 * Shows LifeMccDetailBean entries by mccName and passes row clicks, with position and bean, to
 * mListener. When the inherited isEmptyData flag is true, one placeholder row with the Chinese
 * no-data text replaces the list. getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder must all follow that same flag.
 */
package com.ixvaza.traditionposxs.life.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.repository.bean.LifeMccDetailBean

class LifeMccListAdapter (private val mListener: OnRecycleItemClickListener<LifeMccDetailBean>):BaseRecyclerAdapter<LifeMccDetailBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData){
            TYPE_EMPTY_VIEW_HOLDER
        }else{
            TYPE_VIEW_HOLDER
        }
    }
    override fun getItemCount(): Int {
        // With isEmptyData true the count is 1 for the placeholder; otherwise it is mList.size, so
        // 5 beans give 5 rows.
        return if (isEmptyData){
            1
        }else{
            mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only row holders read mList, at the same index as the adapter position.
        if(holder is MeDevicesHolder) {
            val bean = mList[position]
            holder.tvName?.text = bean.mccName
        } else if(holder is EmptyView) {
            holder.emptyTextView.text = "暂无数据"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_mcc_list, parent, false))
        }  else if(viewType == TYPE_EMPTY_VIEW_HOLDER){
            // Inflated without a parent and with the application context, unlike the rows, which
            // use parent.context.
            val adapterLayout = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null)
            EmptyView(adapterLayout)
        } else {
            MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_mcc_list, parent, false))
        }
    }

    inner class MeDevicesHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName:TextView? = itemView.findViewById(R.id.id_item_mcc_name_text) as TextView?
        init {
            itemView.setOnClickListener {
                val adapterPosition = adapterPosition
                // Clicks are ignored while adapterPosition is -1 or no longer below the list size,
                // so mList is never read out of range.
                if (adapterPosition >= 0 && adapterPosition < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                }
            }
        }
    }
}
