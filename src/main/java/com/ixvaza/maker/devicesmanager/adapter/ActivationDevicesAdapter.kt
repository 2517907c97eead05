/*
 * Displays ActivationDevices records in a RecyclerView, or a single placeholder row when the
 * inherited isEmptyData flag is set. getItemCount and getItemViewType apply the same empty test,
 * so onCreateViewHolder builds either an AgentManagerHolder or the base EmptyView.
 * onBindViewHolder then fills whichever holder it receives. The type value passed to the
 * constructor is stored once and decides whether the achievement-date row is revealed.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.devicesmanager.repository.bean.ActivationDevices

/**
 * @todo： the adapter to show activation devices list.
 */
class ActivationDevicesAdapter(type: Int?): BaseRecyclerAdapter<ActivationDevices, RecyclerView.ViewHolder>(){

    /**
     * Copied from the constructor argument; only the value 1 changes binding, by showing the time
     * row.
     */
    private var type: Int? = null

    init {
        this.type = type
    }

    override fun getItemViewType(position: Int): Int {
        // While data is empty every position reports the empty type, so position is not consulted.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else  TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Reports exactly one row in the empty case so the placeholder is drawn; otherwise one row
        // per mList element.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder can return either holder class, so the binding path is chosen by type
        // check.
        if (holder is AgentManagerHolder) {
            val bean = mList[position]
            holder.apply {
                tvAgentName?.text = bean.agentName
                // With type 1, a bean's achievementDate is written into timeTv; for any other
                // value, null included, this branch leaves the time row's visibility as it already
                // is.
                if(type == 1){
                    time_ll?.visibility = View.VISIBLE
                    timeTv?.text = bean.achievementDate
                }
                // Both layout rows are made visible on every bind, whatever the bean holds.
                tvDeviceModelLayout?.visibility = View.VISIBLE
                tvDeviceSnLayout?.visibility = View.VISIBLE
                tvDeviceModel?.text = bean.model
                tvDeviceSn?.text = bean.machineNum
                tvActivityName?.text = bean.actName
            }
        }else if(holder is EmptyView) {
            // The empty holder only gets a fixed placeholder text.
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            // Inflated against parent with attachToRoot false, so the row takes the parent's
            // layout params while RecyclerView does the attaching.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_activation_devices_list,parent,false)
            AgentManagerHolder(itemView)
        }else if(viewType == TYPE_EMPTY_VIEW_HOLDER){
            // The placeholder is inflated with the application context and no parent.
            val itemView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(itemView)
        }else{
            // Any other view type falls back to a normal item row.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_activation_devices_list,parent,false)
            AgentManagerHolder(itemView)
        }
    }

    /**
     * Each findViewById lookup runs once per inflated row, so binding only sets values; the fields
     * have platform types, which is why binding uses safe calls.
     */
    inner class AgentManagerHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvAgentName =  itemView.findViewById<TextView>(R.id.id_item_activation_devices_agent)
        val tvDeviceModel =  itemView.findViewById<TextView>(R.id.id_item_activation_devices_device_model)
        val tvDeviceSn =  itemView.findViewById<TextView>(R.id.id_item_activation_devices_device_sn)
        val tvDeviceModelLayout =  itemView.findViewById<RelativeLayout>(R.id.id_item_activation_devices_device_model_layout)
        val tvDeviceSnLayout =  itemView.findViewById<RelativeLayout>(R.id.id_item_activation_devices_device_layout)
        val tvActivityName =  itemView.findViewById<TextView>(R.id.id_item_activation_devices_activity_name)
        val time_ll = itemView.findViewById<RelativeLayout>(R.id.id_item_activation_devices_activity_time_ll)
        val timeTv = itemView.findViewById<TextView>(R.id.id_item_activation_devices_activity_time)
    }

}
