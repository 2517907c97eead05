/*
 * Shows each DataList entry as a row holding its own vertical RecyclerView, which a
 * MerchantDetailsChildAdapter fills from that entry's list. When the base adapter reports empty
 * data, getItemViewType and getItemCount switch together to a single placeholder row. Each bind
 * gives the nested list a new layout manager and child adapter, adds a divider decoration at most
 * once per holder and then hands the child its entries. The activity passed in is the context for
 * the layout manager, the decoration and the divider drawable.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.uikit.util.GridItemDecoration

class PublicDetailsAdapter(activity: Activity,private val mListener: OnRecycleItemClickListener<QueryTenantInfoDetailResponse.DataList>) : BaseRecyclerAdapter<QueryTenantInfoDetailResponse.DataList, RecyclerView.ViewHolder>() {
    private var mType = "1"
    private var name = ""
    private var string = ""
    private var mActivity: Activity? = activity

    override fun getItemViewType(position: Int): Int {
        // This has to agree with getItemCount: an empty list yields one position, and that
        // position must map to the empty holder.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // With an empty list the count is 1, so the placeholder row shows; with 5 entries it is 5.
        return if (isEmptyData) 1 else mList.size
    }

    fun setType(type: String) {
        mType = type
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is MeDevicesHolder -> {

                val list = mList[position]

                // A new child adapter on every bind means a recycled holder never shows the
                // previous entry's items.
                var adapter = MerchantDetailsChildAdapter()

                holder.rv?.let {
                    // The layout manager is replaced on every bind as well, so nothing from an
                    // earlier bind stays on the nested list.
                    it.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
                }

                holder.rv?.let {
                    it.adapter = adapter
                }

                //下面的是设置每一项之间的分割线
                val itemDecoration = GridItemDecoration(mActivity, LinearLayoutManager.VERTICAL)

                // If mActivity is null or the drawable cannot be loaded, the decoration is still
                // created but gets no drawable from here.
                mActivity?.let {
                    ContextCompat.getDrawable(it, R.drawable.divider)?.let { drawable ->
                        itemDecoration.setDrawable(drawable)
                    }
                }
                // The divider is added only once per holder, so a recycled holder does not
                // collect another one every time it is rebound.
                holder.rv?.let {
                    if (!holder.decorated) {
                        it.addItemDecoration(itemDecoration)
                        holder.decorated = true
                    }
                }

                // The entries are handed over after the adapter is attached, so the nested list
                // shows exactly this entry's list.
                adapter.replace(list.list)
            }

            is EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                //判断 viewType 的情况，返回不同的 ViewHolder
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_public_details, parent, false)
                return MeDevicesHolder(view)
            }

            TYPE_EMPTY_VIEW_HOLDER -> {
                //这里是空布局
                val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(emptyView)
            }

            else -> {
                // Any other view type falls back to the normal row layout.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_public_details, parent, false)
                return MeDevicesHolder(view)
            }
        }
    }

    /**
     * Holds the nested list, plus a flag recording whether the divider decoration has already been
     * added to it.
     */
    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv: RecyclerView?
        var decorated = false

        init {
            rv = itemView.findViewById(R.id.id_item_public_details_rv)

        }
    }
}
