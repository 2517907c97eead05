/*
 * Shows CardList entries in the newer card-list layout, or one placeholder row when isEmptyData.
 * Each row shows the bank name, a card-type label, the authTime text, the card number and a badge
 * driven by isdefault. The badge ImageView carries state across binds: each holder keeps its
 * layout's starting drawable in defaultCardImage, and every bind sets both the badge's visibility
 * and its image, so a recycled holder keeps nothing from an earlier row. Clicks go to mListener
 * with the item read from mList at click time.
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

class CardListAdapterNew (internal val mListener:OnRecycleItemClickListener<CardList>):BaseRecyclerAdapter<CardList,RecyclerView.ViewHolder>(){

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardListHolder) {
            val child = mList!![position]
            holder.tvBankName?.text = child.bankName
            // cardType 1 gets the debit-card label; null or any other value gets the credit-card
            // label.
            holder.tvBankType?.text = if(child.cardType == null || child.cardType!=1) "贷记卡" else "借记卡"
            holder.tvAuthTime?.text = child.authTime
            // Unlike CardListAdapter, the number is shown as stored, with no masking.
            holder.tvCardNum?.text = child.cardNum

            // Worked cases: 0 shows the badge with the layout's image, 2 shows it with the review
            // icon, and 1, null or any other value hides it.
            if(child.isdefault == 0 || child.isdefault == 2){
                holder.ivDefaultCard?.visibility = View.VISIBLE
            }else{
                holder.ivDefaultCard?.visibility = View.GONE
            }

            // For 2 the review icon replaces the badge image; any other value restores the image
            // the layout supplied, so a recycled holder that once showed a value-2 row does not
            // keep the review icon.
            if(child.isdefault !=null && child.isdefault ==2){
                holder.ivDefaultCard?.setImageResource(R.drawable.icon_audit_card)
            }else{
                holder.ivDefaultCard?.setImageDrawable(holder.defaultCardImage)
            }

            holder.bankBg?.let {
                Glide.with(AppContext.get()).load(if(TextUtils.isEmpty(child.itemBg)) R.drawable.icon_bankcard_bg else child.itemBg).into(it)
            }
            holder.ivIcon?.let {
                Glide.with(AppContext.get()).load(child.bankIcon).into(it)
            }

        } else if (holder is BaseRecyclerAdapter.EmptyView) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            // Passing parent gives the row the RecyclerView's layout params; attachToRoot is false
            // because RecyclerView attaches rows itself.
            val convertView = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_card_list_new, parent, false)
            return CardListHolder(convertView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val layout = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(layout)
        } else {
            val convertView = LayoutInflater.from(AppContext.get()).inflate(R.layout.sqf_item_card_list_new, parent, false)
            return CardListHolder(convertView)
        }
    }

    inner class CardListHolder(view: View) : RecyclerView.ViewHolder(view) {

        val bankBg = view.findViewById<ImageView>(R.id.id_item_card_bank_bg)
        val ivIcon = view.findViewById<ImageView>(R.id.id_item_card_bank_icon)
        val tvBankName = view.findViewById<TextView>(R.id.id_item_card_bank_name)
        val tvBankType = view.findViewById<TextView>(R.id.id_item_card_bank_type)
        val tvAuthTime = view.findViewById<TextView>(R.id.id_item_card_bank_auth_time)
        val tvCardNum = view.findViewById<TextView>(R.id.id_item_card_bank_num)
        val ivDefaultCard = view.findViewById<ImageView>(R.id.id_item_card_default_settlement_card)
        /**
         * Read once, when the holder is built and before any bind can swap the image, so it holds
         * the layout's own drawable; it is null if the view or its drawable is missing.
         */
        val defaultCardImage = ivDefaultCard?.drawable

        init {
            view.setOnClickListener {
                // NO_POSITION (-1) and stale positions fail this check, so a click during a
                // removal or a list change is ignored.
                val position = adapterPosition
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(view, position, mList!![position])
                }
            }
        }

    }
}
