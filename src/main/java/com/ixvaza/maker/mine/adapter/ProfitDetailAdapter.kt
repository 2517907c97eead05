/*
 * Renders ProfitDetailBean transactions as labelled rows. Each row shows merchant number and name,
 * date and time split from createdate, payment and card type decoded from code strings, amount,
 * fee, terminal type and two profit figures. When the base class's isEmptyData flag is set, the
 * list shows a single EmptyView reading "暂无记录" instead, and item count and view type both follow
 * that flag. All code decoding happens on each bind, and the holder only caches the looked-up
 * TextViews.
 */
package com.ixvaza.maker.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.mine.repository.bean.ProfitDetailBean

/**
 * 收益明细
 */
class ProfitDetailAdapter constructor(context: Context?) :
        BaseRecyclerAdapter<ProfitDetailBean, RecyclerView.ViewHolder>() {

    private var mContext: Context? = context

    /**
     * The same flag drives both this and getItemCount, so the empty state is exactly one item of
     * TYPE_EMPTY_VIEW_HOLDER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(AppContext.get())
                    .inflate(R.layout.item_profit_detail, parent, false)
            return ProfitDetailHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            // Any unexpected view type still gets a detail row holder.
            val view = LayoutInflater.from(AppContext.get())
                    .inflate(R.layout.item_profit_detail, parent, false)
            return ProfitDetailHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfitDetailHolder) {
            val bean = mList[position]
            holder.id?.text = bean.merno
            holder.name?.text = bean.merName
            // A shorter createdate is shown as far as it goes. The first 10 are shown as the date and
            // everything from index 11 on as the time, so index 10 is treated as a separator, e.g.
            // "2020-01-02 13:45:00" becomes "2020-01-02" and "13:45:00".
            holder.data_time?.text = "交易日期：" + bean.createdate?.take(10)
            // If createdate is null, both labels end in the word "null", because Kotlin string
            // concatenation appends null as text.
            holder.time?.text = "交易时间：" + bean.createdate?.drop(11)
            // payType "0" is split further by quickPay. "2", "3" and "4" map to 微信, 支付宝 and 银联二维码.
            // Any other code, including "1" or null, shows 未知.
            if ("0" == bean.payType) {
                //刷卡或云闪付
                holder.type?.text =
                        "交易类型：" + if (bean.quickPay ?: "" == "0") "刷卡" else "云闪付"
            } else if ("2" == bean.payType) {
                //微信
                holder.type?.text = "交易类型：微信"
            } else if ("3" == bean.payType) {
                //支付宝
                holder.type?.text = "交易类型：支付宝"
            } else if ("4" == bean.payType) {
                //银联二维码
                holder.type?.text = "交易类型：银联二维码"
            } else {
                //未知
                holder.type?.text = "交易类型：未知"
            }
            // The elvis operator binds tighter than ==, so a null cardType is compared as "". Only
            // "1" shows 借记卡, and null or any other value, e.g. "2", shows 贷记卡. The quickPay check
            // above works the same way, so a null quickPay shows 云闪付.
            holder.card_type?.text =
                    "卡类型：" + if (bean.cardType ?: "" == "1") "借记卡" else "贷记卡"
            holder.money?.text = "交易金额：" + bean.amount
            holder.service_charge?.text = "手续费：" + bean.merCharge

            /**
             * 终端类型（0/2传统POS、1Mpos、4电签POS）
             */
            if (bean.posType == "0" || bean.posType == "2") {
                // Codes "0" and "2" both display as traditional POS. A posType outside "0", "1",
                // "2" and "4" sets no terminal text in this bind.
                holder.terminal_type?.text = "终端类型：传统POS"
            } else if (bean.posType == "1") {
                holder.terminal_type?.text = "终端类型：Mpos"
            } else if (bean.posType == "4") {
                holder.terminal_type?.text = "终端类型：电签POS"
            }

            // Both profit figures are appended to their labels as they come from the bean, with no
            // formatting.
            holder.addlevelTaxProfit?.text = "本级附加费分润：" + bean.addlevelTaxProfit
            holder.levelTaxProfit?.text = "本级分润：" + bean.levelTaxProfit
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    /**
     * 收益详情
     */
    inner class ProfitDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * All lookups run once per holder creation, so binding only sets text. Any view whose ID
         * is missing from the layout is null, and the ?. calls in onBindViewHolder then skip it.
         */
        val id: TextView? = itemView.findViewById(R.id.item_profit_detail_id)
        val name: TextView? = itemView.findViewById(R.id.item_profit_detail_name)
        val time: TextView? = itemView.findViewById(R.id.item_profit_detail_time)
        val money: TextView? = itemView.findViewById(R.id.item_profit_detail_money)
        val card_type: TextView? = itemView.findViewById(R.id.item_profit_detail_card_type)
        val type: TextView? = itemView.findViewById(R.id.item_profit_detail_pay_type)
        val service_charge: TextView? = itemView.findViewById(R.id.item_profit_detail_service_charge)
        val profit: TextView? = itemView.findViewById(R.id.item_profit_detail_profit)
        val terminal_type: TextView? = itemView.findViewById(R.id.item_profit_detail_terminal_type)
        val data_time: TextView? = itemView.findViewById(R.id.item_profit_data_time)
        val profit_money: TextView? = itemView.findViewById(R.id.item_profit_detail_profit_money)


        val addlevelTaxProfit: TextView? = itemView.findViewById(R.id.item_profit_detail_addlevelTaxProfit)
        val levelTaxProfit: TextView? = itemView.findViewById(R.id.item_profit_detail_levelTaxProfit)
        val belowTaxProfit: TextView? = itemView.findViewById(R.id.item_profit_detail_below_tax_profit)
        val addbelowTaxProfit: TextView? = itemView.findViewById(R.id.item_profit_detail_addbelow_tax_profit)

    }

}
