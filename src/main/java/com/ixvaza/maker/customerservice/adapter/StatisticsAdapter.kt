/*
 * Lists statistics records, one row per StatisticsResponse.Data, showing its period, transaction
 * amount, award, profit and type name in item_statistics_layout. When the base adapter reports
 * empty data, the view type and count switch together to a single placeholder row with fixed text.
 * All values are copied into TextViews as the strings they arrive as, with no formatting. Row
 * views are looked up once, when each holder is created.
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
import com.ixvaza.maker.customerservice.repository.bean.response.StatisticsResponse

class StatisticsAdapter(activity: Activity?) : BaseRecyclerAdapter<StatisticsResponse.Data, RecyclerView.ViewHolder>() {
    private var mActivity: Activity? = activity

    override fun getItemViewType(position: Int): Int {
        // This has to match getItemCount: an empty list gives one position, and that position must
        // map to the empty holder.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // With no data the count is 1, so the placeholder row appears; with 12 records it is 12.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                //判断 viewType 的情况，返回不同的 ViewHolder
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statistics_layout, parent, false)
                return MachinePurchaseHolder(view)
            }

            TYPE_EMPTY_VIEW_HOLDER -> {
                //这里是空布局
                val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                // Inflated with the application context and no parent, so layout_ attributes on
                // the placeholder's root are not applied.
                return EmptyView(emptyView)
            }

            else -> {
                // Any unexpected view type falls back to the normal statistics row.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statistics_layout, parent, false)
                return MachinePurchaseHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MachinePurchaseHolder -> {
                val statis = mList[position]
                holder.apply {
                    time?.apply {
                        // The fixed "年/月 " prefix is joined with belongDate as is; if belongDate
                        // is null, Kotlin string concatenation shows the word null.
                        text = "年/月 " + statis.belongDate
                    }

                    transaction?.apply {
                        // The amount is shown unchanged, with no rounding or currency formatting.
                        text = statis.sumAmount
                    }

                    award?.apply {
                        text = statis.actMoney
                    }

                    profit?.apply {
                        text = statis.profitMoney
                    }

                    title?.apply {
                        text = statis.posTypeName
                    }
                }


            }

            is EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }
        }

    }

    /**
     * Any id missing from the layout leaves its field null, and binding then skips that view
     * through the safe calls.
     */
    inner class MachinePurchaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var time: TextView? = null
        var transaction: TextView? = null
        var award: TextView? = null
        var profit: TextView? = null
        var title: TextView? = null

        init {
            this.time = itemView.findViewById(R.id.id_item_statistics_time)
            this.transaction = itemView.findViewById(R.id.id_item_statistics_transaction)
            this.award = itemView.findViewById(R.id.id_item_award)
            this.profit = itemView.findViewById(R.id.id_item_profit)
            this.title = itemView.findViewById(R.id.id_item_statistics_title)

        }
    }
}
