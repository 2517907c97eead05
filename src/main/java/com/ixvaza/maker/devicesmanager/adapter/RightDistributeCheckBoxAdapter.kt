/*
 * Lists RightDistributeCheckBean items as either checkable rows or plain hint rows, chosen per
 * item by its viewType field. When a checkbox row is toggled, the new state is written straight
 * back into that bean's checked field, so the selection lives in mList rather than in the recycled
 * views. Hint rows only display the bean's name.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.devicesmanager.repository.bean.RightDistributeCheckBean

class RightDistributeCheckBoxAdapter : BaseRecyclerAdapter<RightDistributeCheckBean, RecyclerView.ViewHolder>() {
    /**
     * This is the view type for hint rows. It has to differ from the base TYPE_VIEW_HOLDER, or the
     * first branch in onCreateViewHolder would catch it and the hint layout would never be used.
     */
    private var TYPE_VIEW_HINT = 0x83

    override fun getItemViewType(position: Int): Int {
        // viewType 1 gives a checkbox row; any other value, for example 0 or 2, gives a hint row.
        return when (mList[position].viewType) {
            1 -> TYPE_VIEW_HOLDER
            else -> TYPE_VIEW_HINT
        }
    }

    /**
     * The old listener is cleared and the bean's checked state is written to the view before the
     * new listener is attached, so a recycled view never shows another row's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean: RightDistributeCheckBean = mList[position]
        if (holder is RateCheckBoxHolder) {
            holder.mCheckBox?.setOnCheckedChangeListener(null)
            holder.mCheckBox?.isChecked = bean.checked == true
            holder.mCheckBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // The listener captures this bean rather than a position, so a toggle updates
                    // the item the row was bound to.
                    bean.checked = isChecked
                }
            })
            holder.mCheckBox?.text = bean.name
        } else if (holder is SimFeeHintHolder) {
            // Hint rows ignore the bean's checked field and show only its name.
            holder.tvHint?.text = bean.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_right_distribute_checkbox, parent, false)
                return RateCheckBoxHolder(itemView)
            }
            TYPE_VIEW_HINT -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_sim_fee_hint, parent, false)
                return SimFeeHintHolder(itemView)
            }
            else -> {
                // getItemViewType returns only the two handled types, so this branch is just a
                // fallback that builds a checkbox row.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_right_distribute_checkbox, parent, false)
                return RateCheckBoxHolder(itemView)
            }
        }
    }

    inner class RateCheckBoxHolder : RecyclerView.ViewHolder {
        var mCheckBox: CheckBox? = null
            private set

        /**
         * The checkbox is looked up once per inflated view and reused on every bind.
         */
        constructor(itemView: View) : super(itemView) {
            this.mCheckBox = itemView.findViewById(R.id.id_right_distribute_checkbox) as CheckBox?
        }
    }

    inner class SimFeeHintHolder : RecyclerView.ViewHolder {

        var tvHint: TextView? = null
            private set

        constructor(itemView: View) : super(itemView) {
            tvHint = itemView.findViewById(R.id.id_rights_distribute_hint) as TextView?
        }
    }
}
