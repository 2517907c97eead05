/*
 * Binds the Banner list held by BaseRecyclerAdapter into image rows, loading each banner's url
 * through Glide, and reports taps by position to the OnBannerRvClickListener passed in. Row count
 * and view type follow isEmptyData, but every created holder is a BannerRvHolder, whose click
 * handler checks the position against mList before calling the listener.
 */
package com.ixvaza.traditionposxs.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.traditionposxs.R

class BannerRvAdapter(private val mListener: OnBannerRvClickListener) : BaseRecyclerAdapter<Banner, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // When isEmptyData is false, mList must be non-null or the !! throws; an empty list still
        // reports one row.
        return if (isEmptyData) 1 else mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is BannerRvHolder) {
            // With an empty list one row still exists, and this return leaves its image as
            // inflated.
            if (mList == null || mList.size <= 0) return
            val banner = mList[position]

            val imageView = holder.imageView
            if (imageView != null) {
                // Glide is bound to the application context, so the request does not follow an
                // activity's lifecycle.
                val manager = Glide.with(AppContext.get())
                manager.load(banner.url).into(imageView)
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无消息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_banner_rv, parent, false)
        return BannerRvHolder(view)
    }

    inner class BannerRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView?


        init {
            imageView = itemView.findViewById(R.id.id_item_banner_rv_iv)
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is negative while the holder has no bound position; with three
                // items, a stale position 3 is also dropped.
                if (position < 0 || position >= if (mList == null) 0 else mList!!.size) return@setOnClickListener

                mListener.onBannerRvClick(position)
            }
        }
    }

    interface OnBannerRvClickListener {
        fun onBannerRvClick(position: Int)
    }
}
