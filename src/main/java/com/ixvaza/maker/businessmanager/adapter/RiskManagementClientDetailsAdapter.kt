/*
 * Shows customer detail entries as rows of icon, name and value, or one placeholder row when the
 * base adapter reports isEmptyData. onBindViewHolder picks the icon and value text by matching
 * each bean's name against four fixed labels, and writes the name itself to the name view
 * afterwards. Holders look up their three views once at creation and attach no click handling, so
 * the list only displays data.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.RiskManagementClientDetailsBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class RiskManagementClientDetailsAdapter : BaseRecyclerAdapter<RiskManagementClientDetailsBean, RecyclerView.ViewHolder>() {
    /**
     * A single type covers every position: the placeholder when the data is empty, data rows
     * otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * One row stands in for empty data so the placeholder is visible; otherwise the count is the
     * list size.
     */
    override fun getItemCount(): Int {
        if (isEmptyData) {
            return 1
        }
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        if (viewType == TYPE_VIEW_HOLDER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management_client_details, parent, false)
            return RiskManagementHoldel(v)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated with the application context and no parent, so the root element's layout
            // params from the XML are not applied.
            val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(v)
        }
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management_client_details, parent, false)
        return RiskManagementHoldel(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
            // RiskManagementHoldel is only created for TYPE_VIEW_HOLDER, which getItemViewType
            // returns only when isEmptyData is false, so position indexes mList directly.
            val merchants = mList[position]
            // For the "客户类型" row the key is a code: "0" selects the ordinary icon and text, "1"
            // the VIP icon and text. Any other key sets neither, so a recycled holder keeps
            // whatever icon and value it last showed.
            if (merchants.name.equals("客户类型")) {
                if (merchants.key.equals("0")) {
                    holder.iv?.setImageResource(R.drawable.risk_management_client_details_ordinary)
                    holder.key?.text = "普通客户"
                } else if (merchants.key.equals("1")) {
                    holder.iv?.setImageResource(R.drawable.risk_management_client_details_vip)
                    holder.key?.text = "VIP客户"
                }

            }else if (merchants.name.equals("认证时间")){
                // For the "认证时间", "SN编码" and "达标时间" rows the key is shown as it is, and only the
                // icon differs. A name matching none of the four labels sets neither icon nor
                // value.
                holder.iv?.setImageResource(R.drawable.risk_management_client_details_activation)
                holder?.key?.text =merchants.key
            }else if (merchants.name.equals("SN编码")){
                holder.iv?.setImageResource(R.drawable.risk_management_client_details_sn)
                holder?.key?.text =merchants.key
            }else if (merchants.name.equals("达标时间")){
                holder.iv?.setImageResource(R.drawable.risk_management_client_details_install)
                holder?.key?.text =merchants.key
            }
            // Set after the branches so that every data row shows its name, whether or not it
            // matched a label.
            holder.tvName?.text = merchants.name
        } else if (holder is EmptyView) {
            // The empty row always shows the same fixed no-records text.
            val tvEmptyView = holder.emptyTextView
            tvEmptyView.text = "暂无记录"
        }
    }

    /**
     * Plain view cache: the three views are looked up once per inflated row and reused on every
     * rebind.
     */
    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv: ImageView? = null
        var tvName: TextView? = null
        var key: TextView? = null

        init {
            iv = itemView.findViewById(R.id.item_risk_management_client_details_iv)
            tvName = itemView.findViewById(R.id.item_risk_management_client_details_name)
            key = itemView.findViewById(R.id.item_risk_management_client_details_key)

        }


    }
}
