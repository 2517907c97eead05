/*
 * Lists BankInfoBean entries by branch name and turns a tap on a row into a callback, or shows one
 * placeholder row when the base adapter reports isEmptyData. View type, count and holder creation
 * all branch on that flag, so data rows exist only when there is data. Each SelectDataHolder
 * forwards taps, together with the tapped bean, to the listener given at construction.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.repository.bean.BankInfoBean

class SelectDataAdapter(val mListener: OnRecycleItemClickListener<BankInfoBean>) : BaseRecyclerAdapter<BankInfoBean, RecyclerView.ViewHolder>() {

    /**
     * Returns 1 for empty data so that the placeholder row is laid out.
     */
    override fun getItemCount(): Int {
        if (isEmptyData) {
            return 1
        }
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectDataHolder) {
            val bean = mList[position]
            // Only subbranchName is shown; the rest of the bean reaches the caller through the
            // click callback.
            holder?.tvName?.text = bean.subbranchName
        }else if (holder is EmptyView){
            val tvEmptyView = holder.emptyTextView
            tvEmptyView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        if (viewType == TYPE_VIEW_HOLDER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_select_data, parent, false)
            return SelectDataHolder(v)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated without a parent, using the application context, so the
            // root element's XML layout params are dropped.
            val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(v)
        }
        // Unknown view types fall back to a data row.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_select_data, parent, false)
        return SelectDataHolder(v)

    }

    inner class SelectDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Initialized as a property before the init block runs, so the view is already found when
         * the click listener is attached.
         */
        val tvName: TextView? = itemView.findViewById(R.id.id_item_select_data_name)

        init {
            // The position is read when the click happens; the bounds check ignores -1, which
            // adapterPosition returns for a row with no current position, and any index past the
            // list.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener?.onItemClick(itemView, position, mList[position])

                }
            }
        }
    }
}
