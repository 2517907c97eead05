/*
 * Lists a merchant's transaction records, one row per MerchantAmountResponse.Data showing amount,
 * fee, date, message type and two status strings. getItemCount and getItemViewType work as a pair:
 * while isEmptyData is true the adapter reports one row of the empty type, which
 * onCreateViewHolder builds as an EmptyView and onBindViewHolder fills with a no-data message.
 * Otherwise each mList item gets a MeDevicesHolder row. Row text is copied straight from the
 * response fields with no formatting.
 */
package com.ixvaza.maker.customerservice.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantAmountResponse

/**
 * 营业商户交易流水
 */
@SuppressLint("SetTextI18n")
class MerchantOperationAdapter(
    activity: Activity

) : BaseRecyclerAdapter<MerchantAmountResponse.Data, RecyclerView.ViewHolder>() {

    private var mActivity: Activity? = activity

    override fun getItemViewType(position: Int): Int {
        return when {
            // The type depends only on isEmptyData, not on position, so every row has the same
            // type at any one time.
            isEmptyData -> BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
            else -> BaseRecyclerAdapter.TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // The single placeholder row makes position 0 valid even with nothing to show; binding
        // never reads mList for it because its holder is an EmptyView.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MeDevicesHolder -> {
                // Only data rows reach this line, so position is always an index into mList here.
                val data = mList[position]
                holder.amount?.text = data.amount
                holder.handlingFee?.text = data.tradeCharges
                holder.time?.text = data.localdate
                holder.type?.text = data.msgtype
                holder.tradingStatus?.text = data.status
                holder.liquidationStatus?.text = data.austatus
            }
            is BaseRecyclerAdapter.EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when {
            viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_operation, parent, false)
                MeDevicesHolder(view)
            }

            viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER -> {
                // The empty row is inflated from the application context with no parent, so its
                // root layout attributes are not applied against the list as they are for data
                // rows.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                BaseRecyclerAdapter.EmptyView(view)
            }

            else -> {
                // Unknown view types fall back to a normal data row instead of failing.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_operation, parent, false)
                MeDevicesHolder(view)
            }
        }
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amount: TextView? = itemView.findViewById(R.id.id_item_merchant_operation_amount)
        val handlingFee: TextView? = itemView.findViewById(R.id.id_item_merchant_operation_handling_fee)
        val time: TextView? = itemView.findViewById(R.id.id_item_merchant_operation_time)
        val type: TextView? = itemView.findViewById(R.id.id_item_merchant_operation_type)
        val tradingStatus: TextView? = itemView.findViewById(R.id.id_item_merchant_operation_trading_status)
        val liquidationStatus: TextView? = itemView.findViewById(R.id.id_item_merchant_operation_liquidation_status)

    }

}
