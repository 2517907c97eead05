/*
 * Shows activation cashback records (SelectActResponse.Data) as rows with an amount and a date, or
 * one placeholder row when the base adapter's isEmptyData flag is set. Under that flag,
 * getItemCount returns 1 and getItemViewType returns the empty type. onCreateViewHolder then
 * builds an EmptyView, and onBindViewHolder gives it fixed text instead of reading mList. Clicking
 * a data row sends its position and record to the supplied listener.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.SelectActResponse

class ActivateCashbackAdapter(activity: Activity, private val mListener: OnRecycleItemClickListener<SelectActResponse.Data>) :
        BaseRecyclerAdapter<SelectActResponse.Data, RecyclerView.ViewHolder>() {

   var context: Activity? = activity

    /**
     * Any view type other than the empty type falls back to the data row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_activate_cashback, parent, false)
            return ActivateCashbackAdapterHoldel(itemView)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            val itemView: View = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(itemView)
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_activate_cashback, parent, false)
        return ActivateCashbackAdapterHoldel(itemView)
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            /* 有数据为空时:要显示一个空页面，所以是1个*/
            1
        } else {
            mList.size
        }
    }

    /**
     * The type ignores position. With data, every row uses TYPE_VIEW_HOLDER; when empty, the
     * single counted row uses TYPE_EMPTY_VIEW_HOLDER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
        } else {
            BaseRecyclerAdapter.TYPE_VIEW_HOLDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivateCashbackAdapterHoldel) {
            val data = mList[position]
            // The amount and date strings are shown as they arrive, with no formatting.
            holder.money?.text = data.returnTaxMoney
            holder.time?.text = data.returnDate
        } else if (holder is EmptyView) {
            val tv = holder.emptyTextView
            tv.text = "暂无消息"
        }
    }

    inner class ActivateCashbackAdapterHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val money: TextView? = itemView.findViewById(R.id.id_item_activate_cashback_money)
        val time: TextView? = itemView.findViewById(R.id.id_item_activate_cashback_time)
        init {
            // The listener is set once per holder, and the position is read at click time, because
            // a recycled holder shows different rows over its life.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val position = adapterPosition
                    // The check skips a click while adapterPosition is NO_POSITION (-1) or past
                    // the current list size, which can happen right after the list changes.
                    if (position >= 0
                            && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList[position])
                    }
                }
            })
        }
    }
}
