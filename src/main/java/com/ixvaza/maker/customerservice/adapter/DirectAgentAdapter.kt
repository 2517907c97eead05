/*
 * Shows SelectBelowAgentResponse.Data items as selectable labels carrying each item's commissary
 * text, styled as selected or not from its isChecked flag. A tap reports the view, position and
 * item to mListener. The adapter does not change isChecked itself, so the caller must update the
 * flag and refresh the list for the style to change.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.SelectBelowAgentResponse

class DirectAgentAdapter(private val mActivity: Activity?, val mListener: OnRecycleItemClickListener<SelectBelowAgentResponse.Data>) : BaseRecyclerAdapter<SelectBelowAgentResponse.Data, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MeDevicesHolder){
            val data = mList[position]
            holder.key?.text = data.commissary
            // The !! makes a null isChecked throw, so every item must carry a value before it is
            // bound.
            when(data.isChecked!!){
                true -> {
                    // With a null activity the text color is left alone, but the background still
                    // changes.
                    mActivity?.resources?.getColor(R.color.color_white)?.let { holder.key?.setTextColor(it) }
                    holder.key?.setBackgroundResource(R.drawable.shape_round_blue_theme_r5)
                }
                false -> {
                    mActivity?.resources?.getColor(R.color.color_999999)?.let { holder.key?.setTextColor(it) }
                    holder.key?.setBackgroundResource(R.drawable.shape_round_while_theme)
                }
            }
        } else if(holder is BaseRecyclerAdapter.EmptyView){
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_team_transaction_volume_key,parent,false)
        return MeDevicesHolder(view)
    }


    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key: TextView? = itemView.findViewById(R.id.id_item_team_transaction_volume_key) as TextView?

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition can be -1 while the adapter is being updated; the range check
                // drops such clicks and any position past the end of the list.
                if (position in 0 until (mList?.size ?: 0)){
                    mListener.onItemClick(itemView,position,mList[position])
                }
            }
        }
    }


}
