/*
 * Hosts four WealthChildFragment pages, types 1 to 4, in a NoScrollViewPager and switches between
 * them with four TextView tabs. init builds the pages and wires the tabs. A tab click records the
 * type, passes the stored date to that page, recolours the tabs, reports to the calendar listener
 * and moves the pager to index type - 1. setData(String?) stores the date and forwards it to the
 * page of the current type, so todayDate and type are the state both paths share.
 */
package com.ixvaza.maker.wealth.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.NoScrollViewPager
import com.ixvaza.maker.wealth.view.CalendarListener

class WealthChildFragmentNew : BaseFragment(), View.OnClickListener{

    /**
     * Last date given by setData; it is reused on every tab click and stays null until one
     * arrives.
     */
    private var todayDate:String? = null
    var tabPagerAdapter: PageFragmentAdapter? = null

    /**
     * Must be set before init to receive the initial "1" that setBackground(1) sends; with no
     * listener every update is skipped.
     */
    private var calendarListener: CalendarListener? = null

    /**
     * Selected tab, 1 to 4, starting at 1 to match the tab that init highlights; onClick and
     * setData both read it.
     */
    private var type:Int? = 1

    /**
     * Passed as the string "0" to every page.
     */
    private var posType:Int? = 0

    private var fragment: WealthChildFragment? = null
    private var fragment2: WealthChildFragment? = null
    private var fragment3: WealthChildFragment? = null
    private var fragment4: WealthChildFragment? = null

    override fun layoutID(): Int {
     return R.layout.fragment_wealth_child_layout_new
    }

    companion object {
        fun newInstance(type: Int):WealthChildFragmentNew {
            val wcfn = WealthChildFragmentNew()
            val bundle = Bundle()
            bundle.putInt("type",type)
            wcfn.arguments = bundle
            return wcfn
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setCalendarListener(calendarListener: CalendarListener) {
        this.calendarListener = calendarListener
    }

    override fun init(view: View) {
        tabPagerAdapter = PageFragmentAdapter(childFragmentManager)
        // Only two titles exist. The first depends on whether UserPreference.getDQType() returns
        // "1", and the second is the mpos text; pages 0 and 2 share the first and pages 1 and 3
        // share the second.
        var str:Array<String> = arrayOf(
                if("1" == UserPreference.getDQType()){
                      resources.getString(R.string.text_dpPos)
                }else{
                      resources.getString(R.string.text_DPos)
                },
                resources.getString(R.string.text_mpos))
        // Page order matches the mapping in onClick: index 0 holds type 1, index 1 holds type 2,
        // and so on up to index 3 with type 4.
        fragment = WealthChildFragment.newInstance(1, posType.toString())
        fragment2 = WealthChildFragment.newInstance(2, posType.toString())
        fragment3 = WealthChildFragment.newInstance(3, posType.toString())
        fragment4 = WealthChildFragment.newInstance(4, posType.toString())
        tabPagerAdapter?.addFrag(fragment, str[0])
        tabPagerAdapter?.addFrag(fragment2, str[1])
        tabPagerAdapter?.addFrag(fragment3, str[0])
        tabPagerAdapter?.addFrag(fragment4, str[1])
        this.view!!.findViewById<NoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.run {
            adapter = tabPagerAdapter
        }

        this.view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_total)?.run {
            setOnClickListener(this@WealthChildFragmentNew)
        }
        this.view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_day_count)?.run {
            setOnClickListener(this@WealthChildFragmentNew)
        }
        this.view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_week_count)?.run {
            setOnClickListener(this@WealthChildFragmentNew)
        }
        this.view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_month_count)?.run {
            setOnClickListener(this@WealthChildFragmentNew)
        }
        // Runs last so the tab views exist; it highlights the total tab and reports "1" to the
        // listener.
        setBackground(1)
    }

    fun setData(todayDate: String?) {
        this.todayDate = todayDate
        // The date goes to the page of the selected tab, and a page's setData reloads only for
        // type 2.
        when (type) { 2 -> fragment2; 3 -> fragment3; 4 -> fragment4; else -> fragment }?.setData(todayDate, type)
    }

    /**
     * Tabs are told apart by comparing the clicked view with each looked-up tab view, and any
     * other view does nothing. Each branch pushes todayDate to its page before changing colours
     * and page. For example, tapping the week tab sets type 3, calls fragment3.setData and then
     * shows index 2.
     */
    override fun onClick(v: View?) {
        if(v == view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_total)){
           type = 1
            fragment?.setData(todayDate,type)
            setBackground(type!!)
            view!!.findViewById<NoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.run {
                setCurrentItem(0)
            }
        }else if(v == view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_day_count)){
           type = 2
            fragment2?.setData(todayDate,type)
            setBackground(type!!)
            view!!.findViewById<NoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.run {
                setCurrentItem(1)
            }
        }else if(v == view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_week_count)){
            type = 3
            fragment3?.setData(todayDate,type)
            setBackground(type!!)
            view!!.findViewById<NoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.run {
                setCurrentItem(2)
            }
        }else if(v == view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_month_count)){
            type = 4
            fragment4?.setData(todayDate,type)
            setBackground(type!!)
            view!!.findViewById<NoScrollViewPager>(R.id.id_fragment_wealth_child_viewpager)?.run {
                setCurrentItem(3)
            }
        }
    }

    /**
     * Resets all four tabs to the unselected colour, then highlights the tab for type. It notifies
     * the listener with "2" for the day tab and "1" for the other three. A type outside 1 to 4
     * leaves every tab unselected and sends nothing.
     */
    fun setBackground(type: Int) {
        view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_total)?.run {
            setTextColor(this@WealthChildFragmentNew.resources.getColor(R.color.color_afaeb4))
        }
        view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_day_count)?.run {
            setTextColor(this@WealthChildFragmentNew.resources.getColor(R.color.color_afaeb4))
        }
        view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_week_count)?.run {
            setTextColor(this@WealthChildFragmentNew.resources.getColor(R.color.color_afaeb4))
        }
        view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_month_count)?.run {
            setTextColor(this@WealthChildFragmentNew.resources.getColor(R.color.color_afaeb4))
        }
        if(type ==1) {
            calendarListener?.updateListener("1")
            view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_total)?.run {
                setTextColor(this@WealthChildFragmentNew.resources.getColor(R.color.color_ffb052))
            }
        }else if(type == 2) {
            calendarListener?.updateListener("2")
            view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_day_count)?.run {
                setTextColor(this@WealthChildFragmentNew.resources.getColor(R.color.color_ffb052))
            }
        }else if(type == 3) {
            calendarListener?.updateListener("1")
            view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_week_count)?.run {
                setTextColor(this@WealthChildFragmentNew.resources.getColor(R.color.color_ffb052))
            }
        }else if(type == 4) {
            calendarListener?.updateListener("1")
            view!!.findViewById<TextView>(R.id.id_fragment_wealth_child_month_count)?.run {
                setTextColor(this@WealthChildFragmentNew.resources.getColor(R.color.color_ffb052))
            }
        }
    }
}
