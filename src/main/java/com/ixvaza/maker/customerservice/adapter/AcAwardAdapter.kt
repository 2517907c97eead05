/*
 * Shows award and cashback records (AcAwardResponse.Data) as rows, or one placeholder row when the
 * base adapter's isEmptyData flag is set. getItemCount and getItemViewType both read that flag, so
 * a count of 1 comes with the empty view type. onCreateViewHolder then builds the matching holder,
 * and onBindViewHolder fills it from mList. A click on a row sends its position and record to the
 * supplied listener.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.common.bean.response.AcAwardResponse
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class AcAwardAdapter(activity: Activity, private val mListener: OnRecycleItemClickListener<AcAwardResponse.Data>) :
        BaseRecyclerAdapter<AcAwardResponse.Data, RecyclerView.ViewHolder>() {

    private var mActivity = activity

    /**
     * The type depends only on the empty flag, never on position, so either every row is a data
     * row or the single row is the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
        } else {
            BaseRecyclerAdapter.TYPE_VIEW_HOLDER
        }
    }

    /**
     * Any view type other than TYPE_EMPTY_VIEW_HOLDER falls back to the data row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_ac_award, parent, false)
            return MeDevicesHolder(itemView)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            val itemView: View = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(itemView)
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_ac_award, parent, false)
        return MeDevicesHolder(itemView)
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
     * Only data holders read mList[position]. The placeholder gets fixed text, so index 0 is never
     * read from an empty list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val data = mList[position]
         // The profitType code picks the pair of captions. For example, "4" and "5" share one
         // pair, and an unmatched code sets only the date caption.
         if (data.profitType == "3") {
                holder.money_key?.text = "激活返现金额（元）"
                holder.auditdate_key?.text = "激活返现时间"
            } else if (data.profitType == "4" || data.profitType == "5") {
                holder.money_key?.text = "达标返现金额（元）"
                holder.auditdate_key?.text = "达标返现时间"
            } else if (data.profitType == "19") {
                holder.money_key?.text = "创客底薪-进件次月达标奖（元）"
                holder.auditdate_key?.text = "返现时间"
            } else if (data.profitType == "27") {
                holder.money_key?.text = "采购人奖励"
                holder.auditdate_key?.text = "返现时间"
            } else {
                holder.auditdate_key?.text = "返现时间"
            }
            // A non-null profitName replaces whatever money caption the branch above chose.
            if (data.profitName != null){
                holder.money_key?.text = data.profitName
            }
            holder.money?.text = data.money
            holder.auditdate?.text = data.auditdate
        } else if (holder is EmptyView) {
            val tv = holder.emptyTextView
            tv.text = "暂无信息"
        }
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val money_key: TextView? = itemView.findViewById(R.id.id_item_ac_award_money_key)
        val money: TextView? = itemView.findViewById(R.id.id_item_ac_award_money)
        val auditdate_key: TextView? = itemView.findViewById(R.id.id_item_ac_award_auditdate_key)
        val auditdate: TextView? = itemView.findViewById(R.id.id_item_ac_award_auditdate)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val position = adapterPosition
                    // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no
                    // bound position, so this range check keeps a stale click from indexing
                    // outside mList.
                    if (position >= 0
                            && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList[position])
                    }
                }
            })
        }
    }
}
