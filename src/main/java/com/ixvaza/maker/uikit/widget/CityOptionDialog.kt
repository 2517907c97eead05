/*
 * Wraps a three-level province, city and area picker from the pickerview library in a dialog that
 * slides in at the bottom of the screen. The init block builds the picker and its dialog once.
 * setPicker keeps the root CityBean list and flattens its tree into the three parallel lists the
 * picker needs. When the user picks, the chosen indices are mapped back through that root list
 * into beans and passed to the listener. Call setPicker before show so the displayed data and
 * mList agree.
 */
package com.ixvaza.maker.uikit.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bigkoo.pickerview.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.ixvaza.maker.uikit.widget.bean.CityBean

/**
 * mContext must be an Activity because show() checks isFinishing on it.
 */
class CityOptionDialog(private val mContext: Activity, private val title: String) {
    /**
     * Set once in init; if it is null, show() does nothing.
     */
    private val optionsPickDialog: Dialog?
    private var optionsPickerView: OptionsPickerView<CityBean>? = null
    /**
     * Optional; a selection made while it is unset is dropped.
     */
    private var onSelectTimeListener: OnSelectListener? = null
    /**
     * Starts empty and is replaced by setPicker; the selection callback indexes into it directly.
     */
    private var mList: List<CityBean> = ArrayList()

    private fun initTimePicker(context: Context): Dialog? {
        optionsPickerView = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            public override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                // options1 indexes mList without a bounds check, so mList must hold the list the
                // picker is showing.
                var pr: CityBean? = mList[options1]
                var cy: CityBean? = mList[options1].list?.getOrNull(option2)
                // City or area is null when that level has no list or no entries, so listeners
                // must accept nulls.
                var ar: CityBean? = mList[options1].list?.getOrNull(option2)?.list?.getOrNull(options3)
                if (onSelectTimeListener != null) {
                    onSelectTimeListener!!.onTimeSelect(pr, cy, ar)
                }
            }
        })
                .setTitleText(title)
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build()
        // A dialog exists only because isDialog(true) was set on the builder.
        val mDialog: Dialog? = if (optionsPickerView != null) optionsPickerView!!.dialog else null
        if (mDialog != null) {
            // The picker content fills the full width, takes its own height and sits at the
            // bottom; the zeroed side margins leave no gap at the edges.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            if (optionsPickerView != null && optionsPickerView!!.dialogContainerLayout != null) {
                optionsPickerView!!.dialogContainerLayout.layoutParams = params
            }
            val dialogWindow: Window? = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                // On a 0 to 1 scale, 0.1 dims the screen behind the dialog only lightly.
                dialogWindow.setDimAmount(0.1f)
            }
        }
        return mDialog
    }

    /**
     * Example: for provinces [P with cities [C with areas [A1, A2]], Q with no list], cityItems
     * becomes [[C], []] and areaItems becomes [[[A1, A2]], []].
     */
    fun setPicker(provinceItems: List<CityBean>): CityOptionDialog {
        mList = provinceItems
        val cityItems: MutableList<List<CityBean>> = ArrayList()
        val areaItems: MutableList<List<List<CityBean>>> = ArrayList()
        for (ppos in provinceItems.indices) {
            val cityList: MutableList<CityBean> = ArrayList() //该省的城市列表（第二级）
            val provinceAreaList: MutableList<List<CityBean>> = ArrayList() //该省的所有地区列表（第三极）
            for (cpos in provinceItems[ppos].list?.indices ?: IntRange.EMPTY) {
                // A null city list counts as empty, but a null entry inside a list throws here.
                cityList.add(provinceItems[ppos].list?.get(cpos)!!)
                val cityAreaList: MutableList<CityBean> = ArrayList()
                for (cpos1 in provinceItems.get(ppos).list?.get(cpos)?.list?.indices ?: IntRange.EMPTY) {
                    cityAreaList.add(provinceItems[ppos].list?.get(cpos)?.list?.get(cpos1)!!)
                }
                provinceAreaList.add(cityAreaList)
            }
            // Added for every province, even an empty one, so the indices stay aligned with
            // provinceItems.
            cityItems.add(cityList)
            areaItems.add(provinceAreaList)
        }
        /*添加省份数据*/setPicker(provinceItems, cityItems, areaItems)
        return this
    }

    /**
     * Hands the prebuilt lists to the picker; if the picker view was never built, the data is
     * silently ignored.
     */
    private fun setPicker(provinceItems: List<CityBean>,
                          cityItems: List<List<CityBean>>,
                          areaItems: List<List<List<CityBean>>>): CityOptionDialog {
        if (optionsPickerView != null) {
            optionsPickerView!!.setPicker(provinceItems, cityItems, areaItems)
        }
        return this
    }

    fun show() {
        // Showing is skipped so that no window is added to an activity that is closing.
        if (mContext.isFinishing) {
            return
        }
        // Calling show again while the dialog is visible does nothing.
        if (optionsPickDialog != null && optionsPickDialog.isShowing()) {
            return
        }
        if (optionsPickDialog != null) {
            optionsPickDialog.show()
        }
    }

    fun setOnSelectListener(onSelectTimeListener: OnSelectListener): CityOptionDialog {
        this.onSelectTimeListener = onSelectTimeListener
        return this
    }

    /**
     * A fun interface, so a Kotlin lambda can be passed. It receives the province, city and area
     * beans, and the last two may be null.
     */
    fun interface OnSelectListener {
        fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?)
    }

    /**
     * This block runs after the property initializers above, so the null assigned to
     * optionsPickerView does not overwrite the picker that initTimePicker builds.
     */
    init {
        optionsPickDialog = initTimePicker(mContext)
    }
}
