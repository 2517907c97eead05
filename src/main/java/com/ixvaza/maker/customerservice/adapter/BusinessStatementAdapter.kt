/*
 * Shows one card per AgentInfoByNumResponse.DataList entry, titled with its collName and holding a
 * nested vertical list of its collList items drawn by BusinessStatementChildAdapter. The base
 * class's isEmptyData flag switches the whole list to a single empty-state row. The type value set
 * through setType is handed to each new child adapter when a card is bound, and it decides the
 * comparison label the child rows show. The first three cards get their own background and
 * gradient.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.AgentInfoByNumResponse

class BusinessStatementAdapter(private val mActivity: Activity,private val mListener: OnRecycleItemClickListener<AgentInfoByNumResponse.DataList>) : BaseRecyclerAdapter<AgentInfoByNumResponse.DataList, RecyclerView.ViewHolder>() {
    /**
     * Defaults to 1 and is only read during binding, so a change applies to cards bound after it.
     */
    private var type: Int? = 1

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int = if (isEmptyData) {
        1
    } else mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is BusinessStatementHolder){
            val data = mList[position]
            // Only positions 0, 1 and 2 set backgrounds: position 0 has its own name background
            // with a blue gradient, while 1 and 2 share a name background and use orange and red
            // gradients.
            when(position){
                0->{
                    holder.ll?.setBackgroundResource(R.drawable.business_statement1)
                    holder.rl?.setBackgroundResource(R.drawable.bg_gradients_blue)
                }
                1->{
                    holder.ll?.setBackgroundResource(R.drawable.busines_statement_name_bg)
                    holder.rl?.setBackgroundResource(R.drawable.bg_gradients_orange)
                }
                2->{
                    holder.ll?.setBackgroundResource(R.drawable.busines_statement_name_bg)
                    holder.rl?.setBackgroundResource(R.drawable.bg_gradients_red)
                }
            }
            // A fresh child adapter per bind keeps a recycled card from showing the previous
            // entry's rows.
            val dataAdapter: BusinessStatementChildAdapter = BusinessStatementChildAdapter()
            holder.rv?.layoutManager = LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false)
            holder.rv?.adapter = dataAdapter
            // Passing the current type into each new child adapter is how a setType call reaches
            // the nested rows.
            type?.let { dataAdapter.setType(it) }
            holder.name?.text = data.collName
            dataAdapter.replace(data.collList)
        } else if(holder is BaseRecyclerAdapter.EmptyView){
            val emptyTextView = holder.emptyTextView
            emptyTextView.text = "暂无消息"
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_VIEW_HOLDER -> {
                var view = LayoutInflater.from(parent.context).inflate(R.layout.item_busines_statement,parent,false)
                BusinessStatementHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER ->{
                // Inflated with the application context and no parent, unlike the cards, which
                // inflate against parent.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                BaseRecyclerAdapter.EmptyView(view)
            }
            else -> {
                var view = LayoutInflater.from(parent.context).inflate(R.layout.item_busines_statement,parent,false)
                BusinessStatementHolder(view)
            }
        }
    }


    inner class BusinessStatementHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val rv: RecyclerView? = itemView.findViewById(R.id.id_item_business_rv) as RecyclerView?
        val rl: RelativeLayout? = itemView.findViewById(R.id.id_item_busines_statement_ll) as RelativeLayout?
        val iv: ImageView? = itemView.findViewById(R.id.id_item_business_iv) as ImageView?
        val name: TextView? = itemView.findViewById(R.id.id_item_busines_statement_name) as TextView?
        val ll: LinearLayout? = itemView.findViewById(R.id.id_item_business_ll) as LinearLayout?
    }


    /**
     * Does not notify the adapter, so cards already on screen keep their old label until they are
     * rebound.
     */
    fun setType(type: Int) {
        this.type = type
    }

}
