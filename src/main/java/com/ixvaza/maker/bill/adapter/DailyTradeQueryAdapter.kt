/*
 * Shows daily trade records as cards with a date header and label/value rows, or a single
 * empty-state row when there is no data. Each record is turned into a map through JSON, and up to
 * nine known fields are copied into an ordered map. The first four of these fields are shown as
 * rows, and the rest appear only when the card is expanded. The expanded state for each position
 * is kept in numList, which getItemCount builds and extends so that it always matches mList.
 * Tapping the details area flips that state and rebinds every row; tapping the whole card is
 * passed on to mListener.
 */
package com.ixvaza.maker.bill.adapter

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.bill.repository.bean.DailyTradeQueryBean
import com.ixvaza.maker.bill.repository.bean.DailyTradeRecord
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.uikit.util.ViewUtils

/**
 * Description:交易查询
 *
 */

class DailyTradeQueryAdapter :
        BaseRecyclerAdapter<DailyTradeRecord, RecyclerView.ViewHolder> {

    /**
     * Parallel to mList by position: isShow is the expanded flag, and num is the starting count
     * for the row limit.
     */
    var numList: ArrayList<DailyTradeQueryBean>? = null
    private val mListener: OnRecycleItemClickListener<DailyTradeRecord>
    /**
     * Becomes false only inside the building loop, so while mList is empty every call recreates
     * numList from scratch.
     */
    var init = true


    constructor(mListener: OnRecycleItemClickListener<DailyTradeRecord>) : super() {
        this.mListener = mListener
    }

    /**
     * The first call rebuilds numList with one collapsed entry (isShow false, num 0) per record.
     * Later calls append entries only until numList is as long as mList, so indices still line
     * up with positions.
     */
    override fun getItemCount(): Int {
        if (init) {
            numList = ArrayList()
            numList?.clear()
            for (record in mList) {
                init = false
                val bean = DailyTradeQueryBean()
                bean.isShow = false
                bean.num = 0
                numList?.add(bean)
            }
        } else {
            while (numList != null && numList!!.size < mList.size) {
                init = false
                val bean = DailyTradeQueryBean()
                bean.isShow = false
                bean.num = 0
                numList?.add(bean)
            }
        }

        // Empty data still reports one item, so that the empty-state holder can be shown.
        return if (isEmptyData) 1 else mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData)
            TYPE_EMPTY_VIEW_HOLDER
        else
            TYPE_VIEW_HOLDER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeRecordHolder) {
            val record = mList[position]
            // Going through JSON lets fields be picked by name; mutableMapOf keeps insertion
            // order, so rows always appear as amount, settleState, merno, serial, cardtype, pan,
            // msgtype, charge, settType.
            val map = JsonUtils.JsonToMap(JsonUtils.beanToJson(record))
            val newHashMap = mutableMapOf<String, String>()
            if (map["amount"] != null) newHashMap["amount"] = map["amount"]!!
            if (map["settleState"] != null) {
                newHashMap["settleState"] = map["settleState"]!!
            }
            if (map["merno"] != null) {
                newHashMap["merno"] = map["merno"]!!
            }
            if (map["serial"] != null) {
                newHashMap["serial"] = map["serial"]!!
            }
            if (map["cardtype"] != null) {
                newHashMap["cardtype"] = map["cardtype"]!!
            }
            if (map["pan"] != null) {
                newHashMap["pan"] = map["pan"]!!
            }
            if (map["msgtype"] != null) {
                newHashMap["msgtype"] = map["msgtype"]!!
            }
            if (map["charge"] != null) {
                newHashMap["charge"] = map["charge"]!!
            }
            // Missing fields are skipped, so later ones move up. For example, without settleState
            // and merno, the collapsed card shows amount, serial, cardtype and pan.
            if (map["settType"] != null) {
                newHashMap["settType"] = map["settType"]!!
            }
            holder.time?.text = record.localdate
            // Holders are recycled, so rows added by an earlier binding must be cleared first, or
            // they would pile up.
            holder.tradeLayout?.removeAllViews()
            // Flips the expanded flag for this position, then notifyDataSetChanged rebinds every
            // row, so the card is rebuilt with or without the extra rows.
            holder.details_ll?.setOnClickListener {
                val bean = if (numList != null) {
                    numList!![position]
                } else {
                    null
                }
                if (bean?.isShow!!) {
                    bean?.isShow = false
                    holder.details?.text = "展开查看更多"
                    holder.iv?.setImageResource(R.drawable.expand_arrow)
                } else {
                    bean?.isShow = true
                }
                notifyDataSetChanged()
            }
            var num = 1
            if (numList != null) {
                // With num starting at 0 and being raised before each test, keys one to four give
                // num 1 to 4 and are always added. From the fifth key on, num exceeds 4, and those
                // keys are added only while isShow is true.
                num = numList?.get(position)?.num as Int
                // the first four entries are always shown, the rest only when expanded
                for (s in newHashMap.keys) {
                    num++
                    if (num <= 4) {
                        addLayout(s, newHashMap, holder)
                    } else {
                        val bean = if (numList != null) {
                            numList!![position]
                        } else {
                            null
                        }
                        if (bean!!.isShow!!) {
                            addLayout(s, newHashMap, holder)
                        }
                    }
                }
            }
        } else if (holder is EmptyView) {
            val view = (holder).emptyTextView
            view.text = "暂无记录"
        }
    }

    /**
     * Builds one row with the label aligned to the left and the value aligned to the right, both
     * with 10dp vertical margins.
     */
    fun addLayout(key: String, newHashMap: MutableMap<String, String>, holder: TradeRecordHolder) {
        val r = RelativeLayout(AppContext.get())
        r.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        val params0 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textView_0 = TextView(AppContext.get())
        params0.setMargins(0, ViewUtils.dip2px(AppContext.get(), 10f),
                0, ViewUtils.dip2px(AppContext.get(), 10f))
        params0.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        textView_0.layoutParams = params0
        textView_0.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
        // Only settleState gets the larger label, while both settleState and amount get a larger
        // value in the primary colour.
        textView_0.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (key == "settleState") 16f else 15f)
        textView_0.text = getKeyName(key)

        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textView = TextView(AppContext.get())
        params.setMargins(0, ViewUtils.dip2px(AppContext.get(), 10f),
                0, ViewUtils.dip2px(AppContext.get(), 10f))
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        textView.layoutParams = params
        textView.setTextColor(AppContext.get().resources.getColor(if (key == "settleState" || key == "amount") R.color.colorPrimary else R.color.black_tex))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (key == "settleState" || key == "amount") 16f else 15f)
        textView.text = newHashMap[key]

        r.addView(textView_0)
        r.addView(textView)
        // A localdate row is never added, because the date is shown in the card's time header
        // instead.
        if (key != "localdate") holder.tradeLayout?.addView(r)

    }

    /**
     * Maps known field keys to display labels; any other key is returned unchanged as its own
     * label.
     */
    fun getKeyName(key: String): String {
        var name: String = key
        if (key == "localdate") name = "交易时间"
        if (key == "amount") name = "交易金额"
        if (key == "settleState") name = "出款状态"
        if (key == "merno") name = "商户号"
        if (key == "profit") name = "分润金额"
        if (key == "serial") name = "交易流水号"
        if (key == "cardtype") name = "卡类型"
        if (key == "pan") name = "卡号"
        if (key == "msgtype") name = "交易类型"
        if (key == "charge") name = "手续费金额"
        if (key == "settType") name = "结算类型"
        return name
    }

    /**
     * An unrecognised view type falls back to a trade record holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_query_list, parent, false)
            return TradeRecordHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The empty view is inflated without a parent, so it does not take layout params from
            // the RecyclerView.
            var view: View = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_query_list, parent, false)
        return TradeRecordHolder(view)
    }

    inner class TradeRecordHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tradeLayout: LinearLayout?
        val details_ll: LinearLayout?
        val details: TextView?
        val time: TextView?
        val iv: ImageView?

        init {
            tradeLayout = itemView.findViewById(R.id.id_item_trade_query_layout) as LinearLayout?
            details = itemView.findViewById(R.id.id_item_trade_query_statistics_details) as TextView?
            time = itemView.findViewById(R.id.id_item_trade_query_statistics_time) as TextView?
            details_ll = itemView.findViewById(R.id.id_item_trade_query_statistics_details_ll) as LinearLayout?
            iv = itemView.findViewById(R.id.id_item_trade_query_statistics_details_arrow) as ImageView?
            itemView.setOnClickListener {
                // adapterPosition can be negative or stale during layout changes, so it is
                // range-checked against mList before the record is passed on.
                val position = adapterPosition
                if (position >= 0 && position < (mList?.size ?: 0))
                    mListener.onItemClick(itemView, position, mList[position])
            }
        }

    }

}
