/*
 * Shows one withdrawal application from Intent extras and lets the user approve or reject it
 * through UserPresenter. initView reads the extras, keeps id and agentNum, and builds the
 * presenter before initListener wires the two buttons. Each button sends the stored id and
 * agentNum with a decision code. The presenter reports back through the
 * WithdrawalManageVerifyIView interface, and onSuccess closes the screen.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.view.WithdrawalManageVerifyIView
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.mine.presenter.UserPresenter

import java.lang.ref.WeakReference

class WithdrawalManageVerifyActivity : RxAppCompatActivity(), WithdrawalManageVerifyIView {

    /**
     * Created at the end of initView, so it is non-null by the time the buttons can be tapped.
     */
    var mPresenter: UserPresenter? = null
    /**
     * Read from extras and passed unchanged to the audit call. Either is null if the extra was not
     * supplied.
     */
    var id: String? = null
    var agentNum: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_manage_verify)
        ActivityManager.getInstance().addActivity(this@WithdrawalManageVerifyActivity)
        StatusBarUtils.fullScreen(this@WithdrawalManageVerifyActivity)
        initView()
        initData()
        initListener()
    }

    fun initView() {

        val idWithdrawalManageVerifyName: TextView? =
            findViewById(R.id.id_withdrawal_manage_verify_name)
        idWithdrawalManageVerifyName?.text = intent.getStringExtra("agentName")

        val idWithdrawalManageTimeNumber: TextView? =
            findViewById(R.id.id_withdrawal_manage_time_number)
        idWithdrawalManageTimeNumber?.text = intent.getStringExtra("agentNum")

        val idWithdrawalManageTimeTv: TextView? =
            findViewById(R.id.id_withdrawal_manage_time_tv)
        idWithdrawalManageTimeTv?.text = intent.getStringExtra("applyTime")

        agentNum = intent.getStringExtra("agentNum")
        id = intent.getStringExtra("id")

        // "0", "1" and "2" map to approved, rejected and pending labels. Any other value, or no
        // extra at all, leaves the state view unchanged.
        when (intent.getStringExtra("status")) {
            "0" -> {
                val idWithdrawalManageTimeTv: TextView? =
                    findViewById(R.id.id_withdrawal_manage_verify_state)
                idWithdrawalManageTimeTv?.text = "(通过)"
            }
            "1" -> {
                val idWithdrawalManageTimeTv: TextView? =
                    findViewById(R.id.id_withdrawal_manage_verify_state)
                idWithdrawalManageTimeTv?.text = "(驳回)"
            }
            "2" -> {
                val idWithdrawalManageTimeTv: TextView? =
                    findViewById(R.id.id_withdrawal_manage_verify_state)
                idWithdrawalManageTimeTv?.text = "(待审核)"
            }
        }

        // The view is handed over as a WeakReference to this activity.
        mPresenter = UserPresenter(this@WithdrawalManageVerifyActivity, WeakReference<WithdrawalManageVerifyIView>(this))
    }

    fun initData() {

    }

    /**
     * 去掉调整手机字体大小的影响
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        // Same handling as the sibling screen: any scale other than 1.0 is reset so layouts ignore
        // the system font size.
        if (res != null && res.configuration.fontScale != 1.0f) {//非默认值
            val newConfig = res.configuration
            newConfig.fontScale = 1.0f
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    fun initListener() {

        val throughTv: Button? =
            findViewById(R.id.id_withdrawal_manage_verify_through)
        throughTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Decision "0" matches the status code shown as approved in initView.
                mPresenter?.withdrawalManageAudit(id, agentNum, "0")

            }

        })

        val rejectTv: Button? =
            findViewById(R.id.id_withdrawal_manage_verify_reject)
        rejectTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Decision "1" matches the status code shown as rejected.
                mPresenter?.withdrawalManageAudit(id, agentNum, "1")
            }

        })
    }

    /**
     * Finishes without setting a result, so the caller is not told which decision was made.
     */
    override fun onSuccess() {

        finish()
    }

}
