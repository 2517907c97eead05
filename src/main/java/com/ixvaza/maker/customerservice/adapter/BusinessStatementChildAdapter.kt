/*
 * Binds AgentInfoByNumResponse.Data rows that show a name, a value and the `yesterday` figure,
 * plus a label naming the comparison period picked by a type code set from outside.
 * BusinessStatementAdapter creates one of these per card and calls setType before handing over the
 * rows. Every row uses the same child layout and holder.
 */
package com.ixvaza.maker.customerservice.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.AgentInfoByNumResponse

class BusinessStatementChildAdapter : BaseRecyclerAdapter<AgentInfoByNumResponse.Data, RecyclerView.ViewHolder>() {
    private var type: Int? = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is BusinessStatementHolder){
            val data = mList[position]
            holder.key?.text = data.name
            holder.value?.text = data.value
            holder.percentage_tv?.text = data.yesterday
            // 1 labels the figure against yesterday, 2 against last month and 3 against last week;
            // any other value, null included, leaves the label as inflated or as last bound.
            when(type){
                1->{
                    holder.percentage?.text = "环比昨天"
                }
                2->{
                    holder.percentage?.text = "环比上月"
                }
                3->{
                    holder.percentage?.text = "环比上周"
                }
            }
        } else if(holder is BaseRecyclerAdapter.EmptyView){
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无消息"
        }
    }

    /**
     * Does not notify the adapter, so it has to be set before the rows bind, as the parent adapter
     * does.
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_child_busines_statement,parent,false)
        return BusinessStatementHolder(view)
    }


    inner class BusinessStatementHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val key: TextView? = itemView.findViewById(R.id.id_item_child_busines_statement_key) as TextView?
        val value: TextView? = itemView.findViewById(R.id.id_item_child_busines_statement_value) as TextView?
        val percentage: TextView? = itemView.findViewById(R.id.id_item_child_busines_statement_percentage) as TextView?
        val percentage_tv: TextView? = itemView.findViewById(R.id.id_item_child_busines_statement_percentage_tv) as TextView?
    }


}
