/*
 * Shows the user's balance screen with the withdrawable amount, an auto-withdrawal switch, a
 * withdraw button and links to account details. A UserPresenter created in initData and registered
 * with the lifecycle is asked in onResume for the amount and the withdrawal settings. Its
 * callbacks getMoney, getVirtualInfo and onSwitch write the replies into views and into the cached
 * pwd, maxTx, minTx and moneyMax fields. The click handlers act on whatever the last
 * getVirtualInfo reply stored, and they request it again when a field they need is still empty.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.os.Bundle
import android.view.View

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.listener.DialogStrListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualInfoResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.VirtualMoneyResult
import com.ixvaza.traditionposxs.mine.view.UserAdvanceIView
import kotlinx.android.synthetic.main.sqf_activity_my_balance.*

import java.lang.ref.WeakReference

/**余额页面
 */
class MyBalanceActivity : BaseActivity(), UserAdvanceIView {


    override fun layoutID(): Int {
        return R.layout.sqf_activity_my_balance
    }

    override fun initView() {
        setCenterTitle(R.string.text_balance)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_my_balance_balance_cash_out?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // pwd stays null until getVirtualInfo has answered, so an empty value sends
                // another request for the settings.
                if (VerifyUtils.isNullOrEmpty(pwd)) {
                 mPresenter?.getVirtualInfo()
                }
                    // A pwd of "1" opens PayPasswordActivity with Type 0 and jump 2; any other
                    // value, null included, opens UserAdvanceActivity.
                    if (pwd == "1") {
                    val bundle = Bundle()
                    bundle.putInt("Type", 0)
                    bundle.putInt("jump", 2)
                     openActivity(PayPasswordActivity::class.java, bundle)
                } else {
                    val bundle = Bundle()
                    openActivity(UserAdvanceActivity::class.java, bundle)
                }
            }
        })

        id_switch_ly?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The withdrawal limits come only from getVirtualInfo, so without minTx the
                // settings are fetched instead of opening the dialog.
                if (VerifyUtils.isNullOrEmpty(minTx)) {
                    mPresenter?.getVirtualInfo()
                } else {
                    // A checked switch sends "2" with no amount; an unchecked one first shows the
                    // auto-withdrawal dialog with maxTx, minTx and moneyMax, then sends "1" with
                    // the string the dialog returns. The switch view itself is set later by
                    // onSwitch.
                    if (id_breath_switch?.isChecked == true) {
                        mPresenter?.switchWithdrawal("2", null)
                    } else {
                        CenterDialog.autoWithdrawal(this@MyBalanceActivity, maxTx, minTx, moneyMax, object : DialogStrListener {
                            override fun onYesOnClick(str: String) {
                                mPresenter?.switchWithdrawal("1", str)
                            }

                        })
                    }
                   }
            }

        })
        id_my_balance_account_in_detailed?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                val bundle2 = Bundle()
                openActivity(AccountDetailActivity::class.java, bundle2)
            }
        })
        // Opens the same detail screen as the entry above, but with drawalType 2 in the bundle.
        id_my_balance_account_out_detailed?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                val bundle2 = Bundle()
                bundle2.putInt("drawalType", 2)
                openActivity(AccountDetailActivity::class.java, bundle2)
            }
        })
    }

    var mPresenter: UserPresenter? = null
    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this))
        // mPresenter stays null until here, and every use goes through ?., so calls made before
        // this line do nothing.
        lifecycle.addObserver(mPresenter!!)
    }
    /**
     * Cached values from the last getVirtualInfo reply, read by the click handlers.
     */
    var pwd:String?=null
    var maxTx:String?=null
    var minTx:String?=null
    var moneyMax:String?=null
    var moneyMin:String?=null
    var button:String?=null
    override fun onResume() {
        // Both requests repeat on each return to the screen, so the balance and the settings
        // refresh after another screen closes.
        mPresenter?.getVirtualMoney()
        mPresenter?.getVirtualInfo()
        super.onResume()
    }
    //可提现额度
    override fun getMoney(result: VirtualMoneyResult?) {
        // A null result or a null amount shows "0".
        id_my_balance_balance_tv?.text =    (result?.let {  result.amount }?:"0")

    }

    override fun getVirtualInfo(result: VirtualInfoResult?) {
        // The switch is checked only when buttonIn is "2"; a null result unchecks it and sets
        // every cached field to null.
        id_breath_switch?.isChecked=result?.buttonIn=="2"
        pwd=result?.pwd
        maxTx=result?.maxTx
        minTx=result?.minTx
        moneyMin=result?.moneyMin
        moneyMax=result?.moneyMax
        // The auto-withdrawal row is visible only when button is "2", and it is hidden for a null
        // result.
        if(result?.button=="2"){
            //自动提现
            id_my_balance_switch?.visibility=View.VISIBLE
        }else{
            id_my_balance_switch?.visibility=View.GONE
        }
    }

    override fun onSwitch(status: String?) {
        // The presenter reports the new state here, and only "1" leaves the switch checked.
        id_breath_switch?.isChecked=status=="1"
    }
    override fun advance(result: BalanceInfoRequest) {}
}
