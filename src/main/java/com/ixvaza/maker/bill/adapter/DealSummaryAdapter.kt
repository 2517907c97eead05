/*
 * Shows one card per DealSummaryBean in mList, or a single empty-state row when isEmptyData is
 * set. Each bean is turned into a string map through a JSON round trip, and up to seven known keys
 * are copied into a LinkedHashMap in a fixed order. addLayout then draws each kept key as a
 * label/value row inside the card. numList runs in parallel with mList and holds an expanded flag
 * for each position. getItemCount grows numList, and the binds read it, while a tap on a card's
 * details area flips that card's flag and redraws the whole list.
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
import com.ixvaza.maker.common.bean.DealSummaryBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.uikit.util.ViewUtils

class DealSummaryAdapter : BaseRecyclerAdapter<DealSummaryBean, RecyclerView.ViewHolder>() {
    /**
     * One entry per mList position: isShow tells whether that card is expanded, and num is the
     * starting value of the row counter in onBindViewHolder. It stays null until getItemCount
     * first runs.
     */
    var numList: ArrayList<DailyTradeQueryBean>? = null
    /**
     * While this stays true, every getItemCount call rebuilds numList; it turns false only once a
     * non-empty mList has been walked.
     */
    var init = true
    override fun getItemViewType(position: Int): Int {
        // isEmptyData comes from BaseRecyclerAdapter; when it is set, the list holds one
        // empty-state row instead of the data items.
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // While init is true, numList is rebuilt from scratch. After that, placeholders are
        // appended only until numList is as long as mList. Positions still match because the first
        // mList.size entries are never removed.
        if (init) {
            numList = ArrayList()
            numList!!.clear()
            // With an empty mList the loop body never runs, so init stays true and the next call
            // rebuilds numList again.
            for (mList in mList) {
                init = false
                val showNumber = DailyTradeQueryBean()
                showNumber.isShow = false
                showNumber.num = 0
                numList?.add(showNumber)
            }
        } else {
            while (numList != null && numList!!.size < mList.size) {
                init = false
                val showNumber = DailyTradeQueryBean()
                showNumber.isShow = false
                showNumber.num = 0
                numList?.add(showNumber)
            }
        }
        // An empty list still reports one item so that the empty-state row can be shown.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeRecordHolder) {
            val bean = mList[position]
            // The JSON round trip yields the bean's fields as a name-to-string map, so fields can
            // be picked by their JSON key.
            val json: String  = JsonUtils.beanToJson(bean)
            val map: Map<String, String>  = JsonUtils.JsonToMap(json)
            // Insertion order fixes the row order: total, pt, vip, ysf, wx, zfb, ewm. Keys that
            // are absent or null are skipped, so a bean with only pt and wx set gets two rows.
            val newHashMap = LinkedHashMap<String, String>()
            if (map["total"] != null){
                newHashMap["total"] = map["total"]!!
            }
            if (map["pt"] != null){
                newHashMap["pt"] = map["pt"]!!
            }
            if (map["vip"] != null){
                newHashMap["vip"] = map["vip"]!!
            }
            if (map["ysf"] != null){
                newHashMap["ysf"] = map["ysf"]!!
            }
            if (map["wx"] != null){
                newHashMap["wx"] = map["wx"]!!
            }
            if (map["zfb"] != null){
                newHashMap["zfb"] = map["zfb"]!!
            }
            if (map["ewm"] != null){
                newHashMap["ewm"] = map["ewm"]!!
            }
            // Recycled holders still carry the rows from their last bind, so these are cleared
            // before new rows are added.
            holder.tradeLayout?.removeAllViews()
            holder.name?.text = bean.agentName
            if (bean?.agentName != null) {
                // For example, a 9-character name gets the "...-" prefix before agentNum, while a
                // 7-character name gets only "-". When agentName is null, the number text is left
                // as it was.
                if (bean.agentName!!.length > 7) {
                    holder.number?.text = "...-" + bean.agentNum
                } else {
                    holder.number?.text = "-" + bean.agentNum
                }
            }
            holder.details?.text = bean.localDate
            // The click flips numList[position].isShow and calls notifyDataSetChanged, so every
            // card is rebound and its rows are rebuilt from the new flag. The !! requires numList
            // to already hold an entry for this position.
            holder.details_ll?.setOnClickListener {
                val show = numList?.get(position)?.isShow
                if (show!!) {
                    numList?.get(position)?.isShow = false
                    holder.iv?.setImageResource(R.drawable.expand_arrow)
                } else {
                    numList?.get(position)?.isShow = true
                }
                notifyDataSetChanged()
            }
            if (numList != null) {
                // The first entry is always shown; the rest only while the item is expanded
                var i = numList?.get(position)?.num as Int
                for (s in newHashMap.keys) {
                    i++
                    if (i <= 1) {
                        addLayout(s, newHashMap, holder)
                    } else {
                        val show1 = numList?.get(position)!!.isShow
                        if (show1!!) {
                            addLayout(s, newHashMap, holder)
                        }
                    }
                }
            }
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    /**
     * Builds one row: a RelativeLayout with the label from getKeyName on the left and the value on
     * the right. Both texts have 10dp top and bottom margins, and the row is appended to the
     * holder's tradeLayout.
     */
    fun addLayout(key: String, newHashMap: Map<String, String>, holder: TradeRecordHolder) {
        val layout = RelativeLayout(AppContext.get())
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val view = TextView(AppContext.get())

        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, ViewUtils.dip2px(AppContext.get(), 10f), 0, ViewUtils.dip2px(AppContext.get(), 10f))
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        view.layoutParams = layoutParams
        view.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
        // A settleState label is drawn at 16sp, and every other label at 15sp.
        if (key == "settleState") {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        view.text = getKeyName(key)

        val view1 = TextView(AppContext.get())

        val layoutParams1 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams1.setMargins(0, ViewUtils.dip2px(AppContext.get(), 10f), 0, ViewUtils.dip2px(AppContext.get(), 10f))
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        view1.layoutParams = layoutParams1
        // Values for settleState and amount are drawn in colorPrimary at 16sp; all other values
        // are black_tex at 15sp.
        if (key == "settleState" || key == "amount") {
            view1.setTextColor(AppContext.get().resources.getColor(R.color.colorPrimary))
            view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            view1.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
            view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        view1.text = newHashMap[key]

        layout.addView(view)
        layout.addView(view1)
        // A localdate row is built but never attached, so it does not appear.
        if (key != "localdate") {
            holder.tradeLayout?.addView(layout)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ones falls back to the normal item layout. The
        // empty view is inflated without a parent.
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.deal_summary_item, parent, false)
            return TradeRecordHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.deal_summary_item, parent, false)
            return TradeRecordHolder(view)
        }
    }

    /**
     * Caches the card's views; each is nullable, so the ?. calls at bind time skip any id missing
     * from the layout.
     */
    inner class TradeRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tradeLayout: LinearLayout? = itemView.findViewById(R.id.id_deal_summary_item_layout)
        val details: TextView? = itemView.findViewById(R.id.id_deal_summary_item_details_number)
        val name: TextView? = itemView.findViewById(R.id.id_deal_summary_item_name)
        val number: TextView? = itemView.findViewById(R.id.id_deal_summary_item_number)
        val details_ll: LinearLayout? = itemView.findViewById(R.id.id_deal_summary_item_details_ll)
        val iv: ImageView? = itemView.findViewById(R.id.id_deal_summary_item_details_arrow)

    }

    /**
     * Turns a known key into its display label; an unknown key is returned unchanged as its own
     * label.
     */
    fun getKeyName(key: String): String {
        when (key) {
            "total" -> return "总计"
            "pt" -> return "普通交易总金额"
            "vip" -> return "会员交易总金额"
            "ysf" -> return "云闪付交易总金额"
            "wx" -> return "微信交易总金额"
            "zfb" -> return "支付宝交易总金额"
            "ewm" -> return "银联二维码交易总金额"
            else -> return key
        }
    }

}
