/*
 * Lists ListChild entries as name and value rows, and serves as the inner list of each
 * MyPolicyTwoAdapter row. It shows a single placeholder row when isEmptyData is true and one row
 * per item in mList otherwise, with getItemViewType and getItemCount kept in step.
 * onBindViewHolder picks what to fill by holder class: name and value text for data rows, fixed
 * text for the placeholder.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.traditionposxs.mine.repository.bean.ListChild
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

/**
 * 我的政策二级
 */
class MyPolicyTwoItemAdapter(private var mContext: Context):BaseRecyclerAdapter<ListChild,RecyclerView.ViewHolder>() {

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
                // Data rows use item_my_policy_item_two, while the holder looks up the
                // item_my_policy_one_* ids. The layout must contain those ids; otherwise
                // findViewById yields null and the ?. calls skip the text.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_item_two, parent, false)
                holder = MyPolicyOneHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = android.view.View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                holder = BaseRecyclerAdapter.EmptyView(view)
            }
            else->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_item_two, parent, false)
                holder = MyPolicyOneHolder(view)
            }
        }
        return holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MyPolicyOneHolder->{
                val container = mList!![position]
                holder.nameTv?.text = container.name
                // A null value is passed straight to setText, which shows empty text, so a
                // recycled row does not keep an earlier value.
                holder.value?.text = container.value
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
