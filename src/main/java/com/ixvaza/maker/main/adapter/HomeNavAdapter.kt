/*
 * Binds HomeNav items from the base adapter's mList into item_home_nav rows with a title, an
 * optional count badge and an icon, and passes row clicks to the listener given at construction.
 * The icon comes from the item's resource id when VerifyUtils.isNullOrEmpty flags logoUrl.
 * Otherwise Glide loads the URL into a SimpleTarget that the holder keeps in mTarget. Each bind
 * clears the holder's previous target before choosing the icon source.
 */
package com.ixvaza.maker.main.adapter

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
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.main.repository.bean.HomeNav

class HomeNavAdapter(private val mListener: OnRecycleItemClickListener<HomeNav>) :
    BaseRecyclerAdapter<HomeNav, HomeNavAdapter.HomeNavHolder>() {

    override fun onBindViewHolder(holder: HomeNavHolder, position: Int) {
        val nav = mList[position]
        holder.mTitle?.text = nav.title
        // The badge shows only for a count that is non-null, non-empty and not exactly "0". For
        // example, "3" and "00" show, while "0" and "" hide.
        if (("" != nav.num && null != nav.num && "0" != (nav.num))) {
            holder.number?.text = nav.num
            holder.number?.visibility = View.VISIBLE
        } else {
            // The badge is hidden here and made visible again when a later item has a count.
            holder.number?.visibility = View.GONE
        }
        // Cancel the previous load first, so a pending URL load cannot overwrite a resource-id
        // icon set just below.
        holder.mTarget?.let { Glide.with(AppContext.get()).clear(it) }
        // Reset so that a bind using a local icon leaves no target behind for the next bind to
        // clear.
        holder.mTarget = null
        if (VerifyUtils.isNullOrEmpty(nav.logoUrl)) {
            holder.mIcon?.setImageResource(nav.resourcesId)
        } else {
            // The load target is kept on the holder and cleared on rebind, so a slow load never
            // lands on a holder already rebound to another item.
            holder.mTarget = Glide.with(AppContext.get()).load(nav.logoUrl).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The target is not tied to a view, so the drawable must be put on the
                    // holder's icon by hand.
                    holder.mIcon?.setImageDrawable(resource)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNavHolder {
        // The parent is passed with attachToRoot false so the row gets the parent's layout params,
        // while the RecyclerView attaches it itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_nav, parent, false)
        return HomeNavHolder(view)
    }

    inner class HomeNavHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIcon: ImageView? = itemView.findViewById(R.id.id_item_home_nav_icon)
        val mTitle: TextView? = itemView.findViewById(R.id.id_item_home_nav_title)
        val number: TextView? = itemView.findViewById(R.id.id_item_home_nav_number)
        /**
         * Glide target of the current URL load, or null when the bound item uses a local resource
         * icon.
         */
        var mTarget: SimpleTarget<Drawable>? = null

        init {
            itemView.setOnClickListener {
                val adapterPosition = this.adapterPosition
                // adapterPosition is negative while the holder has no valid position, such as
                // after its item was removed. The upper bound drops clicks on positions past the
                // list's current size, and a size of 0 rejects every click.
                if (adapterPosition < 0 || adapterPosition >= mList?.size ?: 0) return@setOnClickListener
                mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
            }
        }
    }

}
