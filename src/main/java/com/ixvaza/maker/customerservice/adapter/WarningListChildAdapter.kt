/*
 * Draws each name/value pair of one warning group as a row, filled from the list the parent
 * adapter passes to replace. onCreateViewHolder always builds the pair row, whatever the view
 * type.
 */
package com.ixvaza.maker.customerservice.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.KeyValueListResponse

class WarningListChildAdapter : BaseRecyclerAdapter<KeyValueListResponse.Data, RecyclerView.ViewHolder>() {

    /**
     * Each row reads mList at its position and copies name and value as they are; a null field
     * shows as empty text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WarningListChildAdapter.MeDevicesHolder) {
            val data = mList[position]
            holder.key?.text = data.name
            holder.value?.text = data.value
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_warning_child_list, parent, false)
        return MeDevicesHolder(view)
    }

    /**
     * Holds the key and value text views, looked up once per holder so each bind only sets their
     * text.
     */
    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key = itemView.findViewById(R.id.id_item_merchant_details_child_key) as TextView?
        val value = itemView.findViewById(R.id.id_item_merchant_details_child_value) as TextView?
    }


}
