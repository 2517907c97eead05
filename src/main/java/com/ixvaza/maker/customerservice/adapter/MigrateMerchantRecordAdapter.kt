/*
 * Binds migration records, one per row, into item_migrate_merchant_record. When the base adapter
 * reports no data, it shows a single placeholder row reading 暂无信息 instead. onCreateViewHolder
 * picks the holder from the view type, and onBindViewHolder fills it from mList, which the
 * BaseRecyclerAdapter base holds. Row count and view type come from that base, since this class
 * does not override them.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantRecordResponse

class MigrateMerchantRecordAdapter(activity: Activity?) : BaseRecyclerAdapter<MigrateMerchantRecordResponse.Data, RecyclerView.ViewHolder>() {

    private var mActivity: Activity? = activity


    /**
     * Looks up the five text views once per inflated row, so rebinding a recycled row needs no
     * more lookups. Each field is nullable, so a layout without one of the ids leaves that field
     * null, and its bind step is skipped instead of failing.
     */
    inner class MigrateMerchantRecordHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addAgentNum: TextView? = itemView.findViewById(R.id.id_item_migrate_merchant_record_addAgentNum) as TextView?
        val merno: TextView? = itemView.findViewById(R.id.id_item_migrate_merchant_record_merno) as TextView?
        val toAgentNum: TextView? = itemView.findViewById(R.id.id_item_migrate_merchant_record_toAgentNum) as TextView?
        val creatdate: TextView? = itemView.findViewById(R.id.id_item_migrate_merchant_record_creatdate) as TextView?
        val serial: TextView? = itemView.findViewById(R.id.id_item_migrate_merchant_record_serial) as TextView?
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the empty type also yields a data row, which is why the
        // data-row inflation is repeated after the branches.
        if (viewType == TYPE_VIEW_HOLDER) {
            // 数据item
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_migrate_merchant_record, parent, false)
            return MigrateMerchantRecordHolder(view)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            // 空页面
            val view: View? = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(view)
        }
        // 数据item
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_migrate_merchant_record, parent, false)
        return MigrateMerchantRecordHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MigrateMerchantRecordHolder) {
            // Indexes mList directly, so mList must be non-null here and hold at least position +
            // 1 entries.
            val data = mList!![position]
            holder.addAgentNum?.setText(data.addAgentNum)
            // The merno view shows ldMerno, while the serial view shows merno.
            holder.merno?.setText(data.ldMerno)
            holder.serial?.setText(data.merno)
            holder.toAgentNum?.setText(data.toAgentNum)
            holder.creatdate?.setText(data.creatdate)
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无信息"
        }
    }
}
