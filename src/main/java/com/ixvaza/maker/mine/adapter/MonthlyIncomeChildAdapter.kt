/*
 * Lists AccountsListBean items from the base class as key/value rows using the child item layout,
 * or a single "暂无记录" placeholder when the base class's isEmptyData flag is set. View type and item
 * count both follow that one flag, so the empty state always means one item of type
 * TYPE_EMPTY_VIEW_HOLDER. onCreateViewHolder turns that type into an EmptyView, and any other type
 * into a row holder.
 */
package com.ixvaza.maker.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.mine.repository.bean.request.AccountsListBean

/**
 * 月收益的适配器
 *
 */
class MonthlyIncomeChildAdapter constructor(context: Context) : BaseRecyclerAdapter<AccountsListBean, RecyclerView.ViewHolder>() {

    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun getItemViewType(position: Int): Int {
        // Per position, the type is decided only by isEmptyData, not by the item at that position.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // For example, with isEmptyData clear and three beans, the count is 3. With the flag set,
        // it is 1 even if mList is not empty.
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            var view = LayoutInflater.from(AppContext.get())
                    .inflate(R.layout.monthly_income_child_item, parent, false)
            return AccountDetailHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            var view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            // An unknown view type is treated the same as TYPE_VIEW_HOLDER.
            var view = LayoutInflater.from(AppContext.get())
                    .inflate(R.layout.monthly_income_child_item, parent, false)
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
         * This holder reads the same view IDs as the monthly row, so the child layout must declare
         * both IDs for these lookups to find views.
         */
        val key: TextView? = itemView.findViewById(R.id.id_monthly_income_item_key)
        val value: TextView? = itemView.findViewById(R.id.id_monthly_income_item_value)
    }

}
