/*
 * Binds account ledger records to a RecyclerView, with one row per AccountsListBean or a single
 * placeholder row when isEmptyData is true. getItemViewType and getItemCount both switch on
 * isEmptyData. onCreateViewHolder picks the row layout from that type, and onBindViewHolder fills
 * whichever holder it gets. A tap on a row goes from AccountDetailHolder to the listener given to
 * the constructor, along with the tapped position and bean.
 */
package com.ixvaza.traditionposxs.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.repository.bean.request.AccountsListBean

class AccountDetailAdapter(private val mListener: OnRecycleItemClickListener<AccountsListBean>) : BaseRecyclerAdapter<AccountsListBean, RecyclerView.ViewHolder>() {

    /**
     * Every position gets the same type, so the list is either all record rows or the one
     * placeholder row, never a mix.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
        } else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    /**
     * Exactly one item is reported in the empty state, so the placeholder row is drawn even though
     * there is no bean to bind.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER) {
            val inflate = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_account_detail, parent, false)
            return AccountDetailHolder(inflate)
        }
        // Any type other than the two known ones also falls back to the record row layout.
        return if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            BaseRecyclerAdapter.EmptyView(view)
        } else {
            val inflate = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_account_detail, parent, false)
            return AccountDetailHolder(inflate)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AccountDetailAdapter.AccountDetailHolder) {
            var symbol = ""
            val bean = mList.get(position)
            // The image is only requested when icon is set; a null icon leaves the ImageView as it
            // is.
            if (bean.icon != null) {
                val load = Glide.with(AppContext.get()).load(bean.icon)
                load.into(holder.iv!!)
            }
            // Only recordType "1" counts as incoming; any other value, null included, is shown as
            // outgoing with a minus sign.
            if (bean.recordType == "1") {
                //入账
                symbol = "+"
                holder.nameTv?.text = "入账"
            } else {
                //出账
                symbol = "-"
                holder.nameTv?.text = "出账"
            }
            holder.state?.text = bean.typeName
            holder.time?.text = bean.addDate
            // Example: recordType "1" and money "25.00" give the text +25.00元.
            holder.money?.text = symbol + bean.money + "元"
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class AccountDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /** 图标  */
        val iv: ImageView?
        /** 名称   */
        val nameTv: TextView?
        /** 时间   */
        val time: TextView?
        /** 金额   */
        val money: TextView?
        /** 状态   */
        val state: TextView?

        init {
            this.iv = itemView.findViewById<ImageView>(R.id.item_account_detail_iv)
            this.nameTv = itemView.findViewById<TextView>(R.id.item_account_detail_name)
            this.time = itemView.findViewById<TextView>(R.id.item_account_detail_time)
            this.money = itemView.findViewById<TextView>(R.id.item_account_detail_money)
            this.state = itemView.findViewById<TextView>(R.id.item_account_detail_state)

            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no settled
                // position, so this check drops such taps and any position past the end of mList
                // before the list is indexed.
                if (position < 0 || position >= mList?.size ?: 0) {
                    return@setOnClickListener
                }
                mListener.onItemClick(itemView, position, mList.get(position))
            }
        }
    }

}
