/*
 * Runs pay password entry through a custom KeyboardView and PayEditText, with the intent's "Type"
 * extra choosing the mode. Type 0 sets a new password by entering it twice, 1 checks the current
 * one, and 2 submits a withdrawal of amount with the entered password. Each completed entry goes
 * to UserPresenter, which reports back through the SettingPayPassIView callbacks. Those callbacks
 * read type to decide whether to clear the field, move from checking to setting, or open another
 * screen.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.uikit.widget.KeyboardView
import com.ixvaza.maker.uikit.widget.PayEditText
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.SettingPayPassIView

import java.lang.ref.WeakReference

class PayPasswordActivity : BaseActivity(), SettingPayPassIView {

    /**
     * Mode read from the "Type" extra; onSuccess() changes it from 1 to 0 after the current
     * password is accepted.
     */
    private var type = 0
    /**
     * Destination after a new password is saved: 0 closes, while 1 and 2 open UserAdvanceActivity,
     * with 1 also passing cashWithdrawalMoney; other values leave the screen open.
     */
    private var jump = 0
    private var amount: String? = null
    private var cashWithdrawalMoney: String? = null
    /**
     * Keyboard labels by position: 0–8 are digits 1–9, position 9 is blank, 10 is 0 and 11 is the
     * last key; the click handler relies on these indices.
     */
    private val KEY = arrayOf("1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", "完成")
    /**
     * First entry, kept while the user confirms it; passNext below is the 0/1 step flag for the
     * set-password flow.
     */
    private var pass = ""
    private var passNext = 0
    private var mPresenter: UserPresenter? = null
    override fun layoutID(): Int {
        return R.layout.sqf_activity_pay_password
    }

    override fun initView() {
        setCenterTitle(R.string.text_pay_password)
        setLeftImageView(R.drawable.icon_nav_back)
        findViewById<KeyboardView>(R.id.KeyboardView_pay)?.setKeyboardKeys(KEY)

        type = intent.getIntExtra("Type",0)
        jump = intent.getIntExtra("jump",0)
        amount = intent?.getStringExtra("amount")

        // Defaults to "0.00" when the extra is missing, so jump 1 always passes a value on.
        cashWithdrawalMoney = intent?.getStringExtra("cashWithdrawalMoney")?:"0.00"

        findViewById<TextView>(R.id.pay_password_tv)?.text = if (type==0) resources.getString(R.string.text_setting_pay_password_title)
        else resources.getString(R.string.text_setting_pay_password_hint_input)

        findViewById<TextView>(R.id.pay_password_hint_tv)?.visibility = if (type==0) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        findViewById<PayEditText>(R.id.PayEditText_pay)?.setOnInputFinishedListener(object : PayEditText.OnInputFinishedListener {
            override fun onInputFinished(str: String) {
                if (type==1){
                    mPresenter?.validationPayPass(str)
                }else if (type==0) {
                    // Step 0 stores the entry and clears the field for confirmation. In step 1 a
                    // matching entry is sent to the presenter, while a mismatch shows a toast and
                    // keeps passNext at 1, so the next entry is again compared with the first.
                    if (passNext==0) {
                        findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()
                        pass = str
                        passNext = 1
                    }else if (passNext==1) if (pass==str){
                        mPresenter?.updatePayPass(pass)
                    }else ToastUtils.makeText(AppContext.get(), "两次支付密码不一致", Toast.LENGTH_LONG).show()
                }else if (type==2){
                    mPresenter?.withdrawal(amount, str)
                }
            }

        })
        findViewById<KeyboardView>(R.id.KeyboardView_pay)?.setOnClickKeyboardListener(object : KeyboardView.OnClickKeyboardListener{
            override fun onKeyClick(position: Int, keyCode: String) {
                // Positions 0–8 and 10 append their digit, the blank position 9 does nothing, and
                // position 11 calls remove on the field.
                if(position < 11 && position != 9){
                    findViewById<PayEditText>(R.id.PayEditText_pay)?.add(keyCode)
                } else if(position != 9 && position == 11){
                    findViewById<PayEditText>(R.id.PayEditText_pay)?.remove()
                }
            }
        })
    }

    override fun initData() {
        // Registered as a lifecycle observer; until this runs, the mPresenter?. calls in the input
        // listener do nothing.
        mPresenter = UserPresenter(this, WeakReference<SettingPayPassIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onFailure() {
        findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()
    }

    /**
     * 501 opens the result screen with type "2" and closes this one, 500 clears the field for
     * another try, and other codes change nothing.
     */
    override fun onFailure(code : Int) {
        if (501==code) {
            var bundle = Bundle()
            bundle.putString("type","2")
            openActivity(WithdrawalSuccessActivity::class.java,bundle)
            finish()
        }else if (500==code) findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()
    }

    override fun onSuccess(baseResult: BaseResult) {
        // Only a withdrawal (type 2) reacts here, opening the result screen with type "1".
        if (type==2) {
            var bundle = Bundle()
            bundle.putString("type","1")
            openActivity(WithdrawalSuccessActivity::class.java,bundle)
            finish()
        }
    }

    override fun onSuccess() {
        // After the current password is accepted the screen resets into set-new mode, so the next
        // two entries go through the type 0 flow.
        if (type==1) {
            findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()
            findViewById<TextView>(R.id.pay_password_tv)?.text = resources.getString(R.string.text_setting_pay_password_title)
            findViewById<TextView>(R.id.pay_password_hint_tv)?.visibility = View.VISIBLE
            type = 0
        }else if (type==0) {
            when (jump){
                0 -> finish()
                1 -> {
                    var bundle = Bundle()
                    bundle.putString("cashWithdrawalMoney", cashWithdrawalMoney)
                    openActivity(UserAdvanceActivity::class.java,bundle)
                    finish()
                }
                2 -> {
                    openActivity(UserAdvanceActivity::class.java)
                    finish()
                }
            }
        }
    }

}
