/*
 * Lists unbound POS devices with a checkbox per row, or a single placeholder row when the base
 * adapter's isEmptyData is true. Item count and view type switch together on that flag, so
 * position 0 becomes the EmptyView in the empty case. Binding shows each bean's serial number,
 * manufacturer, model and isCheck state. Row taps are reported to the supplied
 * OnRecycleItemClickListener with the tapped view, position and bean.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.repository.bean.PosDevicesBean

class UnboundDevicesAdapter(private val mListener: OnRecycleItemClickListener<PosDevicesBean>) :
        BaseRecyclerAdapter<PosDevicesBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
       // This must agree with getItemCount: in the empty state the single position 0 is the
       // placeholder.
       return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // One row is reported when empty so that the placeholder has a slot, and mList is not
        // read.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectDevicesHolder) {
            val mBean = mList[position]
            holder.tvSn?.text = mBean.machineNum
            // A null manuName or model is replaced by "未知" before being formatted into the string
            // resource.
            holder.tvFirmType?.text = AppContext.get().getString(R.string.text_unbound_device_firm, mBean.manuName ?: "未知")
            holder.tvModelType?.text = AppContext.get().getString(R.string.text_unbound_device_model, mBean.model ?: "未知")
            // Every row gets the same fixed icon; nothing is taken from the bean for it.
            holder.imageView?.setImageResource(R.drawable.icon_device_item_icon)
            // The checkbox state comes only from the bean's isCheck on each bind, so a recycled
            // row never keeps another device's tick.
            holder.mCheckBox?.isChecked = mBean.isCheck
        }else if (holder is EmptyView) {
            // The placeholder row only needs its text set.
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_unbound_devices_list, parent, false)
                return SelectDevicesHolder(itemView)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // Inflating with a null root drops the layout_* attributes on this layout's root
                // element.
                val view = View.inflate(AppContext.get(),
                        R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            }
            else -> {
                // Any unexpected view type falls back to a device row.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_unbound_devices_list, parent, false)
                return SelectDevicesHolder(itemView)
            }
        }
    }

   /**
    * Looks up the row's views once per inflated item and sets a single click listener at creation
    * time instead of on every bind.
    */
   inner class SelectDevicesHolder: RecyclerView.ViewHolder {
        var tvSn: TextView? = null
            private set

        var tvDepositType: TextView? = null
            private set

        var tvFirmType: TextView? = null
            private set

        var tvModelType: TextView? = null
            private set

        var mCheckBox: CheckBox? = null
            private set

        var imageView: ImageView? = null
            private set

        var act_name: TextView? = null
            private set

        constructor(itemView: View) : super(itemView) {
            this.tvSn = itemView.findViewById(R.id.id_item_unbound_device_sn_text) as TextView?
            tvDepositType = itemView.findViewById(R.id.id_item_unbound_device_deposit_type_text) as TextView?
            tvFirmType = itemView.findViewById(R.id.id_item_unbound_device_firm_text) as TextView?
            tvModelType = itemView.findViewById(R.id.id_item_unbound_device_model_text) as TextView?
            mCheckBox = itemView.findViewById(R.id.id_item_unbound_device_checkbox) as CheckBox?
            imageView = itemView.findViewById(R.id.id_item_unbound_device_head) as ImageView?
            act_name = itemView.findViewById(R.id.id_item_unbound_act_name) as TextView?
            itemView.setOnClickListener(View.OnClickListener {
                // The position is read at click time, so it follows whatever the holder is bound
                // to now; it is -1 (NO_POSITION) when the holder is not bound to the current data.
                val position = adapterPosition
                // This bounds check drops taps with no valid position. For example, with 3 items a
                // position of -1 or 3 is ignored, and a null mList counts as size 0.
                if (position >= 0 && position < mList?.size ?: 0) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            })
        }
    }
}
