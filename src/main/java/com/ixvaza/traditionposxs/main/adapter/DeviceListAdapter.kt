/*
 * Binds DeviceInfo records into rows showing maker and model, state, terminal number, activation
 * date and status, and serial number, each with a Chinese label. When isEmptyData is set it
 * reports a single row of the empty type, which onCreateViewHolder builds from a separate layout
 * and onBindViewHolder fills with a no-machine message. Taps on a device row go, with view,
 * position and item, to the OnRecycleItemClickListener passed in, after a position check against
 * mList.
 */
package com.ixvaza.traditionposxs.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.repository.bean.DeviceInfo

/**
 * DeviceListAdapter 为设备详情POS机设备列表适配器
 * RecycleView设备POS机列表适配器
 * @see BaseRecyclerAdapter
 */


class DeviceListAdapter(private val mListener: OnRecycleItemClickListener<DeviceInfo>) : BaseRecyclerAdapter<DeviceInfo, RecyclerView.ViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row so the empty placeholder is shown.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceListHolder) {
            val info = mList[position]
            // 厂商 型号
            val tvTitle = holder.tvTitle
            if (tvTitle != null) {
                // Maker and model are joined with no separator.
                tvTitle.text = (info.firm+info.model)
            }
            // 设备状态
            val tvState = holder.tvState
            if (tvState != null) {
                // State 0 gives 启用, 1 gives 关停, and any other value, e.g. 2, gives 绑定未开通.
                tvState.text = ("状态:" + if (info.state == 0) "启用" else if (info.state == 1) "关停" else "绑定未开通")
            }
            // 终端编号
            val tvPosName = holder.tvPosName
            if (tvPosName != null) {
                tvPosName.text ="终端编号:"+ info.posno
            }
            val tvTime = holder.tvTime
            val dateStr= info.time
            // A null time still sets the bare label, so a recycled holder does not keep an earlier
            // row's date.
            if (info.time!=null) {
                dateStr.let {
                    tvTime?.text =("激活日期:" + it.toString())
                }
            }else{
                tvTime?.text =("激活日期:")
            }
            val tvMark = holder.tvMark
            if (tvMark != null) {
                // Only activationState 1 counts as activated; 0 or any other value shows 未激活.
                tvMark.setText("激活状态:"+if (info.activationState==1) "激活" else "未激活")
            }
            val tvSn = holder.tvSn
            if (tvSn != null) {
                tvSn.setText("SN:" + info.machineNum)
            }
        }else if (holder is BaseRecyclerAdapter.EmptyView) {
            //显示暂未绑定机器
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂未绑定机器"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //判断是否有数据，区分显示暂无数据和加载数据的item
        if (viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_device_list, parent, false)
            return DeviceListHolder(view)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated with no parent, so the root's layout_width and layout_height are not
            // applied at inflation.
            val view = View.inflate(AppContext.get(), R.layout.sqf_adapter_device_list_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(view)
        }
        // Any other view type falls back to a device row.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_device_list, parent, false)
        return DeviceListHolder(view)
    }

    /**
     * Each label is looked up once at creation and may be null if the layout lacks its id, in
     * which case binding skips it.
     */
    inner class DeviceListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 厂商 型号
        val tvTitle: TextView?
        // 终端编号
        val tvPosName: TextView?
        // 设备状态
        val tvState: TextView?
        //激活时间
        val tvTime: TextView?
        //激活状态
        val tvMark: TextView?
        //sn
        val tvSn: TextView?



        init {
            tvTitle = itemView.findViewById(R.id.id_item_device_title_text)
            tvPosName = itemView.findViewById(R.id.id_item_device_num_text)
            tvState = itemView.findViewById(R.id.id_item_device_state_text)
            tvTime = itemView.findViewById(R.id.id_item_device_time_text)
            tvMark = itemView.findViewById(R.id.id_item_device_mark_text)
            tvSn = itemView.findViewById(R.id.id_item_device_sn)

            itemView.setOnClickListener {
                val position = adapterPosition
                // Guards against a negative adapterPosition on an unbound holder and against
                // positions past the end of mList.
                if (position < 0 || position >= if (mList == null) 0 else mList!!.size) return@setOnClickListener

                mListener.onItemClick(itemView, position, mList[position])
            }
        }
    }
}
