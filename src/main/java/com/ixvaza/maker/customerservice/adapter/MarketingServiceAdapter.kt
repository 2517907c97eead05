/*
 * Shows marketing service records as rows of agent name, pre-tax profit, serial number, date and
 * grade, or a single placeholder row when the base adapter reports no data. getItemCount and
 * getItemViewType both follow the inherited isEmptyData flag. onCreateViewHolder then builds
 * either the row holder or EmptyView, and onBindViewHolder fills whichever it gets from the
 * inherited mList. Taps on a row go to the constructor's listener with the row's position and
 * data.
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
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.MarketingServiceResponse

class MarketingServiceAdapter(private var mActivity: Activity, val mListener: OnRecycleItemClickListener<MarketingServiceResponse.Data>) :   BaseRecyclerAdapter<MarketingServiceResponse.Data, RecyclerView.ViewHolder>() {
    private var type:Int? = 1

    override fun getItemCount(): Int{
        // With no data the count is 1, not 0, so the placeholder row still gets created and bound;
        // otherwise there is one row per entry in mList.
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
                // Labels get fixed text prefixes and the profit gets the yuan unit appended.
                // Indexing mList by position holds because this branch only runs when isEmptyData
                // is false.
                holder.name?.text = "创客名称:" + data.agentName
                holder.money?.text = data.profitBerfortax +"元"
                holder.number?.text = "交易流水号:" + data.serial
                holder.time?.text = data.localdate
                holder.grade?.text = data.grade

            }
            is BaseRecyclerAdapter.EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_marketing_service, parent, false)
                return BusinessStatementHolder(view)

            }

            TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder is inflated from the application context with no parent, unlike
                // the row layout, which is inflated against the RecyclerView.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            }

        }

        // Any view type other than the two above falls back to a normal row holder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_marketing_service, parent, false)
        return BusinessStatementHolder(view)
    }


    inner class BusinessStatementHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView?
        val money: TextView?
        val number: TextView?
        val time: TextView?
        val grade: TextView?

        init {
            name = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_name)
            money = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_money)
            number = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_number)
            time = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_time)
            grade = itemView.findViewById(R.id.id_item_merchant_transaction_inquire_grade)


            itemView.setOnClickListener {
                // adapterPosition can be -1 (NO_POSITION) while the row is being removed or laid
                // out again, so the range check drops such taps and any that would index past
                // mList.
                val position = adapterPosition
                if (position >= 0 && position < mList?.size ?: 0) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
