/*
 * Shows one editable row of rate settings per RateInfoAdapterBean and writes each field's
 * validated input back into that bean. Binding picks a title by bean type and shows or hides the
 * surcharge and VIP sections. It then walks the row's nested LinearLayouts, fills every EditText
 * from the bean by its tag, and attaches a focus listener. When a field loses focus, isTrue checks
 * the text against the bean's matching range string. The field is then stored as typed or cleared
 * to an empty string. isSubmit keeps the result of the most recent check, and EditTextClearFocus
 * returns it after forcing the focused field to be checked.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.RateInfoAdapterBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * The constructor context is only used to read the title strings; the empty placeholder is
 * inflated from AppContext instead.
 */
class RateInfoAdapter(context: Context) : BaseRecyclerAdapter<RateInfoAdapterBean, RecyclerView.ViewHolder>() {

    /**
     * The EditText that most recently gained focus, in any row. Only the focus listener sets it,
     * and it stays null until a field is focused; until then EditTextClearFocus has nothing to
     * clear.
     */
    private var mEditText: EditText? = null
    /**
     * Holds the result of the latest isTrue call only, not of all fields together: a failing field
     * followed by a passing one leaves it true. It starts false, so reading it before any field
     * has been checked reports failure.
     */
    private var isSubmit: Boolean = false
    private var mContext: Context? = context

    /**
     * Uses a single placeholder view type while there is no data; otherwise every row uses the
     * same rate layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    /**
     * Reports one item while the data is empty so the placeholder row gets bound; otherwise one
     * row per bean.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            // With recycling off, each holder stays bound to one position. The focus listeners
            // attached below capture this position's bean, so they never write into another bean
            // after a scroll.
            holder.setIsRecyclable(false)
            val bean = mList[position]

            //隐藏vip政策
            holder.vip_card_ll?.visibility = View.GONE
            // The VIP sections start hidden on every bind and are shown again only for type "5"
            // below.
            holder.vip_credit_card?.visibility = View.GONE
            holder.line_1?.visibility = View.GONE
            holder.line_2?.visibility = View.GONE

            // Types "1" and "2" hide the surcharge rows with INVISIBLE, which keeps their space in
            // the layout, while "3" to "5" show them. Any other type leaves the title and these
            // rows as the layout inflated them.
            if ("1" == bean?.type) {
                holder.nameTv?.text = mContext?.resources?.getString(R.string.dpos_activity_policy)
                holder.debit_card_surcharge_ll?.visibility = View.INVISIBLE
                holder.credit_card_surcharge_ll?.visibility = View.INVISIBLE

            } else if ("2" == bean?.type) {
                holder.nameTv?.text = mContext?.resources?.getString(R.string.dpos_fr_policy)
                holder.debit_card_surcharge_ll?.visibility = View.INVISIBLE
                holder.credit_card_surcharge_ll?.visibility = View.INVISIBLE

            } else if ("3" == bean?.type) {
                holder.nameTv?.text = mContext?.resources?.getString(R.string.mpos_activity_policy)
                holder.debit_card_surcharge_ll?.visibility = View.VISIBLE
                holder.credit_card_surcharge_ll?.visibility = View.VISIBLE

            } else if ("4" == bean?.type) {
                holder.nameTv?.text = mContext?.resources?.getString(R.string.mpos_fr_policy)
                holder.debit_card_surcharge_ll?.visibility = View.VISIBLE
                holder.credit_card_surcharge_ll?.visibility = View.VISIBLE

            } else if ("5" == bean?.type) {
                // Type "5" is the only type that also shows the VIP card rows and their separator
                // lines.
                holder.nameTv?.text = mContext?.resources?.getString(R.string.dp_pos_fr_policy)
                holder.debit_card_surcharge_ll?.visibility = View.VISIBLE
                holder.credit_card_surcharge_ll?.visibility = View.VISIBLE

                //显示vip政策
                holder.vip_card_ll?.visibility = View.VISIBLE
                holder.vip_credit_card?.visibility = View.VISIBLE
                holder.line_1?.visibility = View.VISIBLE
                holder.line_2?.visibility = View.VISIBLE

            }

            // Walks the direct children of the row's root, and resolvingEdit recurses into nested
            // LinearLayouts. The range includes childCount itself, for which getChildAt returns
            // null, so the ?.let skips that index. With no root the range is 0..0 and the single
            // lookup also yields null.
            for (index in 0..(holder.root_ll?.childCount ?: 0)) {
                holder.root_ll?.getChildAt(index)?.let { resolvingEdit(it, bean, position) }
            }

        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            // The placeholder only gets this fixed text; it is bound when getItemCount reported
            // the single empty item.
            holder.emptyTextView.text = "暂无记录"
        }
    }

    /**
     * Unknown view types fall back to the rate row, so every type yields a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIEW_HOLDER -> {
                AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rate_info, parent, false))
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder is inflated from the application context with no parent. The
                // rate row instead uses the parent's context and receives the parent's layout
                // params without being attached.
                BaseRecyclerAdapter.EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
            }
            else -> {
                AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rate_info, parent, false))
            }
        }
    }

    //递归查找控件
    private fun resolvingEdit(view: View, data: RateInfoAdapterBean?, position: Int) {
        // Handles one view of a row. An EditText gets a focus listener and its stored value, and a
        // LinearLayout is searched child by child. Any other view is ignored, so EditTexts inside
        // other container types are never reached.
        if (view is EditText) {
            // Each bind replaces the previous listener on this view. On gain, the field becomes
            // mEditText; on loss, the tag selects which bean field and which range the text is
            // checked against.
            view.setOnFocusChangeListener { _, b ->
                if (b) {
                    mEditText = view
                } else {
                    // Each branch follows one rule: the text is stored only if isTrue accepts it
                    // against the matching _range field; otherwise the bean field becomes an empty
                    // string. The EditText keeps showing the rejected text until the row is bound
                    // again. A tag with no branch here is neither checked nor stored. A new field
                    // needs a branch here, one in setText, and an entry in isTrue if it must be a
                    // whole number.
                    when {
                        view.tag == "surcharge" -> {
                            val s = view.text.toString()
                            // Example: with surcharge_range "0-3", typing 2 stores "2", typing 2.5
                            // shows the whole-number toast and stores "", and typing 4 shows the
                            // range toast and stores "".
                            if (isTrue(s, view, data?.surcharge_range)) {
                                data?.surcharge = s
                            } else {
                                data?.surcharge = ""
                            }
                        }
                        view.tag == "top_max" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.top_max_range)) {
                                data?.top_max = s
                            } else {
                                data?.top_max = ""
                            }
                        }
                        view.tag == "debit_t1" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.debit_t1_range)) {
                                data?.debit_t1 = s
                            } else {
                                data?.debit_t1 = ""
                            }
                        }
                        view.tag == "debit_d0" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.debit_d0_range)) {
                                data?.debit_d0 = s
                            } else {
                                data?.debit_d0 = ""
                            }
                        }
                        view.tag == "credit_t1" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.credit_t1_range)) {
                                data?.credit_t1 = s
                            } else {
                                data?.credit_t1 = ""
                            }
                        }
                        view.tag == "credit_d0" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.credit_d0_range)) {
                                data?.credit_d0 = s
                            } else {
                                data?.credit_d0 = ""
                            }
                        }
                        view.tag == "credit_surcharge" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.credit_surcharge_range)) {
                                data?.credit_surcharge = s
                            } else {
                                data?.credit_surcharge = ""
                            }
                        }
                        view.tag == "vip_surcharge" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.vip_surcharge_range)) {
                                data?.vip_surcharge = s
                            } else {
                                data?.vip_surcharge = ""
                            }
                        }
                        view.tag == "vip_top_max" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.vip_top_max_range)) {
                                data?.vip_top_max = s
                            } else {
                                data?.vip_top_max = ""
                            }
                        }
                        view.tag == "vip_debit_t1" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.vip_debit_t1_range)) {
                                data?.vip_debit_t1 = s
                            } else {
                                data?.vip_debit_t1 = ""
                            }
                        }
                        view.tag == "vip_debit_d0" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.vip_debit_d0_range)) {
                                data?.vip_debit_d0 = s
                            } else {
                                data?.vip_debit_d0 = ""
                            }
                        }
                        view.tag == "vip_credit_t1" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.vip_credit_t1_range)) {
                                data?.vip_credit_t1 = s
                            } else {
                                data?.vip_credit_t1 = ""
                            }
                        }
                        view.tag == "vip_credit_d0" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.vip_credit_d0_range)) {
                                data?.vip_credit_d0 = s
                            } else {
                                data?.vip_credit_d0 = ""
                            }
                        }
                        view.tag == "vip_credit_surcharge" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.vip_credit_surcharge_range)) {
                                data?.vip_credit_surcharge = s
                            } else {
                                data?.vip_credit_surcharge = ""
                            }
                        }
                        // The ysf_ fields follow the same store-or-clear rule, each checked
                        // against its own _range field.
                        view.tag == "ysf_debit_t1" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.ysf_debit_t1_range)) {
                                data?.ysf_debit_t1 = s
                            } else {
                                data?.ysf_debit_t1 = ""
                            }
                        }
                        view.tag == "ysf_debit_d0" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.ysf_debit_d0_range)) {
                                data?.ysf_debit_d0 = s
                            } else {
                                data?.ysf_debit_d0 = ""
                            }
                        }
                        view.tag == "ysf_credit_t1" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.ysf_credit_t1_range)) {
                                data?.ysf_credit_t1 = s
                            } else {
                                data?.ysf_credit_t1 = ""
                            }
                        }
                        view.tag == "ysf_credit_d0" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.ysf_credit_d0_range)) {
                                data?.ysf_credit_d0 = s
                            } else {
                                data?.ysf_credit_d0 = ""
                            }
                        }
                        // wxd, wxt, zfbd, zfbt, yld and ylt likewise pair with wxd_range and so
                        // on; none of them is in isTrue's whole-number list.
                        view.tag == "wxd" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.wxd_range)) {
                                data?.wxd = s
                            } else {
                                data?.wxd = ""
                            }
                        }
                        view.tag == "wxt" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.wxt_range)) {
                                data?.wxt = s
                            } else {
                                data?.wxt = ""
                            }
                        }

                        view.tag == "zfbd" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.zfbd_range)) {
                                data?.zfbd = s
                            } else {
                                data?.zfbd = ""
                            }
                        }

                        view.tag == "zfbt" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.zfbt_range)) {
                                data?.zfbt = s
                            } else {
                                data?.zfbt = ""
                            }
                        }

                        view.tag == "yld" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.yld_range)) {
                                data?.yld = s
                            } else {
                                data?.yld = ""
                            }
                        }

                        view.tag == "ylt" -> {
                            val s = view.text.toString()
                            if (isTrue(s, view, data?.ylt_range)) {
                                data?.ylt = s
                            } else {
                                data?.ylt = ""
                            }
                        }
                    }
                }
            }
            // Runs on every bind for any EditText, tagged or not. Filling the text does not change
            // focus, so binding never fires the listener or triggers validation.
            setText(view, data)
        } else if (view is LinearLayout) {
            // Same inclusive range as in onBindViewHolder; the null child at index childCount is
            // skipped by ?.let.
            for (index in 0..view.childCount) {
                view.getChildAt(index)?.let { resolvingEdit(it, data, position) }
            }
        }
    }

    /**
     * Decides whether str is acceptable for the field in view, given a range written as "min-max".
     * It shows a toast for each rejection and records the outcome in isSubmit before returning it.
     * The checks run in this order: range present, all three numbers parse, whole-number rule for
     * surcharge and cap fields, inclusive bounds, then at most four decimal places.
     */
    private fun isTrue(str: String, view: EditText?, range: String?): Boolean {
        val split: List<String>?
        if (range != null && "" != range) {
            val max: BigDecimal
            val min: BigDecimal
            val data: BigDecimal
            try {
                // The range is split on every hyphen and only the first two parts are used. A
                // range with no hyphen throws on split[1] and is treated like unparseable input,
                // and empty or non-numeric str throws in BigDecimal.
                split = range.split("-")
                min = BigDecimal(split[0])
                max = BigDecimal(split[1])
                data = BigDecimal(str)

            } catch (e: Exception) {
                isSubmit = false
                // For surcharge, top_max and credit_surcharge, a parse failure returns false with
                // no toast. Every other field shows the format toast, including the vip surcharge
                // and cap fields.
                if (view?.tag != "surcharge" && view?.tag != "top_max" && view?.tag != "credit_surcharge") {
                    ToastUtils.makeText(AppContext.get(), "请输入正确的格式，如0.55", Toast.LENGTH_LONG).show()
                }
                return false
            }

            // These six tags must be digits only: "5" passes, while "5.0" or "-1" fail here even
            // if they would lie inside the range.
            if (view?.tag == "surcharge") { //附加费
                if (!isInteger(str)) {
                    isSubmit = false
                    ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                    return false
                }
            } else if (view?.tag == "top_max") { //封顶
                if (!isInteger(str)) {
                    isSubmit = false
                    ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                    return false
                }
            } else if (view?.tag == "credit_surcharge") { //附加费
                if (!isInteger(str)) {
                    isSubmit = false
                    ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                    return false
                }
            } else if (view?.tag == "vip_surcharge") {
                if (!isInteger(str)) {
                    isSubmit = false
                    ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                    return false
                }
            } else if (view?.tag == "vip_top_max") {
                if (!isInteger(str)) {
                    isSubmit = false
                    ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                    return false
                }
            } else if (view?.tag == "vip_credit_surcharge") {
                if (!isInteger(str)) {
                    isSubmit = false
                    ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                    return false
                }
            }

            // Bounds are inclusive and compared as doubles. Example: range "0.38-0.60" accepts
            // 0.38, 0.6 and 0.60, and rejects 0.61 with a toast that repeats the range text.
            if (min.toDouble() <= data.toDouble() && data.toDouble() <= max.toDouble()) {
                // Inside the range, the text after the dot may have at most four digits: "0.5512"
                // passes and "0.55123" fails. split yields at least two parts here because str
                // contains a dot. This branch has no early return, so its result reaches the final
                // return through isSubmit.
                isSubmit = if (str.contains(".")) {
                    val str1 = str.split(".")
                    if (!str1.isNullOrEmpty() && str1[1].length > 4) {
                        ToastUtils.makeText(AppContext.get(), "小数点之后最多为4位", Toast.LENGTH_LONG).show()
                        false
                    } else
                        true
                } else {
                    true
                }
            } else {
                isSubmit = false
                ToastUtils.makeText(AppContext.get(), "正确的区间为$range", Toast.LENGTH_LONG).show()
                return false
            }

        } else {
            // A missing or empty range fails every value for that field, with a toast asking the
            // user to leave and reopen the screen.
            isSubmit = false
            ToastUtils.makeText(AppContext.get(), "获取费率信息错误，请退出重新进入", Toast.LENGTH_LONG).show()
            return false
        }
        return isSubmit
    }

    /**
     * True only when the whole string is one or more ASCII digits; empty text, a sign, spaces or a
     * dot fail.
     */
    private fun isInteger(str: String): Boolean {
        val pattern = Pattern.compile("[0-9]+")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    //清除当前输入框焦点,返回校验结果
    fun EditTextClearFocus(): Boolean {
        // Clearing focus fires the focus-loss branch of the listener, so the returned isSubmit
        // covers the field being edited. It does not recheck fields validated earlier. With no
        // field ever focused, it just returns the stored result, which starts false.
        mEditText?.clearFocus()
        return isSubmit
    }

    /**
     * Copies the bean value whose name matches the tag into the EditText. A null bean or null
     * value leaves the field empty, and an unknown tag leaves the text as it is.
     */
    private fun setText(view: EditText, data: RateInfoAdapterBean?) {
        if (view.tag == "surcharge") {
            view.setText(data?.surcharge)
        } else if (view.tag == "top_max") {
            view.setText(data?.top_max)
        } else if (view.tag == "debit_t1") {
            view.setText(data?.debit_t1)
        } else if (view.tag == "debit_d0") {
            view.setText(data?.debit_d0)
        } else if (view.tag == "credit_t1") {
            view.setText(data?.credit_t1)
        } else if (view.tag == "credit_d0") {
            view.setText(data?.credit_d0)
        } else if (view.tag == "credit_surcharge") {
            view.setText(data?.credit_surcharge)
        } else if (view.tag == "ysf_debit_t1") {
            view.setText(data?.ysf_debit_t1)
        } else if (view.tag == "ysf_debit_d0") {
            view.setText(data?.ysf_debit_d0)
        } else if (view.tag == "ysf_credit_t1") {
            view.setText(data?.ysf_credit_t1)
        } else if (view.tag == "ysf_credit_d0") {
            view.setText(data?.ysf_credit_d0)
        } else if (view.tag == "vip_surcharge") {
            view.setText(data?.vip_surcharge)
        } else if (view.tag == "vip_top_max") {
            view.setText(data?.vip_top_max)
        } else if (view.tag == "vip_debit_t1") {
            view.setText(data?.vip_debit_t1)
        } else if (view.tag == "vip_debit_d0") {
            view.setText(data?.vip_debit_d0)
        } else if (view.tag == "vip_credit_t1") {
            view.setText(data?.vip_credit_t1)
        } else if (view.tag == "vip_credit_d0") {
            view.setText(data?.vip_credit_d0)
        } else if (view.tag == "vip_credit_surcharge") {
            view.setText(data?.vip_credit_surcharge)
        } else if (view.tag == "wxd") {
            view.setText(data?.wxd)
        } else if (view.tag == "wxt") {
            view.setText(data?.wxt)
        } else if (view.tag == "zfbd") {
            view.setText(data?.zfbd)
        } else if (view.tag == "zfbt") {
            view.setText(data?.zfbt)
        } else if (view.tag == "yld") {
            view.setText(data?.yld)
        } else if (view.tag == "ylt") {
            view.setText(data?.ylt)
        }
    }

    /**
     * Looks up the row's views once. Every reference is nullable, so a view missing from
     * item_rate_info only turns the matching ?. calls in onBindViewHolder into no-ops.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Root container whose descendant EditTexts resolvingEdit finds and wires up.
         */
        val root_ll: LinearLayout? = itemView.findViewById(R.id.item_rate_info_root_ll)
        val nameTv: TextView? = itemView.findViewById(R.id.item_rate_info_root_tv)
        val debit_card_surcharge_ll: LinearLayout? = itemView.findViewById(R.id.id_rate_info_standard_debit_card_surcharge_ll)
        val credit_card_surcharge_ll: LinearLayout? = itemView.findViewById(R.id.id_rate_info_standard_credit_card_surcharge_ll)
        val id_rate_info_wechat: LinearLayout? = itemView.findViewById(R.id.id_rate_info_wechat)
        val id_rate_info_zfb: LinearLayout? = itemView.findViewById(R.id.id_rate_info_zfb)
        val id_rate_info_yl_qr_code: LinearLayout? = itemView.findViewById(R.id.id_rate_info_yl_qr_code)
        val vip_card_ll: LinearLayout? = itemView.findViewById(R.id.id_rate_info_vip_card_ll)
        val vip_credit_card: LinearLayout? = itemView.findViewById(R.id.id_rate_info_vip_credit_card)
        /**
         * Separator lines that are hidden and shown together with the VIP sections.
         */
        val line_1: View? = itemView.findViewById(R.id.id_rate_info_vip_line_1)
        val line_2: View? = itemView.findViewById(R.id.id_rate_info_vip_line_2)

    }
}
