/*
 * Shows the user's available balance and links to the withdrawal and account detail screens.
 * initData creates a UserPresenter that observes the lifecycle. onResume asks it for user info
 * each time the screen comes back to the foreground, so the balance is refreshed after returning
 * from withdrawal, and the answer arrives through onUserInfo.
 */
package com.ixvaza.maker.mine.ui.activity

import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.view.MineIView

import java.lang.ref.WeakReference

/**
 * Description:余额
 */
class MyBalanceActivity : BaseActivity(), MineIView {
    var mPresenter: UserPresenter? = null

    override fun layoutID()= R.layout.activity_my_balance

    override fun initView() {
        setCenterTitle(R.string.text_balance)
        setLeftImageView(R.drawable.icon_nav_back)
        val mAccountBalanceHint = NetConfig.H5.WEB_URL_BALANCE_HINT
        // The hint is shown only when the configured text is non-null; otherwise the layout's own
        // text stays.
        if (mAccountBalanceHint != null)
            findViewById<TextView>(R.id.id_my_balance_account_hint)?.text = "提示：$mAccountBalanceHint"

    }

    override fun initData() {
        //创建请求控制器
        mPresenter = UserPresenter(this, WeakReference<MineIView>(this))
        kotlin.run { lifecycle.addObserver(mPresenter!!) }
    }

    override fun initListener() {
        //跳转到提现
        findViewById<RelativeLayout>(R.id.id_my_balance_balance_cash_out)?.setOnClickListener { openActivity(UserAdvanceActivity::class.java) }
        //跳转到账户明细
        findViewById<RelativeLayout>(R.id.id_my_balance_account_detailed)?.setOnClickListener { openActivity(AccountDetailActivity::class.java) }
    }

    override fun setUserNavData(navData: List<UserNav>?) {

    }

    //用户信息
    override fun onUserInfo(result: LoginResult) {
        // Falls back to "0" when uplay or its avlBal is null.
        findViewById<TextView>(R.id.id_my_balance_balance_tv)?.text = result.uplay?.avlBal?:"0"
    }

    override fun onResume() {
        // Runs on every resume, not just the first, and the safe call skips the request while the
        // presenter has not been created.
        mPresenter?.getUserInfo()
        super.onResume()
    }
}
