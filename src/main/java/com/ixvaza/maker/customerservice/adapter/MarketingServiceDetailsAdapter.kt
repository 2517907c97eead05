/*
 * Lists marketing service detail groups, each row holding its own nested vertical list, or a
 * single placeholder row when the base adapter reports no data. As in the sibling adapters,
 * isEmptyData decides both the count and the view type, and onCreateViewHolder builds the matching
 * holder. onBindViewHolder gives each group row a child adapter filled from that entry's list.
 * Taps on a group row reach the constructor's listener with its position and data.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.MarketingServiceDetailsResponse

class MarketingServiceDetailsAdapter(private var mActivity: Activity, val mListener: OnRecycleItemClickListener<MarketingServiceDetailsResponse.Data>) :  BaseRecyclerAdapter<MarketingServiceDetailsResponse.Data, RecyclerView.ViewHolder>() {
    private var type:Int? = 1

    override fun getItemCount(): Int{
        // Empty data still reports one item so the placeholder is shown.
        return if (isEmptyData) 1 else mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    fun setType(type:Int){
        this.type = type

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position:Int) {
        when (holder) {
            is BusinessStatementHolder -> {
                val data = mList[position]
                // A new MerchantDetailsChildAdapter and layout manager are attached on every bind,
                // so a recycled holder never keeps the previous group's rows; the group's list is
                // handed over through replace.
                val adapter = MerchantDetailsChildAdapter()
                holder.rv?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
                holder.rv?.adapter = adapter
                adapter.replace(data.list)



            }
            is BaseRecyclerAdapter.EmptyView -> {
                holder.emptyTextView.text = "暂无信息"

            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_marketing_service_details, parent, false)
                return BusinessStatementHolder(view)

            }

            TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder uses the application context and no parent, unlike the row
                // layout.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            }

        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_marketing_service_details, parent, false)
        return BusinessStatementHolder(view)
    }


    inner class BusinessStatementHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv: RecyclerView?

        init {
            rv = itemView.findViewById(R.id.item_msd_rv)

            itemView.setOnClickListener {
                val position = adapterPosition
                // Ignores taps where adapterPosition is -1 or beyond mList, as can happen while
                // the list is changing.
                if (position >= 0 && position < mList?.size ?: 0) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
