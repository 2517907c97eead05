/*
 * Shows groups of merchants: each FakeActiveMerchantResult.DataList row has a title and its own
 * vertical nested RecyclerView, filled by a FakeActiveMerchantChildAdapter. The empty state
 * follows the same single-placeholder-row pattern as the other adapters. On every bind, the nested
 * list gets a fresh adapter, layout manager and divider decoration. The holder's decoration field
 * tracks the decoration currently attached, so a rebind swaps it out instead of stacking another
 * one.
 */
package com.ixvaza.maker.devicesmanager.adapter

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
import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveMerchantResult
import com.ixvaza.maker.uikit.util.GridItemDecoration

class FakeActiveMerchantAdapter(private var mActivity: Activity) : BaseRecyclerAdapter<FakeActiveMerchantResult.DataList, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val list = mList[position]
            holder.name?.text = list.name
            // A new child adapter is created on each bind, so nothing from the group this recycled
            // holder showed before carries over into the nested list.
            val adapter = FakeActiveMerchantChildAdapter()
            holder.rv?.layoutManager = LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false)
            holder.rv?.adapter = adapter
            // addItemDecoration adds to the existing decorations, so the row's previous divider
            // decoration is removed before the new one is added.
            val decoration = GridItemDecoration(mActivity, 1)
            val drawable: Drawable? = ContextCompat.getDrawable(mActivity, R.drawable.divider)
            // setDrawable is only called when the divider resource resolves; otherwise the
            // decoration is added without it.
            if (drawable != null) {
                decoration.setDrawable(drawable)
            }
            holder.decoration?.let { holder.rv?.removeItemDecoration(it) }
            holder.rv?.addItemDecoration(decoration)
            // Stored so the next bind of this holder can remove exactly this instance.
            holder.decoration = decoration
            // The group's list is handed to the child adapter only after that adapter and its
            // layout manager are attached to rv.
            adapter.replace(list.list)
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_fake_active_detail, parent, false)
            MeDevicesHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fake_active_detail, parent, false)
            MeDevicesHolder(view)
        }
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv: RecyclerView? = itemView.findViewById(R.id.id_item_merchant_details_rv)
        val name: TextView? = itemView.findViewById(R.id.id_item_merchant_details_name)
        val ll: LinearLayout? = itemView.findViewById(R.id.id_item_merchant_details_ll)
        /**
         * Null until the holder's first bind; after that it holds the decoration currently
         * attached to rv.
         */
        var decoration: GridItemDecoration? = null
    }
}
