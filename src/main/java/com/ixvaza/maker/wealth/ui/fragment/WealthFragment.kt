/*
 * Shows a wealth curve chart above a one-page tab pager that holds a child wealth fragment. init
 * builds the pager, wires the calendar button and asks WealthPresenter for curve data with request
 * "4". The presenter answers through setData, which stores the WealthCurve and posts a delayed
 * message so the handler turns it into date and amount lists for scroll_chart_main. A date picked
 * in CalendarViewActivity comes back through onActivityResult and, if it passes the date check,
 * goes to the child fragment.
 */
package com.ixvaza.maker.wealth.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.wealth.presenter.WealthPresenter
import com.ixvaza.maker.wealth.repository.bean.WealthCurve
import com.ixvaza.maker.wealth.repository.bean.request.WealthRequest
import com.ixvaza.maker.wealth.ui.activity.CalendarViewActivity
import com.ixvaza.maker.wealth.view.CalendarListener
import com.ixvaza.maker.wealth.view.WealthCurveIView
import kotlinx.android.synthetic.main.fragment_wealth_layout.*
import java.lang.ref.WeakReference

class WealthFragment : BaseFragment(), WealthCurveIView {

    private var fragmentAdapter: PageFragmentAdapter? = null
    private var wealthCurveData: WealthCurve? = null
    private var mFragment: WealthChildFragmentNew? = null
    private var type: Int? = 0
    private var todayDate: String? = null
    private var monthDate: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var presenter: WealthPresenter? = null

    override fun layoutID(): Int {
        return R.layout.fragment_wealth_layout
    }

    override fun init(view: View) {
        fragmentAdapter = PageFragmentAdapter(childFragmentManager)
        mFragment = WealthChildFragmentNew.newInstance(1)
        // The child reports a type string: "1" hides the calendar button, and any other value
        // shows it.
        mFragment!!.setCalendarListener(object : CalendarListener {
            override fun updateListener(type: String) {

                if ("1" == type) {
                    id_fragment_wealth_calendar?.visibility = View.GONE
                } else {
                    id_fragment_wealth_calendar?.visibility = View.VISIBLE
                }
            }
        })
        // The page's tab title follows UserPreference.DQType: "1" picks text_dpPos, and anything
        // else picks text_DPos.
        fragmentAdapter?.addFrag(mFragment!!, if ("1" == UserPreference.DQType) resources.getString(R.string.text_dpPos) else resources.getString(R.string.text_DPos))
        id_fragment_wealth_view_pager?.adapter = fragmentAdapter
        id_fragment_wealth_tablayout?.setViewPager(id_fragment_wealth_view_pager)
        id_fragment_wealth_tablayout?.setSelectTextColor(R.color.color_white)
        id_fragment_wealth_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
        id_fragment_wealth_view_pager?.offscreenPageLimit = fragmentAdapter?.count!!
        id_fragment_wealth_view_pager?.currentItem = 0
        id_fragment_wealth_calendar?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //跳转日历界面
                var intent = Intent(mActivity, CalendarViewActivity::class.java)
                intent.putExtra("index", 2)
                // Request code 100 is what onActivityResult matches to pick up the chosen dates.
                startActivityForResult(intent, 100)
            }

        })
        initData()

    }

    override fun onResume() {
        super.onResume()
        // The value is read again on each resume, so a change made in UserPreference while the
        // fragment was away is shown.
        id_fragment_wealth_title_money?.text = UserPreference.yesterday //昨日财富

    }

    private fun initData() {
        presenter = WealthPresenter(this, WeakReference<WealthCurveIView>(this))
        lifecycle.addObserver(presenter!!)

        val urQuest = WealthRequest("4")
        presenter?.getWealthData(urQuest)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Dots become dashes so todayDate fits the yyyy-MM-dd pattern of the check below; a
            // null intent or missing extra leaves the field null.
            todayDate = data?.getStringExtra("time_tv")?.replace(".", "-")
            monthDate = data?.getStringExtra("time_tv")?.replace(".", "-")
            startDate = data?.getStringExtra("startTime")?.replace(".", "-")
            endDate = data?.getStringExtra("endTime")?.replace(".", "-")
            // If the picked day fails the comparison with the DateTimeUtils.getLastDayDate date, a
            // toast is shown and nothing reaches the child.
            if (!DateTimeUtils.isCurrentDate(DateTimeUtils.getTime(DateTimeUtils.getLastDayDate()), todayDate, "yyyy-MM-dd")) {
                //时间不为当前时间
                ToastUtils.longToast(AppContext.get(), "不能大于当前时间")
                return
            } else {
                if (null != mFragment) mFragment!!.setData(todayDate)
            }
        }

    }

    override fun setData(data: Any) {
        // data must be a WealthCurve, or the cast throws here, outside any catch. The delayed
        // message reads the field only when it runs, so a second call within 100 ms replaces the
        // data and both messages draw the newer curve.
        wealthCurveData = data as WealthCurve
        handler.sendEmptyMessageDelayed(0, 100)
    }


    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val wealthCurveData = wealthCurveData?.getDataList
            val dateList = arrayListOf<String>()
            val numberList = arrayListOf<Double>()
            try {
                // A null or empty list draws five placeholder points (j runs 0..4), each with the
                // same date and 0.0, and returns before the scroll step.
                if (wealthCurveData.isNullOrEmpty()) {
                    for (j in 0..4) {
                        val data = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate())
                        dateList.add(data)
                    }
                    for (j in 0..4) {
                        numberList.add(0.0)
                    }
                    scroll_chart_main?.setData(dateList, numberList)
                    return
                } else {
                    for (j in 0..wealthCurveData.size - 1) {
                        val date = wealthCurveData[j].localDate
                        dateList.add(date!!)
                    }
                    for (j in 0..wealthCurveData.size - 1) {
                        wealthCurveData[j].amount!!.toDouble().let {
                            numberList.add(it)
                        }
                    }
                }
                scroll_chart_main?.setData(dateList, numberList) //x轴日期，y轴金额

                // Only with at least two points does the chart scroll to index 1.
                if (numberList.size > 1) scroll_chart_main?.smoothScrollTo(1)


            } catch (e: Exception) {
                ToastUtils.longToast(AppContext.get(), "财富数据异常")
            }
        }
    }


}
