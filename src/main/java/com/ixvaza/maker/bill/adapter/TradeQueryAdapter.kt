/*
 * Lists TradeQueryRecord items as cards, or a single empty-state row when isEmptyData is set. Each
 * record is turned into a string map through a JSON round trip, and every key becomes a
 * label/value row in the card, with getKeyName supplying the label. localdate is shown in the
 * card's time field instead of as a row. A tap on a card reports its position and record to
 * mListener, but only while that position lies inside mList.
 */
package com.ixvaza.maker.bill.adapter

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.bill.repository.bean.TradeQueryRecord
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.uikit.util.ViewUtils

/**
 * mListener receives card taps from TradeRecordHolder along with the tapped record.
 */
class TradeQueryAdapter(internal val mListener: OnRecycleItemClickListener<TradeQueryRecord>) :
        BaseRecyclerAdapter<TradeQueryRecord, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // An empty list reports one item so that the empty-state row can be shown.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeRecordHolder) {
            val bean = mList[position]
            val json: String  = JsonUtils.beanToJson(bean)
            // Unlike a fixed key list, every key present in the JSON gets a row, in the map's
            // iteration order. Fields that getKeyName does not know are labeled with the raw key.
            val map: Map<String, String>  = JsonUtils.JsonToMap(json)
            holder.tvTime?.text = bean.localdate
            // Recycled holders keep their old rows, so these are removed before rows are built for
            // the new record.
            holder.tvTradeLayout?.removeAllViews()
            for (key : String  in map.keys) {
                // Each key gets a full-width RelativeLayout with its label aligned left and its
                // value aligned right, both at 15sp black_tex with 10dp vertical margins.
                val layout = RelativeLayout(AppContext.get())
                layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                val view = TextView(AppContext.get())

                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, ViewUtils.dip2px(AppContext.get(), 10f), 0, ViewUtils.dip2px(AppContext.get(), 10f))
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                view.layoutParams = layoutParams
                view.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // localdate already fills tvTime, so its row gets no text here and is not attached
                // below.
                if (key != "localdate"){
                    view.text = getKeyName(key)
                }

                val view1 = TextView(AppContext.get())

                val layoutParams1 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams1.setMargins(0, ViewUtils.dip2px(AppContext.get(), 10f), 0, ViewUtils.dip2px(AppContext.get(), 10f))
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                view1.layoutParams = layoutParams1
                view1.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
                view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                if (key != "localdate") {
                    view1.text = map[key]
                }

                layout.addView(view)
                layout.addView(view1)
                if (key != "localdate"){
                    holder.tvTradeLayout?.addView(layout)
                }
            }

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trade_query_statistics_list, parent, false)
            return TradeRecordHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trade_query_statistics_list, parent, false)
            return TradeRecordHolder(view)
        }
    }

    /**
     * Holds the row container and the time view; the click listener set in init reads the current
     * adapterPosition rather than the position at bind time.
     */
    inner class TradeRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTradeLayout: LinearLayout? = itemView.findViewById(R.id.id_item_trade_query_statistics_layout)
        val tvTime: TextView? = itemView.findViewById(R.id.id_item_trade_query_statistics_time)

        init {
            itemView.setOnClickListener {
                val adapterPosition = adapterPosition
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the item is being removed
                // or has not been laid out yet. The range check drops that case and any index past
                // the current list size.
                if (adapterPosition >= 0 && adapterPosition < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                }
            }
        }
    }

    /**
     * Turns a known record key into its display label; any other key is returned unchanged.
     */
    fun getKeyName(key: String): String {
        when (key) {
            "localdate" -> return "交易日期"
            "counts" -> return "收款总笔数"
            "sumAmount" -> return "收款总金额"
            "refundCount" -> return "退款总笔数"
            "refundAmount" -> return "退款总金额"
            "sumCharge" -> return "手续费总金额"
            "sunProfit" -> return "分润总金额"
            else -> return key
        }
    }

}
