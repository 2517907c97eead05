/*
 * Turns a list of ListChild entries into RecyclerView rows, each showing an entry's name and value
 * in two text views of the sqf_item_my_rate_item layout. onCreateViewHolder picks a holder by view
 * type, and onBindViewHolder fills it by position from the base adapter's mList. The empty-state
 * type gets the shared empty layout and no binding.
 */
package com.ixvaza.traditionposxs.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.repository.bean.ListChild

class MyRateItemAdapter(context:Context?,isMembe:Boolean) : BaseRecyclerAdapter<ListChild, RecyclerView.ViewHolder>() {

    private var mContext:Context?=context
    private var isMembe:Boolean=isMembe

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER){
            // Inflating against parent with attachToRoot false lets the row take the
            // RecyclerView's layout params without being attached twice.
            var view= LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_my_rate_item,parent,false)
            return MyRateItemHolder(view)
        }
        //处理异常返回视图
        else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The empty layout is inflated with no parent, so its root layout params are not
            // resolved against the RecyclerView.
            return EmptyView(View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout,null))
        }

        // Any other view type falls back to the normal row layout, so a holder is always returned.
        var view= LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_my_rate_item,parent,false)
        return MyRateItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyRateItemHolder){
            var list:ListChild= mList[position]
            holder.nameTv?.setText(list.name)
            holder.keyTv?.setText(list.value)
        }else if (holder is EmptyView) {

        }
    }


    inner class MyRateItemHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {
        val nameTv:TextView?
        val keyTv:TextView?
        val vip:ImageView
        init {
            nameTv=itemView.findViewById(R.id.my_rate_tv)
            keyTv=itemView.findViewById(R.id.my_rate_key)
            vip=itemView.findViewById(R.id.my_rate_vip_iv)
        }

    }

}
