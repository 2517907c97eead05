/*
 * Lists the accounts the user can switch to and switches on tap. initData builds a UserPresenter
 * holding a weak reference to this view and requests the list, which the presenter returns through
 * onAccountList. That callback marks every entry as a sub-account, prepends a main-account entry
 * and hands the list to the adapter. A tap calls switchAccount with the row's userType and merno,
 * and onSwitchSuccess requests the list again.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.data.storage.bean.User
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.adapter.SwitchAccountAdapter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.SwitchAccount
import com.ixvaza.traditionposxs.mine.view.SwitchAccountIView

import java.lang.ref.WeakReference

/**
 *  切换商户
 */
class SwitchAccountActivity : BaseActivity(), SwitchAccountAdapter.OnRecycleSwitchClickListener<SwitchAccount>,
        SwitchAccountIView {

    override fun layoutID(): Int = R.layout.sqf_activity_switch_account

    private var mPresenter: UserPresenter? = null
    private var mAdapter: SwitchAccountAdapter? = null

    override fun initView() {
        setCenterTitle(R.string.sqf_text_switch_business)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = SwitchAccountAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_switch_account_recycler_view)?.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_switch_account_recycler_view)?.adapter = mAdapter

    }

    override fun initData() {
        // A WeakReference lets the presenter call back into this activity without holding it
        // strongly.
        mPresenter = UserPresenter(this, WeakReference<SwitchAccountIView>(this))
        mPresenter?.getSwitchAccountList()
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {

    }

    override fun onClick(view: View, position: Int, data: SwitchAccount) {
        // userType is sent as text, "1" for the main row and "2" for rows set in onAccountList;
        // the !! throws if merno is null.
        mPresenter?.switchAccount(data.userType.toString(), data.merno!!)
    }

    override fun onAccountList(list: MutableList<SwitchAccount>) {
        // Records whether any sub-account has defaultMer equal to 1, while every sub-account gets
        // userType 2.
        var hasDefault: Boolean = false
        list.forEach {
            it.defaultMer?.let {
                if (it == 1) {
                    hasDefault = true
                }
            }
            it.userType = 2
        }
        // The main entry gets userType 1, and its last argument is 2 when some sub-account is
        // default and 1 otherwise; for example, defaultMer values [0, 1] give 2.
        val account = SwitchAccount("主账号", UserPreference.userName, 1, if (hasDefault) 2 else 1)
        // Inserting at index 0 keeps the main entry at the top, and it modifies the list the
        // presenter passed in.
        list.add(0, account)
        mAdapter?.replace(list)
    }

    override fun onSwitchSuccess(user: User?) {
        ToastUtils.longToast(this, R.string.sqf_text_switch_success)
        // Refetching runs onAccountList again, which rebuilds the rows and prepends a fresh main
        // entry.
        mPresenter?.getSwitchAccountList()
    }
}
