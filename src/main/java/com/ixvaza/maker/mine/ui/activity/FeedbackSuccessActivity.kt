/*
 * A static confirmation screen shown after feedback is sent; it only sets the title and back icon
 * and has no data or listeners.
 */
package com.ixvaza.maker.mine.ui.activity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity

class FeedbackSuccessActivity:BaseActivity() {
    override fun layoutID(): Int = R.layout.activity_feed_back_success

    override fun initView() {
        setCenterTitle(R.string.text_feed_back)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
