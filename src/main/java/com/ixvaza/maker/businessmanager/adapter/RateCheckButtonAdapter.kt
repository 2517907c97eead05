/*
 * Shows one checkbox per AgentRateCheckBoxBean, labelled with its zcName, and keeps ticked rows as
 * a set of positions so ticks survive view recycling. Each toggle updates that set and then
 * reports position and state to the constructor's listener.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.AgentRateCheckBoxBean
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class RateCheckButtonAdapter(private val mListener :RateCheckButtonChangeListener):BaseRecyclerAdapter<AgentRateCheckBoxBean,RateCheckButtonAdapter.RateCheckBoxHolder>(){
    var firstDefault:Boolean = true;
    /**
     * The only source of checked state at bind time; it follows positions, not beans.
     */
    private val checkedPositions = mutableSetOf<Int>()
    interface RateCheckButtonChangeListener{
        fun changeRateList(position:Int,isChecked:Boolean)
    }
    override fun onBindViewHolder(holder: RateCheckBoxHolder, position: Int) {
      val bean = mList[position]
        holder.mCheckBox?.text = bean.zcName
        // Clearing the listener first stops the recycled view's old listener, bound to another
        // position, from firing while the box is reset.
        holder.mCheckBox?.setOnCheckedChangeListener(null)
        holder.mCheckBox?.isChecked = checkedPositions.contains(position)
        holder.mCheckBox?.setOnCheckedChangeListener{ buttonView, isChecked ->
            if (isChecked) checkedPositions.add(position) else checkedPositions.remove(position)
            mListener.changeRateList(position,isChecked)
        }
        // Runs only on the first bind of position 0, and ticking here fires the new listener once,
        // so 0 enters checkedPositions and the listener gets (0, true).
        if(position == 0 && firstDefault){
            holder.mCheckBox?.isChecked = true
            firstDefault = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateCheckBoxHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_agent_rate_check_button, parent, false)
        return RateCheckBoxHolder(v)
    }

    inner class RateCheckBoxHolder : RecyclerView.ViewHolder {
        val mCheckBox : CheckBox?
        constructor(v: View):super(v) {
            mCheckBox = v.findViewById(R.id.id_rate_info_select)
        }
    }
}
