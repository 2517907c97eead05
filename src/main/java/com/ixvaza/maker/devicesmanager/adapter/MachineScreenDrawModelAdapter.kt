/*
 * Shows each drawable-model result as a selectable text chip and reports taps to the listener
 * passed in at construction. onBindViewHolder takes the item at the position from the shared list
 * mList, writes its model text, and picks a checked or unchecked background and text color from
 * its checked flag. onCreateViewHolder builds the same holder for every view type. Selection lives
 * in each item's checked field, which this class only reads, so the caller must update the flags
 * and rebind for the highlight to move.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawModelResult

class MachineScreenDrawModelAdapter(private val mListener: OnRecycleItemClickListener<MachineDrawModelResult>) : BaseRecyclerAdapter<MachineDrawModelResult, RecyclerView.ViewHolder>() {

    /**
     * Counts only list items, so an empty list produces no rows here.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val bean = mList[position]
            if(null != holder.checkTxt) {
                holder.checkTxt!!.text = bean.model
            }

            //是否选中，更改Item背景色
            if(bean.checked) {
                if(null != holder.checkTxt) {
                    holder.checkTxt!!.setBackgroundDrawable(AppContext.get().resources.getDrawable(R.drawable.bg_radius_checked_device))
                }
                if(null != holder.checkTxt) {
                    holder.checkTxt!!.setTextColor(AppContext.get().resources.getColor(R.color.color_4a81ec))
                }
            }else {
                // The unchecked branch resets both background and text color because a recycled
                // holder may still carry the checked styling from an earlier item.
                if(null != holder.checkTxt) {
                    holder.checkTxt!!.setBackgroundDrawable(AppContext.get().resources.getDrawable(R.drawable.bg_radius_unchecked_device))
                }
                if(null != holder.checkTxt) {
                    holder.checkTxt!!.setTextColor(AppContext.get().resources.getColor(R.color.color_999999))
                }
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_screen_model, parent, false)
        return AgentManagerHolder(view)
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkTxt: TextView?
        init {
            // findViewById returns null when the inflated layout lacks this id, which is why
            // checkTxt is nullable and every use in onBindViewHolder is guarded.
            checkTxt = itemView.findViewById(R.id.id_machine_choice_model)

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is read at tap time rather than captured at bind, so after
                    // inserts or removals the tap still maps to the current item; it is -1 while
                    // the holder has no position, which the range check below drops.
                    val position = adapterPosition
                    // The elvis binds tighter than the comparison, so a null list counts as size 0
                    // and no click is reported.
                    if (position >= 0 && position < `mList`?.size ?: 0) {
                        if (mListener != null) {
                            mListener.onItemClick(itemView, position, `mList`[position])
                        }
                    }
                }
            })
        }
    }
}
