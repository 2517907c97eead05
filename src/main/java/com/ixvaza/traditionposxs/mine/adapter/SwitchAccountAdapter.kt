/*
 * Lists the user's merchant accounts, each row showing the merchant number, the name and a button
 * whose text and background mark whether the account is the default. Rows are created from one
 * layout and bound from the base adapter's mList. Only the button is clickable, and a tap is
 * forwarded to the OnRecycleSwitchClickListener declared here, and only for accounts that are not
 * already the default.
 */
package com.ixvaza.traditionposxs.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.repository.bean.SwitchAccount

/**
 * Description :切换账户列表适配器

 */

class SwitchAccountAdapter(private val mListener: OnRecycleSwitchClickListener<SwitchAccount>)
    : BaseRecyclerAdapter<SwitchAccount, SwitchAccountAdapter.SwitchAccountHolder>() {
    override fun onBindViewHolder(holder: SwitchAccountHolder, position: Int) {
        val account = mList[position]
        holder.tvNum?.text = account.merno
        holder.tvName?.text = account.merName
        // defaultMer 1 marks the default account; any other value gets the switch text and the
        // non-default background.
        if (account.defaultMer == 1) {
            holder.tvSwitch?.text = "默认"
            holder.tvSwitch?.background = AppContext.get().resources.getDrawable(R.drawable.shape_round_switch_user_default_theme_r5)
        } else {
            holder.tvSwitch?.text = "切换"
            holder.tvSwitch?.background = AppContext.get().resources.getDrawable(R.drawable.shape_round_switch_user_nodefault_theme_r5)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchAccountHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_switch_account, parent, false)
        return SwitchAccountHolder(view)
    }

    inner class SwitchAccountHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNum: TextView? = itemView.findViewById(R.id.id_item_switch_account_num)
        val tvName: TextView? = itemView.findViewById(R.id.id_item_switch_account_level)
        /**
         * The button is asserted non-null because the click listener below is attached to it
         * unconditionally.
         */
        val tvSwitch: TextView = itemView.findViewById(R.id.id_item_switch_account_button)!!

        init {
            tvSwitch.setOnClickListener {
                val pos = adapterPosition
                // Taps outside the current list range, including NO_POSITION during removal, are
                // dropped, and a tap on the default account does nothing.
                if (pos >= 0 && pos < (mList?.size ?: 0)) {
                    if (list?.get(pos)?.defaultMer != 1) {
                        mListener.onClick(itemView, pos, mList[pos])
                    }
                }
            }
        }
    }

    interface OnRecycleSwitchClickListener<T> {
        fun onClick(v: View, position: Int, data: T)
    }
}
