/*
 * Shows a list of images, one per path string. Each image is loaded with Glide from
 * NetConfig.BASE_URL plus that path, and a tap on any image is reported to the listener passed to
 * the constructor.
 */
package com.ixvaza.traditionposxs.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.traditionposxs.R

/**
 * 类描述：图库显示
 */
class AuthShopInfoTypeAdapter(private val mListener: AuthShopInfoTypeAdapter.OnRecycleClickListener<String>) : BaseRecyclerAdapter<String, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AuthShopInfoTypeHolder(LayoutInflater
                .from(AppContext.get()).inflate(R.layout.sqf_auth_shop_info_type_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AuthShopInfoTypeAdapter.AuthShopInfoTypeHolder) {
            val s = mList.get(position)

            // Example: the item "upload/a.png" loads from BASE_URL followed directly by
            // "upload/a.png", with no separator added between the two.
            Glide.with(AppContext.get())
                    .load(NetConfig.BASE_URL + s)
                    .into(holder.imageView!!)
            // The listener is set again on every bind, replacing the one left from this holder's
            // previous item; onClick carries no position or item.
            holder.imageView?.setOnClickListener {
               mListener.onClick()
            }
        }
    }

    interface OnRecycleClickListener<T> {
        fun onClick()
    }

    inner class AuthShopInfoTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView?

        init {
            this.imageView = itemView.findViewById<ImageView>(R.id.auth_shop_info_type_item_iv)
        }
    }
}
