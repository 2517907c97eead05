/*
 * Shows AgentInfoBean items as tappable labels that display commissary, with the text colour and
 * background chosen by each item's checked flag. This adapter does not override getItemCount or
 * getItemViewType, so the row count and view types come from BaseRecyclerAdapter.
 * onCreateViewHolder returns a MeDevicesHolder for every view type. A click passes the row's
 * position and item to mListener. The adapter only reads checked, so the look changes only when a
 * row is bound again.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

/**
 * Colours are resolved through mActivity. If it is null, the text colour stays as it was but the
 * background is still set.
 */
class TeamTransactionVolumeAdapter(private var mActivity: Activity?, internal val mListener: OnRecycleItemClickListener<AgentInfoBean>): BaseRecyclerAdapter<AgentInfoBean, RecyclerView.ViewHolder>()  {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            var bean = mList[position]
            holder.key?.text = bean.commissary
            // Both branches set the text colour and the background, so a recycled holder never
            // keeps the previous item's selected or unselected style.
            if (bean.checked) {
                val color = mActivity?.resources?.getColor(R.color.color_white)
                color?.let { holder.key?.setTextColor(it) }
                holder.key?.setBackgroundResource(R.drawable.shape_round_blue_theme_r5)
            } else {
                val color = mActivity?.resources?.getColor(R.color.color_999999)
                color?.let { holder.key?.setTextColor(it) }
                holder.key?.setBackgroundResource(R.drawable.shape_round_while_theme)
            }
        } else if (holder is EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is ignored: every holder uses the key layout.
        val meSettingsRecyclerView = LayoutInflater.from(parent.context).inflate(R.layout.item_team_transaction_volume_key, parent, false)
        return MeDevicesHolder(meSettingsRecyclerView)
    }

    inner class MeDevicesHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key:TextView?

        init {
            key = itemView.findViewById<View>(R.id.id_item_team_transaction_volume_key) as TextView?
            itemView.setOnClickListener {
                // adapterPosition is -1 for an unbound holder.
                val position = adapterPosition
                // The check drops such clicks and stale indexes past the end of mList.
                if (position >= 0 && position < mList.size) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
