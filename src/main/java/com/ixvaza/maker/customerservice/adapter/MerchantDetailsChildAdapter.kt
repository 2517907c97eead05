/*
 * Shows merchant detail entries as rows of label and value text, each row filled from one
 * QueryTenantInfoDetailResponse.Data item of mList. Every view type gets the same row layout, so
 * onCreateViewHolder and onBindViewHolder only ever deal with MeDevicesHolder.
 */
package com.ixvaza.maker.customerservice.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse

/**
 * 商户详情信息
 */
@SuppressLint("SetTextI18n")
class MerchantDetailsChildAdapter(

) : BaseRecyclerAdapter<QueryTenantInfoDetailResponse.Data, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MeDevicesHolder -> {
                // position indexes mList directly, so the item count the base adapter reports must
                // not exceed the size of mList.
                val data = mList[position]
                holder.key?.text = data.name
                holder.value?.text = data.value
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_details_child, parent, false)
        return MeDevicesHolder(view)
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and are nullable, so binding simply skips a row
         * layout that lacks either id.
         */
        val key: TextView? = itemView.findViewById(R.id.id_item_merchant_details_child_key)
        val value: TextView? = itemView.findViewById(R.id.id_item_merchant_details_child_value)
    }

}
