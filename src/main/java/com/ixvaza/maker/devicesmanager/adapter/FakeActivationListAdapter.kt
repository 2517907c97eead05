/*
 * Lists merchants from FakeActiveDeviceResult.Data, showing each one's name, number and a head
 * image loaded with Glide, plus a single placeholder row when isEmptyData is true. Row taps go to
 * the listener passed to the constructor, which receives the row view, the position and the item.
 * The click handler is installed once per holder, in its init block. It looks up the item at click
 * time from adapterPosition, so a recycled holder reports the row it is currently showing rather
 * than the one it was created for.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveDeviceResult

class FakeActivationListAdapter(private val mListener: OnRecycleItemClickListener<FakeActiveDeviceResult.Data>) : BaseRecyclerAdapter<FakeActiveDeviceResult.Data, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Same mapping as the other adapters, written with a negated test: non-empty data gives
        // the normal row type.
        return if (!isEmptyData) TYPE_VIEW_HOLDER else TYPE_EMPTY_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val data = mList[position]
            holder.tvAgentName?.text = data.merName
            holder.tvAgentNum?.text = data.merno
            // Glide's into needs a non-null target, so the image load is skipped when the layout
            // has no head view. The request uses the application context, so it is not tied to any
            // activity's lifecycle.
            if (holder.merHead != null) {
                Glide.with(AppContext.get())
                        .load(data.headUrl)
                        .into(holder.merHead)
            }
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_fake_active_merhant, parent, false)
            AgentManagerHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fake_active_merhant, parent, false)
            AgentManagerHolder(view)
        }
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAgentName: TextView? = itemView.findViewById(R.id.id_item_fake_merchant_name)
        val tvAgentNum: TextView? = itemView.findViewById(R.id.id_item_fake_machine_num)
        val merHead: ImageView? = itemView.findViewById(R.id.id_item_fake_merchant_head)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION (-1) while the holder has no current position,
                // e.g. during a pending removal. The range check drops such clicks, as well as any
                // position past the end of the list.
                if (position in 0 until (mList?.size ?: 0)) {
                    mListener?.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
