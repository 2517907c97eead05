/*
 * Feeds trade records from the inherited list into a RecyclerView, or a single placeholder row
 * when the base adapter reports isEmptyData. getItemCount and getItemViewType both key off that
 * flag, so onCreateViewHolder builds either record holders or the empty holder, and
 * onBindViewHolder fills only record holders. Each record holder sends its own row clicks to the
 * constructor's listener with the row view, its position and the record there.
 */
package com.ixvaza.traditionposxs.bill.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeQueryRecord

class TradeQueryAdapter(val mListener: OnRecycleItemClickListener<TradeQueryRecord>) : BaseRecyclerAdapter<TradeQueryRecord, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ones falls back to a record row.
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_trade_record_list, parent, false)
                return TradeRecordHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder is inflated against the application context with no parent, so
                // it takes no layout params from the RecyclerView.
                val view = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null)
                return EmptyView(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_trade_record_list, parent, false)
                return TradeRecordHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // With isEmptyData set the count is exactly 1, the placeholder row; otherwise it is the
        // list size.
        return if (isEmptyData) 1 else mList.size
    }


    /**
     * The position is ignored: all rows share one type, so records and the placeholder never
     * appear together.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isEmptyData -> TYPE_EMPTY_VIEW_HOLDER
            else -> TYPE_VIEW_HOLDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeRecordHolder) {
            val data = mList[position]
            holder.name_text?.text = data.tradeType
            holder.tvTradeType?.text = "流水号:" + data.serial
            // Status 0 shows 成功, 1 shows 补录, and any other code, such as 2 or -1, shows 未知.
            val strTradeStatus = when (data.tradeStatus) {
                0 -> "成功"
                1 -> "补录"
                else -> "未知"
            }
            holder.tvTradeStatus?.text=strTradeStatus
            holder.tvMoney?.text = data.tradeAmout
            holder.time_day?.text = data.localdate
            holder.time?.text = data.localtime
        } else if (holder is EmptyView) {

        }


    }

    inner class TradeRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {

            itemView.setOnClickListener {
                // adapterPosition is -1 while a layout is pending or the holder is detached, and
                // the list may have shrunk since binding, so out-of-range clicks are dropped
                // before mList is indexed.
                val position = adapterPosition
                if(position <0 || position>= (mList?.size?:0)){
                    return@setOnClickListener
                }
                mListener.onItemClick(itemView, position, mList[position])
            }
        }


        val view = itemView.findViewById<View>(R.id.view)
        val tvTradeType = itemView.findViewById<TextView>(R.id.id_item_transaction_type_text)
        val tvTradeStatus = itemView.findViewById<TextView>(R.id.id_item_trade_state_text)
        val name_text = itemView.findViewById<TextView>(R.id.id_item_trade_title_text)
        val trade_record_iv = itemView.findViewById<ImageView>(R.id.img_item_trade_record)
        val tvMoney = itemView.findViewById<TextView>(R.id.id_item_trade_amout_text)
        val time_day = itemView.findViewById<TextView>(R.id.id_item_trade_time_day)
        val time = itemView.findViewById<TextView>(R.id.id_item_trade_time)

    }
}
