/*
 * Lists merchants as cards showing name, number, status text, merchant nature and creation time,
 * or one placeholder row when isEmptyData is true. View type and item count both branch on
 * isEmptyData, and onCreateViewHolder and onBindViewHolder follow that choice. A merchant whose
 * status is 4 also shows its remarks as the rejection reason. Row taps reach the listener with
 * position and item.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfoBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

/**
 * 我的商户
 */
class BusinessManagerAdapter(private val mListener: OnRecycleItemClickListener<BusinessInfoBean>,
                             private var type:Int?)
    : BaseRecyclerAdapter<BusinessInfoBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // One row when empty so the placeholder shows; otherwise one row per merchant.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AgentManagerHolder){
            val bean = mList.get(position)
            holder.tvName?.text = AppContext.get().getString(R.string.text_item_business_name_lable,bean.merName)
            holder.tvNum?.text = bean.merno
            // A null merStatus is treated as 0, so it reads as a formal merchant.
            holder.tvStatus?.text = getStatusText(bean.merStatus?:0)

            // Only merNature exactly 0 shows the enterprise label; null and every other value show
            // the business label.
            holder.tvType?.text =if(bean.merNature == null || bean.merNature != 0) {
                AppContext.get().getString(R.string.text_business)
            }else{
                AppContext.get().getString(R.string.text_enterprise)
            }

            // Date and time are joined with two spaces between them.
            holder.tvTime?.text = bean.addDate + "  " + bean.addTime
            // The cause layout is shown or hidden on every bind because holders are reused;
            // without the else branch a recycled row would keep an earlier merchant's rejection
            // reason.
            if ((bean.merStatus?:0) == 4) { //审核打回的状态
                holder.layoutRepulseCause?.visibility = View.VISIBLE
                holder.tvRepulseCause?.text = bean.remarks
            } else {
                holder.layoutRepulseCause?.visibility = View.GONE
            }

        } else if(holder is EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_manager_list, parent, false)
            return AgentManagerHolder(view)
        } else if(viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated with no parent, so layout_ attributes on the placeholder's root view are
            // not applied.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_manager_list, parent, false)
            return AgentManagerHolder(view)
        }
    }

    inner class AgentManagerHolder(itemView:View)
     : RecyclerView.ViewHolder(itemView){

        val tvName: TextView?   =  itemView.findViewById(R.id.id_item_business_manager_name)
        val tvStatus: TextView? = itemView.findViewById(R.id.id_item_business_manager_status)
        val tvNum: TextView?    = itemView.findViewById(R.id.id_item_business_manager_num)
        val tvType: TextView?   = itemView.findViewById(R.id.id_item_business_manager_type)
        val tvTime: TextView?   = itemView.findViewById(R.id.id_item_business_manager_time)
        /**
         * These two views are declared non-null, unlike the others, so creating the holder fails
         * if either id is missing from the row layout.
         */
        val settlement_rl: RelativeLayout = itemView.findViewById(R.id.id_item_business_manager_settlement_rl)
        val settlement: TextView = itemView.findViewById(R.id.id_item_business_manager_settlement)
        val layoutRepulseCause: LinearLayout? = itemView.findViewById(R.id.id_item_business_repulse_cause_layout)
        val tvRepulseCause: TextView? = itemView.findViewById(R.id.id_item_business_repulse_cause)

        init {
            itemView.setOnClickListener{
                val adapterPosition= this.adapterPosition
                // Guards against a negative or out-of-range adapterPosition when a row is tapped
                // during removal or relayout.
                if(adapterPosition>=0&&
                        adapterPosition < mList?.size ?: 0){
                    mListener?.onItemClick(itemView,adapterPosition,mList[adapterPosition])
                }
            }
        }
    }

    /**
     * Maps merStatus codes to Chinese labels: 0 formal merchant, 1 disabled, 3 under review, 4
     * review rejected, 5 awaiting terminal binding, 6 identity check, 7 settlement card check.
     * Code 2 and any unlisted value, including negatives, fall to the else label for
     * qualifications not yet submitted. Example: 4 gives the rejected label, the same code
     * onBindViewHolder uses to show the reason.
     */
    fun getStatusText(status: Int): String {
        return when (status) {
            0 -> "正式商户"
            1 -> "停用"
            3 -> "审核中"
            4 -> "审核打回"
            5 -> "待绑定终端"
            6 -> "身份认证"
            7 -> "结算卡认证"
            else -> "待提交资质"
        }
    }

}
