/*
 * Screen with a back icon and a warning title whose single item opens FakeActiveDeviceActivity;
 * the layout comes from layoutID and the click is wired in initView, so initData and initListener
 * stay empty.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_fake_active_home.*

class FakeActiveHomeActivity() : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_fake_active_home
    }

    //界面
    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(R.string.early_warning)
        id_fake_active_item?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openActivity(FakeActiveDeviceActivity::class.java)

            }
        })
    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
