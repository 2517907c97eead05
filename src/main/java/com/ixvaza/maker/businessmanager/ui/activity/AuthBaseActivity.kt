/*
 * Gives step-style screens a shared frame: it installs a fixed base layout, adds a subclass layout
 * to its ViewFlipper, and sets the title and check marks from authTypeBefore. It then calls the
 * subclass hooks authInitView, authInitListener and authInitData in that order, while initListener
 * and initData do nothing here.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity

abstract class AuthBaseActivity : BaseActivity() {

    override fun layoutID(): Int = R.layout.activity_auth_base

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        // A 0 layout id skips inflation, a 0 type skips both title and marks, and any nonzero type
        // other than 1 or 2 takes the else title.
        if (authLayoutID() != 0) {
            setAuthContentView(authLayoutID())
        }
        if (authTypeBefore() != 0) {
            this.setCenterTitle(if (authTypeBefore() == 1) R.string.text_info_input else if (authTypeBefore() == 2) R.string.text_settlement_info else R.string.text_open_up_products)
            this.onTypeView(authTypeBefore())
        }
        // The content is attached before this call so the subclass can find its views.
        authInitView()
        authInitListener()
        authInitData()
    }

    abstract fun authTypeBefore(): Int
    abstract fun authLayoutID(): Int

    abstract fun authInitView()
    abstract fun authInitListener()
    abstract fun authInitData()

    override fun initListener() {}

    override fun initData() {}

    /**
     * Each call adds one more flipper child at full size with weight 1; if no flipper is found,
     * the view is dropped.
     */
    fun setAuthContentView(view: View) {
        val param = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        findViewById<ViewFlipper>(R.id.id_activity_auth_base_viewflipper)?.addView(view, param)
    }

    fun setAuthContentView(layoutResID: Int) {
        setAuthContentView(LayoutInflater.from(this).inflate(layoutResID, null))
    }

    /**
     * Example: type 2 shows checks one and two and the four placeholder; only exactly 4 checks the
     * last slot.
     */
    fun onTypeView(type: Int) {
        findViewById<ImageView>(R.id.id_activity_auth_base_one_check)?.visibility = if (type >= 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.id_activity_auth_base_one_nocheck)?.visibility = if (type >= 1) View.GONE else View.VISIBLE

        findViewById<ImageView>(R.id.id_activity_auth_base_two_check)?.visibility = if (type >= 2) View.VISIBLE else View.GONE
        findViewById<View>(R.id.id_activity_auth_base_two_nocheck)?.visibility = if (type >= 2) View.GONE else View.VISIBLE

        findViewById<ImageView>(R.id.id_activity_auth_base_four_check)?.visibility = if (type == 4) View.VISIBLE else View.GONE
        findViewById<View>(R.id.id_activity_auth_base_four_nocheck)?.visibility = if (type == 4) View.GONE else View.VISIBLE
    }
}
