/*
 * Shows a list of CardList entries as bank-card rows, or one placeholder row when the base adapter
 * reports isEmptyData. getItemViewType and getItemCount both read isEmptyData, so the count of 1
 * always pairs with the empty view type. onCreateViewHolder turns the type into a CardListHolder
 * or an EmptyView, and onBindViewHolder fills only card rows from mList. Each holder sends its own
 * clicks to mListener, reading mList when the click happens rather than at bind time.
 */
package com.ixvaza.traditionposxs.mine.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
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
import com.ixvaza.traditionposxs.mine.repository.bean.CardList

class CardListAdapter(internal val mListener: OnRecycleItemClickListener<CardList>) : BaseRecyclerAdapter<CardList, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
        } else {
            BaseRecyclerAdapter.TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // When empty, the single row is the placeholder, so mList is never indexed for it.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardListHolder) {
            val card = mList[position]


            holder.tvBankName?.text = card.bankName
            // Shows the first four and last four characters with the middle masked, e.g.
            // "6222021234567890" becomes "6222 **** **** 7890"; this expects cardNum to be
            // non-null with at least four characters.
            holder.tvCardNum?.text = "${card.cardNum?.substring(0, 4)} **** **** ${card.cardNum?.substring(
                    card.cardNum!!.length - 4)}"
            holder.tvCardType?.text =
                    if (card.cardType == null || card.cardType != 1) "(银联)贷记卡" else "(银联)储蓄卡"
            holder.bankBg?.let {
                Glide.with(AppContext.get()).load(
                        if (TextUtils.isEmpty(card.itemBg)) {
                            R.drawable.icon_bankcard_bg
                        } else {
                            card.itemBg
                        }).into(it)
            }
            holder.ivIcon?.let {
                Glide.with(AppContext.get()).load(card.bankIcon).into(it)
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        if (viewType == TYPE_VIEW_HOLDER) {
            val convertView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sqf_item_settlement_card, parent, false)
            return CardListHolder(convertView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val layout = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(layout)
        } else {
            val convertView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sqf_item_settlement_card, parent, false)
            return CardListHolder(convertView)

        }

    }

    /**
     * Inner so the click listener can read the adapter's mList and mListener; the views are looked
     * up once per holder and may be null if the layout lacks an id, which is why every bind uses
     * ?.
     */
    inner class CardListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bankBg: ImageView?
        val ivIcon: ImageView?
        val tvBankName: TextView?
        val tvCardNum: TextView?
        val tvCardType: TextView?

        init {
            tvCardType = itemView.findViewById(R.id.id_activity_card_bank_type)
            bankBg = itemView.findViewById(R.id.id_img_item_settlement_card)
            ivIcon = itemView.findViewById(R.id.id_activity_card_bank_bg)
            tvBankName = itemView.findViewById(R.id.id_item_settlement_card_bank_name)
            tvCardNum = itemView.findViewById(R.id.id_item_settlement_card_num)
            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no live
                // item, e.g. during a removal, so the range check drops such clicks instead of
                // indexing mList.
                val position = adapterPosition
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }

        }
    }

}
