/*
 * Binds CommonProblemBean.Data items, a title and content text per row, from the list held by
 * BaseRecyclerAdapter, and passes taps with view, position and item to the supplied
 * OnRecycleItemClickListener. View type and row count are left to the base class; whatever the
 * view type, onCreateViewHolder returns a CommonProblemHolder, so binding takes the first branch.
 */
package com.ixvaza.traditionposxs.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.repository.bean.CommonProblemBean

class CommonProblemAdapter(private val mListener: OnRecycleItemClickListener<CommonProblemBean.Data>) : BaseRecyclerAdapter<CommonProblemBean.Data, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Both branches inflate the same layout, so the view type does not change the row
        // produced.
        if (viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_common_problem_list, parent, false)
            return CommonProblemHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_common_problem_list, parent, false)
            return CommonProblemHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommonProblemHolder) {
            // Indexes mList without a bounds check, so the base class's row count must not exceed
            // the list size.
            val data = mList[position]
            val tvTitle = holder.tvTitle
            if (tvTitle != null) {
                tvTitle.text = data.title
            }

            val tvContent = holder.tvContent
            if (tvContent != null) {
                tvContent.text = data.content
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无消息"
        }
    }

    inner class CommonProblemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView?
        val tvContent: TextView?

        init {
            // The nullable cast yields null when the id is missing from the layout, and the bind
            // step then skips that view.
            tvTitle = itemView.findViewById<View>(R.id.id_item_common_problem_title) as TextView?
            tvContent = itemView.findViewById<View>(R.id.id_item_common_problem_content) as TextView?

            itemView.setOnClickListener {
                val position = adapterPosition
                // A negative adapterPosition means the holder has no bound position; positions
                // past the end of mList are ignored too.
                if (position < 0 || position >= if (mList == null) 0 else mList!!.size) return@setOnClickListener

                mListener.onItemClick(itemView, position, mList[position])
            }
        }
    }

}
