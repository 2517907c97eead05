/*
 * Lists merchants that can be migrated, each row showing the merchant number, a shortened name and
 * a round marker whose image reflects the item's isSelect flag. Empty handling follows the other
 * adapters: isEmptyData makes getItemCount return 1 and getItemViewType return the empty type,
 * giving a single EmptyView with a no-data message. Taps go to mListener with the row view,
 * position and item. The adapter itself only reads isSelect, so the marker changes only after the
 * item is updated and the row is bound again.
 */
package com.ixvaza.maker.customerservice.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantResponse

/**
 * 迁移商户列表
 */
@SuppressLint("SetTextI18n")
class MigrateMerchantAdapter(
    private val mListener: OnRecycleItemClickListener<MigrateMerchantResponse.Data>

) : BaseRecyclerAdapter<MigrateMerchantResponse.Data, RecyclerView.ViewHolder>() {



    override fun getItemViewType(position: Int): Int {
        return when {
            isEmptyData -> BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
            else -> BaseRecyclerAdapter.TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MigrateMerchantHolder -> {
                val data = mList[position]
                holder.number?.text = data.merno
                // The raw name is set first, so a null merName leaves the view empty, and the
                // check below then leaves it that way.
                holder.name?.text =data.merName
                if (data.merName != null) {
                    // Long names are cut to six characters
                    if(data.merName?.length!! > 6){
                        // For example an eight-character name shows its first six characters
                        // followed by "...", while a name of exactly six characters is shown
                        // whole.
                        holder.name?.text =data.merName?.substring(0,6)+"..."
                    }else{
                        holder.name?.text =data.merName
                    }
                }

                 // Both branches set an image so a reused holder never keeps the previous row's
                 // marker.
                 if(data.isSelect){
                     holder.iv?.setImageResource(R.drawable.migrate_merchant_round_select)
                }else{
                     holder.iv?.setImageResource(R.drawable.migrate_merchant_round)
                }
            }
            is BaseRecyclerAdapter.EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when {
            viewType == BaseRecyclerAdapter.TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.migrate_merchant_item, parent, false)
                MigrateMerchantHolder(view)
            }
            viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER -> {
                // Inflated with no parent, like the empty row in the other adapters.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                BaseRecyclerAdapter.EmptyView(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.migrate_merchant_item, parent, false)
                MigrateMerchantHolder(view)
            }
        }
    }

    inner class MigrateMerchantHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView? = itemView.findViewById(R.id.id_migrate_merchant_item_number)
        val name: TextView? = itemView.findViewById(R.id.id_migrate_merchant_item_name)
        val iv: ImageView? = itemView.findViewById(R.id.migrate_merchant_item_iv)
        init {
            itemView.setOnClickListener {
                // The position is read at tap time and checked against the list bounds, so a tap
                // on a row that has no current position is ignored.
                val position = this.adapterPosition
                if (position >= 0 && position < mList?.size ?: 0) {
                    mListener.onItemClick(itemView, position, mList[position])
                }

            }
        }
    }

}
