/*
 * Shows the user's settlement cards as RecyclerView rows and reports row taps to the listener
 * passed in. When the base adapter reports no data, getItemViewType and getItemCount together
 * yield a single empty-state row. Otherwise there is one card row per mList entry.
 * onBindViewHolder formats each card's bank name, masked number, type label and default marker,
 * and loads its background and icon images with Glide. Taps are handled in the holder, which reads
 * the current adapter position and looks the card up in the same mList.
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

/*
* 结算卡管理
* */

class SettlementCardAdapter(private val mListener: OnRecycleItemClickListener<CardList>)
    : BaseRecyclerAdapter<CardList, RecyclerView.ViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        if (isEmptyData) return TYPE_EMPTY_VIEW_HOLDER
        return TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Returning 1 for empty data makes room for the single empty-state row that
        // getItemViewType assigns to every position.
        if (isEmptyData)
            return 1
        else
            return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(AppContext.get())
                    .inflate(R.layout.sqf_item_settlement_card, parent, false)
            return CardListHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            return EmptyView(View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null))
        }

        val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_settlement_card, parent, false)
        return CardListHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardListHolder) {
            val cardList = mList[position]
            // Card type 1 shows bankHeadname and any other value shows bankName; the same test
            // picks the type label below.
            holder.tvBankName?.text = if (cardList.cardType == 1) cardList.bankHeadname else cardList.bankName
            // Keeps only the first and last four digits, e.g. 6222021234567890 becomes 6222 ****
            // **** 7890.
            holder.tvCardNum?.text = "${cardList.cardNum?.substring(0, 4)} **** **** ${cardList.cardNum?.substring(cardList.cardNum?.length!!.minus(4))}"
            // The default marker is shown when isdefault is 0 and removed from the layout
            // otherwise.
            holder.ivDefaultCard?.visibility = if (cardList.isdefault == 0) View.VISIBLE else View.GONE
            holder.tvCardType?.text = if (cardList.cardType == 1) "(银联)储蓄卡" else "(银联)贷记卡"
            // A null or empty itemBg falls back to the bundled blue card drawable; otherwise the
            // string is handed to Glide as the image source.
            holder.bankBg?.let { Glide.with(AppContext.get()).load(if (TextUtils.isEmpty(cardList.itemBg)) R.drawable.bg_settlement_card_blue else cardList.itemBg).into(it) }
            holder.ivIcon?.let { Glide.with(AppContext.get()).load(cardList.bankIcon).into(it) }
        } else if (holder is EmptyView) {

        }
    }

    inner class CardListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bankBg: ImageView?
        val ivIcon: ImageView?
        val tvBankName: TextView?
        val tvCardNum: TextView?
        val ivDefaultCard: ImageView?
        val tvCardType: TextView?

        init {
            tvBankName = itemView.findViewById(R.id.id_item_settlement_card_bank_name)
            tvCardNum = itemView.findViewById(R.id.id_item_settlement_card_num)
            ivDefaultCard = itemView.findViewById(R.id.id_item_settlement_card_default)
            tvCardType = itemView.findViewById(R.id.id_activity_card_bank_type)
            bankBg = itemView.findViewById(R.id.id_img_item_settlement_card)
            ivIcon = itemView.findViewById(R.id.id_activity_card_bank_bg)
            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is not bound, for
                // example during removal, so the range check drops such taps instead of indexing
                // mList.
                val index = adapterPosition
                if (index >= 0 && index < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, index, mList[index])
                }
            }
        }
    }
}
