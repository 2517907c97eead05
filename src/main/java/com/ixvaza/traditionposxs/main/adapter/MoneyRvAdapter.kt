/*
 * Shows selectable amount options in a RecyclerView, where each MoneyRvBean row shows a
 * description and an amount. The row uses white text on the selected background when isSelect is
 * true, and dark text on a white background when it is false. Clicks report only the row position
 * to OnMoneyRvClickListener. The adapter never changes isSelect itself, so the highlight moves
 * only when the beans change and the rows are rebound.
 */
package com.ixvaza.traditionposxs.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.repository.bean.MoneyRvBean

class MoneyRvAdapter(val mListener: OnMoneyRvClickListener) : BaseRecyclerAdapter<MoneyRvBean, RecyclerView.ViewHolder>() {

    /**
     * Receives only the clicked position, not the bean itself.
     */
    interface OnMoneyRvClickListener {
        fun onMoneyRvClick(position: Int)
    }


    inner class BannerRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //金额说明文本
        val text: TextView
        val money: TextView
        val ll: LinearLayout
        init {
            text = itemView.findViewById(R.id.id_item_money_text) as TextView
            money = itemView.findViewById(R.id.id_item_money) as TextView
            ll = itemView.findViewById(R.id.id_item_money_ll)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Rejects -1 and stale positions past the list end before the position is
                    // reported.
                    val position = adapterPosition
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                        mListener?.onMoneyRvClick(position)
                    }
                }
            })

        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isEmptyData) {
            return TYPE_EMPTY_VIEW_HOLDER
        }
        return TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Reports one row when the data is empty, matching the empty view type from
        // getItemViewType.
        return if (isEmptyData) 1 else mList?.size!!
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerRvHolder) {
            // If the list is empty while one row is still counted, this check stops
            // mList[position] from being read.
            if (mList != null && mList.size > 0) {
                var bean: MoneyRvBean = mList[position]
                holder.let {
                    it.text?.text = bean.text
                    it.money?.text = bean.money
                    // A null isSelect leaves the colours and background from whatever row this
                    // recycled holder last showed.
                    if (bean.isSelect != null) {
                        if (bean.isSelect!!) {
                            it.text?.setTextColor(AppContext.get().resources.getColor(R.color.color_white))
                            it.money?.setTextColor(AppContext.get().resources.getColor(R.color.color_white))
                            it.ll?.setBackgroundResource(R.drawable.item_money_adapter_bg)
                        } else {
                            it.text?.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
                            it.money?.setTextColor(AppContext.get().resources.getColor(R.color.color_051a6a))
                            it.ll?.setBackgroundResource(R.drawable.item_money_adapter_white_bg)
                        }
                    }
                }
            }
        }else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无消息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type, the empty type included, gets a BannerRvHolder, so in the empty state
        // the single row is a money row that the bind leaves unfilled.
        var view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_money_rv, parent, false)
        return BannerRvHolder(view)
    }

}
