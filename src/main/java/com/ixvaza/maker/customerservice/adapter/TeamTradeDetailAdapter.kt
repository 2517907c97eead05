/*
 * Shows KeyValueListResponse.Data entries as name/value rows, or one placeholder row when
 * isEmptyData is true. getItemViewType and getItemCount branch on the same flag, so the
 * placeholder always appears as a single row of the empty type. Rows have no click handling.
 */
package com.ixvaza.maker.customerservice.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.KeyValueListResponse

class TeamTradeDetailAdapter : BaseRecyclerAdapter<KeyValueListResponse.Data, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TeamTradeDetail) {
            val data = mList[position]
            // A null item or a null field gives an empty string, so a recycled row never keeps the
            // previous row's text.
            holder.tvName?.text = data?.name ?: ""
            holder.tvValue?.text = data?.value ?: ""
        } else if (holder is EmptyView) {
            val emptyTextView = holder.emptyTextView
            // Only the placeholder text differs from the other adapters' empty state.
            emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val meSettingsRecyclerView = LayoutInflater.from(parent.context).inflate(R.layout.item_team_trade, parent, false)
            TeamTradeDetail(meSettingsRecyclerView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated with no parent from the application context, so the layout_ attributes on
            // the root element are not applied.
            val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        } else {
            // Any other view type falls back to a normal row.
            val meSettingsRecyclerView = LayoutInflater.from(parent.context).inflate(R.layout.item_team_trade, parent, false)
            TeamTradeDetail(meSettingsRecyclerView)
        }
    }

    inner class TeamTradeDetail internal constructor(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView?
        val tvValue: TextView?

        init {
            // The casts are nullable, so a missing id leaves the field null and binding skips it.
            tvName = itemView.findViewById<View>(R.id.id_name) as TextView?
            tvValue = itemView.findViewById<View>(R.id.id_value) as TextView?
        }
    }
}
