/*
 * Shows three inflated guide pages in a ViewPager with a page indicator. It then leaves for
 * MainActivity when a user is logged in, or for LoginActivity otherwise. There are two ways out:
 * the button on the third page, or dragging past the last page. The drag is detected in
 * onPageScrolled, using the scroll state and selected page that the other two listener methods
 * record. Both ways call UserPreference.addVersionCode before starting the next screen and
 * finishing this one.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.Button

import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.PageIndicatorView
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.MainActivity
import com.ixvaza.maker.mine.ui.activity.LoginActivity

class GuideActivity :AppCompatActivity(){


    private val pageViews = ArrayList<View>()

    private var mViewPagerAdater: ViewPagerAdater? = null
    private var viewPager: ViewPager? = null

    private var gideViewOne: View? = null
    private var gideViewTwo: View? = null
    private var gideViewThree: View? = null

    private var btnClick: Button? = null

    private var state : Int? = null

    /**
     * Holds the index of the last selected page. It stays null until the user changes page,
     * because ViewPager does not report the initial page 0 to onPageSelected.
     */
    private var pSelected : Int? = null

    /**
     * Cleared once the swipe-out path has fired, so that path cannot start a second activity.
     */
    private var isSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_guide_layout)

        initView()
        initListener()

    }

    @TargetApi(19)
    private fun fullScreen(activity: Activity) {
        // On API 21 and up, the content is laid out behind a transparent status bar. On 19 and 20
        // the status bar is made translucent, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val decorView = activity.window.decorView
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                activity.window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = attributes.flags or flagTranslucentStatus
                window.attributes = attributes
            }
        }
    }


    fun initView() {
        fullScreen(this)

        gideViewOne = View.inflate(this, R.layout.sqf_guide_layout, null)
        gideViewTwo = View.inflate(this, R.layout.sqf_guide_layout_two, null)
        gideViewThree = View.inflate(this, R.layout.sqf_guide_layout_three, null)
        // The button is in the third page's layout, so it can only be found after that page is
        // inflated.
        btnClick = gideViewThree?.findViewById<View>(R.id.btnClick) as Button?

        pageViews.add(gideViewOne!!)
        pageViews.add(gideViewTwo!!)
        pageViews.add(gideViewThree!!)

        // The indicator is sized from pageViews, so all three pages must be added before this
        // point.
        val mIndicatorView = this.findViewById<View>(R.id.id_activity_guide_indicator) as PageIndicatorView?
        mIndicatorView?.initIndicator(pageViews.size)

        viewPager = this.findViewById<View>(R.id.view_pager) as ViewPager?

        mViewPagerAdater = ViewPagerAdater()


        viewPager?.adapter = mViewPagerAdater
    }

    fun initListener() {

        btnClick?.setOnClickListener {
            // Disabling the button stops a second tap before finish() from launching another
            // activity.
            btnClick?.isClickable = false
            btnClick?.isEnabled = false
            UserPreference.addVersionCode()
            if(UserPreference.isLogin()){
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            }else{
                val intent = Intent(this, com.ixvaza.maker.mine.ui.activity.LoginActivity::class.java)
                startActivity(intent)
            }
            finish()
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(scrollState: Int) {
                state = scrollState
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Swiping past the last page (index 2) while dragging (state 1), with the offset
                // still at 0.0, goes to MainActivity or LoginActivity. The login state is checked,
                // as for the button. isSelected makes this fire only once.
                if (null != pSelected && 2 == pSelected && positionOffset.toString() == "0.0" && isSelected) {
                    // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the exit fires only while the
                    // user's finger is still dragging.
                    if (null != state && 1 == state) {
                        isSelected = false
                        btnClick?.isClickable = false
                        btnClick?.isEnabled = false
                        UserPreference.addVersionCode()
                        val intent = if (UserPreference.isLogin()) {
                            Intent(this@GuideActivity, MainActivity::class.java)
                        } else {
                            Intent(this@GuideActivity, LoginActivity::class.java)
                        }
                        startActivity(intent)
                        finish()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                pSelected = position
            }
        })

    }


    /**
     * Serves the three prebuilt views from pageViews instead of inflating a view for each
     * position. Each page therefore stays the same View object across being added and removed.
     */
    private inner class ViewPagerAdater : PagerAdapter() {
        override fun getCount(): Int {
            return pageViews.size
        }

        /**
         * The view is added at child index 0 and returned as the page key, which isViewFromObject
         * then matches by identity.
         */
        override fun instantiateItem(collection: View, position: Int): Any {
            (collection as ViewPager).addView(pageViews[position], 0)
            return pageViews[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * POSITION_NONE makes ViewPager remove and re-add every page whenever notifyDataSetChanged
         * is called.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun destroyItem(collection: View, position: Int, view: Any) {
            (collection as ViewPager).removeView(pageViews[position])
        }

        override fun saveState(): Parcelable? {
            return null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the backgrounds drops the page views' references to their background drawables
        // once the screen is destroyed.
        gideViewOne?.setBackgroundResource(0)
        gideViewTwo?.setBackgroundResource(0)
        gideViewThree?.setBackgroundResource(0)
    }

}
