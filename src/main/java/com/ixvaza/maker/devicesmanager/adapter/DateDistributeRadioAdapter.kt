/*
 * Shows a list of month values as radio-style rows, each value followed by a fixed suffix. The
 * adapter holds the single selected index. A tap only reports the value and position to the
 * listener and does not change the selection. To move the check mark, the caller calls
 * setSelectIndex and then refreshes the adapter.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class DateDistributeRadioAdapter(private val mListener:DateDistributeRadioListener) : BaseRecyclerAdapter<String, DateDistributeRadioAdapter.RateCheckBoxHolder>() {

    /**
     * Null means no row is selected, so every row shows the unchecked icon.
     */
    private var mPosition : Int? = null

    /**
     * Only stores the index. Icons do not change until the rows are bound again.
     */
    fun setSelectIndex(position:Int){
        mPosition = position
    }

    override fun onBindViewHolder(holder: RateCheckBoxHolder, position: Int) {

        val entity = mList[position]

        holder.mCheckBox?.text = "$entity"+"个月"

        // For example, with mPosition set to 2, row 2 gets the checked icon and every other row
        // gets the unchecked one.
        if (mPosition == null || mPosition !=position){
            holder.mCheckBoxiv?.setImageResource(R.drawable.icon_circle_right_blue_unchecked)
        }else{
            holder.mCheckBoxiv?.setImageResource(R.drawable.icon_circle_right_blue_checked)
        }

        // The listener receives the entry and the position captured at this bind.
        holder.layout?.setOnClickListener {
            mListener.clickRadio(entity,position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateCheckBoxHolder {
        return RateCheckBoxHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_date_distribute_radio,parent,false))
    }

    inner class RateCheckBoxHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val mCheckBox : TextView? = itemView.findViewById(R.id.id_date_distribute_radio)
        val mCheckBoxiv : ImageView? = itemView.findViewById(R.id.text_activation_recurrence_iv)
        val layout : LinearLayout? = itemView.findViewById(R.id.text_activation_recurrence_layout)

    }

    /**
     * Implemented by the caller to learn which month row was tapped.
     */
    interface DateDistributeRadioListener{
        fun clickRadio(data:String,position: Int)
    }
}
