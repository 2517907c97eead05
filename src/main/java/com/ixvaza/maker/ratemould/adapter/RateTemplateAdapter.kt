/*
 * Shows RateTemplate entries as rows in the item_merchant_rate_template layout, or a single
 * placeholder row when the base adapter reports isEmptyData. getItemViewType and getItemCount pick
 * the mode, onCreateViewHolder inflates the matching layout, and onBindViewHolder copies the name
 * and five rate strings, including fjfl, into the row. Clicks are caught in RateHolder through
 * NoDoubleClickListener. The handler reads the row's current position and passes the row view,
 * that position and the RateTemplate to mListener.
 */
package com.ixvaza.maker.ratemould.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.ratemould.repository.bean.RateTemplate

/**
 * Des: 费率模板adapter
 */
class RateTemplateAdapter(val mListener: OnRecycleItemClickListener<RateTemplate>): BaseRecyclerAdapter<RateTemplate, RecyclerView.ViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            TYPE_VIEW_HOLDER ->{
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_rate_template, parent, false)
                return RateHolder(v)
            }
            TYPE_EMPTY_VIEW_HOLDER->{
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            }
            else ->{
                // Unknown view types build a RateHolder on item_merchant_rate rather than on the
                // template layout.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_rate, parent, false)
                return RateHolder(v)
            }
        }

    }

    override fun getItemCount(): Int {
        // mList is asserted non-null with !!, so a null list throws here instead of producing zero
        // rows.
        return if (isEmptyData) 1 else mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is RateHolder ->{
                val mould = mList!![position]
                holder.titleText.text = mould.modelname
                holder.creditText.text = mould.dlfl
                holder.debitText.text = mould.jjfl
                holder.cloudPayText.text = mould.ysffl
                holder.debitTopMaxText.text = mould.jjfd
                // fjfl goes into the extra rate view that RateHolder looks up in addition to the
                // four shared rate fields.
                holder.fjRateText.text = mould.fjfl
            }
            is EmptyView ->{
                holder.emptyTextView.text = "暂无信息"
                // The placeholder text and white background are set again on every bind of the
                // empty row.
                holder.emptyView.setBackgroundColor(Color.WHITE)
            }
        }
    }

    inner class RateHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val titleText = itemView.findViewById<TextView>(R.id.id_item_merchant_rate_title)
        val creditText = itemView.findViewById<TextView>(R.id.id_item_merchant_rate_credit)
        val debitText = itemView.findViewById<TextView>(R.id.id_item_merchant_rate_debit)
        val cloudPayText = itemView.findViewById<TextView>(R.id.id_item_merchant_rate_cloud_pay)
        val debitTopMaxText = itemView.findViewById<TextView>(R.id.id_item_merchant_rate_debit_top_max)
        /**
         * The extra rate view filled with fjfl during binding.
         */
        val fjRateText = itemView.findViewById<TextView>(R.id.id_item_merchant_fj_rate)

        init {
            // Overrides onNoDoubleClick from NoDoubleClickListener instead of onClick, so the
            // position check below runs only when that method is invoked.
            itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick( view: View ) {
                    // adapterPosition is read at click time; -1 for a row being removed, or an
                    // index at or past the end of mList, is ignored rather than forwarded.
                    val position: Int = adapterPosition
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList!![position])
                    }
                }

            })
        }
    }
}
