/*
 * Shows allocation records in a RecyclerView, or one placeholder row when the base adapter's
 * isEmptyData is true. getItemViewType and getItemCount both depend on isEmptyData, so the count
 * of 1 always lines up with the empty view type. onCreateViewHolder builds a holder for each type,
 * and onBindViewHolder fills it by checking the holder's class rather than the view type. Each
 * row's click goes to the listener passed to the constructor, along with the row view, its current
 * position and its bean.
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
import com.ixvaza.maker.devicesmanager.repository.bean.PosManageMentInfoBean

class AllocateRecordAdapter(private val mListener: OnRecycleItemClickListener<PosManageMentInfoBean>) : BaseRecyclerAdapter<PosManageMentInfoBean, RecyclerView.ViewHolder>() {

    /**
     * Must agree with getItemCount: when data is empty, position 0 is the only position and it
     * maps to the empty type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) super.TYPE_EMPTY_VIEW_HOLDER else super.TYPE_VIEW_HOLDER
    }

    /**
     * Reports one row for the empty state so the placeholder is created and bound.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AllocateRecordHoldel -> {
                val bean = mList[position]
                // Status "1" selects the incoming icon. Any other value selects the outgoing icon.
                holder.ivIcon?.setImageResource(when (bean.status) {
                    "1" -> R.drawable.icon_allocate_record_in
                    else -> R.drawable.icon_allocate_record_out
                })
                holder.tvName?.text = bean.agentName
                holder.tvTime?.text = bean.addDate
                // The sign follows the same status test as the icon. For example, status "1" with
                // counts 5 shows "+5", and status "2" shows "-5".
                holder.tvStatus?.text = "${when (bean.status) {
                    "1" -> "+"
                    else -> "-"
                }}${bean.counts}"
                // Both branches set visibility because holders are recycled. A holder that once
                // showed the last row would otherwise keep its divider hidden when it is reused
                // for a middle row.
                if (position == mList.size - 1) {
                    holder.line?.visibility = View.GONE
                } else {
                    holder.line?.visibility = View.VISIBLE
                }
            }
            is EmptyView -> {
                holder.emptyTextView.text = "暂无记录"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            super.TYPE_VIEW_HOLDER -> AllocateRecordHoldel(LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record_list, parent, false))
            super.TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder layout is inflated without a parent, so it does not use parent
                // layout params.
                val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                EmptyView(emptyView)
            }
            else -> AllocateRecordHoldel(LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record_list, parent, false))
        }
    }

    /**
     * Views are looked up once per holder. Each is nullable, so if an id is missing from the
     * layout, the ?. calls in onBindViewHolder skip that view.
     */
    inner class AllocateRecordHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon:ImageView? = itemView.findViewById(R.id.id_item_allocate_record_head)
        val tvName:TextView? = itemView.findViewById(R.id.id_item_allocate_record_name_text)
        val tvTime:TextView? = itemView.findViewById(R.id.id_item_allocate_record_time_text)
        val tvStatus:TextView? = itemView.findViewById(R.id.id_item_allocate_record_status_text)
        val line:View? = itemView.findViewById(R.id.id_item_allocate_record_line)

        init {
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The position is read when the click happens instead of being captured at
                    // bind time, so it reflects later moves. It is negative when the holder is not
                    // bound to a position.
                    val pos = adapterPosition
                    // The bounds check drops clicks whose position is negative or no longer inside
                    // the current list.
                    if (pos >= 0 && pos < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, pos,mList[pos])
                    }
                }
            })
        }
    }

}
