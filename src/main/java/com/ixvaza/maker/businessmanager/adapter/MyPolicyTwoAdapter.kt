/*
 * Shows a list of Container groups, each row hosting its own vertical RecyclerView that lists the
 * group's ListChild entries through MyPolicyTwoItemAdapter. Like the sibling adapters, isEmptyData
 * yields a single placeholder row; otherwise there is one row per Container. The nesting is built
 * at bind time, so the inner list is rebuilt whenever a row is bound.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvaza.maker.R
import com.ixvaza.traditionposxs.mine.repository.bean.Container
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

/**
 * 我的政策primaryModel
 */
class MyPolicyTwoAdapter(private var mContext: Context):BaseRecyclerAdapter<Container,RecyclerView.ViewHolder>() {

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
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_two, parent, false)
                holder = MyPolicyOneHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = android.view.View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                holder = BaseRecyclerAdapter.EmptyView(view)
            }
            else->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_two, parent, false)
                holder = MyPolicyOneHolder(view)
            }
        }
        return holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MyPolicyOneHolder->{
                val container = mList!![position]
                // A fresh inner adapter and layout manager are created on each bind, so a recycled
                // row never keeps the previous group's children.
                val adapter = MyPolicyTwoItemAdapter(mContext)
              holder.rv?.layoutManager = LinearLayoutManager(AppContext.get(),LinearLayoutManager.VERTICAL,false)
            holder.rv?.adapter = adapter
                // The list is handed over after the adapter is attached. The inner adapter then
                // shows one row per child or its own placeholder, according to its isEmptyData
                // check.
                adapter.replace(container.list)
            }
            is BaseRecyclerAdapter.EmptyView->{
                holder.emptyTextView.text = "暂无记录"
            }
        }
    }
    /**
     * Shares its simple name with the holder in MyPolicyOneAdapter, but as an inner class of this
     * adapter it is a distinct type.
     */
    inner  class MyPolicyOneHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val rv = itemView.findViewById<RecyclerView>(R.id.id_item_my_policy_two_rv)
    }

}
