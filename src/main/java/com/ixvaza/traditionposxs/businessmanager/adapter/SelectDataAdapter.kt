/*
 * Lists bank entries by their subbranch name, with a placeholder row when the base adapter asks
 * for an empty view. A tapped row's position and item go to the listener given at construction.
 * onCreateViewHolder picks the holder from the view type, onBindViewHolder fills it from mList,
 * and the click handler in SelectDataHolder reads mList again at tap time.
 */
package com.ixvaza.traditionposxs.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.repository.bean.BankInfoBean

class SelectDataAdapter (private val mListener:OnRecycleItemClickListener<BankInfoBean>):
        BaseRecyclerAdapter<BankInfoBean, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the empty type, including an unknown one, gets a normal row.
        return if (viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER) {
            val v = LayoutInflater.from(parent?.context).inflate(R.layout.sqf_item_select_data, parent, false)
            (SelectDataHolder(v))
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated without a parent, so the layout params on the XML root are not applied.
            val emptyView = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null)
            EmptyView(emptyView)
        } else {
            val v = LayoutInflater.from(parent?.context).inflate(R.layout.sqf_item_select_data, parent, false)
            (SelectDataHolder(v))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectDataHolder) {
            val entity = mList[position]
            holder.tvName?.text = entity.subbranchName
        } else if (holder is EmptyView) {
            val view = holder.emptyTextView
            view.text = "暂无记录"
        }
    }

    inner class SelectDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName:TextView?
        init {
            tvName = itemView.findViewById<TextView>(R.id.id_item_select_data_name)
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 when the holder has no current position, and the size
                // check covers a list that has shrunk, so only a valid index reaches the listener.
                if (position >= 0 && position < (mList?.size ?:0) ){
                    mListener?.let {
                        it.onItemClick(itemView,position, mList?.get(position))
                    }
                }
            }
        }
    }
}
