/*
 * Shows tenant detail groups as rounded cards, each with an optional title and a nested vertical
 * list with a divider, or one placeholder row when the base adapter reports no data. isEmptyData
 * drives the count and the view type, and onCreateViewHolder picks MeDevicesHolder or EmptyView.
 * onBindViewHolder rebuilds the nested list for each group from its list field. Unlike the other
 * adapters in this package, it takes no click listener.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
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
import com.ixvaza.maker.customerservice.repository.bean.response.QueryTenantInfoDetailResponse
import com.ixvaza.maker.uikit.util.GridItemDecoration

class MerchantDetailsAdapter(private var mActivity: Activity) :  BaseRecyclerAdapter<QueryTenantInfoDetailResponse.DataList, RecyclerView.ViewHolder>() {
    private var mType: String = "1"
    private var name:String = ""
    private var string:String = ""

    override fun getItemCount(): Int{
        return if (isEmptyData) 1 else mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    fun setType(type:String){
        mType = type

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position:Int) {
        when (holder) {
            is MeDevicesHolder -> {
                val list = mList[position]
                // The background is applied again on each bind because the holder may be recycled.
                holder.ll?.setBackgroundResource(R.drawable.shape_round_while_theme_r5)
                // The title bar is hidden when the name is null or empty; for example, "" gives
                // GONE. The text is still assigned, so a null name just clears the TextView.
                if (list.name == null || list.name == ""){
                    holder.name_ll?.visibility = View.GONE
                } else {
                    holder.name_ll?.visibility = View.VISIBLE
                }
                holder.name?.text = list.name

                // A fresh child adapter and layout manager are attached per bind so a recycled
                // card never shows another group's rows.
                val adapter = MerchantDetailsChildAdapter()
                holder.rv?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
                holder.rv?.adapter = adapter
                val decoration = GridItemDecoration(mActivity, 1)
                // getDrawable can return null when the resource cannot be loaded, and then
                // setDrawable is skipped.
                val divider:Drawable? = mActivity.let { ContextCompat.getDrawable(it, R.drawable.divider) }
                    if (divider != null) {
                        decoration.setDrawable(divider);
                    }
                    // Item decorations stay on a recycled RecyclerView across rebinds, so adding
                    // one only when none exist keeps a single divider; without this check each
                    // bind would stack another. A new decoration is still built on every bind but
                    // only the first is ever added.
                    if (holder.rv?.itemDecorationCount == 0) {
                        holder.rv?.addItemDecoration(decoration);
                    }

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
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_details, parent, false)
                return MeDevicesHolder(view)

            }

            TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder is inflated from the application context without a parent.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            }

        }

        // View types other than the two above fall back to a normal group card.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_details, parent, false)
        return MeDevicesHolder(view)
    }


    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv: RecyclerView?
        val name: TextView?
        val ll:LinearLayout?
        val name_ll:LinearLayout?

        init {
            rv = itemView.findViewById(R.id.id_item_merchant_details_rv)
            name = itemView.findViewById(R.id.id_item_merchant_details_name)
            ll = itemView.findViewById(R.id.id_item_merchant_details_ll)
            name_ll = itemView.findViewById(R.id.id_item_merchant_details_name_ll)
        }
    }
}
