/*
 * Shows a list of devices, one card per DeviceDetailResult, plus a single placeholder row when the
 * base adapter's isEmptyData is true. getItemViewType and getItemCount both follow isEmptyData. In
 * the empty state there is exactly one position, and it is bound as an EmptyView, so mList is only
 * indexed when real rows exist. The two setters only change fields that are read later:
 * machineType at bind time to show or hide the category and date rows, and isShowUnbind at click
 * time. When a row's view button is tapped, isShowUnbind is forwarded to DeviceDetailActivity
 * along with the machine number.
 */
package com.ixvaza.maker.devicesmanager.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.repository.bean.response.DeviceDetailResult
import com.ixvaza.maker.devicesmanager.ui.activity.DeviceDetailActivity

class DeviceManagerListAdapter(private val mContext: Context) : BaseRecyclerAdapter<DeviceDetailResult, RecyclerView.ViewHolder>() {
    private var machineType = 1 // 1: show category and date rows
    private var isShowUnbind = true // passed on to the device detail screen

    /**
     * machineType is read only inside onBindViewHolder, so a new value appears only on rows bound
     * after the change; this setter triggers no refresh by itself.
     */
    fun setMachineType(machineType: Int) {
        this.machineType = machineType
    }

    /**
     * Works together with getItemCount: when isEmptyData is true there is a single position, and
     * it maps to the empty view type whatever the position is.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    fun setIsShowUnbind(isShow: Boolean) {
        isShowUnbind = isShow
    }

    override fun getItemCount(): Int {
        // The empty state counts 1 rather than 0 so the placeholder row is actually displayed;
        // otherwise there is one row per list entry, e.g. 4 devices give 4 rows.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val data = mList[position]
            holder.wNum?.text = data.machineNum
            holder.wModel?.text = data.model
            holder.wPurchase?.text = data.buyName
            // The SIM row is hidden when simFee is null or empty. Both branches set visibility
            // because a recycled holder keeps the state of the row it showed before.
            if (!VerifyUtils.isNullOrEmpty(data.simFee)) {
                holder.simLayout?.visibility = View.VISIBLE
                holder.wSim?.text = data.simFee
            } else {
                holder.simLayout?.visibility = View.GONE
            }

            // Any machineType other than 1 hides the category and date rows; their text views keep
            // whatever was bound last, but they are not visible.
            if (machineType == 1) {
                holder.cateLayout?.visibility = View.VISIBLE
                holder.dateLayout?.visibility = View.VISIBLE
                holder.wCate?.text = data.importName
                holder.wDate?.text = data.createdate
            } else {
                holder.cateLayout?.visibility = View.GONE
                holder.dateLayout?.visibility = View.GONE
            }
            // The listener captures this row's data at bind time, but isShowUnbind is read from
            // the adapter when the click happens, so the latest setter value is passed along.
            holder.goLookOver?.setOnClickListener { mContext.startActivity(Intent(mContext, DeviceDetailActivity::class.java).putExtra("machineNum", data.machineNum).putExtra("isShowUnbind", isShowUnbind)) }

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无信息"
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_detail, parent, false)
            AgentManagerHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated from the application context with no parent, whereas the
            // device rows use the parent's context and the parent itself.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_machine_detail, parent, false)
            AgentManagerHolder(view)
        }
    }

    /**
     * The fields are nullable because findViewById returns null when an id is absent from the
     * layout; binding uses safe calls, so a missing view is simply skipped.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goLookOver: TextView? = itemView.findViewById(R.id.id_machine_detail_look_over)
        val wNum: TextView? = itemView.findViewById(R.id.id_machine_detail_sn_num)
        val wModel: TextView? = itemView.findViewById(R.id.id_machine_detail_model)
        val wCate: TextView? = itemView.findViewById(R.id.id_machine_detail_cate)
        val wPurchase: TextView? = itemView.findViewById(R.id.id_machine_detail_purchase)
        val wDate: TextView? = itemView.findViewById(R.id.id_machine_detail_draw_date)
        val wSim: TextView? = itemView.findViewById(R.id.id_machine_detail_sim)
        val simLayout: LinearLayout? = itemView.findViewById(R.id.id_machine_detail_sim_ll)
        val cateLayout: LinearLayout? = itemView.findViewById(R.id.id_machine_detail_cate_ll)
        val dateLayout: LinearLayout? = itemView.findViewById(R.id.id_machine_detail_draw_date_ll)
    }
}
