/*
 * Shows a full-screen authorization page with a value derived from the stored user name and an
 * agreement text from settings, and lets the user close it or confirm. Confirming checks the
 * location permissions on an io thread, then on the main thread either opens PermissionsActivity
 * for a result or calls getConfig directly. getConfig starts location updates, records the
 * authorization in settings and requests a lottery URL, which it opens in LotteryActivity.
 * onActivityResult routes the permission screen's answer back into getConfig unless that screen
 * returned result code 1.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.util.LocationProvider
import com.ixvaza.maker.component.util.StringUtils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.repository.bean.response.LotteryBean

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AuthorizationLotteryActivity : AppCompatActivity() {

    /**
     * Holds the Disposable handed to onSubscribe by the permission check; each confirm tap
     * replaces it with the new subscription's.
     */
    private var mDisposablePermissions: Disposable? = null

    /**
     * Both location permissions. The same array is checked by Utils.needPermissions and passed to
     * PermissionsActivity, so both see the same list.
     */
    private val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * initData and initListener look up views by id, so setContentView has to run first; without
     * it every lookup would be null and the nullable casts would silently skip all setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sqf_activity_authorization_lottery)
        fullScreen(this)
        initData()
        initListener()
    }

    /**
     * Wires three controls. The close text and the finish image both just finish the activity, and
     * the confirm text starts the permission check. Each view is looked up as nullable, so a
     * layout without one of these ids skips that listener instead of crashing.
     */
    fun initListener() {

        //关闭授权页面
        val close: TextView? = findViewById(R.id.id_activity_authorization_lottery_close) as TextView?
        close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@AuthorizationLotteryActivity.finish()
            }
        })

        //确认授权（请求定位权限）
        val confirm: TextView? = findViewById(R.id.id_activity_authorization_lottery_confirm) as TextView?
        confirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                checkPermissions()
            }
        })

        //关闭授权页面
        val finish: ImageView? = findViewById(R.id.id_activity_authorization_lottery_finish) as ImageView?
        finish?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@AuthorizationLotteryActivity.finish()
            }
        })

    }

    /**
     * Lets content draw under the status bar. From Lollipop it asks the window to draw system bar
     * backgrounds, lays out fullscreen and stable, and paints the bar transparent. On KitKat it
     * ORs FLAG_TRANSLUCENT_STATUS into the existing flags so other window flags survive. Below
     * KitKat nothing changes.
     */
    private fun fullScreen(activity: Activity) {
        // 全透状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                val decorView = window.decorView
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val localLayoutParams = window.attributes
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
                // The edited attributes only take effect once they are written back to the window.
                window.attributes = localLayoutParams
            }
        }
    }

    /**
     * Fills the two text views. The stored user's userName goes through
     * StringUtils.encryptPhoneNum, and a null user passes null on. The lottery_agreement setting,
     * read with an empty default, becomes the agreement text.
     */
    fun initData() {
        // 显示手机号
        val textView = findViewById(R.id.id_activity_authorization_lottery_tv) as TextView?
        val mUser = UserPreference.getUser()
        textView?.text = StringUtils.encryptPhoneNum(mUser?.userName)
        // 显示协议内容
        val lottery_agreement = SettingPreference.get("lottery_agreement", "") as String
        val textContent = findViewById(R.id.id_activity_authorization_lottery_text) as TextView?
        textContent?.text = lottery_agreement
    }

    /**
     * Runs Utils.needPermissions on the io scheduler and delivers its single Boolean on the main
     * thread, where starting an activity is allowed.
     */
    private fun checkPermissions() {
        //  检查是否获取该权限
        Observable.create(ObservableOnSubscribe<Boolean> { subscriber ->
            val mPermission = Utils.needPermissions(*PERMISSIONS)
            subscriber.onNext(mPermission)
            subscriber.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }

                    override fun onNext(aBoolean: Boolean) {
                        // At JELLY_BEAN_MR1 or below, permissions are granted at install, so the
                        // permission screen is skipped and getConfig runs directly.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            getConfig()
                            return
                        }
                        // True sends the user to PermissionsActivity with the same permission
                        // array, and its answer arrives in onActivityResult under
                        // REQUEST_CODE_ASK_PERMISSIONS. False goes straight to getConfig.
                        if (aBoolean) {
                            val mIntent = Intent(AppContext.get(), PermissionsActivity::class.java)
                            mIntent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, PERMISSIONS)
                            ActivityCompat.startActivityForResult(this@AuthorizationLotteryActivity, mIntent, Constant.REQUEST_CODE_ASK_PERMISSIONS, null)
                        } else {
                            getConfig()
                        }
                    }

                    override fun onError(e: Throwable) {}
                })

    }

    /**
     * Result code 1 for the permission request closes this page without calling getConfig. Every
     * other outcome falls through to getConfig, including any other request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSIONS && resultCode == 1) {
            finish()
        } else {
            getConfig()
        }
    }

    /**
     * Location is started and the authorization flag is set before the network call, so both
     * happen whatever the request returns. The listener casts its payload to LotteryBean without a
     * check, so a null or differently typed result throws. On success it opens LotteryActivity
     * with the bean's url under the "url" extra and leaves this activity open.
     */
    fun getConfig() {
        // 请求服务器 跳转页面
        LocationProvider.getInstance(applicationContext).startLocation()
        SettingPreference.setIsAuthorization()
        CommonApi.getLotteryUrl(this@AuthorizationLotteryActivity, object : LoadListener {
            override fun onLoadFinish(any: Any?) {
                val bean = any as LotteryBean
                val intent: Intent = Intent(this@AuthorizationLotteryActivity, LotteryActivity::class.java)
                intent.putExtra("url", bean.url)
                startActivity(intent)
            }
        })
    }

}
