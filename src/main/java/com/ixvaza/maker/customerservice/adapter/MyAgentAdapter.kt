/*
 * Lists agents as tappable rows with avatar, name, trade total, grade and registration date. When
 * isEmptyData is true, it shows one placeholder row reading 暂无信息 instead. getItemCount and
 * getItemViewType both branch on isEmptyData, so the empty state yields exactly one row of the
 * empty type, which onCreateViewHolder turns into the placeholder view. Each data row passes taps
 * to the listener given at construction, together with the row's position and its entry in mList.
 * Binding also lets the name wrap, measures it, and then either collapses it to one line or
 * shrinks its width to fit the text.
 */
package com.ixvaza.maker.customerservice.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.MyAgentListResponse

class MyAgentAdapter(private val mListener: OnRecycleItemClickListener<MyAgentListResponse.Data>)  : BaseRecyclerAdapter<MyAgentListResponse.Data, RecyclerView.ViewHolder>() {

    inner class MeDevicesHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView? = itemView.findViewById(R.id.id_item_my_agent_iv) as ImageView?
        val name: TextView? = itemView.findViewById(R.id.id_item_my_agent_name) as TextView?
        val transaction: TextView? = itemView.findViewById(R.id.id_item_my_agent_transaction) as TextView?
        val money: TextView? = itemView.findViewById(R.id.id_item_my_agent_money) as TextView?
        val bt: TextView? = itemView.findViewById(R.id.id_item_my_agent_bt) as TextView?
        val grade: TextView? = itemView.findViewById(R.id.id_item_my_agent_grade) as TextView?
        val registerTime: TextView? = itemView.findViewById(R.id.id_item_my_agent_register) as TextView?

        init {
            // Set once per holder, but the position is read at tap time, because a recycled holder
            // serves many rows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val position = adapterPosition
                    // adapterPosition is -1 while the row is pending layout or being removed, and
                    // the list may have shrunk since binding. Both bounds are therefore checked
                    // before indexing mList.
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList!![position])
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the empty type falls through to a data row below.
        if (viewType == TYPE_VIEW_HOLDER) {
            // 数据item
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_my_agent, parent, false)
            return MeDevicesHolder(view)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            // 空页面
            val view: View? = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(view)
        }
        // 数据item
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_my_agent, parent, false)
        return MeDevicesHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val data = mList!![position]
            if (holder?.iv != null) {
                // A failed load shows icon_userhead_default in the avatar view.
                Glide.with(AppContext.get()).load(data.imgUrl)
                    .apply(RequestOptions().error(R.drawable.icon_userhead_default)).into(holder?.iv!!)
            }
            // Reset on every bind, because a recycled holder may still carry the single-line or
            // wrap-content state left by an earlier item's pre-draw listener. Width 0 with weight
            // 1 makes the name take the remaining width of its LinearLayout row while it is
            // measured.
            holder?.name?.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            holder?.name?.maxLines = 3
            holder?.name?.setSingleLine(false)
            // A null agentName leaves whatever text the recycled view already shows.
            if (data?.agentName != null) {
                holder?.name?.text = data?.agentName
            }
            // 名称超过一行时收成单行，否则按内容宽度显示
            holder?.name?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Example: a name measured onto 2 lines collapses to one line. A name fitting
                    // on 1 line keeps its text and switches to wrap-content width, so it no longer
                    // stretches across the row.
                    if (holder?.name!!.lineCount > 1) {
                        holder?.name?.maxLines = 1
                        holder?.name?.setSingleLine()
                    } else {
                        holder?.name?.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    }
                    // Removed after its first run, so the check happens once per bind. Returning
                    // false cancels this draw pass, so the changed layout is drawn on a later
                    // frame instead.
                    holder?.name?.viewTreeObserver?.removeOnPreDrawListener(this)
                    return false
                }
            })
            holder?.transaction?.text = data.showTime +"总交易额（元）"
            holder?.money?.text = data.sumAmount

            holder?.grade?.text = data.grade
            holder?.registerTime?.text = data.localdate
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无信息"
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so data rows and the placeholder never appear
        // together.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // The empty state counts as one row so the placeholder has a slot. Otherwise mList must be
        // non-null.
        return if (isEmptyData) 1 else mList!!.size

    }
}
