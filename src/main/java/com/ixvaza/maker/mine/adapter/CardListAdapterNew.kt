/*
 * Lists bank cards in a RecyclerView, or shows a single placeholder row when the inherited
 * isEmptyData flag is set. Each CardList item's name, card type, auth time and number go into text
 * views, and its background and logo are loaded with Glide. A tap on a card row is passed to the
 * listener given at construction, together with the row's position and its item.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.repository.bean.CardList

class CardListAdapterNew(private val mListener : OnRecycleItemClickListener<CardList>) : BaseRecyclerAdapter<CardList, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER
        else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1
        else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is CardListHolder -> {
                val list = mList[position]
                holder.tvBankName?.text = list.bankName
                // A cardType of 1 is shown as 借记卡 (debit card), and any other value is shown as
                // 贷记卡 (credit card).
                holder.tvBankType?.text = if (list.cardType==1) "借记卡" else "贷记卡"
                holder.tvAuthTime?.text = list.authTime
                holder.tvCardNum?.text = list.cardNum
                // The default settlement card marker is visible only when isdefault equals the
                // string "0". Any other value, or null, hides it.
                holder.ivDefaultCard?.visibility = if (list?.isdefault=="0") View.VISIBLE else View.GONE
                // Both loads show their placeholder drawable until the image arrives. The requests
                // are tied to the application context, so they follow the application's lifecycle
                // rather than the screen's.
                Glide.with(AppContext.get())
                        .load(list.itemBg)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.icon_card_list_bg_default))
                        .into(holder.bankBg)
                Glide.with(AppContext.get())
                        .load(list.bankIcon)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.icon_card_list_logo_default))
                        .into(holder.ivIcon)
            }
            is EmptyView -> {

            }
        }
    }

    /**
     * Any view type other than the empty placeholder, known or not, gets a card row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_card_list_new, parent, false)
                return CardListHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            }
            else -> {
                val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_card_list_new, parent, false)
                return CardListHolder(view)
            }
        }
    }

    inner class CardListHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val bankBg : ImageView = itemView.findViewById(R.id.id_item_card_bank_bg)
        val ivIcon : ImageView = itemView.findViewById(R.id.id_item_card_bank_icon)
        val tvBankName : TextView? = itemView.findViewById(R.id.id_item_card_bank_name)
        val tvBankType : TextView? = itemView.findViewById(R.id.id_item_card_bank_type)
        val tvAuthTime : TextView? = itemView.findViewById(R.id.id_item_card_bank_auth_time)
        val tvCardNum : TextView? = itemView.findViewById(R.id.id_item_card_bank_num)
        val ivDefaultCard : ImageView = itemView.findViewById(R.id.id_item_card_default_settlement_card)

        /**
         * adapterPosition is -1 while the holder has no bound position, so the range check drops
         * such clicks instead of indexing mList out of bounds. With three cards, only positions 0
         * to 2 reach the listener. With an empty list the range 0..-1 matches nothing.
         */
        init {
            itemView.setOnClickListener {
                val adapterPosition = adapterPosition
                if (adapterPosition in 0..((mList?.size ?: 0) - 1))
                    mListener.onItemClick(itemView,adapterPosition, mList[adapterPosition])
            }
        }
    }
}
