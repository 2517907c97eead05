/*
 * Shows two balances and sends each withdrawal button to a different screen depending on
 * checkPass, which comes from user info. The profit button sends drawalType "0" and the backcash
 * button sends "1". A tap opens PayPasswordActivity or UserAdvanceActivity depending on checkPass.
 * updateState, the WithdrawalManageApplyForIView callback, does the same routing for type "0". For
 * type "1" it shows a confirmation dialog whose right button asks the presenter to call
 * withdrawalManageApplyFor. Each onResume calls getUserInfo again, which refreshes checkPass and
 * the balances.
 */
package com.ixvaza.maker.mine.ui.activity

import android.os.Bundle
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.view.MineIView
import com.ixvaza.maker.mine.view.WithdrawalManageApplyForIView
import com.ixvaza.maker.uikit.widget.OverallDiglog

import kotlinx.android.synthetic.main.activity_withdrawal.*

import java.lang.ref.WeakReference

class WithdrawalActivity: BaseActivity(),MineIView, WithdrawalManageApplyForIView{

    var mPresenter: UserPresenter? = null

    /**
     * Stays null until the first onUserInfo. While it is null, neither branch matches, so tapping
     * a button does nothing.
     */
    var checkPass: String? = null

    override fun initView() {
        setCenterTitle(R.string.text_cash_withdrawal)
        setLeftImageView(R.drawable.icon_black_back)
    }

    override fun initListener() {
        // Only onNoDoubleClick is overridden; the routing runs there.
        id_activity_withdrawal_profit_withdrawal?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // With checkPass "0", the tap opens PayPasswordActivity with Type 0, jump 1 and
                // drawalType "0". With "1", it opens UserAdvanceActivity with drawalType "0". Any
                // other value opens nothing.
                if("0"==checkPass){
                    val bundle = Bundle()
                    bundle.putInt("Type",0)
                    bundle.putInt("jump",1)
                    bundle.putString("drawalType","0")
                    openActivity(PayPasswordActivity::class.java,bundle)
                }else if("1"==checkPass){
                    val bundle = Bundle()
                    bundle.putString("drawalType","0")
                    openActivity(UserAdvanceActivity::class.java,bundle)
                }
            }
        })
        // The routing matches the profit button, except that drawalType is "1".
        id_activity_withdrawal_backcash_withdrawal?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if("0"==checkPass){
                    val bundle = Bundle()
                    bundle.putInt("Type",0)
                    bundle.putInt("jump",1)
                    bundle.putString("drawalType","1")
                    openActivity(PayPasswordActivity::class.java,bundle)
                }else if("1"==checkPass){
                    val bundle = Bundle()
                    bundle.putString("drawalType","1")
                    openActivity(UserAdvanceActivity::class.java,bundle)
                }
            }
        })
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference<MineIView>(this), WeakReference<WithdrawalManageApplyForIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.getUserInfo()
    }

    /**
     * Type values other than "0" and "1" are ignored, and drawalType is passed through as
     * received.
     */
    override fun updateState(type: String?,drawalType:String?) {
        if(type=="0"){
            if("0"==checkPass){
                val bundle = Bundle()
                bundle.putInt("Type",0)
                bundle.putInt("jump",1)
                bundle.putString("drawalType",drawalType)
                openActivity(PayPasswordActivity::class.java,bundle)
            }else if("1"==checkPass){
                val bundle = Bundle()
                bundle.putString("drawalType",drawalType)
                openActivity(UserAdvanceActivity::class.java,bundle)
            }
        }else if(type=="1"){
            // The left button only closes the dialog. The right button sends the apply request and
            // then closes it.
            CenterDialog.publicDialog(this, "提现功能已暂停，点击申请并与上级代理核实！","确定","取消", object: OverallDiglog.ButtonOnClickListener(){
                override fun onLeftClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                }
                override fun onRightClick(dialog: OverallDiglog?) {
                   mPresenter?.withdrawalManageApplyFor()
                    dialog?.dismiss()
                }
            })
        }
    }

    override fun onUserInfo(result: LoginResult) {
        // A missing balance is shown as "0.0"; any other value is displayed as received.
        id_activity_withdrawal_text_profit?.setText(result.uplay?.avlBal?:"0.0")
        id_activity_withdrawal_text_backcash?.setText(result.uplay?.balance?:"0.0")
        // Defaulting to "0" means a missing checkPass sends both buttons to PayPasswordActivity.
        checkPass = result.uplay?.checkPass?:"0"
    }

    override fun layoutID(): Int {
        return R.layout.activity_withdrawal
    }

    override fun setUserNavData(navData:List<UserNav>?){

    }
    /**
     * Left empty; this screen needs no reaction to onSuccess.
     */
    override fun onSuccess() {

    }
}
