/*
 * Shows the device's current location next to the merchant's registered address and, after
 * confirmation dialogs, submits a sign-in that changes that address. initView starts location only
 * when no province is cached and reads the merchant address and two flags from the intent;
 * onDestroy stops location again. initData fills the two address texts. The button handler checks
 * the current-location text, then allowType and merTb decide whether CommonApi.signIn_New is
 * called.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.LocationProvider
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ButtonOnClickListener
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.ui.CenterDialog

class SignInActivity : BaseActivity() {
    /**
     * Set from intent extras in initView. allowType "1" permits an address change, and merTb "1"
     * permits the submit itself.
     */
    var merAddress: String? = null
    var allowType: String?= null
    var merTb: String?= null
    override fun layoutID(): Int {
        return R.layout.activity_sign_in
    }

    override fun initView() {
        setCenterTitle("签到")
        setLeftImageView(R.drawable.icon_nav_back)
        if (Constant.Param.province == "") {
            LocationProvider.getInstance(applicationContext).startLocation2()
        }

        merAddress = intent.getStringExtra("merAddress")
        allowType = intent.getStringExtra("allowType")
        merTb = intent.getStringExtra("merTb")
    }

    override fun initData() {

        // The four location parts are joined with commas, so province "A", city "B" and empty
        // district and address give "A,B,,". Only when all four are null or empty is the text left
        // blank.
        val currentParts = listOf(Constant.Param.province, Constant.Param.city,
                Constant.Param.district, Constant.Param.address)
        findViewById<TextView>(R.id.id_activity_current_txt)?.setText(
                if (currentParts.all { it.isNullOrEmpty() }) "" else currentParts.joinToString(","))

        // A missing, empty or "nullnull" merchant address falls back to the stored user's area
        // address followed directly by the street address.
        if (VerifyUtils.isNullOrEmpty(merAddress) || merAddress == "nullnull" || merAddress == null){
            findViewById<TextView>(R.id.id_activity_original_txt)?.setText(UserPreference.getUser()?.areaAddr
                    + UserPreference.getUser()?.address)
        }else{
            findViewById<TextView>(R.id.id_activity_original_txt)?.setText(merAddress)
        }
    }

    override fun initListener() {

        findViewById<Button>(R.id.id_activity_signin_button)?.setOnClickListener {
            // Blocks sign-in when the current-location text is empty or contains the marker text
            // shown when no location could be obtained.
            if (findViewById<TextView>(R.id.id_activity_current_txt)?.text.isNullOrEmpty() || (findViewById<TextView>(R.id.id_activity_current_txt)?.text?.contains("未获取到位置")!!)) {
                ToastUtils.makeText(AppContext.get(), "当前定位地址为空", Toast.LENGTH_LONG).show()
            } else {
                // Any allowType other than "1", null included, only shows an informational dialog
                // whose buttons do nothing.
                if (allowType != "1"){
                    CenterDialog.promptDialog(this@SignInActivity, "该商户已修改过注册地址，不允许重复性修改。",
                            "好的", "知道了",
                            object : ButtonOnClickListener {
                                override fun onNoOnClick() {

                                }

                                override fun onYesOnClick() {

                                }
                            })
                }else{
                    CenterDialog.promptDialog(this@SignInActivity, "每个商户只允许修改一次，请确认修改注册地址。",
                            "确认", "取消",
                            object : ButtonOnClickListener {
                                override fun onNoOnClick() {

                                }

                                // Even after confirming, merTb must equal "1" for the request to
                                // be sent; any other value, null included, shows a toast instead.
                                override fun onYesOnClick() {
                                    if (merTb != "1"){
                                        ToastUtils.makeText(AppContext.get(), "GB机具商户暂未开放修改地址", Toast.LENGTH_LONG).show()
                                    }else{
                                        CommonApi.signIn_New(this@SignInActivity)
                                    }
                                }
                            })
                }

            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        LocationProvider.getInstance(applicationContext).stopLocation()
    }
}
