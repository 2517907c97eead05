/*
 * Adapts a list of WarningMerchantTransactionItemBean rows for a RecyclerView, showing one
 * placeholder row instead whenever the base adapter reports isEmptyData. getItemViewType and
 * getItemCount both key off that flag, so onCreateViewHolder receives either the empty type, which
 * builds an EmptyView, or the row type, which builds a RiskManagementHoldel. Each row holder wires
 * its own click listener when it is created, and forwards taps with the tapped bean from mList to
 * the listener passed to the constructor.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class RiskManagementAdapter(
        val mListener: OnRecycleItemClickListener<WarningMerchantTransactionItemBean>,
        context: Activity
) : BaseRecyclerAdapter<WarningMerchantTransactionItemBean, RecyclerView.ViewHolder>() {
    private val PERMISSION_CALL_PHONE = 101
    var context: Activity = context

    /**
     * Every position gets the same type: when the data is empty the single row is the placeholder,
     * otherwise every row is a data row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * Reports exactly one row when the data is empty so that the placeholder can show; for
     * example, an empty flag with zero beans still yields a count of 1.
     */
    override fun getItemCount(): Int {
        if (isEmptyData) {
            return 1
        }
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        if (viewType == TYPE_VIEW_HOLDER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management, parent, false)
            return RiskManagementHoldel(v)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated against the application context with no parent, so the
            // root element's layout params from the XML are not applied.
            val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(v)
        }
        // Any other view type falls back to a data row.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management, parent, false)
        return RiskManagementHoldel(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
        } else if (holder is EmptyView) {
            // The placeholder's text is set to a fixed no-records message on every bind.
            val tvEmptyView = holder.emptyTextView
            tvEmptyView.text = "暂无记录"
        }
    }

    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = null
        var phone_iv: ImageView? = null
        var num: TextView? = null

        init {
            tvName = itemView.findViewById(R.id.item_risk_management_name)
            phone_iv = itemView.findViewById(R.id.item_risk_management_iv)
            num = itemView.findViewById(R.id.item_risk_management_Num)

            // The listener is attached once per holder, so the position is read at click time
            // through adapterPosition rather than captured. It is -1 while the row is not bound to
            // a position, and the range check drops such clicks along with any index past the
            // current list.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList[position])

                }
            }
        }


    }


}
