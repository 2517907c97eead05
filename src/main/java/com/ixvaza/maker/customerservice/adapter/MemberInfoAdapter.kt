/*
 * Displays member entries as key and value pairs, with the name in one text view and objNo in the
 * other, or one placeholder row when the base adapter reports no data. The inherited isEmptyData
 * flag sets both the item count and the view type. onCreateViewHolder maps the view type to a
 * holder, and onBindViewHolder then fills it from mList.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.common.bean.response.InquireMemberResponse
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class MemberInfoAdapter : BaseRecyclerAdapter<InquireMemberResponse.Data, RecyclerView.ViewHolder>(){
    var context: Activity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_member_info, parent, false)
                return MemberInfoAdapterHoldel(view)
            }

            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return BaseRecyclerAdapter.EmptyView(view )
            }
        }

        // Unknown view types fall back to a normal member row.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_member_info, parent, false)
        return MemberInfoAdapterHoldel(view)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Empty data still yields one item so the placeholder row appears.
        return if (isEmptyData) 1 else  mList.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p1: Int) {
        when (holder) {
           is MemberInfoAdapterHoldel ->{
                // Only reached when isEmptyData is false, so p1 indexes a real entry of mList.
                val data =mList[p1]
                holder.key?.text = data.name
                holder.value?.text = data.objNo
            }

            is EmptyView ->{
                // This placeholder text differs from the one the other adapters in this package
                // show.
                holder.emptyTextView.text = "暂无消息"
            }
        }
    }


    inner class MemberInfoAdapterHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var key: TextView ?= null
         var value: TextView ?= null
        init {
            key = itemView.findViewById(R.id.key)
            value = itemView.findViewById(R.id.value)
        }
    }
}
