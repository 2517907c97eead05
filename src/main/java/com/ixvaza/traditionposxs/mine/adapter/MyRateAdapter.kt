/*
 * Shows a list of Container groups, each as a titled row holding a nested two-column grid of its
 * ListChild entries, or one placeholder row with a no-data message when isEmptyData. Binding a
 * group builds a fresh GridLayoutManager and MyRateItemAdapter for the nested RecyclerView, fills
 * that adapter with replace using the group's list, and passes it the result of isMembe for the
 * same list. The outer rows have no click handling.
 */
package com.ixvaza.traditionposxs.mine.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.repository.bean.Container
import com.ixvaza.traditionposxs.mine.repository.bean.ListChild

import java.util.ArrayList

class MyRateAdapter(context: Context) : BaseRecyclerAdapter<Container, RecyclerView.ViewHolder>() {


    /**
     * Used on each bind to build the nested grid's layout manager and item adapter.
     */
    private var mContext: Context = context

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyRateHolder) {
            val container = mList[position]
            holder.nameTv?.text = container.name
            // A new layout manager and inner adapter are made on every bind, so a recycled holder
            // never keeps the previous group's grid; spanCount 2 lays the children out two per
            // row.
            holder.rv?.layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
            val adapter = MyRateItemAdapter(mContext, isMembe(container.list))
            adapter.replace(container.list)
            holder.rv?.adapter = adapter

            // Hides the divider under the last group only; with 3 groups, position 2 hides it.
            if (list.size - 1 == position) {
                holder.line?.visibility = View.GONE
            }

        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            // The placeholder row shows a no-data message.
            holder.setEmptyTextView("暂无数据")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_my_rate_info, parent, false)
            return MyRateHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val layout = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(layout)
        } else {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_my_rate_info, parent, false)
            return MyRateHolder(view)
        }
    }

    inner class MyRateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv = itemView.findViewById<TextView>(R.id.my_rate_name)
        val rv = itemView.findViewById<RecyclerView>(R.id.item_my_rate_info_rv)
        val line = itemView.findViewById<View>(R.id.id_item_my_rate_line)
    }


    /**
     * Returns true as soon as one child has key "memRate" and a value for which
     * VerifyUtils.isNullOrEmpty is false; otherwise, including when the list fails the first
     * check, the result is false.
     */
    fun isMembe(list: List<ListChild>?): Boolean {
        if (VerifyUtils.isNullOrEmpty(list)) {
            return false
        }
        // The empty-list fallback only lets the loop accept a nullable list; a null list then runs
        // no iterations and ends in false.
        for (child in list ?: ArrayList<ListChild>()) {
            if ("memRate" == child.key && !VerifyUtils.isNullOrEmpty(child.value)) {
                return true
            }
        }
        return false
    }
}
