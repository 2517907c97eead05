/*
 * Lists AllocateDetails entries with a serial number, a device-kind label and icon derived from
 * posType, and activation and binding status. When isEmptyData is set, a single placeholder row is
 * shown instead. getItemCount and getItemViewType apply the same empty test, which steers
 * onCreateViewHolder towards the item holder or the base EmptyView. Each item holder attaches a
 * click listener that passes the tapped view, position and bean to the mListener given to the
 * constructor.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.repository.bean.AllocateDetails

/**
 * @todo： the adapter to show allocate details list.
 */
class AllocateDetailsAdapter (val mListener: OnRecycleItemClickListener<AllocateDetails>): BaseRecyclerAdapter<AllocateDetails, RecyclerView.ViewHolder>(){

    override fun getItemViewType(position: Int): Int {
        // Every position maps to the empty type while data is empty.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // One placeholder row when empty; otherwise one row per mList element.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AllocateRecordHoldel) {
            val bean = mList[position]
            holder.apply {
                // machineNum is shown as the row title.
                tvName?.setText(bean.machineNum)
                // posType "1" gives the MPOS label with the generic icon.
                if (bean.posType == "1") {//mpos
                    tvSN?.text = "MPOS"
                    imageView?.setImageResource(R.drawable.icon_device_item_icon)
                }else if(bean.posType ==  "2" || bean.posType == "0"){//大pos
                    tvSN?.text = "大POS"
                    imageView?.setImageResource(R.drawable.icon_device_item_dpos_icon)
                }else{//电签pos
                    tvSN?.text = "电签POS"
                    imageView?.setImageResource(R.drawable.icon_device_item_icon)
                }
                // Here activate is compared as a number: only 1 counts as activated, and null or
                // any other number gives the not-activated text.
                tvActivityStatus?.text = AppContext.get().getString(if (bean.activate != null && bean.activate == 1) R.string.text_already_activation else R.string.text_not_activation)
                // isBound 0 gives the not-bound text; null or any other number gives the bound
                // text.
                tvDeviceStatus?.text = AppContext.get().getString(if (bean.isBound != null && bean.isBound == 0) R.string.text_not_bind else R.string.text_already_bind)
            }
        }else if(holder is EmptyView) {
            // This placeholder text differs from the one used by the other two adapters.
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record_details_list,parent,false)
            AllocateRecordHoldel(itemView)
        }else if(viewType == TYPE_EMPTY_VIEW_HOLDER){
            val itemView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(itemView)
        }else{
            // Any other view type falls back to a normal record row.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record_details_list,parent,false)
            AllocateRecordHoldel(itemView)
        }
    }

    inner class AllocateRecordHoldel(itemView: View):RecyclerView.ViewHolder(itemView){

        val tvName = itemView.findViewById<TextView>(R.id.id_item_allocate_details_name_text)
        val tvSN = itemView.findViewById<TextView>(R.id.id_item_allocate_details_sn_text)
        val tvActivityStatus = itemView.findViewById<TextView>(R.id.id_item_allocate_details_activity_status_text)
        val tvDeviceStatus = itemView.findViewById<TextView>(R.id.id_item_allocate_details_device_status_text)
        val imageView = itemView.findViewById<ImageView>(R.id.id_item_allocate_details_head)

        init {
            // The click handler is attached once per holder, and the position is looked up when
            // the tap happens.
            itemView.setOnClickListener{
                val postion = adapterPosition
                // A negative position, or one past the list end, is dropped, and a null list
                // counts as size 0. A tap on row 0 passes mList[0].
                if (postion >= 0 && postion < mList?.size?:0) mListener!!.onItemClick(itemView, postion, mList[postion])
            }
        }
    }
}
