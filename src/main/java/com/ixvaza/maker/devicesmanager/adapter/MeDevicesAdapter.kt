/*
 * Lists the user's POS devices, one row per device showing its machine number with a fixed icon
 * and a fixed terminal-type label. When the base adapter's isEmptyData is true, getItemCount and
 * getItemViewType together turn the whole list into one empty-state row, which onCreateViewHolder
 * builds from a separate layout. Taps on a device row go through the holder to the listener,
 * together with the item at the row's current position.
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
import com.ixvaza.maker.devicesmanager.repository.bean.PosDevicesBean

/**
 * @Description: 我的设备适配器
 */
class MeDevicesAdapter(private val mListener: OnRecycleItemClickListener<PosDevicesBean>)
    : BaseRecyclerAdapter<PosDevicesBean, RecyclerView.ViewHolder> () {

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, because the empty state replaces the whole list
        // rather than part of it.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Must agree with getItemViewType: when empty there is exactly one row, so the single
        // EmptyView shows; otherwise one row per item in mList.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            // Device rows exist only when the data is not empty, so the position here indexes
            // mList.
            val bean = mList[position]
            if(null != holder.tvName){
                holder.tvName!!.text = bean.machineNum
            }
            if(null != holder.imageView){
                // The icon and the terminal-type text are the same for every row; only machineNum
                // varies with the item.
                holder.imageView!!.setBackgroundResource(R.drawable.icon_device_item_dpos_icon)
            }
            if(null != holder.pos_type){
                holder.pos_type!!.text = "终端类型:电签POS"
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIEW_HOLDER -> return MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list, parent, false))
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The empty layout is inflated with the application context and no parent, unlike
                // device rows, which use the parent's context and the parent for layout params.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return BaseRecyclerAdapter.EmptyView(view)
            }
            else -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list, parent, false))
        }
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is nullable because findViewById returns null when the layout lacks the id;
         * onBindViewHolder checks the ones it writes before use.
         */
        val act_text: TextView? = itemView.findViewById(R.id.id_item_me_devices_act_text) //激活
        val tvName: TextView? = itemView.findViewById(R.id.id_item_me_devices_name_text) //终端编号
        val tvActivationStatus: TextView? = itemView.findViewById(R.id.id_item_me_devices_status_text) //终端状态
        val tvBindStatus: TextView? = itemView.findViewById(R.id.id_item_me_devices_bind_status_text) //绑机状态
        val imageView: ImageView? = itemView.findViewById(R.id.id_item_me_devices_head) //图标
        val pos_type: TextView? = itemView.findViewById(R.id.id_item_me_devices_pos_type_text) //pos终端
        val standard_text: TextView? = itemView.findViewById(R.id.id_item_me_devices_standard_text) //更换标准
        val belongs_to_agent: TextView? = itemView.findViewById(R.id.id_item_me_devices_belongs_to_agent_text) //所属代理

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val position = adapterPosition
                    // The position is read when tapped and bounds-checked, so -1 or an index past
                    // a shrunken list reports nothing; a null list counts as size 0.
                    if (position >= 0 && position < `mList`?.size ?: 0) {
                        mListener.onItemClick(itemView, position, `mList`[position])
                    }
                }
            })
        }
    }
}
