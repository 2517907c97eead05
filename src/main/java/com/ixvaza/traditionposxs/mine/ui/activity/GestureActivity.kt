/*
 * Shows a pattern lock that either sets a gesture (validateType 0 from the intent) or checks one
 * (any other value). PatternHelper judges each finished pattern against UserPreference.userName. A
 * completed pattern goes from the lock view's onComplete through isPatternOk to updateMsg, which
 * reacts to the helper's message text. Clearing the view calls finishIfNeeded, which closes with
 * RESULT_OK once the helper reports isFinish.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.PatternHelper
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.MainActivity
import kotlinx.android.synthetic.main.sqf_activity_gesture.*

class GestureActivity : BaseActivity() {
    override fun initView() {
        patternHelper = PatternHelper()
        validateType = this.intent.getIntExtra("validateType", 0)
        if (validateType == 0) {
            setCenterTitle(R.string.sqf_text_setting_gesture)
        } else {
            setCenterTitle(R.string.sqf_text_verify_gesture)
        }
        // Only setting mode gets a back icon; verify mode has none.
        if (validateType == 0)
            this.setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_activity_pattern_lock_view?.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onClear(view: PatternLockerView) {
                finishIfNeeded()
            }

            override fun onStart(view: PatternLockerView) {

            }

            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                val ok = isPatternOk(hitIndexList)
                // Both updateStatus and updateState receive !ok, so a rejected pattern is drawn in
                // its error state on the lock and on the indicator.
                view.updateStatus(!ok)

                id_activity_pattern_indicator_view?.updateState(hitIndexList, !ok)
                updateMsg()
            }

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {

            }
        })

        id_activity_textMsg.setText(if (validateType == 0) "设置解锁图案" else "解锁图案")
        patternHelper = PatternHelper()
    }

    override fun initData() {

    }

    override fun layoutID(): Int {
        return R.layout.sqf_activity_gesture
    }


    private var patternHelper: PatternHelper? = null
    private var validateType = 0
    private fun isPatternOk(hitIndexList: List<Int>): Boolean {
        if (validateType == 0) {
            patternHelper?.validateForSetting(hitIndexList, UserPreference.userName)
        } else {
            patternHelper?.validateForChecking(hitIndexList, UserPreference.userName)
        }
        // The answer is read from patternHelper.isOk after the matching validate call, not from
        // the validate call's return.
        return patternHelper!!.isOk
    }

    private fun updateMsg() {
        id_activity_textMsg.setText(patternHelper?.message)
        id_activity_textMsg.setTextColor(if (patternHelper!!.isOk) ContextCompat.getColor(this, R.color.color_4788ff) else ContextCompat.getColor(this, R.color.color_red))

        // The "解锁成功" test must come before the plain "成功" test. That message also contains "成功",
        // so with the order reversed it would be handled as a finished gesture setting.
        if ((patternHelper?.message ?: "").contains("解锁成功")) {
            startActivity(Intent(this, MainActivity::class.java))
            id_activity_pattern_lock_view?.clearHitState()
        } else if ((patternHelper?.message ?: "").contains("成功")) {
            UserPreference.setSettingGesture(true)
            id_activity_pattern_lock_view?.clearHitState()
        } else if ((patternHelper?.message ?: "").contains("密码错误")) {
            // When the error message also contains "0", the stored user info is cleared and a
            // toast is shown. The login activity is then started by its action with CLEAR_TASK and
            // NEW_TASK, which replaces the current task.
            if ((patternHelper?.message ?: "").contains("0")) {
                UserPreference.clearUserInfo()
                ToastUtils.longToast(this, R.string.sqf_text_verify_gesture_fail_transfinite)
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = Constant.Param.mPacketName + ".intent.action.LoginActivity"
                AppContext.get().applicationContext.startActivity(intent)
            }
        }
    }

    private fun finishIfNeeded() {
        if (patternHelper?.isFinish == true) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
