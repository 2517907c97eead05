/*
 * Fetches a face-verification page address through CommonApi when the start button is tapped, then
 * opens Certifica with that address as the "url" extra. getFaceUrl hands a LoadListener to
 * getFaceVerifyUrl, and onLoadFinish casts the loaded object to FaceVerifyUrlResult and passes its
 * h5Url on. No result is returned to the launching screen.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.content.Intent
import android.view.View
import android.widget.Button

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.kernel.data.storage.bean.FaceVerifyUrlResult
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi

import io.reactivex.Observable

class FaceVerifyActivity :BaseActivity(){

    override fun layoutID(): Int = R.layout.sqf_activity_living_body

    override fun initView() {
        setCenterTitle("人脸认证")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(R.id.start_living)?.setOnClickListener(noDoubleClickListener)
    }

    /**
     * Attached to the start button. Each tap that gets through sends a new address request.
     */
    internal var noDoubleClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            super.onNoDoubleClick(v)
            getFaceUrl()
        }
    }

    private fun getFaceUrl(){
        CommonApi.getFaceVerifyUrl(this, object : LoadListener{
            override fun onLoadFinish(o: Any?) {
                // The cast is unchecked, so a null or differently typed load result throws here
                // instead of opening the next screen.
                val o = o as FaceVerifyUrlResult
                startActivity(Intent(this@FaceVerifyActivity, Certifica::class.java).putExtra("url",o.h5Url))
            }
        })
    }

    private var Observable: Observable<Boolean>? = null

    override fun initData() {
    }
}
