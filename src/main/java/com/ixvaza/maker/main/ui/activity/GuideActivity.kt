/*
 * Shows three inflated guide pages in a ViewPager, then opens MainActivity when UserPreference
 * reports a login and LoginHomeActivity otherwise. There are two ways out: the button on the third
 * page, or a drag past the end while the third page is selected. Both call
 * UserPreference.addVersionCode before choosing where to go, and both then finish this activity.
 * The page listener writes pSelected and state, which onPageScrolled reads together with
 * isSelected to detect the drag exit. initView must run before initListener because it assigns
 * btnClick and viewPager.
 */
package com.ixvaza.maker.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.main.ui.MainActivity
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity

class GuideActivity : AppCompatActivity() {
    private var viewPager: ViewPager? = null
    private var mViewPagerAdater: ViewPagerAdater? = null
    private val pageViews = ArrayList<View>()

    /**
     * 引导页第一张图
     */
    private var gideViewOne: View? = null
    /**
     * 引导页第二张图
     */
    private var gideViewTwo: View? = null
    /**
     * 引导页第三张图
     */
    private var gideViewThree: View? = null
    /**
     * 点击按钮
     */
    private var btnClick: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_layout)

        //状态栏透明
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))
        initView()
        initListener()
    }

    fun initView() {

        gideViewOne = View.inflate(this, R.layout.guide_layout_image_one, null)
        gideViewTwo = View.inflate(this, R.layout.guide_layout_image_two, null)
        gideViewThree = View.inflate(this, R.layout.guide_layout_image_three, null)
        // The button lives inside the third page's layout, so it is looked up in that inflated
        // view rather than in the activity.
        btnClick = gideViewThree?.findViewById(R.id.id_activity_guide_tv_skip)

        // The list must be filled before the adapter is attached, since getCount and
        // instantiateItem read it.
        pageViews.add(gideViewOne!!)
        pageViews.add(gideViewTwo!!)
        pageViews.add(gideViewThree!!)


        viewPager = findViewById<View>(R.id.view_pager) as ViewPager?
        mViewPagerAdater = ViewPagerAdater()
        viewPager?.adapter = mViewPagerAdater
    }

    fun initListener() {

        btnClick?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Disabling the button first keeps a second tap from starting another activity
                // before finish takes effect.
                btnClick?.setClickable(false)
                btnClick?.isEnabled = false
                UserPreference.addVersionCode()
                if (UserPreference.isLogin()) {
                    val intent = Intent(this@GuideActivity, MainActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@GuideActivity, LoginHomeActivity::class.java)
                    startActivity(intent)
                }
                finish()
            }
        })

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
                 // Despite its name, the argument is the scroll state; a value of 1 is ViewPager's
                 // dragging state, which onPageScrolled checks.
                 state = position

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


                // pSelected 2 is the last of the three pages; an offset of exactly zero while
                // dragging means the page is not moving, as when the user pulls beyond the last
                // page.
                if (pSelected != null && pSelected == 2 && positionOffset.toString() == "0.0") {

                    // isSelected is cleared on the first match, so the repeated scroll callbacks
                    // of one drag lead out only once.
                    if (isSelected) {

                        if (state != null && state == 1) {
                            isSelected = false
                            btnClick?.setClickable(false)
                            btnClick?.isEnabled = false
                            UserPreference.addVersionCode()
                            // The swipe exit checks the login state first, like the button.
                            if (UserPreference.isLogin()) {
                                val intent = Intent(this@GuideActivity, MainActivity::class.java)
                                startActivity(intent)
                            } else {
                                val intent = Intent(this@GuideActivity, LoginHomeActivity::class.java)
                                startActivity(intent)
                            }
                            finish()
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Records the settled page for onPageScrolled; it stays null until the first page
                // change.
                pSelected = position
            }
        })
    }


    private inner class ViewPagerAdater : PagerAdapter() {
        override fun getCount(): Int {
            return pageViews.size
        }

        override fun instantiateItem(collection: View, position: Int): Any {
            (collection as ViewPager).addView(pageViews[position], 0)
            return pageViews[position]
        }

        override fun destroyItem(collection: View, position: Int, view: Any) {
            (collection as ViewPager).removeView(pageViews[position])
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes every page be destroyed and re-added whenever the data set is
            // reported as changed.
            return PagerAdapter.POSITION_NONE
        }


        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun saveState(): Parcelable? {
            // Returning null means no adapter state is saved with the pager.
            return null
        }

    }

    private var pSelected: Int? = null
    private var isSelected = true
    private var state: Int? = null


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the backgrounds drops each page's background drawable when the activity is
        // destroyed.
        gideViewOne?.setBackgroundResource(0)
        gideViewTwo?.setBackgroundResource(0)
        gideViewThree?.setBackgroundResource(0)
    }

}
