/*
 * Lists MachineTeamPurchaseResponse.Data records as purchase cards, or one placeholder row when
 * the base adapter has no data. Three string modes, set through setType, setTypes and setTime, are
 * read at bind time. Together they decide the card's title and quantity label, which record fields
 * fill the views, and which detail rows are shown. The setters only store the mode, so they must
 * run before rows are bound, or rows must be rebound afterwards, for a change to appear. View-type
 * selection and holder creation follow the same empty/card split keyed on isEmptyData.
 */
package com.ixvaza.maker.customerservice.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.customerservice.repository.bean.response.MachineTeamPurchaseResponse

class MachinePurchaseAdapter(activity: Activity?) : BaseRecyclerAdapter<MachineTeamPurchaseResponse.Data, RecyclerView.ViewHolder>() {

    /**
     * These mode strings are compared only against literal values in onBindViewHolder; the empty
     * default matches none of them, so binding takes the else branches.
     */
    private var mTypes = ""
    private var mType = ""
    private var mTimeType = ""
    private var mActivity = activity
    /**
     * Empty data maps to the placeholder type, matching the single row getItemCount reports.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    fun setType(type: String) {
        mType = type
    }

    fun setTypes(types: String) {
        mTypes = types

    }
    /**
     * This value is only consulted when mType is "1", where it picks the period word in the
     * quantity label.
     */
    fun setTime(timeType: String) {
        mTimeType = timeType

    }
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view =  LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_machine_purchase, parent, false)
            return MachinePurchaseHolder(view)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            val view =  View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        }
        // Unknown view types fall back to a card holder.
        val view =  LayoutInflater.from(parent.context)
                .inflate(R.layout.item_machine_purchase, parent, false)
        return MachinePurchaseHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MachinePurchaseHolder) {
            val data = mList[position]

            // Team mode changes the title and quantity label and hides the name, number and
            // species rows. An mTimeType of "2", "3" or "4" swaps in a weekly, monthly or yearly
            // quantity label; any other value keeps the plain total label.
            if (mType == "1") {
                holder.title?.text = "团队采购机具"
                holder.total_number_name?.text = "采购总数量"
                if (mTimeType == "2") {
                    holder.total_number_name?.text = "周采购总数量"

                } else  if (mTimeType == "3") {
                    holder.total_number_name?.text = "月采购总数量"

                } else  if (mTimeType == "4") {
                    holder.total_number_name?.text = "年采购总数量"

                }
                holder.name_ll?.visibility = View.GONE
                holder.number_ll?.visibility = View.GONE
                holder.species_ll?.visibility = View.GONE
            } else {
                holder.title?.text = "采购机具"
                holder.total_number_name?.text = "采购数量"
                holder.name_ll?.visibility = View.VISIBLE
                holder.number_ll?.visibility = View.VISIBLE
                holder.species_ll?.visibility = View.VISIBLE
            }
            // When mTypes is "1", the card reads createDate, goodsNum, commissary, customerNum and
            // mianTitle. Any other value reads updatetime, num, agentName and agentNum, and hides
            // the species row. This block runs after the mType block, so its species setting is
            // final: with mType "2" and mTypes "0", species is first shown, then hidden.
            if (mTypes == "1") {
                holder.time?.text = data.createDate
                holder.total_number?.text = data.goodsNum
                holder.name?.text = data.commissary
                holder.number?.text = data.customerNum
                holder.species?.text = data.mianTitle
                holder.postype?.text = data.posTypeName
                // Re-applies the species visibility chosen in the mType block, so both blocks
                // agree in this branch.
                if (mType == "1") {
                    holder.species_ll?.visibility = View.GONE
                } else {
                    holder.species_ll?.visibility = View.VISIBLE
                }
            } else {
                holder.time?.text = data.updatetime
                holder.total_number?.text = data.num
                holder.name?.text = data.agentName
                holder.number?.text = data.agentNum
                holder.species_ll?.visibility = View.GONE
                holder.postype?.text = data.posTypeName
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            // The placeholder row shows a fixed no-information message.
            holder.emptyTextView.setText("暂无信息")
        }
    }
    /**
     * Resolves each view once when the holder is built; a reference stays null when its id is
     * absent, and the ?. calls in binding then skip it.
     */
    inner class MachinePurchaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var time: TextView? = null
        var total_number: TextView? = null
        var total_number_name: TextView? = null
        var name: TextView? = null
        var postype: TextView? = null
        var number: TextView? = null
        var species: TextView? = null
        var name_ll: LinearLayout? = null
        var number_ll: LinearLayout? = null
        var species_ll: LinearLayout? = null
        init {
            title = itemView?.findViewById(R.id.id_item_machine_purchase_title)
            time = itemView?.findViewById(R.id.item_machine_purchase_time)
            total_number = itemView?.findViewById(R.id.item_machine_purchase_total_number)
            total_number_name = itemView?.findViewById(R.id.item_machine_purchase_total_number_name)
            name = itemView?.findViewById(R.id.item_machine_purchase_name)
            postype = itemView?.findViewById(R.id.id_item_machine_purchase_postype)
            number = itemView?.findViewById(R.id.item_machine_purchase_number)
            species = itemView?.findViewById(R.id.item_machine_purchase_species)
            name_ll = itemView?.findViewById(R.id.item_machine_purchase_name_ll)
            number_ll = itemView?.findViewById(R.id.item_machine_purchase_number_ll)
            species_ll = itemView?.findViewById(R.id.item_machine_purchase_species_ll)
        }
    }

}
