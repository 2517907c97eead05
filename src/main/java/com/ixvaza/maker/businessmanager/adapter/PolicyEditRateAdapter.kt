/*
 * Renders a list of policy rate entries where rows keyed "titleView" show only a heading and every
 * other row shows an on/off switch or a plus/minus rate stepper. getItemViewType picks the layout
 * from the key, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and
 * wires listeners. User edits are written back into the value field of the beans held in mList,
 * with detail.now as the fallback while value is unset.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.uikit.widget.ToastUtils
import java.math.BigDecimal

class PolicyEditRateAdapter :BaseRecyclerAdapter<PolicyInfoRateResult.PublicListBean,RecyclerView.ViewHolder>() {

    private val TYPE_EDIT_VIEW:Int = 1     //普通view
    private val TYPE_TITLE_VIEW:Int = 2    //title view

    /**
     * Only the bean key decides the row kind: exactly "titleView" gives a heading, and any other
     * key, including null, gives an editable row.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("titleView" == mList[position].key) {
            TYPE_TITLE_VIEW
        } else {
            TYPE_EDIT_VIEW
        }
    }


    /**
     * A view type other than the two known ones falls back to the editable row layout, so a holder
     * is always returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_EDIT_VIEW) {     //普通view
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.item_policy_info_rate, parent,false)
            return MyEditRateHolder(v)
        }else if(viewType == TYPE_TITLE_VIEW){   //title VIEW
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.item_policy_info_rate_title, parent,false)
            return TitleViewHolder(v)
        }else{
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.item_policy_info_rate, parent,false)
            return MyEditRateHolder(v)
        }


    }

    inner class MyEditRateHolder : RecyclerView.ViewHolder {
        /**
         * Every view is nullable because findViewById returns null when the layout lacks that id,
         * so all uses go through safe calls.
         */
        val nameTv: TextView?
        // 费率添加减少按钮
        val rate_reduce: TextView?
        val rate_add: TextView?
        // 费率显示
        val rate_tv: TextView?
        // 单位
        val rate_unit: TextView?
        // switch
        val switchView: Switch?
        // 费率线性布局
        val rateView: LinearLayout?

        constructor(itemView: View) : super(itemView) {
            nameTv = itemView.findViewById(R.id.item_my_edit_rate_name)
            rateView = itemView.findViewById(R.id.id_item_edit_rate_layout)
            switchView = itemView.findViewById(R.id.id_item_my_edit_rate_switch)
            rate_reduce = itemView.findViewById(R.id.id_item_my_edit_rate_reduce)
            rate_add = itemView.findViewById(R.id.id_item_my_edit_rate_add)
            rate_tv = itemView.findViewById(R.id.id_item_my_edit_rate_tv)
            rate_unit = itemView.findViewById(R.id.id_item_my_edit_rate_unit)
        }
    }

    inner class TitleViewHolder : RecyclerView.ViewHolder {
        val nameTv: TextView?
        constructor(v: View) : super(v) {
            nameTv = v.findViewById(R.id.item_my_edit_rate_name)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       val bean = mList[position]
        // For editable rows, detail.type.type selects the control: "1" shows the switch and hides
        // the stepper, "2" does the reverse, and any other value only sets the name.
        if(holder is MyEditRateHolder){
            holder.nameTv?.text = bean.name
            //开关
            if(bean.detail?.type?.type == "1"){

                // The listener is installed before the checked state is set, so a programmatic
                // change below also fires it and writes into this bean: with value null, now "1"
                // and yes "1", a switch recycled in the off state turns on and value becomes "1".
                holder.switchView?.setOnCheckedChangeListener { buttonView, isChecked ->
                    bean.value = if (isChecked) {
                        bean.detail?.type?.bool?.yes
                    }else{
                        bean.detail?.type?.bool?.no
                    }
                }
                // The state comes from a value already chosen by the user, else the server's now.
                // If that matches neither yes nor no, the switch keeps whatever state the recycled
                // view last had.
                if(bean.detail?.type?.bool?.yes == (bean.value ?: bean.detail?.now)){
                    holder.switchView?.isChecked = true
                }else if(bean.detail?.type?.bool?.no == (bean.value ?: bean.detail?.now)) {
                    holder.switchView?.isChecked = false
                }

                holder.switchView?.visibility = View.VISIBLE
                holder.rateView?.visibility = View.GONE
            }else if(bean.detail?.type?.type == "2"){
                // The stepper buttons read the current number back from this text, not from the
                // bean.
                holder.rate_tv?.text = bean.value?:bean.detail?.now
                holder.rate_unit?.text = bean.detail?.unit
                holder.switchView?.visibility = View.GONE
                holder.rateView?.visibility = View.VISIBLE

                //加号操作
                holder.rate_add?.setOnClickListener {
                    // Adds step to the shown number and caps it at max: with text "0.37", step
                    // "0.01" and max "0.38", one tap gives 0.38, and the next gives 0.39, which
                    // compares greater, so "0.38" stays.
                    try {
                        var s = holder.rate_tv?.text?:""
                        val res:BigDecimal = BigDecimal(s.toString()).add(BigDecimal(bean.detail?.type?.step))
                        if(res.compareTo(BigDecimal(bean.detail?.max)) == 1){
                            holder.rate_tv?.text = bean.detail?.max
                        }else{
                            holder.rate_tv?.text = res.toString()
                        }
                        // The bean stores exactly the displayed string, whether the clamped bound
                        // or the sum's BigDecimal form.
                        bean.value = holder.rate_tv?.text.toString()
                    }catch (e:Exception){
                        ToastUtils.makeText(AppContext.get(),"费率错误",Toast.LENGTH_LONG).show()
                    }
                }
                //减号操作
                holder.rate_reduce?.setOnClickListener {
                    try {
                        var s = holder.rate_tv?.text?:""
                        val res:BigDecimal = BigDecimal(s.toString()).subtract(BigDecimal(bean.detail?.type?.step))
                        // A result below min is replaced by min, mirroring the max cap; a result
                        // equal to min is kept.
                        if(res.compareTo(BigDecimal(bean.detail?.min)) == -1){
                            holder.rate_tv?.text = bean.detail?.min
                        }else{
                            holder.rate_tv?.text = res.toString()
                        }
                        bean.value = holder.rate_tv?.text.toString()
                    }catch (e:Exception){
                        ToastUtils.makeText(AppContext.get(),"费率错误",Toast.LENGTH_LONG).show()
                    }
                }
            }
        }else if(holder is TitleViewHolder){
            holder.nameTv?.text = bean.name
        }
    }
}
