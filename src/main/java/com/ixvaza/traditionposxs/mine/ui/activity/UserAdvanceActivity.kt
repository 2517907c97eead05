/*
 * Lets the user type a withdrawal amount on a custom numeric keyboard and passes a valid amount on
 * to PayPasswordActivity. initData starts the balance request, and advance stores the available
 * balance, minimum, maximum and fee in fields. Both the keyboard limits and the submit checks read
 * those fields. Each key press edits the StringBuilder money and copies it into the amount field.
 * The submit button checks that text again for digit length, minimum, maximum and balance before
 * it opens the next screen and closes this one.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.KeyboardView
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualMoneyResult
import com.ixvaza.traditionposxs.mine.view.UserAdvanceIView
import kotlinx.android.synthetic.main.sqf_activity_user_advance.*

import java.lang.ref.WeakReference
import java.math.BigDecimal

class UserAdvanceActivity : BaseActivity(), UserAdvanceIView {

    /**
     * Minimum per withdrawal as text. At submit, "0" or an empty string falls back to a floor of
     * 100.
     */
    private var cashWithdrawal: String? = null
    /**
     * Available balance as text. While it is null or empty, submit returns without doing anything.
     */
    private var avlBal: String? = null
    /**
     * Maximum per withdrawal. The length of its text also caps the integer digits, so "50000"
     * allows at most five.
     */
    private var maxCashWithdrawal: String? = null
    private var charge: String? = null
    /**
     * Amount being typed. The amount field only shows a copy of this buffer, and the submit button
     * reads this buffer, not the field.
     */
    private var money: java.lang.StringBuilder? = null
    /**
     * Keys in keyboard order. Position 9 is the decimal point, and position 11 is the key that
     * onKeyClick treats as delete.
     */
    private val KEY = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "<<")
    private var mPresenter: UserPresenter? = null
    override fun layoutID(): Int {
        return R.layout.sqf_activity_user_advance
    }

    override fun initView() {
        setCenterTitle(R.string.text_account_advance)
        setLeftImageView(R.drawable.icon_nav_back)
        user_advance_keyboardView_pay?.setKeyboardKeys(KEY)
        money = java.lang.StringBuilder()

    }

    override fun initListener() {
        user_advance_balance_advance_tv?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Replaces the buffer with the whole available balance so that the buffer and the
                // field hold the same text.
                money= java.lang.StringBuilder()
                money?.append(avlBal ?: "")
                user_advance_money_et?.setText(avlBal)

            }
        })

        user_advance_balance_advance_bt?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var moneyStr=money.toString()
                // A trailing point is dropped: "12." splits into "12" and "" and becomes "12".
                // More than two decimals stops the submit without a message.
                if(moneyStr.contains("."))  {
                    var strs      =moneyStr.split(".")
                    if(strs[0].length>maxCashWithdrawal.toString().length){
                        ToastUtils.makeText(AppContext.get(), "提现金额不能高于${maxCashWithdrawal.toString().length}位", Toast.LENGTH_LONG).show()
                        return
                    }else if(strs[1].length>2){
                        return
                    }
                    else if(strs[1].length==0){
                        moneyStr=moneyStr.substring(0,moneyStr.length-1)
                    }
                }else{
                    // With no point, the whole string is the integer part. It is limited as in
                    // onKeyClick: to the length of the maximum's text, or to 5 characters when no
                    // maximum is set.
                    if(null!=maxCashWithdrawal){
                        if (moneyStr.length>maxCashWithdrawal.toString().length){
                            return
                        }
                    }else{
                        if (moneyStr.length>5){
                            return
                        }
                    }
                }
                if (moneyStr.isEmpty()) {
                    return
                }
                val decimal = BigDecimal(moneyStr)
                val avl=avlBal
                if(avl.equals("")||avl.equals(null)){
                    return
                }

                val decimal1 = BigDecimal(avl)
                try {
                    val string = cashWithdrawal
                    if (string == "0" || string == "") {
                        if (decimal.toDouble() < "100".toDouble()) {
                            ToastUtils.makeText(AppContext.get(), "单笔提现金额不能低于100元", Toast.LENGTH_LONG).show()
                            return
                        }
                    } else {
                        if (decimal.toDouble() < string!!.toDouble()) {
                            ToastUtils.makeText(AppContext.get(), "单笔提现金额不能低于${cashWithdrawal}元", Toast.LENGTH_LONG).show()
                            return
                        }
                    }
                } catch (e: Exception) {
                    ToastUtils.makeText(AppContext.get(), "最低金额错误", Toast.LENGTH_LONG).show()
                    return
                }


                // The maximum is compared with the raw buffer text. A maximum that BigDecimal
                // cannot parse ends in the catch.
                try {
                    val maxDecimal = BigDecimal(maxCashWithdrawal)
                    if (maxDecimal.toDouble() < money!!.toString().toDouble()) {
                        ToastUtils.makeText(AppContext.get(), "单笔提现金额不能高于${maxCashWithdrawal}元", Toast.LENGTH_LONG).show()
                        return
                    }
                } catch (e: Exception) {
                    ToastUtils.makeText(AppContext.get(), "最高提现金额错误", Toast.LENGTH_LONG).show()
                    return
                }
                // Last check: the amount may not exceed the available balance, so 150 against a
                // balance of 120.50 is refused.
                if ((decimal.toDouble() > decimal1.toDouble())) {
                    ToastUtils.makeText(AppContext.get(), "提现金额不能大于可用余额", Toast.LENGTH_LONG).show()
                    return
                }
                // Type 2 and the cleaned amount are passed on. finish removes this screen from the
                // back stack.
                val bundle = Bundle()
                bundle.putInt("Type", 2)
                bundle.putString("amount", moneyStr)
                openActivity(PayPasswordActivity::class.java, bundle)
                finish()

            }
        })

        user_advance_keyboardView_pay?.setOnClickKeyboardListener(object : KeyboardView.OnClickKeyboardListener {
            override fun onKeyClick(i: Int, c: String?) {

                // An empty amount may not start with a point or a zero, so ".5" and "05" cannot be
                // typed.
                if (money != null && money!!.length == 0 && "." == c) {
                    return
                }
                if (money != null && money!!.length == 0 && "0" == c) {
                    return
                }
                if (i < 11) {
                    val moneyStr = money.toString()
                    // Once a point is present, a second point is ignored. A digit is added only
                    // while there are fewer than two decimals and the total is under 9 characters,
                    // so "12.3" takes one more digit and "12.34" takes none.
                    if (moneyStr.contains(".")) {
                        if (".".equals(c)) {
                        } else if (moneyStr.length - 1 - moneyStr.indexOf(".") < 2 && money.toString().length < 9) {
                            money?.append(c)
                            user_advance_money_et.setText(money.toString())
                        }

                    } else {
                        // With no point, any key is added while the integer part is shorter than
                        // the maximum's text. Once it is full, only the point is still accepted.
                        if (null != maxCashWithdrawal) {
                            if (money.toString().length < maxCashWithdrawal!!.length) {
                                money?.append(c)
                                user_advance_money_et!!.text = money.toString()
                            } else {
                                if (".".equals(c)) {
                                    money?.append(c)
                                    user_advance_money_et!!.text = money.toString()
                                } else {
                                }
                            }
                        } else {
                            // When no maximum is known, the cap is 5 characters.
                            if (money.toString().length < 5) {
                                money?.append(c)
                                user_advance_money_et!!.text = money.toString()
                            } else {
                                if (".".equals(c)) {
                                    money?.append(c)
                                    user_advance_money_et!!.text = money.toString()
                                } else {
                                }

                            }
                        }

                    }

                } else if (i == 11) {
                    // Delete removes the last character and does nothing when the buffer is empty.
                    if (money!!.length > 0) {
                        money?.deleteCharAt(money!!.length - 1)
                        user_advance_money_et?.setText(money.toString())



                    }
                }
            }
        })
    }

    /**
     * Shows the card details and stores the limits used by the keyboard and the submit button. The
     * fee label shows only for a non-zero integer charge: "2" is shown, while "0", a blank value
     * or "1.5" (which throws NumberFormatException) hide it.
     */
    override fun advance(result: BalanceInfoRequest) {
        user_advance_card_tv?.setText(result.bankHeadname + "(银联)借记卡")
        user_advance_card_mun_tv?.setText(result.screennum)
        avlBal=result.avlBal
        user_advance_balance_tv?.setText("￥"+avlBal)
        maxCashWithdrawal=result.maxCashWithdrawal
        cashWithdrawal=result.cash_withdrawal
        charge=result.charge
        if(!VerifyUtils.isNullOrEmpty(charge)){
            try {
                if(charge!!.toInt()==0){
                    user_advance_balance_handling_fee?.visibility=View.GONE
                }else{
                    user_advance_balance_handling_fee?.setText("手续费:"+result.charge+"元")
                }
            }catch (e: NumberFormatException){
                user_advance_balance_handling_fee?.visibility=View.GONE
            }

        }else{
            user_advance_balance_handling_fee?.visibility=View.GONE
        }

        // Loads the card image from result.picno using the application context.
        Glide.with(AppContext.get()).load(result.picno).into(findViewById<ImageView>(R.id.user_advance_card_iv))
    }


    /**
     * These view callbacks do nothing on this screen.
     */
    override fun onSwitch(status: String?) { }
    override fun getMoney(result: VirtualMoneyResult?) {
    }

    override fun getVirtualInfo(result: VirtualInfoResult?) {
    }


    /**
     * Until advance runs, avlBal is null, so submit returns without a message.
     */
    override fun initData() {
        mPresenter= UserPresenter(this, WeakReference(this))
        mPresenter?.getBalanceInfo()
        // Registered so that the presenter follows this activity's lifecycle.
        lifecycle.addObserver(mPresenter!!)
    }




}
