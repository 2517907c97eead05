/*
 * Shows a fixed feedback confirmation layout under the feedback title with a back icon. It loads
 * no data and sets no listeners.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R

/**
 * @function ;意见反馈
 */
class FeedbackSuccessActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.sqf_activity_feed_back_success
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_feed_back)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
