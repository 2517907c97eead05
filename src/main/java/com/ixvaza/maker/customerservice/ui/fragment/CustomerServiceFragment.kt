/*
 * Shows a two-page pager, a performance child page at index 0 and a statistics page at index 1,
 * kept in step with a two-button radio group so that a tap or a swipe on either side updates the
 * other. A right-hand drawer collects a terminal type code and a year/month range, and on confirm
 * passes them to the same StatisticsFragment instance the pager displays. The remaining entries
 * open the agent, terminal compliance, business statement and warning terminal screens; two of
 * them first ask for a terminal type in a bottom dialog and pass the answer on as the "posType"
 * extra. init builds the presenter, pager, drawer toggle and date picker, then calls initListener,
 * whose handlers read these fields only when they are clicked.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.ui.activity.BusinessStatementActivity
import com.ixvaza.maker.customerservice.ui.activity.MyAgentActivity
import com.ixvaza.maker.customerservice.ui.activity.TerminalComplianceActivity
import com.ixvaza.maker.customerservice.ui.activity.WarningTerminalActivity
import com.ixvaza.maker.uikit.widget.MyRadioGroup
import com.ixvaza.maker.uikit.widget.PublicBottomDialog

import java.util.Calendar

/**
 * function: 我的客服
 */
class CustomerServiceFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {

    private var fragmentAdapter: PageFragmentAdapter? = null
    /**
     * One picker shared by the start and end time fields; its callback decides which field gets
     * written.
     */
    private var dialogDate: TimePickerDialogNew? = null
    /**
     * Kept as a field so the drawer's confirm handler can reach the instance the adapter shows,
     * not a new one.
     */
    private var statisticsFragment: StatisticsFragment? = null
    var presenter: CustomerServicePresenter? = null
    var drawerbar: ActionBarDrawerToggle? = null

    override fun layoutID(): Int = R.layout.activity_customer_service_fragment

    override fun init(view: View) {
        presenter = CustomerServicePresenter(this)
        // The presenter is registered with this fragment's lifecycle, so it receives the
        // fragment's lifecycle events; the !! cannot fail because the value was assigned just
        // above.
        lifecycle.addObserver(presenter!!)

        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so in March it returns 2, and adding 1 gives the label
        // "3月业绩".
        val month = calendar.get(Calendar.MONTH) + 1
        getView().findViewById<RadioButton>(R.id.id_service_performance_rb)?.text = "${month}月业绩"

        statisticsFragment = StatisticsFragment()
        fragmentAdapter = PageFragmentAdapter(childFragmentManager)
        // The order of addFrag fixes the page indexes that setRadioButton and onCheckedChanged
        // rely on: this page is 0, statistics is 1.
        fragmentAdapter?.addFrag(CustomerServiceChildFragment(), "业绩")
        statisticsFragment?.let { fragmentAdapter?.addFrag(it, "统计") }
        drawerbar = ActionBarDrawerToggle(mActivity,
                getView().findViewById<DrawerLayout>(R.id.id_fragment_service_dl), R.string.app_name, R.string.app_name)

        getView().findViewById<ViewPager>(R.id.id_activity_customer_service_fragment_view_pager)?.adapter = fragmentAdapter
        // With two pages, a limit equal to the page count keeps both pages alive while the user
        // switches between them.
        getView().findViewById<ViewPager>(R.id.id_activity_customer_service_fragment_view_pager)?.offscreenPageLimit = fragmentAdapter?.count!!
        getView().findViewById<ViewPager>(R.id.id_activity_customer_service_fragment_view_pager)?.currentItem = 0

        // Six flags paired by index with the type labels below; only the first two are true, and
        // those pair with the "年" and "月" labels.
        val selected = booleanArrayOf(true,
                true,
                false,
                false,
                false,
                false)
        val type = arrayOf("年", "月", "", "", "", "")
        dialogDate = TimePickerDialogNew(activity, selected, type)
        dialogDate?.setOnSelectTimeListener(object : TimePickerDialogNew.OnSelectTimeListener {
            override fun onTimeSelect(startTime: String?, endTime: String?) {
                // A side still showing its placeholder text is skipped, so the field keeps its
                // current text.
                if (startTime != "开始时间") {
                    getView().findViewById<TextView>(R.id.id_machine_input_start_time)?.text = startTime
                }
                if (endTime != "结束时间") {
                    getView().findViewById<TextView>(R.id.id_machine_input_end_time)?.text = endTime
                }
            }
        })

        // Must run after the fields above are set, because the handlers it installs read
        // dialogDate and statisticsFragment.
        initListener()
    }

    fun initListener() {
        getView().findViewById<TextView>(R.id.id_machine_input_start_time)?.setOnClickListener { dialogDate?.show() }
        getView().findViewById<TextView>(R.id.id_machine_input_end_time)?.setOnClickListener { dialogDate?.show() }


        getView().findViewById<TextView>(R.id.id_activity_device_manager_confirm)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                //筛选
                val checked = getView().findViewById<MyRadioGroup>(R.id.id_device_source_rg)?.checkedRadioButtonId
                // Maps the checked button to a type code, for example the 电签 国标 button gives "6";
                // with no selection, or an id not listed, the type is null.
                val type = when (checked) {
                    R.id.id_postype_pos -> "0"  //传统POS
                    R.id.id_postype_dianqian -> "4"  //电签POS
                    R.id.id_postype_dianqian_gb -> "6"  //电签POS
                    R.id.id_postype_pos_gb -> "5" //传统POS 国标
                    else -> null
                }


                // Passes whatever the time fields currently display, which is an empty string for
                // a side that was reset and not picked again.
                statisticsFragment?.screenList(type, getView().findViewById<TextView>(R.id.id_machine_input_start_time)?.text.toString(),
                        getView().findViewById<TextView>(R.id.id_machine_input_end_time)?.text.toString())



                getView().findViewById<DrawerLayout>(R.id.id_fragment_service_dl)?.closeDrawer(Gravity.RIGHT)
            }
        })
        /**重置*/
        getView().findViewById<TextView>(R.id.id_activity_device_manager_reset)?.setOnClickListener {
            // Reset only clears the inputs; the statistics page keeps its last filter until
            // confirm is pressed again.
            getView().findViewById<MyRadioGroup>(R.id.id_device_source_rg)?.clearCheck()
            getView().findViewById<TextView>(R.id.id_machine_input_start_time)?.text = ""
            getView().findViewById<TextView>(R.id.id_machine_input_end_time)?.text = ""
        }

        //筛选
        getView().findViewById<TextView>(R.id.id_my_agent_filter)?.setOnClickListener {
            // This button is visible only on the statistics page, because onCheckedChanged shows
            // and hides it.
            getView().findViewById<DrawerLayout>(R.id.id_fragment_service_dl)?.openDrawer(Gravity.RIGHT)
        }

        //我的代理商
        getView().findViewById<LinearLayout>(R.id.id_customer_service_fragment_agent_ll)?.setOnClickListener {
            openActivity(MyAgentActivity::class.java)
        }
        //我的商户
        getView().findViewById<LinearLayout>(R.id.id_customer_service_fragment_merchants_ll)?.setOnClickListener {
            // The callback reports the tapped button as "1" to "4" in label order, which maps to
            // posType "4", "0", "6" and "5", the same codes the drawer filter uses.
            val dialog = PublicBottomDialog("电签POS", "传统POS", "电签Ⅱ", "传统Ⅱ")
            dialog.setBottomDialogListener(object : PublicBottomDialog.BottomDialogDialogListener {
                override fun onClickButton(content: String) {
                    // Any other content matches no branch, so nothing opens.
                    if(content=="1"){
                        val bundle = Bundle()
                        bundle.putString("posType","4")
                        openActivity(TerminalComplianceActivity::class.java,bundle)
                    }else if(content=="2"){
                        val bundle = Bundle()
                        bundle.putString("posType","0")
                        openActivity(TerminalComplianceActivity::class.java,bundle)
                    }else if(content=="3"){
                        val bundle = Bundle()
                        bundle.putString("posType","6")
                        openActivity(TerminalComplianceActivity::class.java,bundle)
                    }else if(content=="4"){
                        val bundle = Bundle()
                        bundle.putString("posType","5")
                        openActivity(TerminalComplianceActivity::class.java,bundle)
                    }
                }
            })
            dialog.show(fragmentManager, "DF")
        }
        //业务版本管理
        getView().findViewById<LinearLayout>(R.id.id_customer_service_fragment_management_ll)?.setOnClickListener {
            openActivity(BusinessStatementActivity::class.java)
        }
        //预警终端
        getView().findViewById<LinearLayout>(R.id.id_customer_service_fragment_warning_ll)?.setOnClickListener {
            // The third label is empty, and content "3" has no branch here, so only the first two
            // choices open WarningTerminalActivity.
            val dialog = PublicBottomDialog("电签POS", "传统POS", "")
            dialog.setBottomDialogListener(object : PublicBottomDialog.BottomDialogDialogListener {
                override fun onClickButton(content: String?) {
                    if(content=="1"){
                        val bundle = Bundle()
                        bundle.putString("posType","4")
                        openActivity(WarningTerminalActivity::class.java,bundle)
                    }else if(content=="2"){
                        val bundle = Bundle()
                        bundle.putString("posType","0")
                        openActivity(WarningTerminalActivity::class.java,bundle)
                    }
                }
            })
            dialog.show(fragmentManager, "DF")
        }

        // A tap on a radio button reaches onCheckedChanged below, which moves the pager.
        getView().findViewById<RadioGroup>(R.id.id_service_rg)?.setOnCheckedChangeListener(this@CustomerServiceFragment)

        /**ViewPager滑动监听*/
        getView().findViewById<ViewPager>(R.id.id_activity_customer_service_fragment_view_pager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // A swipe checks the matching button; inside a RadioGroup this also triggers
            // onCheckedChanged, which sets the page the pager is already on and updates the filter
            // button's visibility.
            override fun onPageSelected(position: Int) = setRadioButton(position)
        })
    }

    /**
     * Checks the button for the given page and colours it white and the other button black;
     * positions other than 0 and 1 change nothing.
     */
    fun setRadioButton(position: Int) {
        if (position == 0) {
            getView().findViewById<RadioButton>(R.id.id_service_performance_rb)?.isChecked = true
            getView().findViewById<RadioButton>(R.id.id_service_performance_rb)?.setTextColor(Color.WHITE)
            getView().findViewById<RadioButton>(R.id.id_service_statistics_rb)?.isChecked = false
            getView().findViewById<RadioButton>(R.id.id_service_performance_rb)?.setTextColor(Color.WHITE)
            getView().findViewById<RadioButton>(R.id.id_service_statistics_rb)?.setTextColor(Color.BLACK)

        } else if (position == 1) {
            getView().findViewById<RadioButton>(R.id.id_service_statistics_rb)?.isChecked = true
            getView().findViewById<RadioButton>(R.id.id_service_performance_rb)?.isChecked = false
            getView().findViewById<RadioButton>(R.id.id_service_performance_rb)?.setTextColor(Color.BLACK)
            getView().findViewById<RadioButton>(R.id.id_service_statistics_rb)?.setTextColor(Color.WHITE)
        }
    }

    /**
     * Changes the pager page and shows the filter button only for the statistics tab; ids other
     * than the two buttons are ignored.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkId: Int) {
        when (checkId) {
            R.id.id_service_performance_rb -> {
                getView().findViewById<ViewPager>(R.id.id_activity_customer_service_fragment_view_pager)?.currentItem = 0
                getView().findViewById<TextView>(R.id.id_my_agent_filter)?.visibility = View.GONE
            }
            R.id.id_service_statistics_rb -> {
                getView().findViewById<ViewPager>(R.id.id_activity_customer_service_fragment_view_pager)?.currentItem = 1
                getView().findViewById<TextView>(R.id.id_my_agent_filter)?.visibility = View.VISIBLE
            }
        }
    }
}
