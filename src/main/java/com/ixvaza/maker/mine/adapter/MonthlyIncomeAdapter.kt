/*
 * Shows MonthProfitBean entries from the base class list as key/value rows, or one placeholder row
 * reading "暂无记录" when the base class's isEmptyData flag is set. getItemViewType and getItemCount
 * both read that same flag, so they always agree. In the empty state the list reports exactly one
 * item, and onCreateViewHolder builds an EmptyView for it.
 */
package com.ixvaza.maker.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.common.bean.MonthProfitBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

/**
 * 月收益的适配器
 *
 */
class MonthlyIncomeAdapter constructor(context: Context) : BaseRecyclerAdapter<MonthProfitBean, RecyclerView.ViewHolder>() {

    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun getItemViewType(position: Int): Int {
        // With isEmptyData set, the count is 1 and position 0 gets TYPE_EMPTY_VIEW_HOLDER whatever
        // mList holds. With it clear, every position gets TYPE_VIEW_HOLDER.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ones falls back to a normal row, so an unexpected
        // type still gets a usable holder.
        if (viewType == TYPE_VIEW_HOLDER) {
            var view = LayoutInflater.from(AppContext.get())
                    .inflate(R.layout.monthly_income_item, parent, false)
            return AccountDetailHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated with no parent, unlike rows, which pass parent for
            // layout params but leave attaching to RecyclerView.
            var view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            var view = LayoutInflater.from(AppContext.get())
                    .inflate(R.layout.monthly_income_item, parent, false)
            return AccountDetailHolder(view)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AccountDetailHolder) {
        }else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class AccountDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both TextViews are looked up once, when the holder is created.
         */
        val key: TextView? = itemView.findViewById(R.id.id_monthly_income_item_key)
        val value: TextView? = itemView.findViewById(R.id.id_monthly_income_item_value)
    }

}
