package com.ixvaza.maker.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.main.repository.bean.Messages

class MessagesAdapter(private val mListener: OnRecycleItemClickListener<Messages>) :
    BaseRecyclerAdapter<Messages,RecyclerView.ViewHolder>() {

    /**
     * When there is no data, the single row uses the empty view type.
     */
    override fun getItemViewType(position: Int) = when {isEmptyData-> TYPE_EMPTY_VIEW_HOLDER else-> TYPE_VIEW_HOLDER}

    /**
     * One row is reported for an empty list so the placeholder can be shown.
     */
    override fun getItemCount() = if (isEmptyData) 1 else mList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MessagesHolder){
            val bean = mList[position]
            holder.apply {
                tvTitle?.text = bean.title
                tvTime?.text = bean.createTime
                number?.text = bean.num
                // Only "1" and "0" change visibility; any other value keeps whatever visibility
                // the recycled view last had.
                if ("1" == bean.isRead()) {
                    number?.visibility = View.GONE
                } else if ("0" == bean.isRead()) {
                    number?.visibility = View.VISIBLE
                }
                // With no URL the icon keeps its previous image, which a recycled holder may carry
                // over from another item.
                if (!VerifyUtils.isNullOrEmpty(bean.url)) {
                    // The non-null assertion throws if the layout lacks the icon view.
                    Glide.with(AppContext.get()).load(bean.url).into(holder.icon!!)
                }
            }
        }else if(holder is EmptyView){
            holder.emptyTextView.text =  "暂无消息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType){
            TYPE_VIEW_HOLDER ->{
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_messages_list, parent, false)
                return MessagesHolder(view)
            }else ->{
                //空布局
            if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
                // Inflated with no parent, so the layout params from the root of the empty layout
                // are not applied.
                val view: View = View.inflate(AppContext.get(),R.layout.adapter_empty_layout,null)
                return EmptyView(view)
            } else {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_messages_list, parent, false)
                return MessagesHolder(view)
            }
            }
        }
    }

    inner class  MessagesHolder (itemView: View):RecyclerView.ViewHolder(itemView){
        val tvTitle: TextView? = itemView.findViewById(R.id.id_item_messages_title)
        val tvContent: TextView? = itemView.findViewById(R.id.id_item_messages_content)
        val tvTime: TextView? = itemView.findViewById(R.id.id_item_messages_time)
        val icon: ImageView? = itemView.findViewById(R.id.id_item_messages_icon)
        val number: TextView? = itemView.findViewById(R.id.id_item_messages_number)
    init {
        itemView.setOnClickListener {
            val layoutPosition = this.adapterPosition
            // This skips stale positions and the empty-row case, where the list has no item to
            // pass.
            if (layoutPosition < 0 || layoutPosition >= mList?.size ?: 0) return@setOnClickListener
            mListener.onItemClick(itemView, layoutPosition, mList[layoutPosition])
        }
    }
}

}
