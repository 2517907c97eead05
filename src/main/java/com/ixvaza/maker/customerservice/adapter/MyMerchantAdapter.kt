/*
 * Lists merchants as tappable rows with an identifier and legal name, company, added date, amount
 * and an activity status badge. When isEmptyData is true, it shows one placeholder row reading
 * 暂无信息 instead. getItemCount and getItemViewType branch on isEmptyData, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder fills it from the base adapter's mList. Taps on a data
 * row reach the listener given at construction, together with the row position and its item.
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
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantInfoResponse

class MyMerchantAdapter(activity: Activity?, private val mListener: OnRecycleItemClickListener<MerchantInfoResponse.Data>)  : BaseRecyclerAdapter<MerchantInfoResponse.Data, RecyclerView.ViewHolder>() {

    private var mActivity:Activity? = activity


    inner class MeDevicesHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView? = itemView.findViewById(R.id.id_item_my_merchant_name) as TextView?
        val company: TextView? = itemView.findViewById(R.id.id_item_my_merchant_company) as TextView?
        val time: TextView? = itemView.findViewById(R.id.id_item_my_merchant_time) as TextView?
        val amount: TextView? = itemView.findViewById(R.id.id_item_my_merchant_amount) as TextView?
        val status: TextView? = itemView.findViewById(R.id.id_item_my_merchant_status) as TextView?

        init {
            // Attached once per holder, with the position read at tap time, because recycled
            // holders move between rows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val position = adapterPosition
                    // Guards against -1 from adapterPosition during layout or removal, and against
                    // a list that has shrunk since binding.
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList!![position])
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the empty type falls through to a data row below.
        if (viewType == TYPE_VIEW_HOLDER) {
            // 数据item
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_my_merchant, parent, false)
            return MeDevicesHolder(view)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            // 空页面
            val view: View? = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(view)
        }
        // 数据item
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_my_merchant, parent, false)
        return MeDevicesHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val data = mList!![position]
            // ldMerno is preferred, and merno is used when VerifyUtils.isNullOrEmpty reports
            // ldMerno as null or empty. A null legalName becomes 暂无. Example: an empty ldMerno,
            // merno M01 and a null legalName give M01-暂无.
            holder?.name?.setText((if (VerifyUtils.isNullOrEmpty(data.ldMerno))data.merno else data.ldMerno)+"-"+(data.legalName ?: "暂无"))
            holder?.company?.setText(data.merName ?: "暂无")
            holder?.time?.setText(data.addDate)
            holder?.amount?.setText(data.sumAmount)
            // 1 活跃 2 沉默 3 待激活
            when(data.status){
                "1"->{
                    holder?.status?.setBackgroundResource(R.drawable.my_merchant_active)
                    holder?.status?.setText("活跃")
                }
                "2"->{
                    holder?.status?.setText("沉默")
                    holder?.status?.setBackgroundResource(R.drawable.my_merchant_to_be_activated)

                }
                "3"->{
                    holder?.status?.setText("待激活")
                    holder?.status?.setBackgroundResource(R.drawable.my_merchant_silence)
                }
            }

       } else if (holder is BaseRecyclerAdapter.EmptyView) {
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无信息"
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so the placeholder never shares the list with data
        // rows.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // The empty state takes one row for the placeholder. Otherwise mList must be non-null.
        return if (isEmptyData) 1 else mList!!.size

    }
}
