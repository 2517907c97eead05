/*
 * Binds name/value rows of ListChild items, the inner rows of the trade detail list. A row whose
 * key is "signature" becomes a red, rounded tap label that opens UrlActivity, passing the row's
 * value as url and its name as titleName. Every other row is reset to the plain look captured when
 * its holder was created. The reset is needed because holders are recycled between rows.
 */
package com.ixvaza.traditionposxs.bill.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.traditionposxs.mine.repository.bean.ListChild

class TradeDetailedItemAdapter(private var mContext: Context?) : BaseRecyclerAdapter<ListChild, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_trade_detailed_item, parent,false)
            return UserInfoItemHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout,null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_trade_detailed_item, parent,false)
            return UserInfoItemHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserInfoItemHolder) {
            val data = mList[position]
            holder.nameTv?.text = data.name
            holder.keyTv?.text = data.value
            // Inside this branch the value set just above is replaced by the label, so the value
            // is read again only when tapped.
            if ("signature" == data.key) {
                //设置背景
                holder.keyTv?.setBackgroundResource(R.drawable.bg_round_ed2020_brim_20)
                //设置TextView的颜色
                val color = mContext?.resources?.getColor(R.color.color_ea1d1d)
                // color is null when mContext or its resources are null, and the text then keeps
                // its current color.
                if (color != null) {
                    holder.keyTv?.setTextColor(color)
                }
                holder.keyTv?.text = "点击查看"
                holder.keyTv?.setOnClickListener {
                    // Rows whose value VerifyUtils reports as empty ignore the tap.
                    if (VerifyUtils.isNullOrEmpty(data.value)) return@setOnClickListener
                    val intent = Intent(mContext, UrlActivity::class.java)
                    intent.putExtra("url", data.value)
                    intent.putExtra("titleName", data.name)
                    mContext?.startActivity(intent)
                }



            } else {
                // Undoes any signature styling and click handler left over from the row this
                // holder showed before.
                holder.keyTv?.background = holder.keyTvDefaultBackground
                holder.keyTvDefaultColors?.let { holder.keyTv?.setTextColor(it) }
                holder.keyTv?.setOnClickListener(null)
                holder.keyTv?.isClickable = false
            }
            // The divider under the final row is hidden.
            if (position == mList.size - 1) holder.line?.visibility = View.GONE
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无数据"
        }
    }

    inner class UserInfoItemHolder(itemView: View):  RecyclerView.ViewHolder(itemView) {
        val nameTv = itemView.findViewById<TextView>(R.id.item_user_info_name)
        val keyTv = itemView.findViewById<TextView>(R.id.item_user_info_key)
        /**
         * These are read at construction, before any bind changes them, so they hold the layout's
         * own background and text colors for the reset.
         */
        val keyTvDefaultBackground = keyTv?.background
        val keyTvDefaultColors = keyTv?.textColors
        val line = itemView.findViewById<View>(R.id.item_user_info_item_view)
    }
}
