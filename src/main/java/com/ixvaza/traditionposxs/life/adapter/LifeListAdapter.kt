/*
 * Shows LifeListChild items by name in a RecyclerView and passes row clicks to the supplied
 * listener. The list and the isEmptyData flag come from BaseRecyclerAdapter. When the flag is set,
 * one placeholder row replaces the list, so item count, view type, holder creation and binding all
 * check that same flag.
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
import com.ixvaza.traditionposxs.life.repository.bean.LifeListChild

class LifeListAdapter(private val mListener: OnRecycleItemClickListener<LifeListChild>):BaseRecyclerAdapter<LifeListChild, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData){
            TYPE_EMPTY_VIEW_HOLDER
        }else{
            TYPE_VIEW_HOLDER
        }
    }
    override fun getItemCount(): Int {
        // For example, isEmptyData true gives 1 row even when mList is empty; false with 3 items
        // gives 3.
        return if (isEmptyData){
            1
        }else{
            mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is LifeListHolder) {
            // position indexes mList directly, because when the list is not empty each row maps to
            // one item.
            mList[position].let {
                holder.tvTitle?.text = it.name
            }
        } else if(holder is EmptyView) {
            holder.emptyTextView.text = "暂无优惠券"
        }
    }

    /**
     * Any view type other than the two known ones falls back to a normal row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            LifeListHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_life_list, parent, false))
        }  else if(viewType == TYPE_EMPTY_VIEW_HOLDER){
            // The placeholder is inflated with the application context and no parent, so it gets
            // no layout params from the RecyclerView.
            val adapterLayout = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null)
            EmptyView(adapterLayout)
        } else {
            LifeListHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_life_list, parent, false))
        }
    }

    inner class LifeListHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvTitle:TextView? = itemView.findViewById(R.id.id_item_life_item_title) as TextView?
        init {
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    val adapterPosition = adapterPosition
                    // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no
                    // current position. The range check ignores such clicks and any index past the
                    // current list.
                    if (adapterPosition >= 0 && adapterPosition < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                    }
                }
            })
        }
    }
}
