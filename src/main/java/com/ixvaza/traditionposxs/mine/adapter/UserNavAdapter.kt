/*
 * Shows navigation entries, each an icon and a title, and forwards row taps to the listener passed
 * in. The bl flag, true unless the two-argument constructor sets it, picks the row layout.
 * getItemViewType turns the flag into a view type, and onCreateViewHolder maps TYPE_VIEW_HOLDER to
 * sqf_item_setting_user_nav and any other type to sqf_item_user_nav. Both layouts are bound the
 * same way through the holder's shared view ids.
 */
package com.ixvaza.traditionposxs.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav

class UserNavAdapter(private val mListener: OnRecycleItemClickListener<UserNav>)
    : BaseRecyclerAdapter<UserNav, UserNavAdapter.userNavHolder>() {


    private var bl: Boolean? = true

    constructor(mListener: OnRecycleItemClickListener<UserNav>, bl: Boolean) : this(mListener) {
        this.bl = bl;
    }


    override fun getItemViewType(position: Int): Int {
        // With bl true, every row reports TYPE_EMPTY_VIEW_HOLDER, which here only selects the
        // sqf_item_user_nav layout; the row is still bound with data.
        if (bl!!) return TYPE_EMPTY_VIEW_HOLDER
        return TYPE_VIEW_HOLDER
    }

    override fun onBindViewHolder(holder: userNavHolder, position: Int) {
        val nav = mList[position]
        holder.mTitle?.text = nav.name
        // resourcesId is expected to hold a drawable resource id and is cast to Int for
        // setImageResource.
        holder.mIcon?.setImageResource(nav.resourcesId as Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): userNavHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sqf_item_setting_user_nav, parent, false)
            return userNavHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_user_nav, parent, false)
        return userNavHolder(view)
    }

    inner class userNavHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mIcon: ImageView?
        val mTitle: TextView?

        init {
            mIcon = itemView.findViewById(R.id.id_item_user_nav_icon)
            mTitle = itemView.findViewById(R.id.id_item_user_nav_title)
            itemView.setOnClickListener {
                val index = adapterPosition
                // The range check drops taps that arrive while the row has no adapter position.
                if (index >= 0 && index < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, index, mList[index])
                }
            }
        }
    }
}
