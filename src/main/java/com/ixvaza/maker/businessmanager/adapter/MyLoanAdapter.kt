/*
 * Creates row holders for a list of strings, using my_loan_item for normal rows and an empty-state
 * layout for TYPE_EMPTY_VIEW_HOLDER. Item count and view type selection are not overridden here,
 * so they are inherited from BaseRecyclerAdapter. Binding an empty-state row sets fixed
 * placeholder text.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class MyLoanAdapter: BaseRecyclerAdapter<String, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the empty one falls back to a loan row.
        return when {
            viewType == TYPE_VIEW_HOLDER -> MyLoanHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_loan_item, parent, false))
            // The empty view is inflated from AppContext.get() with no parent, so its root layout_
            // attributes are dropped.
            viewType == TYPE_EMPTY_VIEW_HOLDER -> EmptyView(android.view.View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
            else -> MyLoanHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_loan_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyLoanHolder) {

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class  MyLoanHolder(itemview: View): RecyclerView.ViewHolder(itemview){
        val nameTv = itemview.findViewById<TextView>(R.id.id_my_loan_item_tv)
    }
}
