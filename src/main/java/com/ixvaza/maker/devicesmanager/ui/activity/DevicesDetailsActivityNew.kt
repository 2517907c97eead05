/*
 * Shows device details as a list. initView reads the DevicesInfoDetailsResult.Data extra and
 * attaches a DevicesDetailsAdapter to a vertical RecyclerView, and initData hands the extra's list
 * to that adapter.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.devicesmanager.adapter.DevicesDetailsAdapter
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesInfoDetailsResult

class DevicesDetailsActivityNew : BaseActivity() {

    var devicesInfo: DevicesInfoDetailsResult.Data? = null
    var adatper: DevicesDetailsAdapter? = null

    override fun layoutID() = R.layout.activity_devices_details_new

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)

        setCenterTitle(R.string.text_device_details)

        devicesInfo = intent.getSerializableExtra("data") as DevicesInfoDetailsResult.Data

        adatper = DevicesDetailsAdapter()

        findViewById<RecyclerView>(R.id.id_devices_details_new_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.id_devices_details_new_rv)?.adapter = adatper
    }

    override fun initData() {
        // Relies on initView having set both fields; if either is null, the call is skipped or the
        // adapter receives null.
        adatper?.replace(devicesInfo?.list)
    }

    override fun initListener() {
    }

}
