/*
 * Lets the user pick one of two account roles, stores the pick under "maker_types", reports it
 * through CommonApi.updateLogin and opens the main screen once that call finishes. The "out" extra
 * read in initData decides how it leaves: "out" restarts into a fresh task by intent action, and
 * any other value stacks MainActivity on top.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.widget.RelativeLayout

import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.main.ui.MainActivity

class SelectIdentityActivity : BaseActivity() {
    var mType:String = ""

    override fun layoutID(): Int {
        return R.layout.activity_select_identity
    }

    override fun initView() {
        setCenterTitle("选择登陆账号")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        mType=intent.getStringExtra("out")
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.id_select_maker_rl)?.setOnClickListener {
            // The stored value and the type sent to the server are offset: "1" pairs with request
            // "0", and "2" below pairs with "1".
            SettingPreference.put("maker_types", "1")
            request("0")
        }
        findViewById<RelativeLayout>(R.id.id_select_team_rl)?.setOnClickListener {
            SettingPreference.put("maker_types", "2")
            request("1")
        }
    }

    fun request(type:String) {
        CommonApi.updateLogin(this, type, object : LoadListener {
            override fun onLoadFinish(`object`: Any?) {

                if ("out"==mType){
                    val mainIntent = Intent()
                    // NEW_TASK is needed because the start goes through the application context
                    // rather than this activity, and CLEAR_TASK drops the old back stack so the
                    // new screen becomes the root.
                    mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                    mainIntent.action = "com.ixvaza.maker.intent.action.MainActivity"
                    AppContext.get()!!.applicationContext.startActivity(mainIntent)
                }else{
                    startActivity(Intent(this@SelectIdentityActivity, MainActivity::class.java))
                }
            }
        })
    }
}
