/*
 * Shows the user's account balance and links to withdrawal, account detail, billing application
 * and bill record screens. A UserPresenter is created in initData and registered as a lifecycle
 * observer. It fetches user info on every resume and reports back through onUserInfo, which writes
 * the amount. The stored "maker_types" setting decides whether the billing rows are shown.
 */
package com.ixvaza.maker.mine.ui.activity

import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.view.MineIView

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_account_balance.*

class AccountBalanceActivity : BaseActivity(), MineIView {

    var mPresenter: UserPresenter? = null

    override fun layoutID(): Int = R.layout.activity_account_balance

    override fun initView() {
        setCenterTitle(R.string.text_account_balance)
        setLeftImageView(R.drawable.icon_black_back)
    }

    override fun initListener() {

        id_account_apply_ll?.setOnClickListener {
            openActivity(DrawBillActivity::class.java)
        }

        id_account_bill_detail_ll?.setOnClickListener {
            openActivity(DrawBillRecordActivity::class.java)
        }

        // When the setting is absent it reads as "1". Only the value "2" hides both billing rows
        // and the views view and view2. Their click listeners are still attached but cannot be
        // reached.
        if (SettingPreference.get("maker_types", "1") == "2") {
            id_account_apply_ll?.visibility = View.GONE
            id_account_bill_detail_ll?.visibility = View.GONE
            view?.visibility = View.GONE
            view2?.visibility = View.GONE
        }

        id_account_balance_withdrawal?.setOnClickListener {
            openActivity(WithdrawalActivity::class.java)
        }
        id_account_detail_ll?.setOnClickListener {
            openActivity(AccountDetailActivity::class.java)
        }

    }

    override fun initData() {
        // The presenter holds this screen through a WeakReference. Registering it as an observer
        // lets it follow the activity lifecycle.
        mPresenter = UserPresenter(this, WeakReference<MineIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onResume() {
        super.onResume()
        // User info is reloaded on each resume, so the balance is fresh after returning from the
        // withdrawal or billing screens.
        mPresenter?.getUserInfo()
    }

    override fun setUserNavData(navData: List<UserNav>?) {

    }

    override fun onUserInfo(result: LoginResult) {
        // Shows "0.0" when either uplay or its amount is null.
        id_account_balance_money?.text = result.uplay?.amount ?: "0.0"
    }

}
