/*
 * Shows navigation entries with a title and an icon resource, and reports each tap to the listener
 * given in the constructor. There is no empty-state branch, and the item count comes from the base
 * adapter.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav

class UserNavAdapter(private val mListener: OnRecycleItemClickListener<UserNav>) : BaseRecyclerAdapter<UserNav, UserNavAdapter.userNavHolder>() {
    override fun onBindViewHolder(holder: userNavHolder, position: Int) {
        val nav = mList?.get(position)
        nav?.let {
            holder?.mTitle?.setText(it.name)
            // resourcesId is asserted non-null, so every UserNav in the list must carry an icon
            // resource id or binding throws.
            holder?.mIcon?.setImageResource(it.resourcesId!!)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserNavAdapter.userNavHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_nav, parent, false)
        return userNavHolder(view)

    }

    inner class userNavHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTitle: TextView? = itemView.findViewById(R.id.id_item_user_nav_title)
        val mIcon: ImageView? = itemView.findViewById(R.id.id_item_user_nav_icon)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // The bounds check drops clicks whose position is no longer in the list, such as
                // RecyclerView.NO_POSITION (-1) while a row is being removed, or any position when
                // mList is null.
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList!![position])
                }
            }
        }
    }
}
