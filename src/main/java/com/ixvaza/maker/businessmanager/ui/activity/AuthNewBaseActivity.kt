/*
 * Builds the same kind of frame on OCRandPhotoActivity, with its own base layout and four check
 * slots. initView adds the subclass layout to the ViewFlipper, sets a title and marks from
 * authTypeBefore, then runs authInitView, authInitListener and authInitData in that order.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper

import com.ixvaza.maker.R

abstract class AuthNewBaseActivity : OCRandPhotoActivity() {

    override fun layoutID(): Int = R.layout.activity_auth_new_base

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        // Zero from authLayoutID adds no content, and zero from authTypeBefore leaves the title
        // and marks untouched.
        if (authLayoutID() != 0) {
            setAuthContentView(authLayoutID())
        }
        if (authTypeBefore() != 0) {
            // Types 1, 2 and 3 pick their own titles, while 4 or any other nonzero value gets
            // text_rate_policy; authTypeBefore is read several times here, so it should return the
            // same value each call.
            this.setCenterTitle(if (authTypeBefore() == 1) R.string.text_new_info_input else if (authTypeBefore() == 2) R.string.text_new_settlement_info else if (authTypeBefore() == 3) R.string.text_rate_info else R.string.text_rate_policy)
            this.onTypeView(authTypeBefore())
        }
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
     * Inflating with a null root drops the layout's own root params, so these match-parent,
     * weight-1 params apply; every call adds one more child.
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
     * Slots one to three turn checked once the type reaches them, so type 3 checks three slots and
     * leaves four unchecked; the fourth slot needs exactly 4.
     */
    fun onTypeView(type: Int) {
        findViewById<ImageView>(R.id.id_activity_auth_base_one_check)?.visibility = if (type >= 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.id_activity_auth_base_one_nocheck)?.visibility = if (type >= 1) View.GONE else View.VISIBLE

        findViewById<ImageView>(R.id.id_activity_auth_base_two_check)?.visibility = if (type >= 2) View.VISIBLE else View.GONE
        findViewById<View>(R.id.id_activity_auth_base_two_nocheck)?.visibility = if (type >= 2) View.GONE else View.VISIBLE

        findViewById<ImageView>(R.id.id_activity_auth_base_three_check)?.visibility = if (type >= 3) View.VISIBLE else View.GONE
        findViewById<View>(R.id.id_activity_auth_base_three_nocheck)?.visibility = if (type >= 3) View.GONE else View.VISIBLE

        findViewById<ImageView>(R.id.id_activity_auth_base_four_check)?.visibility = if (type == 4) View.VISIBLE else View.GONE
        findViewById<View>(R.id.id_activity_auth_base_four_nocheck)?.visibility = if (type == 4) View.GONE else View.VISIBLE
    }
}
