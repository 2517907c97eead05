/*
 * Shows selectable entries, each with a right-hand circle icon that reflects its checked flag, and
 * hands the tapped item to a RightDistributeRadioListener. Nothing in this adapter changes
 * checked. The icon therefore only moves once the listener (or whoever owns the list) updates the
 * flags and the rows are bound again.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.response.SelectJurisdictionResult
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class RightDistributeRadioAdapter constructor(private val mListener: RightDistributeRadioListener)
    : BaseRecyclerAdapter<SelectJurisdictionResult.InfoList, RightDistributeRadioAdapter.RateCheckBoxHolder>() {

    override fun onBindViewHolder(holder: RateCheckBoxHolder, position: Int) {
        val bean: SelectJurisdictionResult.InfoList = mList[position]

        holder.mCheckBox?.text = bean.name
        var drawable: Drawable?
        if (bean.checked) {
            drawable = AppContext.get().resources.getDrawable(R.drawable.icon_circle_right_blue_checked)
        } else {
            drawable = AppContext.get().resources.getDrawable(R.drawable.icon_circle_right_blue_unchecked)
        }
        // setCompoundDrawables draws a drawable at its current bounds. Without setting them to the
        // minimum size the icon would have empty bounds and would not show.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        holder.mCheckBox?.setCompoundDrawables(null, null, drawable, null)
        // A new listener is attached on each bind, so a recycled view always reports the bean it
        // currently shows.
        holder.mCheckBox?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mListener.clickRadio(bean)
            }
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateCheckBoxHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_right_distribute_radio, parent, false)
        return RateCheckBoxHolder(itemView)
    }

    /**
     * Receives the item behind a tapped row; the adapter leaves the selection logic to the
     * implementer.
     */
    interface RightDistributeRadioListener {
        fun clickRadio(data: SelectJurisdictionResult.InfoList)
    }

    inner class RateCheckBoxHolder : RecyclerView.ViewHolder {
        var mCheckBox: TextView? = null
            private set

        constructor(itemView: View) : super(itemView) {
            this.mCheckBox = itemView.findViewById(R.id.id_right_distribute_radio) as TextView?
        }
    }
}
