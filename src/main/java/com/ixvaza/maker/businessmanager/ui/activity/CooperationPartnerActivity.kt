/*
 * Shows details of one cooperation partner across four tabbed fragments and offers a phone-call
 * shortcut. onCreate reads agentNum and agentName from the intent, registers with ActivityManager,
 * then runs initView, initData and initListener in that order. initData builds the presenter,
 * fragments, pager and tabs, then asks the presenter for details by agentNum. The presenter
 * replies through onSuccessful, which hands each section to its fragment. The phone button checks
 * the CALL_PHONE permission, requests it when missing, and shows a call dialog either directly or
 * after the grant arrives in onRequestPermissionsResult.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.maker.businessmanager.view.CooperationPartnerDetailsIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentFour
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentOne
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentThree
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentTwo
import kotlinx.android.synthetic.main.activity_cooperation_partner.*

import java.lang.ref.WeakReference

class CooperationPartnerActivity : RxAppCompatActivity(), CooperationPartnerDetailsIView {

    var mPresenter: AgentInfoManagerPresenter? = null
    //tabs
    private var fragmentAdapter: PageFragmentAdapter? = null
    var fragmentOne: CooperationPartnerFragmentOne? = null
    var fragmentTwo: CooperationPartnerFragmentTwo? = null
    var fragmentThree: CooperationPartnerFragmentThree? = null
    var fragmentFour: CooperationPartnerFragmentFour? = null

    /**
     * Read from the intent extras; used as the key for every details request, including the reload
     * in onActivityResult.
     */
    var agentNum: String? = null
    private var agentName: String? = null

    // Keep the layout independent of the system font scale
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null) {
            // The configuration is only rewritten when the scale differs from 1, e.g. a system
            // scale of 1.3 is forced to 1.0. The change is applied to the Resources object itself,
            // so later lookups see scale 1.
            if (res.configuration.fontScale != 1f) {
                val configuration = res.configuration
                configuration.fontScale = 1f
                res.updateConfiguration(configuration, res.displayMetrics)
            }
        }
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, initData and initListener, since the synthetic
        // view properties look their views up in it.
        setContentView(R.layout.activity_cooperation_partner)
        ActivityManager.getInstance().addActivity(this)
        agentNum = intent.getStringExtra("agentNum")
        agentName = intent.getStringExtra("agentName")
        StatusBarUtils.fullScreen(this)
        initView()
        initData()
        initListener()
    }

    fun initView() {

    }

    fun initListener() {
        cooperation_partner_phone_iv?.setOnClickListener {
            if (!VerifyUtils.isNullOrEmpty("")) {
                // Without the permission, a request is made on API 23 and above and the click ends
                // there; the dialog is then shown from onRequestPermissionsResult if the user
                // grants it.
                if (!requestPermission()) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
                    }
                    return@setOnClickListener
                }
                CenterDialog.callPhoneDialog(this@CooperationPartnerActivity, "", "是否拨打手机号？")
            } else {
                ToastUtils.makeText(AppContext.get(), getString(R.string.no_phone), Toast.LENGTH_LONG).show()
            }
        }
        cooperation_partner_exit_iv?.setOnClickListener {
            finish()
        }
    }

    fun initData() {
        mPresenter = AgentInfoManagerPresenter(this,WeakReference<CooperationPartnerDetailsIView>(this))
        lifecycle.addObserver(mPresenter!!)
        cooperation_partner_name_tv?.setText(agentName)
        fragmentOne = CooperationPartnerFragmentOne()
        fragmentTwo = CooperationPartnerFragmentTwo()
        fragmentThree = CooperationPartnerFragmentThree()
        fragmentFour = CooperationPartnerFragmentFour()
        fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        // Tab order differs from field numbering: the second tab holds fragmentFour, and
        // fragmentTwo and fragmentThree come third and fourth.
        fragmentAdapter?.addFrag(fragmentOne, "业务详情")
        fragmentAdapter?.addFrag(fragmentFour, "沉默商户")
        fragmentAdapter?.addFrag(fragmentTwo, "基本信息")
        fragmentAdapter?.addFrag(fragmentThree, "政策信息")
        cooperation_partner_viewpager?.setAdapter(fragmentAdapter)
        // The limit equals the page count (4), so the ViewPager keeps every page created instead
        // of destroying off-screen ones.
        cooperation_partner_viewpager?.offscreenPageLimit = fragmentAdapter?.count ?: 0
        cooperation_partner_tabs?.setViewPager(cooperation_partner_viewpager)
        cooperation_partner_tabs?.overScrollMode = View.OVER_SCROLL_NEVER
        // The request is sent after the fragment fields are assigned, so onSuccessful finds them
        // set.
        mPresenter?.getAgentInfoDetails(agentNum)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Details are reloaded only when request code 105 comes back with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            mPresenter?.getAgentInfoDetails(agentNum)
        }
    }

    private fun requestPermission(): Boolean {
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
        // The result is true for anything other than PERMISSION_DENIED, which in practice means
        // granted.
        return !(permission == PackageManager.PERMISSION_DENIED)
    }

    /**
     * Request code sent with the CALL_PHONE request and matched in onRequestPermissionsResult.
     */
    private val PERMISSION_CALL_PHONE = 101

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            when (requestCode) {
                // grantResults can be empty when the request is interrupted, so the size is
                // checked before index 0 is read.
                PERMISSION_CALL_PHONE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CenterDialog.callPhoneDialog(this, "")
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onSuccessful(bean: CooperationPartnerDetailsBean) {
        // Each section of the bean goes to its own fragment: business to one, basic to two, policy
        // to three and warning to four. A fragment left null is skipped by the safe call.
        fragmentOne?.setData(bean.business)
        fragmentTwo?.setData(bean.basic)
        fragmentThree?.setData(bean.policy)
        fragmentFour?.setData(bean.warning)
    }
}
