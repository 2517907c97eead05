/*
 * Shows MyAgentListResponse.TeamInfo items as RecyclerView rows, or one placeholder row when the
 * base adapter's isEmptyData is true. getItemViewType and getItemCount both branch on isEmptyData
 * so that the count of 1 and the empty view type always agree. onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it from mList. Each row takes its name, amount and
 * grade from its own item, but the transaction field shows the same dateStr in every row. Tapping
 * a row passes that row's position and item to mListener.
 */
package com.ixvaza.maker.customerservice.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.MyAgentListResponse

/**
 * dateStr is fixed when the adapter is built, so showing a different date means building a new
 * adapter.
 */
class TeamMemberInfoAdapter(internal val mListener: OnRecycleItemClickListener<MyAgentListResponse.TeamInfo>, private val dateStr: String) : BaseRecyclerAdapter<MyAgentListResponse.TeamInfo, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            // The single row is the placeholder and does not come from mList, so mList[position]
            // is never read in this state.
            1
        } else {
            mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            var teamInfo= mList[position]
            // A null ylName clears the name view, so a recycled holder does not keep the
            // previous row's name.
            if (null != teamInfo.ylName){
                holder.name?.text = teamInfo.ylName
            } else {
                holder.name?.text = ""
            }
            // The same text goes into every row whatever its position.
            holder.transaction?.text = dateStr
            holder.money?.text = teamInfo.amount
            holder.grade?.text = teamInfo.grade
        } else if (holder is EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val meSettingsRecyclerView = LayoutInflater.from(parent.context).inflate(R.layout.item_my_agent, parent, false)
            MeDevicesHolder(meSettingsRecyclerView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated from the application context with no parent, so the
            // layout_ attributes on the layout's root element are not applied here.
            val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        } else {
            // An unknown view type falls back to a normal row.
            val meSettingsRecyclerView = LayoutInflater.from(parent.context).inflate(R.layout.item_my_agent, parent, false)
            MeDevicesHolder(meSettingsRecyclerView)
        }
    }

    inner class MeDevicesHolder internal constructor(itemView: View)//点击事件
        : RecyclerView.ViewHolder(itemView) {
        val iv:ImageView?
        val name:TextView?
        val transaction:TextView?
        val money:TextView?
        val bt:TextView?
        val grade:TextView?

        init {
            // Each lookup is cast to a nullable type, so an id missing from the layout gives null,
            // and the safe calls in onBindViewHolder then skip that view.
            iv = itemView.findViewById<View>(R.id.id_item_my_agent_iv) as ImageView?
            name = itemView.findViewById<View>(R.id.id_item_my_agent_name) as TextView?
            transaction = itemView.findViewById<View>(R.id.id_item_my_agent_transaction) as TextView?
            money = itemView.findViewById<View>(R.id.id_item_my_agent_money) as TextView?
            bt = itemView.findViewById<View>(R.id.id_item_my_agent_bt) as TextView?
            grade = itemView.findViewById<View>(R.id.id_item_my_agent_grade) as TextView?
            itemView.setOnClickListener {
                // adapterPosition is -1 when the holder is not bound to a position.
                val position = adapterPosition
                // The bounds check drops a click that has no position or whose position is past
                // the end of mList, so mList[position] is only read for a valid index.
                if (position >= 0 && position < mList.size) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }

    }
}
