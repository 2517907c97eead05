/*
 * Shows Messages from mList as rows with a title, content and time. While the base adapter's
 * isEmptyData is true, it shows a single empty-state row instead. getItemViewType and getItemCount
 * both switch on isEmptyData, so onCreateViewHolder then builds one EmptyView in place of message
 * holders. onBindViewHolder dispatches on the holder's class. The value of isRead() picks the
 * title color and row background, and clicks go to the listener with their position and item.
 */
package com.ixvaza.maker.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.main.repository.bean.Messages

/**
 *消息详情
 */

class MessagesDetailsListAdapter(private val mListener: OnRecycleItemClickListener<Messages>) :
    BaseRecyclerAdapter<Messages, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) = when (isEmptyData) {
        true -> TYPE_EMPTY_VIEW_HOLDER
        else -> TYPE_VIEW_HOLDER
    }

    /**
     * When isEmptyData is true, the count is forced to 1 even if mList is empty, which gives the
     * empty-state row a position to occupy.
     */
    override fun getItemCount() = when (isEmptyData) {
        true -> 1
        else -> mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MessagesHolder ->{
                // Position indexes mList directly, because message holders are only bound when
                // isEmptyData is false.
                val bean = mList[position]
                holder.apply {
                    tvTitle?.text = bean.title
                    tvContent?.text = bean.content
                    tvTime?.text = bean.createTime

                    // Only "1" and "0" restyle the row; any other value, null included, changes
                    // neither the title color nor the background.
                    if ("1" == bean.isRead()) {
                        tvTitle?.setTextColor(AppContext.get().resources.getColor(R.color.color_999999))
                        ll?.setBackgroundResource(R.drawable.shape_round_999999_theme_r5)
                    } else if ("0" == bean.isRead()) {
                        tvTitle?.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
                        ll?.setBackgroundResource(R.drawable.shape_round_blue_theme_r5)
                    }
                }
            }
            is EmptyView -> holder.emptyTextView.text= "暂无消息"
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The message type is checked first, and any type other than the two known ones also falls
        // through to a message row.
        if (viewType == TYPE_VIEW_HOLDER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_messages_details_list_adapter, parent, false)
            return MessagesHolder(view)
        }
            //空布局
            if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
                // Inflating with a null root gives the empty view no layout params, so the
                // RecyclerView supplies its layout manager's defaults.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            } else {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_messages_details_list_adapter, parent, false)
                return MessagesHolder(view)
            }

    }

    inner class MessagesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView? = itemView.findViewById(R.id.id_item_messages_details_list_adapter_title)
        val tvContent: TextView? = itemView.findViewById(R.id.id_item_messages_details_list_adapter_content)
        val tvTime: TextView? = itemView.findViewById(R.id.id_item_messages_details_list_adapter_time)
        val ll: LinearLayout? = itemView.findViewById(R.id.id_item_messages_details_list_adapter_ll)

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, so inserts or
                // removals since binding still map to the current item. Negative or out-of-range
                // positions are dropped.
                val layoutPosition = this.adapterPosition
                if (layoutPosition < 0 || layoutPosition >= mList?.size ?: 0) return@setOnClickListener
                mListener.onItemClick(itemView, layoutPosition, mList[layoutPosition])
            }
        }
    }
}
