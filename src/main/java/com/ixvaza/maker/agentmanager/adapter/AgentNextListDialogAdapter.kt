/*
 * Shows a selectable list of AgentNextListDialogAdapterBean entries; after any tap, exactly one
 * entry is marked selected. The selected entry gets the highlight background and colorPrimary
 * text, and the others get the plain background and gray_txt. Tapping a row's text clears every
 * isSelect flag, sets the tapped one, passes its string to the listener registered with
 * setAgentNextListAdapterListener, and redraws the whole list. The context given to the
 * constructor supplies the colors.
 */
package com.ixvaza.maker.agentmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.repository.bean.AgentNextListDialogAdapterBean
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class AgentNextListDialogAdapter(context: Context) : BaseRecyclerAdapter<AgentNextListDialogAdapterBean, RecyclerView.ViewHolder>() {

    var context: Context? = context

    private var agentNextListAdapter: AgentNextListAdapterListener? = null

    /**
     * Every view type gets the same row layout; no empty placeholder is created here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mHolder = LayoutInflater.from(parent.context).inflate(R.layout.agentnext_dialog_adapter_item, parent, false)
        return AgentNextListDialogHolder(mHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentNextListDialogHolder) {
            val data = mList[position]
            holder?.tv?.text = data.string
            //根据选中状态设置样式
            if (data.isSelect!!) {
                holder?.tv?.setBackgroundResource(R.drawable.agentnext_dialog_item_bg_select)
                holder?.tv?.setTextColor(context?.resources?.getColor(R.color.colorPrimary)!!)
            } else {
                holder?.tv?.setBackgroundResource(R.drawable.agentnext_dialog_item_bg)
                holder?.tv?.setTextColor(context?.resources?.getColor(R.color.gray_txt)!!)
            }

            //点击选中
            holder.tv?.setOnClickListener {
                val size = mList.size
                for (i in 0 .. size - 1) {
                    mList[i].isSelect = false
                }
                data.isSelect = true
                agentNextListAdapter?.onClickConfirm(data.string)

                // Rebinding every row is what removes the highlight from the entry that was
                // selected before.
                notifyDataSetChanged()
            }
        }
    }

    inner class AgentNextListDialogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv = itemView.findViewById<TextView>(R.id.id_agentnext_dialog_adapter_item_tv)
    }

    /**
     * onClickConfirm receives the tapped entry's string value as id.
     */
    interface AgentNextListAdapterListener {
        fun onClickConfirm(id: String)
    }

    /**
     * Passing null removes the listener; taps then only change the selection and redraw.
     */
    fun setAgentNextListAdapterListener(agentNextListAdapter: AgentNextListAdapterListener?) {
        this.agentNextListAdapter = agentNextListAdapter
    }
}
