/*
 * Shows MachineDrawModelResult entries as pill-style text buttons, each displaying its model name.
 * The checked flag chooses between a bordered background with blue text and a plain background
 * with white text. Every view type gets the same model layout, and getItemCount returns the raw
 * list size, so an empty list shows no rows at all. Taps pass the row index and item to the
 * constructor's listener, and the adapter never changes checked itself.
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
import com.ixvaza.maker.uikit.widget.chartview.UIUtils

class MachineDrawModelAdapter(private val mListener :OnRecycleItemClickListener<MachineDrawModelResult> )
    :BaseRecyclerAdapter<MachineDrawModelResult, RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return  mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AgentManagerHolder){
            val data = mList[position]
            holder.checkTxt?.setText(data.model)

            // Both branches replace the background and the text color together, so a recycled row
            // never keeps the other state's styling.
            if(data.checked){
                holder.checkTxt?.setBackgroundDrawable(AppContext.get().resources.getDrawable(R.drawable.radius_bg_border_checkbtn_machine))
                holder.checkTxt?.setTextColor(AppContext.get().resources.getColor(R.color.color_4a81ec))
            }else{
                holder.checkTxt?.setBackgroundDrawable(AppContext.get().resources.getDrawable(R.drawable.bg_radius_checkbtn_machine))
                holder.checkTxt?.setTextColor(AppContext.get().resources.getColor(R.color.color_white))
            }
            // Replacing a background drawable can reset a view's padding to the drawable's own
            // padding, so the 28dp horizontal padding is reapplied on every bind after the swap.
            holder.checkTxt?.setPadding(UIUtils.dp2px(AppContext.get(),28),0,
                    UIUtils.dp2px(AppContext.get(),28),0)
        }else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    /**
     * viewType is ignored because this adapter does not override getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_draw_model,parent,false)
        return AgentManagerHolder(view)
    }

    /**
     * The holder keeps only the text button, which carries both the label and the checked styling.
     */
    inner class AgentManagerHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val checkTxt = itemView.findViewById<TextView>(R.id.id_machine_choice_model)
        init {
            itemView.setOnClickListener {
                // The bounds check skips taps while adapterPosition is -1 or outside mList, for
                // example during a removal animation.
                val index = adapterPosition
                if(index >= 0 && index < (mList?.size ?: 0)){
                    mListener?.onItemClick(itemView,index,mList[index])
                }
            }
        }
    }
}
