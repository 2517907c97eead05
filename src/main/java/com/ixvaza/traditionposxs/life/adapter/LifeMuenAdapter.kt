/*
 * Binds menu categories into RecyclerView rows, each showing the category's fineClass as its title
 * and an icon loaded by Glide from its url. Tapped items go to the listener passed to the
 * constructor. The holder looks up both views once when it is created, and binding writes only
 * into whichever of them was found.
 */
package com.ixvaza.traditionposxs.life.adapter

import android.support.v7.widget.RecyclerView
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
import com.ixvaza.traditionposxs.life.repository.bean.LifeMenu

/**
 * 云惠卡-分类菜单适配器
 */
class LifeMuenAdapter(val mListener: OnRecycleItemClickListener<LifeMenu>) : BaseRecyclerAdapter<LifeMenu, LifeMuenAdapter.LifeMenuHolder>() {

    override fun onBindViewHolder(holder: LifeMenuHolder, position: Int) {
        val mLifeMenu: LifeMenu = mList.get(position)
        if (holder.mTitle != null) {
            holder.mTitle?.text = mLifeMenu.fineClass
        }
        if (holder.mIcon != null) {
            // Glide is tied to the application context rather than to the row. The null check just
            // above keeps the !! assertion from failing.
            Glide.with(AppContext.get()).load(mLifeMenu.url).into(holder.mIcon!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeMenuHolder {
        return LifeMenuHolder(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_life_menu, parent, false))
    }

    inner class LifeMenuHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        //云惠卡图标
        val mIcon: ImageView? = itemView.findViewById(R.id.id_item_life_menu_icon) as ImageView?

        //云惠卡名称
        val mTitle: TextView? = itemView.findViewById(R.id.id_item_life_menu_title) as TextView?

        init {
            itemView.setOnClickListener {
                // Taps are ignored while the row has no adapter position (-1) or when the index
                // falls outside the list.
                val position = adapterPosition
                if (position >= 0 && position < mList?.size ?: 0) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
