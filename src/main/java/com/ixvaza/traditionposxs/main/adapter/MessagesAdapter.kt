/*
 * Binds a list of Messages into a RecyclerView, showing title, content and creation time in each
 * row, plus a round icon whose coloured background is picked at random on every bind. When the
 * base adapter reports empty data, getItemCount gives a single row of the empty type, and the
 * create and bind methods then build an EmptyView and fill it with a placeholder text. Row clicks
 * go to the listener passed in the constructor, along with the clicked view, its position and its
 * Messages item.
 */
package com.ixvaza.traditionposxs.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.repository.bean.Messages

import java.util.Random

class MessagesAdapter(val mListener: OnRecycleItemClickListener<Messages>) : BaseRecyclerAdapter<Messages, RecyclerView.ViewHolder>() {
    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their
     * values.
     */
    inner class MessagesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 消息标题
        val tvTitle: TextView
        // 消息内容
        val tvContent: TextView
        // 消息时间
        val tvTime: TextView
        //图片
        val iconImage: ImageView

        init {
            tvTitle = itemView.findViewById(R.id.id_item_messages_title)
            tvContent = itemView.findViewById(R.id.id_item_messages_content)
            tvTime = itemView.findViewById(R.id.id_item_messages_time)
            iconImage = itemView.findViewById(R.id.id_item_messages_icon)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition can be -1 while a row is being removed or a layout is
                    // pending, so the range check keeps mList from being read at a bad index.
                    val position = adapterPosition
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                       mListener?.onItemClick(itemView, position, mList[position])
                    }
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isEmptyData) {
            return TYPE_EMPTY_VIEW_HOLDER
        }
        return TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // In the empty state one row is reported, so the placeholder view has a slot to show in.
        return if (isEmptyData) 1 else mList?.size!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessagesHolder) {
            val messages: Messages = mList[position]
            holder.tvTitle?.text = messages.title
            holder.tvContent?.text = messages.content
            holder.tvTime?.text = messages.createTime

            // 随机选择图标背景色
            var icon: Int =  Random().nextInt(4)%4+1
            // nextInt(4) gives 0 to 3, so icon is 1 to 4; for example 2 gives 3 and the red
            // background. The colour is drawn again on each bind, so a row can change colour when
            // it is rebound after scrolling.
            when(icon){
                 1 -> {
                        holder.iconImage?.setImageResource(R.drawable.round_yellow_bg)
                   }
                 2 -> {
                        holder.iconImage?.setImageResource(R.drawable.round_purple_bg)
                 }
                 3 -> {
                    holder.iconImage?.setImageResource(R.drawable.round_red_bg)
                }
                 4 -> {
                    holder.iconImage?.setImageResource(R.drawable.round_green_bg)
                }
            }
        }else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无消息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_messages_list, parent, false)
            return MessagesHolder(inflate!!)
        }else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            // The empty view is inflated with the application context and no parent, unlike the
            // message rows.
            val view = View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout,null)
            return BaseRecyclerAdapter.EmptyView(view)
        } else {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_messages_list, parent, false)
            return MessagesHolder(inflate!!)
        }
    }
}
