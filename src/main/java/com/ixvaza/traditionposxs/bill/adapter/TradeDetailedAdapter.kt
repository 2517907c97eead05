/*
 * Shows a two-level list in which each Container row displays its name and hosts a nested vertical
 * RecyclerView. That nested list's TradeDetailedItemAdapter is filled from the container's list.
 * Rows come from the list held by BaseRecyclerAdapter, and the empty view type gets a placeholder
 * holder with a fixed no-data message.
 */
package com.ixvaza.traditionposxs.bill.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.repository.bean.Container

class TradeDetailedAdapter(private var mContext: Context) : BaseRecyclerAdapter<Container, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The empty view type gets the placeholder layout, and every other type, unknown ones
        // included, falls back to the detail row layout.
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_trade_detailed, parent,false)
            return UserInfoHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout,null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_trade_detailed, parent,false)
            return UserInfoHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserInfoHolder) {
            val data = mList[position]
            holder.itemTv?.text = data.name
            // A new layout manager and item adapter are built on every bind, so a recycled holder
            // never keeps the previous container's child rows.
            holder.itemRv?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            val itemAdapter = TradeDetailedItemAdapter(mContext)
            itemAdapter.replace(data.list)
            holder.itemRv?.adapter = itemAdapter
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无数据"
        }
    }

    inner class UserInfoHolder(itemView: View):  RecyclerView.ViewHolder(itemView) {
        val itemTv = itemView.findViewById<TextView>(R.id.item_trade_detailed_tv)
        val itemRv = itemView.findViewById<RecyclerView>(R.id.item_trade_detailed_rv)
    }
}
