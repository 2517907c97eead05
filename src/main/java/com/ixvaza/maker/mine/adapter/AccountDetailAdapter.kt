/*
 * Shows a list of account records in a RecyclerView, or a single placeholder row saying there are
 * no records when the base adapter reports empty data. Each record row shows an image loaded with
 * Glide, a name, a time, a signed amount, a stage and a status. Rows whose type is "2" show a red
 * fixed label with the status message moved to a second line. A tap on a row passes the view, its
 * position and its bean to the listener given at construction.
 */
package com.ixvaza.maker.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.repository.bean.request.AccountsListBean

class AccountDetailAdapter(context: Context, private val mListener: OnRecycleItemClickListener<AccountsListBean>) : BaseRecyclerAdapter<AccountsListBean, RecyclerView.ViewHolder>() {

    /**
     * Kept only to resolve colours; layouts are inflated from AppContext.get() instead.
     */
    private var mContext: Context? = context

    /**
     * When empty, every position reports the placeholder type, matching the count of 1 below.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else TYPE_VIEW_HOLDER
    }

    /**
     * Returns 1 when empty so that the placeholder row is shown instead of nothing.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_account_detail, parent, false)
            return AccountDetailHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(view)
        } else {
            val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_account_detail, parent, false)
            return AccountDetailHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AccountDetailHolder) {
            val bean = mList[position]
            holder.iv?.let { Glide.with(AppContext.get()).load(bean?.imgUrl).into(it) }
            holder.nameTv?.text = bean.typeNmae
            holder.state?.text = bean.statusMsg
            // The grey colour is set again on every bind because a recycled holder may still carry
            // the red colour from a type "2" row.
            holder.state?.setTextColor(mContext?.resources?.getColor(R.color.color_999999)!!)
            if (bean.type == "2") {
                holder.state?.text = "查看详情"
                holder.state?.setTextColor(mContext?.resources?.getColor(R.color.color_e22b2b)!!)
                holder.state_tv?.visibility = View.VISIBLE
                holder.state_tv?.text = bean.statusMsg
            } else {
                // The extra status line must be hidden explicitly, since a recycled holder may
                // have had it made visible.
                holder.state_tv?.visibility = View.GONE
            }
            // Prefers createTime and falls back to addtime only when createTime is null.
            if (bean.createTime == null) {
                holder.time?.text = bean.addtime
            } else {
                holder.time?.text = bean.createTime
            }
            // Prefers money over amount; for example, symbol "+" with a null money and an amount
            // of "5.00" shows "+5.00".
            if (bean.money != null) {
                holder.money?.text = bean.symbol + bean.money
            } else {
                holder.money?.text = bean.symbol + bean.amount
            }
            holder.standard?.text = bean.stage
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无记录"
        }
    }

    /**
     * Declared inner so the click handler can read the adapter's mList and mListener.
     */
    inner class AccountDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView?
        val nameTv: TextView?
        val time: TextView?
        val money: TextView?
        val state: TextView?
        val standard: TextView?
        val state_tv: TextView?

        init {
            this.iv = itemView.findViewById<ImageView>(R.id.item_account_detail_iv)
            this.nameTv = itemView.findViewById<TextView>(R.id.item_account_detail_name)
            this.time = itemView.findViewById<TextView>(R.id.item_account_detail_time)
            this.money = itemView.findViewById<TextView>(R.id.item_account_detail_money)
            this.state = itemView.findViewById<TextView>(R.id.item_account_detail_state)
            this.standard = itemView.findViewById<TextView>(R.id.item_account_detail_standard)
            this.state_tv = itemView.findViewById<TextView>(R.id.item_account_detail_state_tv)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition can be -1 while a row is being removed, and the list can
                    // shrink, so the index is checked before it is used.
                    val position = adapterPosition
                    if (position >= 0 && position < mList?.size ?: 0) {
                        mListener.onItemClick(itemView, position, mList[position])
                    }
                }
            })
        }
    }

}
