/*
 * Binds a flat list of name/value rows into item_performance_child_query, each showing a label, a
 * value and an optional arrow icon. The arrow stays hidden until isVisibility is given anything
 * other than "1"; after that, binding shows it and picks down_arrow when the value is exactly "0"
 * and down_arrow_black otherwise. A row click reaches the listener passed to the constructor only
 * when its name is one of seven fixed labels and its value is not "0". onCreateViewHolder ignores
 * viewType, so every row gets a MeDevicesHolder.
 */
package com.ixvaza.maker.customerservice.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.PersonalTradeInfoData

class PerformanceQueryChildAdapter(private var mListener: OnRecycleItemClickListener<PersonalTradeInfoData.Data>) : BaseRecyclerAdapter<PersonalTradeInfoData.Data, RecyclerView.ViewHolder>() {

    // "1" hides the arrow icon, any other value shows it
    private var mIsVisibility: String = "1"

    /**
     * The flag is read only while binding, so rows already on screen change only when they are
     * rebound, for example after a notify call on this adapter.
     */
    fun isVisibility(type: String) {
        mIsVisibility = type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MeDevicesHolder -> {
                val data = mList[position]
                holder.key?.let {
                    it.text = data.name
                }

                holder.value?.let {
                    it.text = data.value
                }

                if (mIsVisibility != "1") {

                    holder.iv?.let {
                        it.visibility = View.VISIBLE
                    }

                    // This is a plain string compare: "0" picks down_arrow, while "00" or "0.00"
                    // picks down_arrow_black.
                    if (data.value == "0") {
                        holder.iv?.let {
                            it.setImageResource(R.drawable.down_arrow)
                        }
                    } else {
                        holder.iv?.let {
                            it.setImageResource(R.drawable.down_arrow_black)
                        }
                    }

                } else {
                    // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
                    holder.iv?.let {
                        it.visibility = View.GONE
                    }
                }

            }

            is EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_performance_child_query, parent, false)
        return MeDevicesHolder(view)
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key: TextView?
        val value: TextView?
        val iv: ImageView?

        init {
            this.key = itemView.findViewById(R.id.id_item_performance_child_query_key)
            this.value = itemView.findViewById(R.id.id_item_performance_child_query_value)
            this.iv = itemView.findViewById(R.id.id_item_performance_child_query_iv)

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // adapterPosition is read at click time, so it reflects where the holder is
                    // now and not where it was bound. It can be -1 while the list is changing,
                    // which the range check below filters out.
                    val position = adapterPosition

                    if (position >= 0 && position < (mList?.size ?: 0)) {

                        // The match is on the exact label text, including the trailing full-width
                        // colon. A label without that colon, or any other label, makes the row
                        // ignore clicks, as does a value of "0".
                        if ((mList[position].name == "未实名商户：" || mList[position].name == "待激活商户："
                            || mList[position].name == "活跃商户：" || mList[position].name == "未实名成员：" ||
                            mList[position].name == "活跃成员：" || mList[position].name == "已激活商户："
                            || mList[position].name == "已实名成员：") && mList[position].value != "0") {


                            // The row's itemView is passed on, not the clicked view v, along with
                            // the current position and its data item.
                            mListener.onItemClick(itemView, position, mList[position])

                        }
                    }
                }
            })

        }
    }
}
