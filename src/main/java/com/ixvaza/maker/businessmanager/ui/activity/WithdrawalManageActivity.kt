/*
 * Hosts a two-page ViewPager of withdrawal lists under a tab indicator, with a header showing
 * counts and a filter dialog. onCreate runs initView, initData and initListener in that order, so
 * both fragments exist before the filter callback can route a selection to them. A tab click sets
 * `type`, and that value is passed to the filter dialog each time it opens. On confirm, the
 * dialog's state value picks which fragment gets the filter. setData is public so other code can
 * push the totals into the header.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.ui.fragment.WithdrawalManageFragment
import com.ixvaza.maker.common.widget.WithdrawalManageDialog
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator

class WithdrawalManageActivity : RxAppCompatActivity() {

    /**
     * Holds "" or "2". Only the tab click listener changes it, and each new filter dialog receives
     * the current value.
     */
    var type: String = ""

    private var fragmentAdapter: PageFragmentAdapter? = null
    /**
     * Page 0 is created with "" and page 1 (fragment2) with "2". Filter results are routed to
     * these two fields.
     */
    private var fragment: WithdrawalManageFragment? = null
    private var fragment2: WithdrawalManageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_manage)
        ActivityManager.getInstance().addActivity(this@WithdrawalManageActivity)
        StatusBarUtils.fullScreen(this@WithdrawalManageActivity)
        initView()
        initData()
        initListener()
    }


    /**
     * 去掉调整手机字体大小的影响
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        // With a system font scale of 1.3, for example, the scale is reset to 1.0 and applied, so
        // later lookups use unscaled sizes. At 1.0 nothing is updated.
        if (res != null && res.configuration.fontScale != 1.0f) {//非默认值
            val newConfig = res.configuration
            newConfig.fontScale = 1.0f
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    /**
     * A null count clears the first TextView. A null waitCount is rendered as the text "null" by
     * the string template, and "5" gives "待处理申请（5）".
     */
    fun setData(count: String?, waitCount: String?) {

        val idWithdrawalManageTv: TextView? = findViewById(R.id.id_withdrawal_manage_tv)
        idWithdrawalManageTv?.text = count

        val idTodoTv: TextView? = findViewById(R.id.id_withdrawal_manage_todo)
        idTodoTv?.text = "待处理申请（$waitCount）"


    }


    fun initListener() {
        val searchTv: TextView? = findViewById(R.id.id_withdrawal_manage_screen_tv)
        searchTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val screenDialog = WithdrawalManageDialog(this@WithdrawalManageActivity,type)
                screenDialog.setScreenListener(object : WithdrawalManageDialog.OnCommonScreenListener() {
                    override fun onConfirmSelect(startTime: String, stopTime: String, state: String) {

                        // Only state "3" goes to fragment2, and every other state (for example
                        // "1") goes to the first fragment. The fragments are null only if initData
                        // has not run yet.
                        if (state == "3") {
                            fragment2?.setData(state, startTime, stopTime)
                        } else {
                            fragment?.setData(state, startTime, stopTime)
                        }
                    }
                })
                screenDialog.show()
            }

        })

        val idBackImage: ImageView? = findViewById(R.id.id_withdrawal_manage_back)
        idBackImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@WithdrawalManageActivity.finish()
            }

        })
    }


    fun initData() {

        // Insertion order fixes page positions: fragment is at 0 and fragment2 at 1, which the tab
        // check below relies on.
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        fragment = WithdrawalManageFragment.newInstance("")
        fragment2 = WithdrawalManageFragment.newInstance("2")
        fragmentAdapter?.addFrag(fragment, "全部")
        fragmentAdapter?.addFrag(fragment2, "下级提现待审核")

        val id_withdrawal_manage_view_pager: ViewPager? =
            findViewById(R.id.id_withdrawal_manage_view_pager)
        id_withdrawal_manage_view_pager?.adapter = fragmentAdapter

        val id_withdrawal_manage_view_pager_child: ViewPager? =
            findViewById(R.id.id_withdrawal_manage_view_pager)
        // The limit equals the page count (2), so neither page is destroyed when it goes off
        // screen. If the adapter is null the limit is 0.
        id_withdrawal_manage_view_pager_child?.setOffscreenPageLimit(
            fragmentAdapter?.getCount() ?: 0
        )

        val id_withdrawal_manage_tablayout: TabPagerIndicator? =
            findViewById(R.id.id_withdrawal_manage_tablayout)
        // The adapter is already set above before the indicator is bound to the pager.
        id_withdrawal_manage_tablayout?.setViewPager(
            findViewById(R.id.id_withdrawal_manage_view_pager)
        )

        val id_withdrawal_manage_tablayout2: TabPagerIndicator? =
            findViewById(R.id.id_withdrawal_manage_tablayout)
        id_withdrawal_manage_tablayout2?.setOverScrollMode(View.OVER_SCROLL_NEVER)

        val id_withdrawal_manage_tablayout3: TabPagerIndicator? =
            findViewById(R.id.id_withdrawal_manage_tablayout)
        id_withdrawal_manage_tablayout3?.setOnTabClickListener(object :
            TabPagerIndicator.OnTabClickListener {
            override fun onTabClicked(position: Int) {

                // Position 1 is fragment2's page, so type becomes "2" to match that fragment's
                // argument. Any other position resets it to "".
                if (position == 1) {
                    type ="2"
                } else {
                    type =""
                }

            }
        })
    }

    /**
     * Intentionally empty, but onCreate still calls it first.
     */
    fun initView() {

    }

}
