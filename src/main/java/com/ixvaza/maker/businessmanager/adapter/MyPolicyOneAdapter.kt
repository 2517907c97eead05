/*
 * Shows a list of Container entries, one row per entry that displays only the entry's name. When
 * the base adapter reports isEmptyData it shows a single placeholder row instead. getItemViewType
 * and getItemCount branch on the same flag, so the type and the count always agree.
 * onBindViewHolder fills each row by checking the holder's class, not the view type.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.traditionposxs.mine.repository.bean.Container
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

/**
 * 我的政策primaryModel
 */
class MyPolicyOneAdapter(private var mContext: Context):BaseRecyclerAdapter<Container,RecyclerView.ViewHolder>() {

    /**
     * While isEmptyData holds, every position maps to the placeholder type; otherwise all rows
     * share one type.
     */
    override fun getItemViewType(position: Int): Int {
        return if(isEmptyData){
            TYPE_EMPTY_VIEW_HOLDER
        }else{
            TYPE_VIEW_HOLDER
        }
    }
    override fun getItemCount(): Int {
        return if(isEmptyData){
            1
        }else{
            // mList must be non-null whenever isEmptyData is false, or the !! throws.
            mList!!.size
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:RecyclerView.ViewHolder
        when(viewType){
            TYPE_VIEW_HOLDER->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_one, parent, false)
                holder = MyPolicyOneHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder is inflated from the application context with no parent, unlike
                // data rows, which use the parent's context.
                val view = android.view.View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                holder = BaseRecyclerAdapter.EmptyView(view)
            }
            else->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_one, parent, false)
                holder = MyPolicyOneHolder(view)
            }
        }
        return holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MyPolicyOneHolder->{
                // Position indexes mList directly, which matches getItemCount because data rows
                // exist only when isEmptyData is false.
                val container = mList!![position]
                holder.nameTv?.text = container.name
            }
            is BaseRecyclerAdapter.EmptyView->{
                holder.emptyTextView.text = "暂无记录"
            }
        }
    }
    inner  class MyPolicyOneHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val nameTv = itemView.findViewById<TextView>(R.id.item_my_policy_one_name)
        val value = itemView.findViewById<TextView>(R.id.item_my_policy_one_value)
    }

}
