/*
 * Renders PublicListBean rate entries. A bean whose key is the literal "titleView" becomes a
 * header row, and every other bean becomes a rate row. The view type picked from the key in
 * getItemViewType decides which holder onCreateViewHolder inflates, and onBindViewHolder then
 * branches on the holder class. For rate rows, detail.type.type selects the widget: "1" shows a
 * switch and "2" shows a value with its unit.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

/**
 * 我的政策费率Adapter
 */
class MyPolicyRateAdapter :BaseRecyclerAdapter<PolicyInfoRateResult.PublicListBean,RecyclerView.ViewHolder>(){
    /**
     * The two type constants only need to differ from each other, since getItemViewType returns
     * one of them for each position.
     */
    private val TYPE_EDIT_VIEW = 0X001

    private val TYPE_TITLE_VIEW = 0X002

    override fun getItemViewType(position: Int): Int {
        // mList must be non-null here; the row count comes from the base adapter, since this class
        // does not override getItemCount.
        val bean = mList!![position]
        return if("titleView" == bean.key){
            TYPE_TITLE_VIEW
        }else{
            TYPE_EDIT_VIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:RecyclerView.ViewHolder
        when(viewType){
            TYPE_EDIT_VIEW ->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_info_rate, parent, false)
                holder = MyEditRateHolder(view)
            }
            TYPE_TITLE_VIEW ->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_policy_info_rate_title,parent,false)
                holder = TitleViewHolder(view)
            }
            else->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_info_rate, parent, false)
                holder = MyEditRateHolder(view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList!![position]
        when(holder){
            is MyEditRateHolder->{
              holder.nameTv?.text = bean.name
              // Switch mode sets the switch checked when now equals bool.yes and unchecked when it
              // equals bool.no. If now matches neither, the checked state is left as it was.
              if("1" == bean.detail?.type?.type){
                  if(bean.detail?.type?.bool?.yes == bean.detail?.now){
                      holder.switchView?.isChecked = true
                  }else if(bean.detail?.type?.bool?.no == bean.detail?.now){
                      holder.switchView?.isChecked = false
                  }
                  // Visibility is set on every bind, so a recycled holder that last showed the
                  // rate layout now shows only the switch.
                  holder.switchView?.visibility = View.VISIBLE
                  holder.rateView?.visibility = View.GONE
              }else if("2" == bean.detail?.type?.type){
                  // A local value takes precedence over detail.now: with value null and now "0.5",
                  // the row shows "0.5".
                  holder.rate_tv?.text = bean.value?:bean.detail?.now
                  holder.rate_unit?.text = bean.detail?.unit
                  holder.switchView?.visibility = View.GONE
                  holder.rateView?.visibility = View.VISIBLE
              }
            }
            is TitleViewHolder->{
                holder.nameTv?.text = bean?.name
            }
        }
    }
    inner class MyEditRateHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val nameTv = itemView.findViewById<TextView>(R.id.item_my_edit_rate_name)
        val rate_tv = itemView.findViewById<TextView>(R.id.id_item_my_edit_rate_tv)
        val switchView = itemView.findViewById<Switch>(R.id.id_item_my_edit_rate_switch)
        val rateView = itemView.findViewById<LinearLayout>(R.id.id_item_edit_rate_layout)
        val rate_unit = itemView.findViewById<TextView>(R.id.id_item_my_edit_rate_unit)
    }
    inner class TitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Uses the same view id as the rate row's name, and binding goes through ?., so a header
         * layout without that id leaves the text unset.
         */
        val nameTv = itemView.findViewById<TextView>(R.id.item_my_edit_rate_name)
    }

}
