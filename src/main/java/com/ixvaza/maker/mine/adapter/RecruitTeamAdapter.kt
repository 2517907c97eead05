/*
 * Shows recruit team entries, each with an image, title and message, or a single placeholder row
 * reading 暂无记录 when the base adapter reports no data. getItemViewType and getItemCount both branch
 * on isEmptyData. onCreateViewHolder then builds either a MyOrderHolder or an EmptyView, and
 * onBindViewHolder fills whichever holder it receives. A click on a row's layout and a click on
 * its copy text both go to the listener passed to the constructor, and the view passed first is
 * what tells them apart.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.repository.bean.response.RecruitTeamResponse

/**
 * 招募小组
 */
class RecruitTeamAdapter(private val mListener: OnRecycleItemClickListener<RecruitTeamResponse.Data>) : BaseRecyclerAdapter<RecruitTeamResponse.Data, RecyclerView.ViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        return if (this.isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // When empty, the count is 1 so that exactly the placeholder row appears. Otherwise it is
        // the list size, and mList must be non-null here or the assertion throws.
        return if (this.isEmptyData) 1 else this.mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recruit_team_item, parent, false)
            return MyOrderHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The empty layout is inflated from the application context with no parent, so the
            // RecyclerView does not supply its root's layout params.
            val view = android.view.View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            // Any view type other than the two known ones falls back to the normal item row.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recruit_team_item, parent, false)
            return MyOrderHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyOrderHolder) {
            val data = mList?.get(position)
            holder.commodity_iv?.let {
                // Glide is given the application context, so this image request follows the
                // application's lifecycle rather than the hosting screen's.
                Glide.with(AppContext.get()).load(data?.getImgUrl()).into(it)
            }
            holder.commodity_title?.setText(data?.getTitle())
            holder.commodity_details?.setText(data?.getMsg())
        } else if (holder is EmptyView) {
            // 没有数据
            holder.emptyTextView.text = "暂无记录"
        }
    }


    inner class MyOrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl: RelativeLayout = itemView.findViewById(R.id.id_recruit_team_item_rl)
        val commodity_iv: ImageView? = itemView.findViewById(R.id.id_recruit_team_item_commodity_iv)
        val commodity_title: TextView? = itemView.findViewById(R.id.id_recruit_team_item_commodity_title)
        val commodity_details: TextView? = itemView.findViewById(R.id.id_recruit_team_item_commodity_details)
        val copy: TextView = itemView.findViewById<View>(R.id.id_recruit_team_item_copy) as TextView

        /**
         * Both listeners read adapterPosition when the click happens, not the position bound
         * earlier, so they follow the row after the list shifts. The row body and the copy text
         * report the same position and item.
         */
        init {
            rl.setOnClickListener {
                val position = adapterPosition
                mListener.onItemClick(rl, position, mList!![position])
            }
            copy.setOnClickListener {  mListener.onItemClick(copy, adapterPosition, mList!![adapterPosition])
            }

        }
    }
}
