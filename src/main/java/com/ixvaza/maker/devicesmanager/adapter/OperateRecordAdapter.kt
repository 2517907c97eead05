/*
 * Shows machine operation records, one row per record with agent name, phone, date and a formatted
 * total. One adapter-wide type, set through setType, styles every row alike: 0 transfer in, 1
 * transfer out, 2 my returns, 3 subordinate returns, each with its own background, label, number
 * color and right-hand arrow icon. Because the type is not stored per item, the caller sets it
 * before rows are bound and rebinds after changing it. An empty data set becomes a single
 * placeholder row, with getItemCount and getItemViewType both keyed on isEmptyData.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.devicesmanager.repository.bean.response.OperateRecordResult

class OperateRecordAdapter(private val mListener: OnRecycleItemClickListener<OperateRecordResult>) : BaseRecyclerAdapter<OperateRecordResult, RecyclerView.ViewHolder>() {
    /**
     * Record category shared by all rows; it starts at 0, so rows are styled as transfer in until
     * setType is called.
     */
    private var type: Int = 0

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * Only stores the value; rows already on screen keep their old styling until the adapter is
     * told to rebind them.
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val bean = mList[position]
            if(null != holder.wName) {
                holder.wName!!.text = bean.agentName
            } //姓名
            if(null != holder.wPhone) {
                holder.wPhone!!.text = bean.linkPhone
            } //手机号
            if(null != holder.wTime) {
                holder.wTime!!.text = bean.addDate
            } //时间
            if(null != holder.wNum) {
                // The record total is filled into the text_machine_oprate_num format string, so
                // the shown number's wording comes from that resource.
                holder.wNum!!.text = AppContext.get().getString(R.string.text_machine_oprate_num, bean.total) //数量
            }

            // Starts as null so that a type outside 0 to 3 clears any icon a recycled row carried;
            // for such a type the background, label and color are left as the layout or an earlier
            // bind set them.
            var drawable: Drawable? = null
            // Each branch sets all four styles together, so a recycled row never mixes the styling
            // of two types when the type is 0 to 3.
            when (type) {
                0 -> {
                    if(null != holder.wLayout) {
                        holder.wLayout!!.setBackground(AppContext.get().resources.getDrawable(R.drawable.bg_radius_record_red))
                    } //圆角背景
                    if(null != holder.wType) {
                        holder.wType!!.text = "划入"
                    } //划入划出
                    if(null != holder.wNum) {
                        holder.wNum!!.setTextColor(AppContext.get().resources.getColor(R.color.color_fe7157))
                    } //消息数量颜色值
                    drawable = AppContext.get().resources.getDrawable(R.drawable.icon_oprate_record_arrow_one) //图标
                }
                1 -> {
                    if(null != holder.wLayout) {
                        holder.wLayout!!.setBackground(AppContext.get().resources.getDrawable(R.drawable.bg_radius_record_violet))
                    } //圆角背景
                    if(null != holder.wType) {
                        holder.wType!!.text = "划出"
                    } //划入划出
                    if(null != holder.wNum) {
                        holder.wNum!!.setTextColor(AppContext.get().resources.getColor(R.color.color_788cf1))
                    } //消息数量颜色值
                    drawable = AppContext.get().resources.getDrawable(R.drawable.icon_oprate_record_arrow_two) //图标
                }
                2 -> {
                    if(null != holder.wLayout) {
                        holder.wLayout!!.setBackground(AppContext.get().resources.getDrawable(R.drawable.bg_radius_record_blue))
                    } //圆角背景
                    if(null != holder.wType) {
                        holder.wType!!.text = "我的返还"
                    } //划入划出
                    if(null != holder.wNum) {
                        holder.wNum!!.setTextColor(AppContext.get().resources.getColor(R.color.color_439cfb))
                    } //消息数量颜色值
                    drawable = AppContext.get().resources.getDrawable(R.drawable.icon_oprate_record_arrow_three) //图标
                }
                3 -> {
                    if(null != holder.wLayout) {
                        holder.wLayout!!.setBackground(AppContext.get().resources.getDrawable(R.drawable.bg_radius_record_yellow))
                    } //圆角背景
                    if(null != holder.wType) {
                        holder.wType!!.text = "下级返还"
                    } //划入划出
                    if(null != holder.wNum) {
                        holder.wNum!!.setTextColor(AppContext.get().resources.getColor(R.color.color_fbac4c))
                    } //消息数量颜色值
                    drawable = AppContext.get().resources.getDrawable(R.drawable.icon_oprate_record_arrow_four) //图标
                }
            }
            // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
            // minimum size; a drawable of minimum size 24 by 24 gets the rectangle 0, 0, 24, 24.
            // The safe call skips this when no type matched.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            if(null != holder.wNum) {
                // Arguments run left, top, right, bottom, so the arrow sits to the right of the
                // number; null there removes a previous icon.
                holder.wNum!!.setCompoundDrawables(null, null, drawable, null)
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Record rows inflate with the parent for layout params but are not attached here, as
            // RecyclerView adds them itself.
            TYPE_VIEW_HOLDER -> return AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_machine_oprate_record, parent, false))
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The empty row uses the application context and no parent, so its root layout
                // params come from the layout alone.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return BaseRecyclerAdapter.EmptyView(view)
            }
            else -> AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_machine_oprate_record, parent, false))
        }
    }

    /**
     * Holds the six views a record row writes; each may be null if the layout lacks the id, which
     * is why every write is guarded.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wName: TextView? = itemView.findViewById(R.id.id_item_machine_draw_name)
        val wPhone: TextView? = itemView.findViewById(R.id.id_item_machine_draw_phone)
        val wTime: TextView? = itemView.findViewById(R.id.id_item_machine_draw_time)
        val wNum: TextView? = itemView.findViewById(R.id.id_item_machine_num)
        val wType: TextView? = itemView.findViewById(R.id.id_item_machine_oprate_type)
        val wLayout: LinearLayout? = itemView.findViewById(R.id.id_record_main_ll)

        init {

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val position = adapterPosition
                    // The position is taken when tapped and checked against the list size, so a
                    // holder with position -1 or a list that has since shrunk reports nothing.
                    if (position >= 0 && position < `mList`?.size ?: 0) {
                        if (mListener != null) {
                            mListener.onItemClick(itemView, position, `mList`[position])
                        }
                    }
                }
            })
        }
    }
}
