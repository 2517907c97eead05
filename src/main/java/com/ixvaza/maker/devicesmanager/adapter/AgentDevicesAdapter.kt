/*
 * Shows AgentPosDevicesBean entries with a serial number, a fixed terminal-type label and icon,
 * and activation and binding status. When isEmptyData is set, one placeholder row takes the place
 * of the list. A tap on a row goes through the holder's click listener to the mListener given to
 * the constructor, carrying the view, the position and the bean. Status strings and colours are
 * read from AppContext resources on each bind.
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
import com.ixvaza.maker.devicesmanager.repository.bean.AgentPosDevicesBean

/**
 * @todo： the adapter to show agent devices list.
 */
class AgentDevicesAdapter (val mListener: OnRecycleItemClickListener<AgentPosDevicesBean>): BaseRecyclerAdapter<AgentPosDevicesBean, RecyclerView.ViewHolder>(){


    /**
     * The empty test makes every position report the same type, ignoring position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // One row for the placeholder when empty; otherwise one row per mList element.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val bean = mList[position]
            holder.apply {
                // The bean's machineNum is shown as the row title.
                tvName?.setText(bean.machineNum)
                // The icon and terminal-type label set here are the same for every row and do not
                // depend on the bean.
                imageView?.setBackgroundResource(R.drawable.icon_device_item_dpos_icon)
                pos_type?.text = "终端类型:电签POS"
                // Only an activate value of "1" gives the activated text; any other string, or
                // null, gives the not-activated text.
                tvActivationStatus?.text = if (bean.activate == "1") AppContext.get().resources.getString(R.string.text_already_activation) else AppContext.get().resources.getString(R.string.text_not_activation)
                // The colour follows its own test: activate "2" gets color_666666, and every other
                // value, "1" and null included, gets color_fea100.
                tvActivationStatus?.setTextColor(if (bean.activate == "2") AppContext.get().resources.getColor(R.color.color_666666) else AppContext.get().resources.getColor(R.color.color_fea100))
                // isBound "0" gives the not-bound text; any other value, null included, gives the
                // bound text.
                tvBindStatus?.text = if (bean.isBound == "0") AppContext.get().resources.getString(R.string.text_not_bind) else AppContext.get().resources.getString(R.string.text_already_bind)
                // Same isBound test as the text: "0" gets color_666666, and everything else gets
                // color_fea100.
                tvBindStatus?.setTextColor(if (bean.isBound == "0") AppContext.get().resources.getColor(R.color.color_666666) else AppContext.get().resources.getColor(R.color.color_fea100))
            }
        }else if(holder is EmptyView) {
            // The empty holder only gets a fixed placeholder text.
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            // Inflated with attachToRoot false so RecyclerView attaches the row itself.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list,parent,false)
            MeDevicesHolder(itemView)
        }else if(viewType == TYPE_EMPTY_VIEW_HOLDER){
            val itemView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(itemView)
        }else{
            // Any other view type falls back to a normal device row.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list,parent,false)
            MeDevicesHolder(itemView)
        }
    }

    inner class MeDevicesHolder(itemView: View):RecyclerView.ViewHolder(itemView){

        val act_text = itemView.findViewById<TextView>(R.id.id_item_me_devices_act_text)
        val tvName = itemView.findViewById<TextView>(R.id.id_item_me_devices_name_text)
        val tvActivationStatus = itemView.findViewById<TextView>(R.id.id_item_me_devices_status_text)
        val tvBindStatus = itemView.findViewById<TextView>(R.id.id_item_me_devices_bind_status_text)
        val imageView = itemView.findViewById<ImageView>(R.id.id_item_me_devices_head)
        val pos_type = itemView.findViewById<TextView>(R.id.id_item_me_devices_pos_type_text)
        val standard_text = itemView.findViewById<TextView>(R.id.id_item_me_devices_standard_text)
        val belongs_to_agent = itemView.findViewById<TextView>(R.id.id_item_me_devices_belongs_to_agent_text)

        init {
            // The listener is attached once when the holder is created, and the position is read
            // at tap time rather than captured at bind.
            itemView.setOnClickListener{
                // adapterPosition can be negative while the holder is unbound or awaiting layout,
                // which the range check below filters out.
                val position = adapterPosition
                // The elvis binds tighter than the comparison, so a null list counts as size 0 and
                // no callback fires. A tap on row 3 of a five-item list passes mList[3].
                if (position >= 0 && position < mList?.size?:0) mListener!!.onItemClick(itemView, position, mList[position])
            }
        }
    }

}
