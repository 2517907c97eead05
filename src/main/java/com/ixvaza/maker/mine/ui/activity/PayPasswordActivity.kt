/*
 * Collects a payment password through a custom keypad and, depending on the Type extra, sets a new
 * one, verifies the current one before a new one is set, or submits a withdrawal with it. Key
 * presses feed the PayEditText, and when its input completes the listener dispatches to
 * UserPresenter according to type. The activity handles two callback pairs: onSuccess() and
 * onFailure() drive the set and change flow, and onSuccess(BaseResult) and onFailure(code) settle
 * the withdrawal by opening WithdrawalSuccessActivity with a status.
 */
package com.ixvaza.maker.mine.ui.activity

import android.os.Bundle
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.view.SettingPayPassIView
import com.ixvaza.maker.uikit.widget.KeyboardView
import com.ixvaza.maker.uikit.widget.PayEditText
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * Description:设置支付密码
 */
class PayPasswordActivity : BaseActivity(), SettingPayPassIView {
    /**
     * Flow mode: 0 sets a password, 1 verifies the current one and becomes 0 on success, and 2
     * withdraws using amount and drawalType; any other value makes completed input do nothing.
     */
    private var type : Int = 0
    private var jump : Int = 0
    private var amount : String?=null
    private var drawalType : String?=null

    /**
     * Twelve labels for the keypad grid: index 9 is blank, and index 11 triggers remove in the
     * click listener below.
     */
    private val KEY = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "完成")

    private var mPresenter: UserPresenter? = null

    override fun layoutID()= R.layout.activity_pay_password

    override fun initView() {
        setCenterTitle(R.string.text_pay_password)
        setLeftImageView(R.drawable.icon_black_back)
        //加载键盘
        findViewById<KeyboardView>(R.id.KeyboardView_pay)?.setKeyboardKeys(KEY)
        /** 1 等于修改支付密码  0等于设置支付密码 */
        type = intent.getIntExtra("Type", 0)
        /** jump 等于1 是提现跳过来的 */
        jump = intent.getIntExtra("jump", 0)
        /** 提现传递过来的 */
        amount = intent?.getStringExtra("amount")
        drawalType = intent?.getStringExtra("drawalType")

        findViewById<TextView>(R.id.pay_password_tv)?.text = if (type == 0) resources.getString(R.string.text_setting_pay_password_title)else resources.getString(R.string.text_setting_pay_password_hint_input) //设置标题
        findViewById<TextView>(R.id.pay_password_hint_tv)?.visibility  = if (type == 0) android.view.View.VISIBLE else android.view.View.GONE //显示隐藏
    }

    override fun initData() {
        //创建请求控制器
        mPresenter = UserPresenter(this, WeakReference<SettingPayPassIView>(this))
        kotlin.run { lifecycle.addObserver(mPresenter!!) }
    }

    /** 当前进入顺序 0第一次进入，1第二次 */
    private var passNext = 0
    /**
     * Holds the first entry while the user types it again; it is compared with the second entry
     * when passNext is 1.
     */
    private var pass = ""

    override fun initListener() {
        //密码输入完成回调
        findViewById<PayEditText>(R.id.PayEditText_pay)?.setOnInputFinishedListener{ s: String ->
            when {
                type == 1 -> {
                    mPresenter?.validationPayPass(s)
                }
                type == 0 -> when {
                    // First entry: the field is cleared and the value stored, so the same field
                    // takes the confirmation.
                    passNext == 0 -> run {
                        findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()//清空
                        pass = s//赋值
                        passNext = 1
                    }
                    passNext == 1 -> {
                        // On a mismatch only a toast is shown, passNext stays 1 and pass is kept,
                        // so the next entry is compared with the first one again.
                        if (pass == s){
                            mPresenter?.updatePayPass(pass)
                        }else{
                            ToastUtils.makeText(AppContext.get(), "两次支付密码不一致", android.widget.Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // amount and drawalType are null if their extras were absent.
                type == 2 -> mPresenter?.withdrawal(amount,s,drawalType)
            }
        }
        //键盘点击事件
        findViewById<KeyboardView>(R.id.KeyboardView_pay)?.setOnClickKeyboardListener { i, s ->
            when {
                // Indices 0–8 and 10 are digits, and 9 is the blank key, which is ignored.
                i < 11 && i != 9 -> findViewById<PayEditText>(R.id.PayEditText_pay)?.add(s)
                i == 11 -> findViewById<PayEditText>(R.id.PayEditText_pay)?.remove()
            }
        }
    }

    /**
     * The when picks its branch before any assignment inside it, so a success in mode 1 only
     * switches to setting and does not fall through to finish. In mode 0, jump 1 reopens
     * UserAdvanceActivity with drawalType to resume the withdrawal, and jump 0 just closes the
     * screen.
     */
    override fun onSuccess() {
        when{
            type==1 -> {
                findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()
                findViewById<TextView>(R.id.pay_password_tv)?.text = resources.getString(R.string.text_setting_pay_password_title)//设置标题
                findViewById<TextView>(R.id.pay_password_hint_tv)?.visibility  = android.view.View.VISIBLE //显示隐藏
                // With passNext still 0, the next two entries become the new password and its
                // confirmation.
                type=0
            }
            ( type == 0 && jump == 0 )-> finish()
            ( type == 0 && jump == 1 )->{
                val bundle = Bundle()
                bundle.putString("drawalType",drawalType)
                openActivity(UserAdvanceActivity::class.java,bundle)
                finish()
            }
        }
    }

    override fun onFailure() {
        // Clearing lets the user enter the password again, and type and passNext are unchanged.
        findViewById<PayEditText>(R.id.PayEditText_pay)?.clear() //清空
    }

    /**
     * Acts only in withdrawal mode and passes status "1", against "2" from onFailure for code 501.
     */
    override fun onSuccess(baseResult: BaseResult?) {
        //进入提现成功
        if (type == 2){
            val bundle1 = Bundle()
            bundle1.putString("type","1")
                openActivity(WithdrawalSuccessActivity::class.java,bundle1)
            finish()
        }
    }

    override fun onFailure(code: Int) {
        // Code 501 still opens WithdrawalSuccessActivity, with status "2"; 500 only clears the
        // field for another try, and any other code is ignored.
        if (501 == code){
            val bundle1 = Bundle()
            bundle1.putString("type","2")
            openActivity(WithdrawalSuccessActivity::class.java, bundle1)
            finish()
        }else if (500 == code){
            findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()//清空
        }
    }


}
