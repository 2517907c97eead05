/*
 * Binds HomeNav entries into rows with a title and an icon, taking the icon either from a local
 * resource id or, when a logo URL is present, from a Glide load into a SimpleTarget kept on the
 * holder. Each bind first clears the holder's previous target, then starts a new one if needed.
 * Taps send the view, position and entry to the OnRecycleItemClickListener passed in, while view
 * type and row count come from BaseRecyclerAdapter.
 */
package com.ixvaza.traditionposxs.main.adapter

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.repository.bean.HomeNav

/**
 * HomeNavAdapter 为首页导航列表适配器
 */


class HomeNavAdapter(private val mListener: OnRecycleItemClickListener<HomeNav>) : BaseRecyclerAdapter<HomeNav, HomeNavAdapter.HomeNavHolder>() {

    override fun onBindViewHolder(holder: HomeNavHolder, position: Int) {
        // Indexes mList directly, so the row count from the base class must not exceed its size.
        val nav = mList[position]

        val mTitle = holder.mTitle
        if (mTitle != null) {
            mTitle.text = nav.title
        }

        holder.mTarget?.let { Glide.with(AppContext.get()).clear(it) }
        holder.mTarget = null

        // When VerifyUtils.isNullOrEmpty reports the logo URL as missing, the bundled resourcesId
        // is shown instead.
        if (VerifyUtils.isNullOrEmpty(nav.logoUrl)) {

            val mIcon = holder.mIcon
            if (mIcon != null) {
                mIcon.setImageResource(nav.resourcesId)
            }
        } else {

            // The SimpleTarget is not tied to the ImageView, so it is kept on the holder and
            // cleared on rebind, dropping a late image that belongs to an earlier item.
            holder.mTarget = Glide.with(AppContext.get()).load(nav.logoUrl).into(object : SimpleTarget<Drawable>() {
                // The icon is not reset before the load, so it keeps its earlier image until this
                // callback sets the new drawable.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                    val mIcon = holder.mIcon
                    if (mIcon != null) {
                        mIcon.setImageDrawable(resource)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNavHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_home_nav, parent, false)
        return HomeNavHolder(view)
    }

    inner class HomeNavHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mIcon: ImageView?
        val mTitle: TextView?
        var mTarget: SimpleTarget<Drawable>? = null

        init {
            mIcon = itemView.findViewById(R.id.id_item_home_nav_icon)
            mTitle = itemView.findViewById(R.id.id_item_home_nav_title)

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Inside the anonymous listener, this refers to the listener, so the holder is
                    // named explicitly.
                    val position = this@HomeNavHolder.adapterPosition
                    // Negative or past-the-end positions are ignored.
                    if (position < 0 || position >= if (mList == null) 0 else mList!!.size) return

                    mListener.onItemClick(itemView, position, mList[position])
                }
            })
        }
    }
}
