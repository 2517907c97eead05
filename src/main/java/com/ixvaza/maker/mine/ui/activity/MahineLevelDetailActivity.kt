/*
 * Shows a terminal level detail image whose URL comes from the detailImg intent extra; Glide
 * decodes it as a Bitmap and places it on the ImageView once it is ready.
 */
package com.ixvaza.maker.mine.ui.activity

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity

/**
 * Note：$终端等级详情
 */
class MahineLevelDetailActivity : BaseActivity() {
    override fun layoutID()= R.layout.activity_machine_level

    override fun initView() {
        setCenterTitle("终端等级")
        setLeftImageView(R.drawable.icon_nav_back)
        val mDetailImg = intent.getStringExtra("detailImg")
        // The load uses the application context rather than the activity, so the request is not
        // bound to this activity's lifecycle; the callback looks the view up again when the bitmap
        // arrives.
        Glide.with(AppContext.get())
            .asBitmap()
            .load(mDetailImg)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<ImageView>(R.id.id_machine_level_detail)?.setImageBitmap(resource)
                }
            })
    }

    override fun initData() {
    }

    override fun initListener() {
    }


}
