/*
 * Shows reward detail rows from RewardDetailsResponse.Data in a RecyclerView. The constructor's
 * viewType picks one of three row layouts for the whole list, and a placeholder row is shown when
 * the inherited isEmptyData flag is set. getItemViewType maps the flag and viewType to a type
 * code. onCreateViewHolder turns that code into a layout and holder, and onBindViewHolder copies
 * fields from the inherited mList into the holder's text views. getItemCount and getItemViewType
 * must agree so that bound positions stay within mList.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.mine.repository.bean.response.RewardDetailsResponse

/**
 * 活动
 */
class ActiveDetailAdapter(val viewType : Int?) : BaseRecyclerAdapter<RewardDetailsResponse.Data,RecyclerView.ViewHolder>(){
    /**
     * The constructor's viewType is compared against these codes. Passing 3 gives the machine
     * reward layout for every row and 4 gives the activity reward layout. Any other value, or
     * null, gives the default activity detail layout.
     */
    private val TYPE_MACHINE_VIEW = 3
    private val TYPE_ACTIVE_REWARD_VIEW = 4


    /**
     * The result ignores position, so all data rows share one type. The empty check comes first,
     * so an empty list shows the placeholder even when viewType is 3 or 4. With data, viewType 4
     * yields 4 for each row, while viewType 7 yields TYPE_VIEW_HOLDER.
     */
    override fun getItemViewType(position: Int): Int {
        return when{
            isEmptyData -> TYPE_EMPTY_VIEW_HOLDER
            viewType != null&&viewType==TYPE_MACHINE_VIEW -> TYPE_MACHINE_VIEW
            viewType != null&&viewType==TYPE_ACTIVE_REWARD_VIEW -> TYPE_ACTIVE_REWARD_VIEW
            else -> TYPE_VIEW_HOLDER
        }
    }
    /**
     * Reserves one row for the placeholder when there is no data, and otherwise gives one row per
     * item, which keeps every position bound below inside mList.
     */
    override fun getItemCount(): Int {
        return if(isEmptyData)1 else mList.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class, so each branch fills only the views its layout has. The
        // machine row has no posType, and the reward row shows posno, sn, taxMoney and returnDte
        // instead.
        when(holder){
            is ActiveHolder -> {
                val data = mList[position]
                holder.adId?.text = data.adId
                holder.agentNum?.text = data.agentNum
                holder.agentName?.text = data.agentName
                holder.posType?.text = data.posType
                holder.money?.text = data.money
                holder.moneyBedo?.text = data.moneyBedo
                holder.createDate?.text = data.createDate
            }
            is MachineHolder -> {
                val data = mList[position]
                holder.adId?.text = data.adId
                holder.agentNum?.text = data.agentNum
                holder.agentName?.text = data.agentName
                holder.money?.text = data.money
                holder.moneyBedo?.text = data.moneyBedo
                holder.createDate?.text = data.createDate
            }
            is ActiveRewardHolder -> {
                val data = mList[position]
                holder.posno?.text = data.posno
                holder.agentNum?.text = data.agentNum
                holder.agentName?.text = data.agentName
                holder.sn?.text = data.sn
                holder.taxMoney?.text = data.taxMoney
                holder.returnDte?.text = data.returnDte
            }
            is EmptyView -> {
                // This branch reads no list data, because there is nothing in mList to index when
                // isEmptyData is set.
                holder.emptyTextView.text = "暂无信息"
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_active_detail, parent, false)
                ActiveHolder(view)
            }
            TYPE_MACHINE_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_reward_detail, parent, false)
                MachineHolder(view)
            }
            TYPE_ACTIVE_REWARD_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_active_reward_detail, parent, false)
                ActiveRewardHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                EmptyView(view)
            }
            else -> {
                // Type codes not matched above fall back to the default activity detail row.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_active_detail, parent, false)
                ActiveHolder(view)
            }
        }
    }
    /**
     * Looks up its views once at creation so that binding only assigns text. The other holders
     * reuse the same ids for shared fields, each inside its own inflated layout.
     */
    inner class ActiveHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        val adId : TextView = itemView.findViewById(R.id.id_item_lable_adId)
        val agentNum : TextView = itemView.findViewById(R.id.id_item_lable_agentNum)
        val agentName : TextView = itemView.findViewById(R.id.id_item_lable_agentName)
        val posType : TextView = itemView.findViewById(R.id.id_item_lable_posType)
        val money : TextView = itemView.findViewById(R.id.id_item_lable_money)
        val moneyBedo : TextView = itemView.findViewById(R.id.id_item_lable_moneyBedo)
        val createDate : TextView = itemView.findViewById(R.id.id_item_lable_createDate)
    }
    inner class MachineHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        val adId : TextView = itemView.findViewById(R.id.id_item_lable_adId)
        val agentNum : TextView = itemView.findViewById(R.id.id_item_lable_agentNum)
        val agentName : TextView = itemView.findViewById(R.id.id_item_lable_agentName)
        val money : TextView = itemView.findViewById(R.id.id_item_lable_money)
        val moneyBedo : TextView = itemView.findViewById(R.id.id_item_lable_moneyBedo)
        val createDate : TextView = itemView.findViewById(R.id.id_item_lable_createDate)
    }
    inner class ActiveRewardHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val posno : TextView = itemView.findViewById(R.id.id_item_lable_posno)
        val agentNum : TextView = itemView.findViewById(R.id.id_item_lable_agentNum)
        val agentName : TextView = itemView.findViewById(R.id.id_item_lable_agentName)
        val taxMoney : TextView = itemView.findViewById(R.id.id_item_lable_taxMoney)
        val sn : TextView = itemView.findViewById(R.id.id_item_lable_sn)
        val returnDte : TextView = itemView.findViewById(R.id.id_item_lable_returnDte)
    }
}
