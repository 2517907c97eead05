/*
 * Shows warning groups, each a list of name/value pairs. The first pair fills the row header, and
 * the remaining pairs go to a nested WarningListChildAdapter. Each bind gives the row's inner
 * RecyclerView a fresh child adapter and layout manager, and adds a divider decoration only once
 * per inner list because holders are reused. With no data, a single placeholder row is shown.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.KeyValueListResponse
import com.ixvaza.maker.uikit.util.GridItemDecoration

class WarningListAdapter(activity: Activity) : BaseRecyclerAdapter<KeyValueListResponse.DataList, RecyclerView.ViewHolder>() {

    /**
     * Used as the context for the inner lists' layout managers and for loading the divider
     * drawable.
     */
    private val mActivity = activity

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER

    }

    /**
     * One row for the empty state, otherwise one row per group.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: a group holding pairs A, B, C shows A in the header and B and C in the inner
        // list; a group holding only A leaves the inner list empty.
        if (holder is WarningListAdapter.MeDevicesHolder) {
            val list = mList[position]
            // A null or empty inner list leaves the header blank.
            holder.name?.text = list.list?.getOrNull(0)?.name
            holder.tValue?.text = list.list?.getOrNull(0)?.value
            // A new child adapter is created on every bind, so the inner list never shows pairs
            // left over from the group this holder displayed earlier.
            val adapter = WarningListChildAdapter()
            holder.rv?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
            holder.rv?.adapter = adapter
            val decoration = GridItemDecoration(mActivity, 1)
            mActivity?.let {
                // setDrawable runs only when the divider resource resolves to a drawable.
                var drawable =ContextCompat.getDrawable(mActivity, R.drawable.divider)
                drawable?.let {
                    decoration.setDrawable(drawable)
                }
            }
            // addItemDecoration appends, so the divider is only added while the inner list has none.
            if (holder.rv?.itemDecorationCount == 0) {
                holder.rv?.addItemDecoration(decoration)
            }
            // The first entry is shown as the header; the rest go to the child list without changing the data
            adapter.replace(list.list?.let { ArrayList(it.drop(1)) })
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无信息"
        }
    }


    /**
     * Unknown view types fall back to the group row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_warning_list, parent, false)
            return MeDevicesHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_warning_list, parent, false)
        return MeDevicesHolder(view)
    }

    /**
     * The nullable casts leave a field null when its id is missing, and the ?. calls in binding
     * then skip that field.
     */
    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv = itemView.findViewById(R.id.id_item_merchant_details_rv) as RecyclerView?
        val name = itemView.findViewById(R.id.id_item_merchant_details_name) as TextView?
        val tValue = itemView.findViewById(R.id.id_item_machine_sn_num) as TextView?

    }

}
