/*
 * Shows operate-record detail rows in a RecyclerView, or a single placeholder row when the base
 * adapter's isEmptyData is true. getItemViewType and getItemCount branch on the same flag, so the
 * one row they report in the empty case is also the one given the empty view type.
 * onCreateViewHolder inflates the layout that matches that type, and onBindViewHolder fills either
 * a record holder or the EmptyView. Record rows turn code strings from each bean into display
 * labels and a rounded background colour.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.devicesmanager.repository.bean.response.OperateRecordDetailResult

class OperateRecordDetailAdapter :
        BaseRecyclerAdapter<OperateRecordDetailResult, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // This must switch on the same flag as getItemCount, so the lone empty-state position 0
        // gets TYPE_EMPTY_VIEW_HOLDER.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // When empty, one row is reported so there is a position for the placeholder, and mList is
        // not indexed.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val bean = mList.get(position)
            //机具型号
            holder.wModel?.text = bean.model
            //机具sn号
            holder.wSN?.text = bean.machineNum
            // Only dqType "1" gets the first label; every other value, null included, falls to the
            // else label.
            when (bean.dqType) {
                "1" -> {
                    holder.wCate?.text = "划拨机"
                }
                else -> {
                    holder.wCate?.text = "自购机"
                }
            }
            //根据类型设置对应的颜色
            when (bean.posType) {
                "0" -> {
                    // Codes "0" and "5" both use the yellow rounded background and "4" and "6" the
                    // blue one; any other posType sets neither the text nor the background here.
                    holder.wType?.text = "传统"
                    holder.wLayout?.background = (AppContext.get().resources.getDrawable(R.drawable.bg_radius_record_yellow5))
                }
                "4"->{
                    holder.wType?.text = "电签"
                    holder.wLayout?.background = (AppContext.get().resources.getDrawable(R.drawable.bg_radius_record_blue5))
                }
                "5"->{
                    holder.wType?.text = "传统Ⅱ"
                    holder.wLayout?.background = (AppContext.get().resources.getDrawable(R.drawable.bg_radius_record_yellow5))
                }
                "6"->{
                    holder.wType?.text = "电签Ⅱ"
                    holder.wLayout?.background = (AppContext.get().resources.getDrawable(R.drawable.bg_radius_record_blue5))
                }
            }
        } else if (holder is EmptyView) {
            // The placeholder row only needs its text set; it has no bean to read.
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                // Passing the parent with attachToRoot false applies the parent's layout params
                // while leaving the adding of the view to RecyclerView.
                val itemView = LayoutInflater.from(parent.context).
                        inflate(R.layout.item_machine_oprate_record_detail, parent, false)
                return AgentManagerHolder(itemView)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // Inflating with a null root means the layout_* attributes on this layout's root
                // element are not applied.
                val view = View.inflate(AppContext.get(),
                        R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            }
            else -> {
                // Any unexpected view type falls back to a record row.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_oprate_record_detail, parent, false)
                return AgentManagerHolder(itemView)
            }
        }
    }

    /**
     * Caches the five views once per inflated item. The `as TextView?` casts let a missing id
     * become null, and the safe calls in onBindViewHolder then skip that view.
     */
    inner class AgentManagerHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var wModel: TextView? = null
            private set
        var wSN: TextView? = null
            private set
        var wCate: TextView? = null
            private set
        var wType: TextView? = null
            private set
        var wLayout: LinearLayout? = null
            private set

        init {
            wModel = itemView.findViewById(R.id.id_item_machine_operate_model) as TextView?
            wSN = itemView.findViewById(R.id.id_item_machine_record_mum) as TextView?
            wCate = itemView.findViewById(R.id.id_item_machine_record_cate) as TextView?
            wType = itemView.findViewById(R.id.id_item_machine_oprate_type) as TextView?
            wLayout = itemView.findViewById(R.id.id_item_machine_operate_ll) as LinearLayout?
        }
    }
}
