/*
 * Binds a list of AgentRateBean rate templates into swipeable rows, or a single placeholder row
 * when the base adapter reports isEmptyData. getItemViewType and getItemCount choose between those
 * two modes, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Each
 * row's name, delete button and set-default button hand the bound position and bean to the
 * RateMouldItemListener given to the constructor, so the caller performs the delete, shows details
 * or changes the default. The isdefault field controls both the status label and deletion: a value
 * of exactly 0 shows the label and blocks deletion with a toast.
 */
package com.ixvaza.maker.ratemould.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.sideslipmenu.WeSwipeHelper
import com.ixvaza.maker.ratemould.repository.bean.AgentRateBean
import com.ixvaza.maker.uikit.util.ViewUtils
import com.ixvaza.maker.uikit.widget.ToastUtils

/**
 * Mpos 费率模板列表Adapter
 */
class MposRateMouldAdapter(deletedItemListener: RateMouldItemListener) : BaseRecyclerAdapter<AgentRateBean, RecyclerView.ViewHolder>() {

    /**
     * Held as nullable, so every callback below goes through ?. even though the constructor
     * requires a listener.
     */
    private val delectedItemListener: RateMouldItemListener? = deletedItemListener

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // In empty mode exactly one row is reported so the placeholder is shown; otherwise there
        // is one row per bean in mList.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val context = parent?.context
                val v = LayoutInflater.from(context).inflate(R.layout.item_mpos_rate_mould, parent, false)
                return MposRateMouldHolder(v)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder is inflated from the application context with no parent, while
                // item rows use the RecyclerView's own context and parent.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(view)
            }
            else -> {
                // Unknown view types fall back to a normal template row.
                val context = parent?.context
                val v = LayoutInflater.from(context).inflate(R.layout.item_mpos_rate_mould, parent, false)
                return MposRateMouldHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MposRateMouldHolder -> {
                // Only reached in non-empty mode, so position indexes mList directly.
                val data = mList[position]
                val mIaHolder: MposRateMouldHolder = (holder as? MposRateMouldHolder) ?: return
                // arName and fjArName are joined with a hyphen and passed into the
                // text_mpos_rate_mould_name_format string resource.
                mIaHolder.mouldName.text = AppContext.get().getString(R.string.text_mpos_rate_mould_name_format, data.arName + "-" + data.fjArName)
                // The status label shows only when isdefault is exactly 0; null, 1 or any other
                // value hides it.
                mIaHolder.mouldStatus.visibility = if (data.isdefault == null || data.isdefault != 0) View.GONE else View.VISIBLE

                // 删除费率模板（默认模板不能删除）
                mIaHolder.deleteMouldButton?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        // Uses the same test as the status label: a row whose isdefault is 0 gets
                        // a toast, and any other value, including null, is passed to the listener
                        // for deletion.
                        if (data.isdefault == null || data.isdefault != 0) {
                            // The position passed is the one captured when the row was bound, not
                            // the holder's current adapterPosition.
                            delectedItemListener?.deleted(position, data)
                        } else {
                            ToastUtils.makeText(AppContext.get(), "默认模板不能删除", Toast.LENGTH_LONG).show()
                        }
                    }

                })

                // 查看用于模板详情
                mIaHolder.mouldName.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        // Tapping the name forwards the bound position and bean for the detail
                        // view.
                        delectedItemListener?.details(position, data)
                    }

                })

                // 将当前费率模板设置为默认模板
                mIaHolder.setDefaultButton?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        // Forwarded without checking isdefault, so a row that is already the
                        // default still reaches the listener.
                        delectedItemListener?.setDefault(position, data)
                    }
                })
            }

            is EmptyView -> {
                // The placeholder text and white background are set again on every bind of the
                // empty row.
                holder.emptyTextView.text = "暂无信息"
                holder.emptyView.setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * Row holder that also serves WeSwipeHelper by supplying the swipe distance, the view returned
     * by onScreenView and the view returned by needSwipeLayout.
     */
    inner class MposRateMouldHolder(itemView: View) : RecyclerView.ViewHolder(itemView), WeSwipeHelper.SwipeLayoutTypeCallBack {

        var itemLayout: RelativeLayout
        var slideLayout: RelativeLayout
        var mouldName: TextView
        var mouldStatus: TextView
        var setDefaultButton: TextView
        var deleteMouldButton: TextView

        init {

            // Each lookup is cast with as, so a missing id or a view of another type throws when
            // the holder is created.
            this.itemLayout = itemView.findViewById<View>(R.id.id_item_mpos_rate_mould_itemView) as RelativeLayout
            this.slideLayout = itemView.findViewById<View>(R.id.id_item_mpos_rate_mould_slide_layout) as RelativeLayout
            this.mouldName = itemView.findViewById<View>(R.id.id_item_mpos_rate_mould_name) as TextView
            this.mouldStatus = itemView.findViewById<View>(R.id.id_item_mpos_rate_mould_isdefault) as TextView
            this.setDefaultButton = itemView.findViewById<View>(R.id.id_item_mpos_rate_mould_set_default_button) as TextView
            this.deleteMouldButton = itemView.findViewById<View>(R.id.id_item_mpos_rate_mould_delete_button) as TextView
        }

        override fun getSwipeWidth(): Float {
            // The swipe distance is a fixed 170 dp, converted to pixels by ViewUtils.dip2px using
            // the application context.
            return ViewUtils.dip2px(AppContext.get(), 170f).toFloat()
        }

        override fun onScreenView(): View {
            return slideLayout
        }

        override fun needSwipeLayout(): View {
            return itemLayout
        }
    }

    /**
     * 费率模板条目操作接口（删除、详情、设为默认）
     */
    interface RateMouldItemListener {
        /**
         * Each callback receives the bind-time position and the bean shown in that row.
         */
        fun deleted(position: Int, data: AgentRateBean)
        fun details(position: Int, data: AgentRateBean)
        fun setDefault(position: Int, data: AgentRateBean)
    }
}
