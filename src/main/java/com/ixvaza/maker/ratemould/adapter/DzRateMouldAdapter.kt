/*
 * Shows DzRateBean items from the inherited mList as cards with a title, an optional dzfl text and
 * a background cycling through three drawables, and hands taps to the listener passed in. When the
 * inherited isEmptyData is set, exactly one placeholder row is shown instead; getItemViewType and
 * getItemCount both read that flag, so they stay in step and binding only indexes mList for normal
 * rows.
 */
package com.ixvaza.maker.ratemould.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.ratemould.repository.bean.DzRateBean

class DzRateMouldAdapter(private val mListener: OnRecycleItemClickListener<DzRateBean>) : BaseRecyclerAdapter<DzRateBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        // Empty state gives one row so the placeholder can appear; otherwise there is one row per
        // mList entry.
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_dz_rate, parent, false)
                return SurchargeHolder(v)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // Inflated with no parent, so the layout params of the placeholder's XML root are
                // not applied.
                val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(v)
            }
            else -> {
                // Unknown view types fall back to a normal item holder instead of failing.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_dz_rate, parent, false)
                return SurchargeHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SurchargeHolder) {
            val mould = mList[position]
            val dZHolder: SurchargeHolder = holder
            dZHolder.titleText?.text = mould.modelname
            // When dzfl is null the TextView keeps whatever text it already holds.
            mould.dzfl?.let {
                dZHolder.amoutText?.text = it
            }
            // Position picks the background: position 4 gives 4 % 3 = 1, so
            // bg_merchant_surcharge2; positions are never negative, so the three branches cover
            // every row.
            when (position % 3) {
                0 -> {
                    dZHolder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge1)
                }
                1 -> {
                    dZHolder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge2)
                }
                2 -> {
                    dZHolder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge3)
                }
            }
        } else if (holder is EmptyView) {

        }
    }

    inner class SurchargeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView?
        val amoutText: TextView?
        val rl: RelativeLayout?

        init {
            titleText = itemView.findViewById(R.id.tv_merchant_surcharge_title)
            amoutText = itemView.findViewById(R.id.tv_merchant_surcharge_num)
            rl = itemView.findViewById(R.id.id_merchant_surcharge_ll)
            // The listener is attached once per holder and reads the position at click time, so it
            // stays correct after the holder is rebound to another row.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val position = this@SurchargeHolder.getAdapterPosition()
                    // getAdapterPosition returns -1 while the holder has no position in the
                    // adapter; the bounds check drops such clicks and any index beyond mList.
                    if (position >= 0 && position < mList?.size ?: 0) {
                        mListener.onItemClick(itemView, position, mList[position])
                    }
                }
            })
        }
    }
}
