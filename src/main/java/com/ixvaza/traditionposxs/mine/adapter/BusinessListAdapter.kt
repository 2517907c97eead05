/*
 * Lists merchant records as BusinessQuery rows, or shows one placeholder row saying no merchant is
 * bound yet when isEmptyData is true. getItemViewType and getItemCount switch on isEmptyData, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder turns each bean's codes into
 * labelled text. A tap on a row reaches the constructor's listener with the position and bean.
 */
package com.ixvaza.traditionposxs.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.repository.bean.BusinessQuery

class BusinessListAdapter(private val mListener: OnRecycleItemClickListener<BusinessQuery>) : BaseRecyclerAdapter<BusinessQuery, RecyclerView.ViewHolder>(){

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER else BaseRecyclerAdapter.TYPE_VIEW_HOLDER

    }

    override fun getItemCount(): Int {
        return  if (isEmptyData) 1 else mList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is BusinessQueryHoldel){
            val q =  mList.get(position)

            holder.tvTitle?.text = q.title
            // When VerifyUtils.isNullOrEmpty returns true for businessState, the default
            // normal-status label is shown; otherwise the raw businessState text is shown.
            holder.tvStats?.text = "状态：${if (VerifyUtils.isNullOrEmpty(q.businessState)) "正常" else q.businessState }"
            holder.tvNum?.text ="商户号：${q.businessNum}"
            // businessType 0 gives the enterprise label; every other value, not just 1, gives the
            // individual label.
            holder.tvType?.text = "类型：${if(q.businessType == 0) "企业" else "个人"}"
            // Mark codes 0 to 5 map to the formal, disabled, awaiting-qualification, under-review
            // and rejected labels, with 4 and 5 sharing the rejected label. Any other code leaves
            // tvMark's text untouched.
            when(q.mark){
                0 -> holder.tvMark?.text = "正式"
                1 -> holder.tvMark?.text = "停用"
                2 -> holder.tvMark?.text = "待提交资质"
                3 -> holder.tvMark?.text = "审核中"
                4 -> holder.tvMark?.text = "审核打回"
                5 -> holder.tvMark?.text = "审核打回"
                else ->{

                }
            }

        }else if(holder is EmptyView){
            holder.emptyTextView.text = "暂未绑定商户"
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == TYPE_VIEW_HOLDER){
            return BusinessQueryHoldel(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_business_list, parent, false))
        }else if(viewType == TYPE_EMPTY_VIEW_HOLDER){
            // Unlike the item rows, the placeholder is inflated from the application context with
            // no parent.
            return EmptyView(View.inflate(AppContext.get(), R.layout.sqf_adapter_empty_layout, null))
        }

        return BusinessQueryHoldel(LayoutInflater.from(parent.context).inflate(R.layout.sqf_item_business_list, parent, false))
    }

    inner class  BusinessQueryHoldel(itemView : View) : RecyclerView.ViewHolder(itemView){

        //标题
        val tvTitle : TextView?
        //状态
        val tvStats : TextView?
        //类型
        val tvType : TextView?
        //商户号
        val tvNum : TextView?
        //商户号状态
        val tvMark : TextView?

        init {

            this.tvTitle = itemView.findViewById<TextView>(R.id.id_item_business_title_text)
            this.tvStats = itemView.findViewById<TextView>(R.id.id_item_business_state_text)
            this.tvType = itemView.findViewById<TextView>(R.id.id_item_business_type_text)
            this.tvNum = itemView.findViewById<TextView>(R.id.id_item_business_num_text)
            this.tvMark = itemView.findViewById<TextView>(R.id.id_item_business_mark_text)

            itemView.setOnClickListener {
                val position = adapterPosition
                // Drops taps while adapterPosition is -1 (RecyclerView.NO_POSITION) or past the
                // end of mList, so the lookup below cannot go out of range.
                if (position < 0 || position >= mList?.size ?: 0) {
                    return@setOnClickListener
                }
                mListener.onItemClick(itemView, position, mList.get(position))
            }
        }
    }

}
