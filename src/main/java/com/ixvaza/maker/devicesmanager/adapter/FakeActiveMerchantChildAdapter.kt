/*
 * Shows each FakeActiveMerchantResult.Data entry as a two-column row, with name as the key and
 * value as the value, inflated from item_merchant_details_child and bound by position from the
 * base class's mList.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveMerchantResult

class FakeActiveMerchantChildAdapter : BaseRecyclerAdapter<FakeActiveMerchantResult.Data,RecyclerView.ViewHolder>(){

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates is a MeDevicesHolder, so this check passes for each
        // row.
        if(holder is MeDevicesHolder){
            val data = mList[position]
            holder.key?.setText(data.name)
            holder.value?.setText(data.value)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_details_child,parent,false)
        return MeDevicesHolder(view)
    }

    /**
     * The two TextViews are looked up once per inflated row and reused whenever the holder is
     * rebound.
     */
    inner class MeDevicesHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val key = itemView.findViewById<TextView>(R.id.id_item_merchant_details_child_key)
        val value = itemView.findViewById<TextView>(R.id.id_item_merchant_details_child_value)
    }
}
