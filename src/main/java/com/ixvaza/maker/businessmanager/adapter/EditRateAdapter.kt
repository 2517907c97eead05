/*
 * Lets the user step each row's rate down and back up. The edited number is stored in the bean's
 * newValue, and value acts as the upper bound. The string "initial" in newValue marks a row that
 * has not been edited yet. Binding strips a trailing percent sign from value, then shows either
 * newValue or value, with integers shown plainly and decimals with "%". The minus and plus buttons
 * move newValue by 1 for integer strings and by 0.01 otherwise, keeping it between 0 and value.
 * getData hands the edited beans back.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.EditRateBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.math.BigDecimal
import java.util.regex.Pattern

class EditRateAdapter : BaseRecyclerAdapter<EditRateBean, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_VIEW_HOLDER -> {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_my_edit_rate, parent, false)
            MyEditRateHolder(v)
        }
        TYPE_EMPTY_VIEW_HOLDER -> {
            val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(v)
        }
        else -> {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_my_edit_rate, parent, false)
            MyEditRateHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyEditRateHolder) {
            val data = this.mList[position]
            holder.nameTv?.text = data.key
            holder.rate_tv?.text = data.value

            // When value contains "%", its last character is dropped, so "0.60%" becomes "0.60".
            // After the first bind, value no longer contains "%", so rebinding does not strip it
            // again.
            if (data.value == null || data.value!!.indexOf("%") != -1) {
                if (data.value != null) {
                    data.value = data.value?.subSequence(0, data.value?.length!! - 1).toString()
                }

            }

            // Show the edited rate if there is one, formatted as the buttons do.
            val shown = if (data.newValue != null && "initial" != data.newValue) data.newValue else data.value
            // For example, value "0.60" with newValue "initial" shows "0.60%", while newValue "3"
            // shows "3".
            holder.rate_tv?.text = if (shown == null || isInteger(shown)) shown else shown + "%"

            // Listeners are replaced on every bind, so a recycled holder's buttons act only on the
            // bean bound last.
            holder.rate_add?.setOnClickListener {
                try {
                    if ("initial" != data.newValue) {
                        // Plus does nothing while newValue is "initial" and raises only while
                        // newValue is below value. For example, 0.59 becomes 0.60, and a further
                        // tap at 0.60 is ignored.
                        if (BigDecimal(data.newValue).compareTo(BigDecimal(data.value)) < 0) {
                            //如果当前费率是整数
                            if (isInteger(data.newValue)) {
                                data.newValue = BigDecimal(data.newValue).add(BigDecimal("1")).toString()

                                holder.rate_tv?.text = data.newValue
                            } else {
                                data.newValue = BigDecimal(data.newValue).add(BigDecimal("0.01")).toString()
                                holder.rate_tv?.text = data.newValue + "%"
                            }
                        }
                    }

                } catch (e: Exception) {
                    // A null or non-numeric value or newValue makes BigDecimal throw. The tap then
                    // ends here with a 费率错误 toast and no change.
                    ToastUtils.makeText(AppContext.get(), "费率错误", Toast.LENGTH_LONG).show()
                }
            }

            holder.rate_reduce?.setOnClickListener {
                try {
                    // Minus steps only while 0 < newValue <= value. For example, "1" steps to "0",
                    // and a tap at "0" or "0.00" is ignored.
                    if ("initial" != data.newValue) {
                        //地区代理返点 <=当前费率  并且>0
                        if (BigDecimal(data.newValue).compareTo(BigDecimal(data.value)) <= 0 && BigDecimal(data.newValue).compareTo(BigDecimal("0")) > 0) {
                            //如果当前费率是整数
                            if (isInteger(data.newValue)) {
                                data.newValue = (BigDecimal(data.newValue).subtract(BigDecimal("1"))).toString()
                                holder.rate_tv?.text = data.newValue
                            } else {
                                data.newValue = (BigDecimal(data.newValue).subtract(BigDecimal("0.01"))).toString()
                                holder.rate_tv?.text = data.newValue + "%"
                            }
                        }
                    } else {
                        // On a row's first edit the step starts from value, so value "0.60" gives
                        // newValue "0.59", shown as "0.59%". A value of 0 or less leaves newValue
                        // as "initial".
                        if (BigDecimal("0").compareTo(BigDecimal(data.value)) < 0) {
                            //如果当前费率是整数
                            if (isInteger(data.value)) {
                                data.newValue = (BigDecimal(data.value).subtract(BigDecimal("1"))).toString()
                                holder.rate_tv?.text = data.newValue
                            } else {
                                data.newValue = (BigDecimal(data.value).subtract(BigDecimal("0.01"))).toString()
                                holder.rate_tv?.text = data.newValue + "%"
                            }
                        }
                    }

                } catch (e: Exception) {
                    ToastUtils.makeText(AppContext.get(), "费率错误", Toast.LENGTH_LONG).show()
                }
            }

        } else if (holder is EmptyView) {
            holder.emptyTextView.setText("暂无数据")
        }
    }

    inner class MyEditRateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv = itemView.findViewById<TextView>(R.id.item_my_edit_rate_name)
        val rate_reduce = itemView.findViewById<TextView>(R.id.id_item_my_edit_rate_reduce)
        val rate_add = itemView.findViewById<TextView>(R.id.id_item_my_edit_rate_add)
        val rate_tv = itemView.findViewById<TextView>(R.id.id_item_my_edit_rate_tv)

    }

    /**
     * 得到列表数据
     */
    fun getData(): List<EditRateBean> {
        // Returns the adapter's own list, whose beans carry the newValue edits made by the
        // buttons.
        return this.mList
    }

    /**
     * 判断新增返点的时候是否为整数
     */
    private fun isInteger(str: String?): Boolean {
        // Matches only all-digit strings, so "3" counts as an integer while "0.60", "3.0" and "-1"
        // do not.
        val pattern = Pattern.compile("[0-9]+")
        return pattern.matcher(str).matches()
    }
}
