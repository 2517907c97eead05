/*
 * Lists merchant transaction query results and reports taps on a row back to the caller through
 * mListener. Empty handling matches the other list adapters: when isEmptyData is true one
 * placeholder row of the empty type is shown instead of mList items. The money column is chosen by
 * the type field, which setType changes, so the same adapter can show either the transaction
 * amount or the pre-tax profit figure. Each BusinessStatementHolder installs its click handler
 * once, when it is created, and reads the adapter position only at tap time.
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
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantTransactionInquireResponse

/**
 * 商户交易查询
 */
@SuppressLint("SetTextI18n")
class MerchantTransactionInquireAdapter(
    activity: Activity,
    private val mListener: OnRecycleItemClickListener<MerchantTransactionInquireResponse.Data>

) : BaseRecyclerAdapter<MerchantTransactionInquireResponse.Data, RecyclerView.ViewHolder>() {

    private var mActivity: Activity? = activity

    /**
     * 1 selects the amount field; any other value set through setType selects profitBerfortax
     * instead.
     */
    private var type: Int? =1


    override fun getItemViewType(position: Int): Int {
        return when {
            isEmptyData -> BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
            else -> BaseRecyclerAdapter.TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    /**
     * Only stores the value; rows already on screen keep their old money text until they are bound
     * again.
     */
    fun setType(type:Int){
        this.type = type
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BusinessStatementHolder -> {
                val data = mList[position]
                holder.name?.text = "商户名称:"+data.merName
                if(type == 1){
                    holder.money?.text = data.amount + "元"
                }else{
                    // For example with type 2 and a profitBerfortax of "12.5" the row shows
                    // "12.5元".
                    holder.money?.text = data.profitBerfortax + "元"
                }
                holder.number?.text = "交易流水号:"+data.serial
                // Date and time are joined with two spaces into one line of text.
                holder.time?.text = data.localdate +"  "+ data.localtime
            }
            is BaseRecyclerAdapter.EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when {
            viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER -> {
               val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_transaction_inquire, parent, false)
                BusinessStatementHolder(view)
            }
            viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                BaseRecyclerAdapter.EmptyView(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_transaction_inquire, parent, false)
                BusinessStatementHolder(view)
            }
        }
    }

    inner class BusinessStatementHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView? = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_name)
        val money: TextView? = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_money)
        val number: TextView? = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_number)
        val time: TextView? = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_time)
        init {
            itemView.setOnClickListener {
                // The position is read at tap time because holders are reused for different rows;
                // a negative value for a row with no current position, or one past the list end,
                // is rejected, and a null list counts as size 0 so no click is reported.
                val position = this.adapterPosition
                if (position >= 0 && position < mList?.size ?: 0) {
                    mListener.onItemClick(itemView, position, mList[position])
                }

            }
        }
    }

}
