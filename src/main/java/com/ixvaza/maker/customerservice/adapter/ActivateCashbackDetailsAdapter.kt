/*
 * Renders ProfitDetailsResponse.DataList entries as cards, each showing its name above a nested
 * vertical list of its `list` items drawn by MerchantDetailsChildAdapter. getItemViewType and
 * getItemCount both follow the base class's isEmptyData flag, so the list is either all data cards
 * or one empty-state row. onCreateViewHolder picks the holder class from that view type, and
 * onBindViewHolder branches on the holder class. Each bind builds a fresh child adapter and layout
 * manager for the inner list.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.ProfitDetailsResponse
import com.ixvaza.maker.uikit.util.GridItemDecoration

class ActivateCashbackDetailsAdapter(private val mActivity: Activity) : BaseRecyclerAdapter<ProfitDetailsResponse.DataList, RecyclerView.ViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, decided by one flag rather than by the position.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * Reporting one row when empty makes RecyclerView create the single empty holder; otherwise a
     * list of 3 entries gives 3 data rows.
     */
    override fun getItemCount(): Int = if (isEmptyData) {
        1
    } else mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MeDevicesHolder){
            // Position indexes mList directly, which holds because in the data case the count
            // equals mList.size.
            val data = mList[position]
            holder.ll?.setBackgroundResource(R.drawable.shape_round_while_theme_r5)
            holder.name?.text = data.name
            // A new child adapter per bind keeps a recycled holder from showing the previous row's
            // items.
            val dataAdapter: MerchantDetailsChildAdapter = MerchantDetailsChildAdapter()
            holder.rv?.layoutManager = LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false)
            holder.rv?.adapter = dataAdapter
            val simpleItemDecoration = GridItemDecoration(mActivity, 1)
            val drawable = ContextCompat.getDrawable(mActivity,R.drawable.divider)
            if (drawable != null) {
                simpleItemDecoration.setDrawable(drawable)
            }
            // addItemDecoration appends rather than replaces, so the divider is only added while
            // the inner list has no decoration yet.
            if (holder.rv?.itemDecorationCount == 0) {
                holder.rv?.addItemDecoration(simpleItemDecoration)
            }
            dataAdapter.replace(data.list)
        } else if(holder is BaseRecyclerAdapter.EmptyView){
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无信息"
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_VIEW_HOLDER -> {
                var view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_details,parent,false)
                MeDevicesHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER ->{
                // Inflated with the application context and no parent, so the root's XML layout
                // params are not applied, unlike the data rows, which inflate against parent.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                BaseRecyclerAdapter.EmptyView(view)
            }
            else -> {
                var view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_details,parent,false)
                MeDevicesHolder(view)
            }
        }
    }


    /**
     * The nullable casts let a missing view id leave a field null, and the safe calls in
     * onBindViewHolder then skip it.
     */
    inner class MeDevicesHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val rv: RecyclerView? = itemView.findViewById(R.id.id_item_merchant_details_rv) as RecyclerView?
        val name: TextView? = itemView.findViewById(R.id.id_item_merchant_details_name) as TextView?
        val ll: LinearLayout? = itemView.findViewById(R.id.id_item_merchant_details_ll) as LinearLayout?
    }


}
