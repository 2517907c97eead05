/*
 * Collects an agent account number, user name and password, and checks them in that order; only
 * when none is empty are they passed to the presenter's bindAgent. initData creates the presenter,
 * hands it this screen as its view through a weak reference, and registers it as a lifecycle
 * observer. The presenter reports back through onBindSuccess, which shows a toast and closes the
 * screen. The presenter must exist before the button is tapped.
 */
package com.ixvaza.maker.agentmanager.ui.activity

import android.widget.Button
import android.widget.EditText
import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.maker.agentmanager.view.BindAgentIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class BindAgentActivity : BaseActivity(), BindAgentIView {

    var mPresenter: AgentManagerPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_bind_agent
    }

    override fun initView() {
        setCenterTitle(R.string.text_bind_agent)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        // If the button is missing from the layout, no listener is set and binding can never
        // start.
        findViewById<Button>(R.id.id_activity_bind_agent_button)?.setOnClickListener {
            authBefore()
        }

    }

    fun authBefore() {
        val accountNo = findViewById<EditText>(R.id.id_activity_bind_agent_agent_account)?.text.toString()
        val userName = findViewById<EditText>(R.id.id_activity_bind_agent_user_name)?.text.toString()
        val pwd = findViewById<EditText>(R.id.id_activity_bind_agent_pwd)?.text.toString()
        // Checks stop at the first empty field, so only one message is shown per tap.
        if (VerifyUtils.isNullOrEmpty(accountNo)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_account)
            return
        }
        if (VerifyUtils.isNullOrEmpty(userName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_user_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(pwd)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_pwd)
            return
        }
        // Nothing happens if initData has not run yet, because mPresenter is still null.
        mPresenter?.bindAgent(accountNo, userName, pwd)
    }

    override fun initData() {
        // The presenter reaches this view only through a weak reference, so it does not keep the
        // activity from being collected.
        mPresenter = AgentManagerPresenter(this, WeakReference<BindAgentIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onBindSuccess() {
        ToastUtils.longToast(AppContext.get(), R.string.text_bind_success)
        finish()
    }
}
