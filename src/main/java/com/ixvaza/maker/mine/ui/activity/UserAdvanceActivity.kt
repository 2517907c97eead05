/*
 * Lets the user type a withdrawal amount on an on-screen keypad, checks it against the balance and
 * limits fetched for the chosen withdrawal type, and then hands off to PayPasswordActivity.
 * initView reads drawalType from the intent and starts an empty amount buffer. initData asks
 * UserPresenter for balance info of that type, and the presenter calls back advance, which fills
 * avlBal, charge and maxCashWithdrawal. Keypad clicks edit the shared money buffer and copy it
 * into the amount text view. The withdraw-all and submit buttons do nothing until advance has set
 * avlBal.
 */
package com.ixvaza.maker.mine.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.maker.mine.repository.bean.request.UserAdvanceRequest
import com.ixvaza.maker.mine.view.UserAdvanceIView
import com.ixvaza.maker.uikit.widget.KeyboardView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_user_advance.*

import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * Implements UserAdvanceIView so the presenter can deliver the fetched balance info through
 * advance.
 */
class UserAdvanceActivity : BaseActivity(), UserAdvanceIView {

    /**
     * 手续费
     */
    private var charge: String? = null
    /**
     * 可提现金额
     */
    private var avlBal: String? = null
    /**
     * 单笔最大提现金额
     */
    private var maxCashWithdrawal: String? = null
    /**
     * 提现类型
     */
    private var drawalType: String? = null

    /**
     * The keypad handler treats position 11 as delete and every position below it as input, so
     * "<<" must stay the last of these twelve keys.
     */
    private val KEY = arrayOf(
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            ".", "0", "<<")

    override fun initView() {
        setCenterTitle(R.string.text_account_advance)
        setLeftImageView(R.drawable.icon_black_back)
        drawalType = intent.getStringExtra("drawalType")
        user_advance_keyboardView_pay?.setKeyboardKeys(KEY)
        // Starts with an empty buffer; the keypad, withdraw-all and submit handlers all read and
        // modify this same builder.
        money = StringBuilder()
    }

    override fun initListener() {
        user_advance_balance_advance_tv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 全部提现
                if (avlBal == "" || avlBal == null) {
                    return
                }
                try {
                    var cashWithdrawal = UserPreference.cashWithdrawal
                    // A stored minimum of "0" or "" falls back to 100. For example, with avlBal 80
                    // and a stored "0", the check 80 < 100 shows the too-low toast.
                    if ("0" == cashWithdrawal || "" == cashWithdrawal) {
                        cashWithdrawal = "100"
                    }
                    if (BigDecimal(avlBal).toDouble() < cashWithdrawal!!.toDouble()) {
                        ToastUtils.makeText(AppContext.get(), "单笔提现金额不能低于" + cashWithdrawal + "元", Toast.LENGTH_LONG).show()
                        return
                    }
                } catch (e: Exception) {
                    ToastUtils.makeText(AppContext.get(), "最低金额错误", Toast.LENGTH_LONG).show()
                    return
                }
                // Replaces the typed amount rather than appending, so the buffer holds exactly the
                // full balance.
                money = StringBuilder()
                money?.append(avlBal)
                user_advance_money_et.text = avlBal
            }

        })
        user_advance_balance_advance_bt?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 立即提现
                var txMoney: String? = "$money"
                if ("$txMoney".contains(".")) {
                    // The keypad allows at most one ".", so the split gives the integer part and
                    // the fraction part.
                    var split = "$txMoney".split(".")
                    // Digit counts are compared, not values. With maxCashWithdrawal "50000",
                    // "123456.5" fails on 6 > 5 digits. If the maximum is null, its string form
                    // "null" counts as 4 digits.
                    if (split.get(0).length > "$maxCashWithdrawal".length) {
                        ToastUtils.makeText(AppContext.get(), "提现金额不能高于" + "$maxCashWithdrawal".length + "位", Toast.LENGTH_LONG).show()
                        return
                    }
                    if (split.get(1).length > 2) {
                        return
                    }
                    // A trailing dot such as "12." is trimmed to "12" before it is parsed.
                    if (split.get(1).length == 0) {
                        txMoney = txMoney?.substring(0, txMoney.length - 1)
                    }
                } else {
                    // With no dot, the whole entry is limited to the digit count of the maximum,
                    // or to 5 digits when no maximum is known.
                    if (maxCashWithdrawal != null) {
                        if (txMoney?.length!! > "$maxCashWithdrawal".length) {
                            return
                        }
                    } else {
                        if (txMoney?.length!! > 5) {
                            return
                        }
                    }
                }
                if (txMoney!!.isEmpty()) {
                    return
                }
                var decimalTxmoney = BigDecimal(txMoney)
                if (avlBal == "" || avlBal == null) {
                    return
                } else {
                    var decimalAvlBal = BigDecimal(avlBal)
                    try {
                        var cashWithdrawal = UserPreference.cashWithdrawal
                        // Uses the same fallback to 100 as withdraw-all when the stored minimum is
                        // "0" or empty.
                        if ("0" == cashWithdrawal || "" == cashWithdrawal) {
                            if (decimalTxmoney.toDouble() < "100".toDouble()) {
                                ToastUtils.makeText(AppContext.get(), "单笔提现金额不能低于100元", Toast.LENGTH_LONG).show()
                                return
                            }
                        } else {
                            if (decimalTxmoney.toDouble() < cashWithdrawal!!.toDouble()) {
                                ToastUtils.makeText(AppContext.get(), "单笔提现金额不能低于" + UserPreference.cashWithdrawal + "元", Toast.LENGTH_LONG).show()
                                return
                            }
                        }
                    } catch (e: Exception) {
                        ToastUtils.makeText(AppContext.get(), "最低金额错误", Toast.LENGTH_LONG).show()
                        return
                    }
                    try {
                        // This check reads the untrimmed buffer, not txMoney. A non-numeric
                        // maximum is caught below and reported.
                        if (maxCashWithdrawal != null && BigDecimal(maxCashWithdrawal).toDouble() < money.toString().toDouble()) {
                            ToastUtils.makeText(AppContext.get(), "单笔提现金额不能高于" + maxCashWithdrawal + "元", Toast.LENGTH_LONG).show()
                            return
                        }
                    } catch (e: Exception) {
                        ToastUtils.makeText(AppContext.get(), "最高提现金额错误", Toast.LENGTH_LONG).show()
                        return
                    }

                    // Both amounts are compared as doubles. An amount equal to the balance passes.
                    if (decimalTxmoney.toDouble() > decimalAvlBal.toDouble()) {
                        ToastUtils.makeText(AppContext.get(), "提现金额不能大于可用余额", Toast.LENGTH_LONG).show()
                        return
                    }
                    var bundle = Bundle()
                    // Passes the amount as text with Type 2, and this screen finishes so that Back
                    // skips it.
                    bundle.putInt("Type", 2)
                    bundle.putString("amount", txMoney.toString())
                    bundle.putString("drawalType", drawalType)
                    openActivity(PayPasswordActivity::class.java, bundle)
                    finish()
                }
            }
        })
        user_advance_keyboardView_pay?.setOnClickKeyboardListener(object : KeyboardView.OnClickKeyboardListener {
            override fun onKeyClick(position: Int, value: String?) {
                // Blocks a leading "." or "0", so an amount never starts with zero and a value
                // such as "0.5" cannot be typed.
                if (money != null && money?.length == 0 && "." == value) {
                    return
                }
                if (money != null && money?.length == 0 && "0" == value) {
                    return
                }
                if (position < 11) {
                    if ("$money".contains(".")) {
                        // A second "." is silently dropped.
                        if ("." != value) {
                            // Counts the digits after the dot. For "12.3", 4 - 1 - 2 = 1 < 2, so
                            // one more digit is accepted. For "12.34" the count is 2 and input
                            // stops.
                            if ("$money".length - 1 - "$money".indexOf(".") < 2) {//小数点后两位
                                // Caps the whole string, dot included, at 8 characters.
                                if ("$money".length < 9) {
                                    money?.append(value)
                                    user_advance_money_et.text = "$money"
                                }
                            }
                        }
                    } else {
                        if (maxCashWithdrawal != null) {
                            // The integer part may grow only to the digit count of the maximum.
                            // With "50000", "5000" still accepts a digit, while "50000" accepts
                            // only ".".
                            if ("$money".length < maxCashWithdrawal?.length!!) {

                                money?.append(value)
                                user_advance_money_et.text = "$money"
                            } else {
                                if ("." == value) {
                                    money?.append(value)
                                    user_advance_money_et.text = "$money"
                                }
                            }
                        } else {
                            // Without a known maximum, the integer part is capped at 5 digits.
                            if ("$money".length < 5) {
                                money?.append(value)
                                user_advance_money_et.text = "$money"
                            } else {
                                if ("." == value) {
                                    money?.append(value)
                                    user_advance_money_et.text = "$money"
                                }
                            }
                        }
                    }
                } else if (position == 11) {//删除键值
                    // Delete removes the last character, dot included, and does nothing on an
                    // empty buffer.
                    if (money?.length!! > 0) {
                        money?.deleteCharAt(money?.length!! - 1)
                        user_advance_money_et.text = "$money"
                    }
                }
            }
        })
    }

    /**
     * The amount typed so far, kept as text with at most one "." and at most two decimals.
     */
    private var money: StringBuilder? = null
    override fun advance(result: BalanceInfoRequest) {
        user_advance_card_tv?.text = "${result.bankHeadname}(银联)借记卡"
        user_advance_card_mun_tv?.text = result.screennum

        // Type "0" shows the avlBal field. Any other type, null included, shows the balance field
        // as the amount that can be withdrawn.
        avlBal = if ("0" == drawalType)
            result.avlBal
        else
            result.balance
        user_advance_balance_tv?.text = "账户余额:" + avlBal + "元"
        charge = result.charge
        // Sets the limit that both the keypad caps and the submit checks read.
        maxCashWithdrawal = result.maxCashWithdrawal

        user_advance_balance_handling_fee?.text = "手续费:" + result.charge + "元"

        // Loads the card image from result.picno into the card icon view.
        Glide.with(AppContext.get()).load(result.picno).into(user_advance_card_iv)
    }

    override fun initData() {
        // The presenter holds this view only through a weak reference.
        mPresenter = UserPresenter(this, WeakReference(this))

        val request = UserAdvanceRequest()
        // Requests balance info for the drawalType read from the intent in initView.
        request.type = drawalType
        mPresenter?.getBalanceInfo(request)
        // Registers the presenter as a lifecycle observer so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun layoutID(): Int {
        return R.layout.activity_user_advance
    }

    //    region ================ UserPresenter ================

    private var mPresenter: UserPresenter? = null

    //endregion
}
