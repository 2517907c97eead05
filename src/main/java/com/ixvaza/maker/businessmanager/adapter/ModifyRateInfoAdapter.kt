/*
 * Lets a user edit the rates of each policy row in a RecyclerView and checks every entry against a
 * limit carried by the row's bean. onBindViewHolder sets the row title and which sections show
 * from the bean's type. It then walks the row's LinearLayout tree with resolvingEdit, which
 * attaches a focus listener to each tagged EditText and fills it from the bean. When a field loses
 * focus, isTrue checks the text, shows a toast on failure, writes the value or "" back into the
 * bean and updates the shared isSubmit flag. A caller reads that flag through EditTextClearFocus
 * before submitting.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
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
 * Binds RateInfoAdapterBean rows from the base adapter's mList, or a single empty-state row when
 * isEmptyData is true. Edited values live only in the beans, so the caller reads results from the
 * list, not from the views.
 */
class ModifyRateInfoAdapter(context: Context) : BaseRecyclerAdapter<RateInfoAdapterBean, RecyclerView.ViewHolder>() {

    /**
     * Context used only to resolve the row title strings in onBindViewHolder.
     */
    private var mContext: Context? = null
    /**
     * Result of the most recent isTrue call, shared by all rows. It starts true, so a list where
     * no field was ever validated reports as submittable. Each check overwrites it, so it reflects
     * only the last field checked, not all of them.
     */
    private var isSubmit = true

    init {
        mContext = context
    }

    /**
     * With no data the adapter shows one empty-state view; otherwise every position uses the
     * rate-info layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * Returns 1 when empty so the empty-state view still gets a position, e.g. an empty mList
     * gives a count of 1, not 0.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    /**
     * Lays out the row for the bean's type, then hooks up and fills every tagged EditText inside
     * root_ll.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is AgentManagerHolder -> {
                // The holder is never recycled, so the focus listeners set below, which capture
                // this position's bean, stay tied to this row and are not rebound to another bean.
                holder.setIsRecyclable(false)
                // Reads by position. In the empty state this branch is not reached, because the
                // holder is then an EmptyView.
                val bean = mList[position]
                //先隐藏所有
                holder.vip_card_ll?.visibility = View.GONE
                // The VIP sections and their divider lines start hidden on every bind; only type
                // "5" shows them again below.
                holder.vip_credit_card?.visibility = View.GONE
                holder.line_1?.visibility = View.GONE
                holder.line_2?.visibility = View.GONE
                //展示vip 优惠的
                if (bean?.type == "1") {
                    // Types "1" and "2" use INVISIBLE rather than GONE for the surcharge rows, so
                    // those rows keep their space in the layout while hidden.
                    holder.nameTv?.text = mContext?.resources?.getString(R.string.dpos_activity_policy)
                    holder.debit_card_surcharge_ll?.visibility = View.INVISIBLE
                    holder.credit_card_surcharge_ll?.visibility = View.INVISIBLE
                } else if (bean?.type == "2") {
                    holder.nameTv?.text = mContext?.resources?.getString(R.string.dpos_fr_policy)
                    holder.debit_card_surcharge_ll?.visibility = View.INVISIBLE
                    holder.credit_card_surcharge_ll?.visibility = View.INVISIBLE
                } else if (bean?.type == "3") {
                    // Types "3" to "5" show both surcharge rows. A type outside "1" to "5" leaves
                    // the title and surcharge rows as the layout or an earlier bind left them, and
                    // keeps the VIP parts hidden.
                    holder.nameTv?.text = mContext?.resources?.getString(R.string.mpos_activity_policy)
                    holder.debit_card_surcharge_ll?.visibility = View.VISIBLE
                    holder.credit_card_surcharge_ll?.visibility = View.VISIBLE
                } else if (bean?.type == "4") {
                    holder.nameTv?.text = mContext?.resources?.getString(R.string.mpos_fr_policy)
                    holder.debit_card_surcharge_ll?.visibility = View.VISIBLE
                    holder.credit_card_surcharge_ll?.visibility = View.VISIBLE
                } else if (bean?.type == "5") {
                    // Type "5" is the only case that shows the VIP card sections and both divider
                    // lines.
                    holder.nameTv?.text = mContext?.resources?.getString(R.string.dp_pos_fr_policy)
                    holder.debit_card_surcharge_ll?.visibility = View.VISIBLE
                    holder.credit_card_surcharge_ll?.visibility = View.VISIBLE
                    holder.vip_card_ll?.visibility = View.VISIBLE
                    holder.vip_credit_card?.visibility = View.VISIBLE
                    holder.line_1?.visibility = View.VISIBLE
                    holder.line_2?.visibility = View.VISIBLE
                }

                val root_ll = holder.root_ll
                // A missing root_ll gives a count of 0, so the loop below runs once with a null
                // child and does nothing.
                val childCount = root_ll?.getChildCount() ?: 0

                run {
                    var i = 0
                    // The loop runs through i == childCount. getChildAt with that index returns
                    // null, and resolvingEdit does nothing for null, so the extra pass has no
                    // effect. The break stops the loop right after it.
                    while (i <= childCount) {
                        val parent: View? = holder.root_ll?.getChildAt(i)
                        // Every field in the row is bound to this same bean, so edits in this row
                        // only change this position's bean.
                        resolvingEdit(parent, bean, position)
                        if (i == childCount) break
                        i++
                    }
                }
            }
            is BaseRecyclerAdapter.EmptyView -> holder.emptyTextView.text = "暂无记录"
        }
    }

    /**
     * Unknown view types fall back to the normal rate row, so only TYPE_EMPTY_VIEW_HOLDER produces
     * an EmptyView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val mView = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_info, parent, false)
                return AgentManagerHolder(mView)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The empty layout is inflated from the application context with no parent, so
                // layout params from the RecyclerView are not applied to it.
                val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(emptyView)
            }
            else -> {
                val mView = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_info, parent, false)
                return AgentManagerHolder(mView)
            }
        }
    }
    /**
     * The EditText that most recently gained focus in any row; EditTextClearFocus clears its focus
     * to force that field to be validated.
     */
    private var mEditText: EditText? = null

    /**
     * Walks a view tree depth-first. It descends only into LinearLayout children, and other
     * ViewGroups are skipped with their contents. Each EditText found gets a focus listener for
     * validation and is then filled from the bean by its tag.
     */
    private fun resolvingEdit(view: View?, data: RateInfoAdapterBean?, position: Int) {
        when(view) {
            is EditText -> {
                // Logs the tag of each EditText as it is bound.
                Log.d("resolvingEdit", "====" + view.tag)
                // Assigning the listener replaces any earlier one on this view, so each bind
                // leaves exactly one listener tied to the current bean.
                view.onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        //获得焦点时记录当前输入框，失去焦点时校验并保存输入
                        if (hasFocus) {
                            // Remembered so a later EditTextClearFocus can take focus away from
                            // this field and trigger the check below.
                            mEditText = view
                        } else {
                            // On focus loss the tag selects which bean field and which limit field
                            // to use. Every branch follows the same pattern: valid text is stored
                            // as typed; invalid text stores "" in the bean while the EditText
                            // keeps showing what was typed. A tag that matches no branch is
                            // neither checked nor stored.
                            when {
                                // Surcharge values must be whole numbers within
                                // 0..surcharge_range. For example, with a range of "5", "3" is
                                // stored and "3.5" clears the field.
                                view.tag == "surcharge" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.surcharge_range)
                                    if (isTrue) {
                                        data?.surcharge = s1
                                    } else {
                                        data?.surcharge = ""
                                    }
                                }
                                // The top cap follows the same whole-number rule as surcharge,
                                // checked against top_max_range.
                                view.tag == "top_max" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.top_max_range)
                                    if (isTrue) {
                                        data?.top_max = (s1)
                                    } else {
                                        data?.top_max = ("")
                                    }
                                }
                                // Debit T1 rate, checked as a decimal between 0 and debit_t1_range
                                // with at most four decimal places.
                                view.tag == "debit_t1" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.debit_t1_range)
                                    if (isTrue) {
                                        data?.debit_t1 = (s1)
                                    } else {
                                        data?.debit_t1 = ("")
                                    }
                                }
                                // Debit D0 rate, checked the same way against debit_d0_range.
                                view.tag == "debit_d0" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.debit_d0_range)
                                    if (isTrue) {
                                        data?.debit_d0 = (s1)
                                    } else {
                                        data?.debit_d0 = ("")
                                    }
                                }
                                // Credit T1 rate, checked against credit_t1_range.
                                view.tag == "credit_t1" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.credit_t1_range)
                                    if (isTrue) {
                                        data?.credit_t1 = (s1)
                                    } else {
                                        data?.credit_t1 = ("")
                                    }
                                }
                                // Credit D0 rate, checked against credit_d0_range.
                                view.tag == "credit_d0" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.credit_d0_range)
                                    if (isTrue) {
                                        data?.credit_d0 = (s1)
                                    } else {
                                        data?.credit_d0 = ("")
                                    }
                                }
                                // Credit surcharge is one of the tags isTrue requires to be a
                                // whole number.
                                view.tag == "credit_surcharge" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.credit_surcharge_range)
                                    if (isTrue) {
                                        data?.credit_surcharge = s1
                                    } else {
                                        data?.credit_surcharge = ""
                                    }
                                }
                                // VIP surcharge must also be a whole number, within
                                // vip_surcharge_range.
                                view.tag == "vip_surcharge" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.vip_surcharge_range)
                                    if (isTrue) {
                                        data?.vip_surcharge = s1
                                    } else {
                                        data?.vip_surcharge = ""
                                    }
                                }
                                // VIP top cap, a whole number within vip_top_max_range.
                                view.tag == "vip_top_max" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.vip_top_max_range)
                                    if (isTrue) {
                                        data?.vip_top_max = (s1)
                                    } else {
                                        data?.vip_top_max = ("")
                                    }
                                }
                                // The VIP debit and credit rates below mirror the standard ones,
                                // each checked against its own vip_*_range field.
                                view.tag == "vip_debit_t1" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.vip_debit_t1_range)
                                    if (isTrue) {
                                        data?.vip_debit_t1 = (s1)
                                    } else {
                                        data?.vip_debit_t1 = ("")
                                    }
                                }
                                view.tag == "vip_debit_d0" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.vip_debit_d0_range)
                                    if (isTrue) {
                                        data?.vip_debit_d0 = (s1)
                                    } else {
                                        data?.vip_debit_d0 = ("")
                                    }
                                }
                                view.tag == "vip_credit_t1" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.vip_credit_t1_range)
                                    if (isTrue) {
                                        data?.vip_credit_t1 = (s1)
                                    } else {
                                        data?.vip_credit_t1 = ("")
                                    }
                                }
                                view.tag == "vip_credit_d0" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.vip_credit_d0_range)
                                    if (isTrue) {
                                        data?.vip_credit_d0 = (s1)
                                    } else {
                                        data?.vip_credit_d0 = ("")
                                    }
                                }
                                // VIP credit surcharge must be a whole number within
                                // vip_credit_surcharge_range.
                                view.tag == "vip_credit_surcharge" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.vip_credit_surcharge_range)
                                    if (isTrue) {
                                        data?.vip_credit_surcharge = s1
                                    } else {
                                        data?.vip_credit_surcharge = ""
                                    }
                                }
                                // The ysf_* rates are decimals checked against their matching
                                // *_range fields. They are validated here but are not among the
                                // integer-only tags in isTrue.
                                view.tag == "ysf_debit_t1" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.ysf_debit_t1_range)
                                    if (isTrue) {
                                        data?.ysf_debit_t1 = (s1)
                                    } else {
                                        data?.ysf_debit_t1 = ("")
                                    }
                                }
                                view.tag == "ysf_debit_d0" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.ysf_debit_d0_range)
                                    if (isTrue) {
                                        data?.ysf_debit_d0 = (s1)
                                    } else {
                                        data?.ysf_debit_d0 = ("")
                                    }
                                }
                                view.tag == "ysf_credit_t1" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.ysf_credit_t1_range)
                                    if (isTrue) {
                                        data?.ysf_credit_t1 = (s1)
                                    } else {
                                        data?.ysf_credit_t1 = ("")
                                    }
                                }
                                view.tag == "ysf_credit_d0" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.ysf_credit_d0_range)
                                    if (isTrue) {
                                        data?.ysf_credit_d0 = (s1)
                                    } else {
                                        data?.ysf_credit_d0 = ("")
                                    }

                                }
                                // The wxd, wxt, zfbd, zfbt, yld and ylt fields below are decimal
                                // rates, each checked against its own *_range value.
                                view.tag == "wxd" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.wxd_range)
                                    if (isTrue) {
                                        data?.wxd = s1
                                    } else {
                                        data?.wxd = ""
                                    }
                                }
                                view.tag == "wxt" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.wxt_range)
                                    if (isTrue) {
                                        data?.wxt = s1
                                    } else {
                                        data?.wxt = ""
                                    }
                                }
                                view.tag == "zfbd" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.zfbd_range)
                                    if (isTrue) {
                                        data?.zfbd = s1
                                    } else {
                                        data?.zfbd = ""
                                    }

                                }
                                view.tag == "zfbt" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.zfbt_range)
                                    if (isTrue) {
                                        data?.zfbt = s1
                                    } else {
                                        data?.zfbt = ""
                                    }

                                }
                                view.tag == "yld" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.yld_range)
                                    if (isTrue) {
                                        data?.yld = s1
                                    } else {
                                        data?.yld = ""
                                    }

                                }
                                view.tag == "ylt" -> {
                                    val s1 = (v as EditText).text.toString()
                                    val isTrue = isTrue(s1, view, data?.ylt_range)
                                    if (isTrue) {
                                        data?.ylt = s1
                                    } else {
                                        data?.ylt = ""
                                    }

                                }
                            }
                        }
                    }
                }
                // Fills the field after the listener is attached. Setting text does not change
                // focus, so this does not trigger validation. A null bean value shows as an empty
                // field.
                setText(view, data)
            }
            is LinearLayout -> {
                // Every child of a LinearLayout is visited, including nested LinearLayouts, so
                // EditTexts at any depth inside such containers are found.
                val childCount = (view as? LinearLayout)?.getChildCount() ?: 0

                var i = 0
                // The loop runs once past the last child. getChildAt then returns null, which
                // resolvingEdit ignores, and the break ends the loop.
                while (i <= childCount) {
                    val child: View? = (view as? LinearLayout)?.getChildAt(i)
                    resolvingEdit(child, data, position)
                    if (i == childCount) break
                    i++
                }
            }
            else -> {
            }
        }
    }

    /**
     * Checks one entry and returns whether it may be stored, showing a toast and updating isSubmit
     * along the way. The order is: parse the limit and the entry, then the whole-number rule for
     * surcharge and top-cap tags, then the range 0..range inclusive, then the four-decimal limit.
     */
    private fun isTrue(str: String, view: EditText?, range: String?): Boolean {
        val bigDecimal: BigDecimal
        val bigA: BigDecimal
        val bigDecimal3: BigDecimal
        // Parsing happens first, so empty text, non-numeric text or a null range all end here. A
        // null range throws rather than parsing, and catching Exception covers that too.
        try {
            bigDecimal = BigDecimal("0")
            // The limit comes from the bean's *_range string, so each field's upper bound is set
            // per row by the data.
            bigA = BigDecimal(range)
            bigDecimal3 = BigDecimal(str)
        } catch (nfe: Exception) {
            isSubmit = false
            // On a parse failure the format toast is skipped for the surcharge, top_max and
            // credit_surcharge tags, but the result is still false and isSubmit is still cleared.
            // Other tags, including the VIP surcharge and top-cap tags, do show the toast.
            if (view?.tag != "surcharge" && view?.tag != "top_max" && view?.tag != "credit_surcharge") {
                ToastUtils.makeText(AppContext.get(), "请输入正确的格式，如0.55", Toast.LENGTH_LONG).show()
            }
            return false
        }

        // These six tags accept only digits: "12" passes, while "12.0" or "-1" fail here before
        // any range check.
        if (view?.tag == "surcharge") {
            val inter = isInteger(str)
            if (!inter) {
                isSubmit = false
                ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (view?.tag == "top_max") {
            val inter = isInteger(str)
            if (!inter) {
                isSubmit = false
                ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (view?.tag == "credit_surcharge") {
            val isInteger = isInteger(str)
            if (!isInteger) {
                isSubmit = false
                ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        }  else if (view?.tag == "vip_surcharge") {
            val isInteger = isInteger(str)
            if (!isInteger) {
                isSubmit = false
                ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (view?.tag == "vip_top_max") {
            val isInteger = isInteger(str)
            if (!isInteger) {
                isSubmit = false
                ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (view?.tag == "vip_credit_surcharge") {
            val isInteger = isInteger(str)
            if (!isInteger) {
                isSubmit = false
                ToastUtils.makeText(AppContext.get(), "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        }

        // The range test is inclusive and done in doubles. With range "0.60": "0.60" passes,
        // "0.61" fails, "-0.1" fails, and "0" passes.
        if (bigDecimal3.toDouble() in bigDecimal.toDouble()..bigA.toDouble()) {
            //小数点之后,是否超过4位
            val s: List<String>
            // Entries without a decimal point skip the scale check; a whole number such as "0"
            // within range is accepted.
            if (str.contains(".")) {
                // For "0.12345" the split gives ["0", "12345"]. The second part has 5 digits, more
                // than 4, so the entry is rejected. "0.5500" has exactly 4 and passes.
                s = str.split(".")
                if (s.isNotEmpty() && s[1].length > 4) {
                    ToastUtils.makeText(AppContext.get(), "小数点之后最多为4位", Toast.LENGTH_LONG).show()
                    isSubmit = false
                    return false
                }
            }
            // A passing entry sets isSubmit back to true even if an earlier field failed, so the
            // flag follows the latest check.
            isSubmit = true
            return true
        }
        // Reached only when the parsed value falls outside 0..range. The toast says the value may
        // not exceed the original rate or be below 0.
        isSubmit = false
        ToastUtils.makeText(AppContext.get(), "不能大于原费率或为小于0", Toast.LENGTH_LONG).show()
        return false
    }

    /**########## 判断是否是数字*/
    private fun isInteger(str: String): Boolean {
        // Matches the whole string against one or more ASCII digits, so "" and "007x" fail while
        // "007" passes.
        val pattern = Pattern.compile("[0-9]+")
        return pattern.matcher(str).matches()
    }

    /**
     * Clearing focus on the last focused field runs its focus-change listener, which validates
     * that field and updates isSubmit before it is returned. With no field ever focused, it just
     * returns the current flag, true by default.
     */
    fun EditTextClearFocus(): Boolean {
        mEditText?.clearFocus()
        return isSubmit
    }

    /**
     * Fills an EditText from the bean field chosen by its tag. A tag not in the list leaves the
     * field's text as it is.
     */
    private fun setText(view: EditText, data: RateInfoAdapterBean?) {
        when {
            view.tag == "surcharge" -> view.setText(data?.surcharge)
            view.tag == "top_max" -> view.setText(data?.top_max)
            view.tag == "debit_t1" -> view.setText(data?.debit_t1)
            view.tag == "debit_d0" -> view.setText(data?.debit_d0)
            view.tag == "credit_t1" -> view.setText(data?.credit_t1)
            view.tag == "credit_d0" -> view.setText(data?.credit_d0)
            view.tag == "credit_surcharge" -> view.setText(data?.credit_surcharge)
            view.tag == "ysf_debit_t1" -> view.setText(data?.ysf_debit_t1)
            view.tag == "ysf_debit_d0" -> view.setText(data?.ysf_debit_d0)
            view.tag == "ysf_credit_t1" -> view.setText(data?.ysf_credit_t1)
            view.tag == "ysf_credit_d0" -> view.setText(data?.ysf_credit_d0)
            view.tag == "vip_surcharge" -> view.setText(data?.vip_surcharge)
            view.tag == "vip_top_max" -> view.setText(data?.vip_top_max)
            view.tag == "vip_debit_t1" -> view.setText(data?.vip_debit_t1)
            view.tag == "vip_debit_d0" -> view.setText(data?.vip_debit_d0)
            view.tag == "vip_credit_t1" -> view.setText(data?.vip_credit_t1)
            view.tag == "vip_credit_d0" -> view.setText(data?.vip_credit_d0)
            view.tag == "vip_credit_surcharge" -> view.setText(data?.vip_credit_surcharge)
            view.tag == "wxd" -> view.setText(data?.wxd)
            view.tag == "wxt" -> view.setText(data?.wxt)
            view.tag == "zfbd" -> view.setText(data?.zfbd)
            view.tag == "zfbt" -> view.setText(data?.zfbt)
            view.tag == "yld" -> view.setText(data?.yld)
            view.tag == "ylt" -> view.setText(data?.ylt)
        }
    }

    /**
     * Looks up the row's views once. Each is nullable, so a layout without a given id simply skips
     * that part of binding.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Root container whose LinearLayout tree is searched for tagged EditTexts on every bind.
         */
        val root_ll: LinearLayout? = itemView.findViewById(R.id.item_rate_info_root_ll)
        val nameTv: TextView? = itemView.findViewById(R.id.item_rate_info_root_tv)
        val debit_card_surcharge_ll: LinearLayout? = itemView.findViewById(R.id.id_rate_info_standard_debit_card_surcharge_ll)
        val credit_card_surcharge_ll: LinearLayout? = itemView.findViewById(R.id.id_rate_info_standard_credit_card_surcharge_ll)
        val id_rate_info_wechat: LinearLayout? = itemView.findViewById(R.id.id_rate_info_wechat)
        val id_rate_info_zfb: LinearLayout? = itemView.findViewById(R.id.id_rate_info_zfb)
        val id_rate_info_yl_qr_code: LinearLayout? = itemView.findViewById(R.id.id_rate_info_yl_qr_code)
        /**
         * The VIP sections and the two divider lines below are shown only for beans of type "5".
         */
        val vip_card_ll: LinearLayout? = itemView.findViewById(R.id.id_rate_info_vip_card_ll)
        val vip_credit_card: LinearLayout? = itemView.findViewById(R.id.id_rate_info_vip_credit_card)
        val line_1: View? = itemView.findViewById(R.id.id_rate_info_vip_line_1)
        val line_2: View? = itemView.findViewById(R.id.id_rate_info_vip_line_2)
    }

}
