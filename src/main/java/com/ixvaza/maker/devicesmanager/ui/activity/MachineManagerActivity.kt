/*
 * Hosts a bottom navigation with three tabs and shows one fragment per tab in a shared container,
 * hiding the previous one instead of replacing it. onCreate calls initView to add the tabs and
 * store the fragment manager, then initListener sends each tab selection to addMainTabFragment.
 * Fragments are cached in mFragments by tab index and tagged with FRAGMENT_TAGS, so instances the
 * system restored are reused, and mLastIndex records which one to hide on the next switch. The
 * activity also pins the font scale to 1 and hides the soft keyboard on touches that no view
 * consumed.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.devicesmanager.ui.fragment.MachineManageChoiceFragment
import com.ixvaza.maker.devicesmanager.ui.fragment.MachineManageDrawFragment
import com.ixvaza.maker.devicesmanager.ui.fragment.MachineOperateRecordFragment
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationItem
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationView
import kotlinx.android.synthetic.main.activity_machine_manager.*

/**
 * 刷卡设备管理界面
 */
class MachineManagerActivity : RxAppCompatActivity(), MachineManageDrawFragment.MachineDrawNextInterface {

    /**
     * fragment管理者
     */
    private var mFragmentManager: FragmentManager? = null

    /**
     * 脚标碎片的tag集合
     */
    private val FRAGMENT_TAGS = arrayOf("fragment:draw",
            "fragment:call",
            "fragment:record",
            "fragment:drawNext")

    /**
     * 设备管理脚标碎片集合
     */
    private val mFragments = arrayOfNulls<Fragment>(FRAGMENT_TAGS.size)

    /**
     * 上一个点击的tab
     */
    private var mLastIndex = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_machine_manager)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this) // 将状态栏颜色变为透明

        // Order matters: initView sets mFragmentManager, which addMainTabFragment reads once a tab
        // is selected through initListener.
        this.initView()
        this.initData()
        this.initListener()
    }

    fun initView(){
        id_activity_main_bottom_navigation
                ?.addItem(BottomNavigationItem(R.drawable.icon_machine_tab_draw, R.drawable.icon_machine_tab_drawed, "划拨", 0))
                ?.addItem(BottomNavigationItem(R.drawable.icon_machine_tab_call, R.drawable.icon_machine_tab_called, "回调", 1))
                ?.addItem(BottomNavigationItem(R.drawable.icon_machine_tab_record, R.drawable.icon_machine_tab_recorded, "记录", 2))
        mFragmentManager = supportFragmentManager
    }

    // Each call resets a system font scale such as 1.3 back to 1, so text keeps its layout size;
    // the configuration object is changed in place and pushed back with updateConfiguration.
    override fun getResources(): Resources {
        //字体不随系统大小而改变
        val resources = super.getResources()
        if (resources != null && resources.configuration.fontScale != 1f) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    fun initData() {
    }

    fun initListener() {
        //底部导航栏
        id_activity_main_bottom_navigation
                ?.setTabSelectedListener(object : BottomNavigationView.OnTabSelectedListener {
                    override fun onTabSelected(position: Int) {
                        addMainTabFragment(position)
                    }
                    override fun onTabUnselected(position: Int) {}
                    override fun onTabReselected(position: Int) {}
                })
                ?.initialise()
                ?.selectTabInternal(0)
                ?.setOnTabClickListener(View.OnClickListener {
                    id_activity_main_bottom_navigation?.onTabClick(it)
                })
    }


    /**
     * 展示对应tab的碎片
     */
    private fun addMainTabFragment(index: Int) {
        //获取fragment
        if (mFragments[index] == null) {
            // Looks up the tag first, which finds a fragment the manager restored after the
            // activity was recreated, and builds a new one only when none exists.
            mFragments[index] = mFragmentManager?.findFragmentByTag(FRAGMENT_TAGS[index])
            if (mFragments[index] == null) {
                when (index) {
                    0 -> mFragments[index] = MachineManageDrawFragment()
                    1 -> mFragments[index] = MachineManageChoiceFragment()
                    2 -> mFragments[index] = MachineOperateRecordFragment()
                }
            }
        }
        //判断该fragment是否被添加过
        val fragmentTransaction = mFragmentManager?.beginTransaction()
        // Both the instance's isAdded flag and the manager's tag lookup are checked, so a fragment
        // the manager already holds is not added to the container again.
        if (!mFragments[index]!!.isAdded && supportFragmentManager.findFragmentByTag(FRAGMENT_TAGS[index]) == null) {
            fragmentTransaction?.add(R.id.id_activity_main_fragments, mFragments[index]!!, FRAGMENT_TAGS[index])
        }
        //隐藏上一个fragment
        if (index != mLastIndex && mLastIndex != -1) {
            // Switching from tab 0 to tab 2 hides fragment 0 and shows fragment 2; reselecting the
            // same tab, or the first call with mLastIndex at -1, hides nothing.
            fragmentTransaction?.hide(mFragments[mLastIndex]!!)
        }
        //显示新fragment
        fragmentTransaction?.show(mFragments[index]!!)
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // though it is then not kept in that saved state; executePendingTransactions runs it at
        // once so the fragment is attached before its visibility hint is set.
        fragmentTransaction?.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
        mFragments[index]?.userVisibleHint = true
        mLastIndex = index
    }


    // Activity.onTouchEvent only receives touches no view handled. If a view such as an EditText
    // holds focus, the keyboard is hidden, and the touch counts as handled when hiding succeeded,
    // bypassing the default handling.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //碎片添加的各种布局存在EditText则可以隐藏键盘
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            return inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.onTouchEvent(event)
    }

    /**
     * 获取设备 - 走下一步
     */
    override fun goNext() {}
}
