/*
 * Lets the user pick personal or enterprise merchant onboarding, in an ordinary or DQ variant, and
 * routes to the right screen. Each button stores merType and asks BusinessManagerPresenter whether
 * a new application may start. The presenter answers through isContinueAuth, and, after a pending
 * application is cancelled, through onCancelStatus. When an unfinished application exists, a
 * dialog either cancels it or resumes it, with getPersonalIntent or getEnterPriseIntent mapping
 * its merStatus to a step screen. Every outgoing screen receives merType, so the chosen variant
 * follows the whole flow.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.AddInfoStatus
import com.ixvaza.maker.businessmanager.view.CancelAuthIView
import com.ixvaza.maker.businessmanager.view.ContinueAuthIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.OverallDiglog
import kotlinx.android.synthetic.main.activity_add_business_type.*
import java.lang.ref.WeakReference

class ChoiceBusinessTypeActivity : BaseActivity(), ContinueAuthIView, CancelAuthIView {

    var mPresenter: BusinessManagerPresenter? = null

    var merType: String? = "0" //默认传0，普通电签；5为 DQ 机具电签

    override fun layoutID(): Int {
        return R.layout.activity_add_business_type
    }

    override fun initView() {
        setCenterTitle(R.string.text_add_business)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        // Type code 1 means personal and 2 means enterprise, and the same codes come back as type
        // in isContinueAuth and onCancelStatus. merType is set before the call because those
        // callbacks read the field to forward the matching variant.
        id_activity_add_business_personal_type?.setOnClickListener {
            merType = "0"
            mPresenter?.getAddStatus(1, merType!!)
        }
        id_activity_add_business_enterprise_type?.setOnClickListener {
            merType = "0"
            mPresenter?.getAddStatus(2, merType!!)
        }

        //DQ 机具个人认证和企业认证
        id_activity_dq_add_business_personal_type?.setOnClickListener {
            merType = "5"
            mPresenter?.getAddStatus(1, merType!!)
        }
        id_activity_dq_add_business_enterprise_type?.setOnClickListener {
            merType = "5"
            mPresenter?.getAddStatus(2, merType!!)
        }
    }

    override fun initData() {
        // The activity is passed as both view callbacks through weak references, and the presenter
        // is then registered as a lifecycle observer so it receives this activity's lifecycle
        // events.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this), WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
        //判断是否为 DQ 机具
        if ("1" == UserPreference.DQType) {
            //为 DQ 机具
            id_activity_dq_add_business_personal_ll?.visibility = View.VISIBLE
            id_activity_add_business_personal_ll?.visibility = View.GONE
        } else {
            // Any DQType other than "1", null included, lands here and shows the ordinary personal
            // container.
            id_activity_dq_add_business_personal_ll?.visibility = View.GONE
            id_activity_add_business_personal_ll?.visibility = View.VISIBLE
        }
    }

    override fun isContinueAuth(canContinue: Boolean, type: Int, authStatus: AddInfoStatus?) {
        // When no pending application blocks it, a new one starts at the first step for the chosen
        // type.
        if (canContinue) {
            //新增
            if (type == 1) {
                //个人
                var bundle = Bundle()
                bundle.putString("merType",merType)
                openActivity(AddPersonalOneActivity::class.java,bundle)
            } else {
                //企业
                var bundle = Bundle()
                bundle.putString("merType",merType)
                openActivity(ChoiceEnterpriseTypeActivity::class.java,bundle)
            }
        } else {
            // Otherwise a pending application exists. The left button cancels it by merNo, and the
            // result arrives in onCancelStatus. The right button resumes it at the step its status
            // points to and closes this screen.
            CenterDialog.continueAuthDialog(this, object : OverallDiglog.ButtonOnClickListener() {
                override fun onLeftClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    mPresenter?.cancelAuth(authStatus?.merNo, type)
                }

                override fun onRightClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    startActivity(if (type == 1) getPersonalIntent(authStatus) else getEnterPriseIntent(authStatus))
                    finish()
                }

            })
        }
    }

    /**
     * Reached after the dialog's cancel request. It routes by type alone to the same first-step
     * screens as a new application.
     */
    override fun onCancelStatus(isCancelSuccess: Boolean, type: Int) {
        //跳转到新增业务
        if (type == 1) {
            //个人
            var bundle = Bundle()
            bundle.putString("merType",merType)
            openActivity(AddPersonalOneActivity::class.java,bundle)
        } else {
            //企业
            var bundle = Bundle()
            bundle.putString("merType",merType)
            openActivity(ChoiceEnterpriseTypeActivity::class.java,bundle)
        }
    }

    /**
     * Maps the pending enterprise record's merStatus to the step to resume at. For example,
     * merStatus 6 opens AddEnterPriseFourActivity with only merNo and the business type, while 2
     * opens the same screen and also passes the legal name and idNumber. Status 1 opens step two,
     * 5 opens step five, and null or any other value falls back to choosing the enterprise type
     * again.
     */
    fun getEnterPriseIntent(authStatus: AddInfoStatus?): Intent {
        return when (authStatus?.merStatus) {
            5 ->
                Intent(this, AddEnterPriseFiveActivity::class.java).apply {
                    // merBusinessType carries the record's own merType field. It is separate from
                    // the merType extra, which holds this activity's ordinary or DQ code.
                    putExtra("merBusinessType", authStatus?.merType)
                    putExtra("merNo", authStatus?.merNo ?: null)
                    putExtra("merType", merType)
                }
            6 ->
                Intent(this, AddEnterPriseFourActivity::class.java).apply {
                    putExtra("merBusinessType", authStatus?.merType)
                    putExtra("merNo", authStatus?.merNo ?: null)
                    putExtra("merType", merType)
                }
            2 -> Intent(this, AddEnterPriseFourActivity::class.java).apply {
                putExtra("merBusinessType", authStatus?.merType)
                putExtra("merNo", authStatus?.merNo)
                putExtra("name", authStatus?.legalName)
                putExtra("merType", merType)
                putExtra("idNumber", authStatus?.showLegalcerno ?: null)
            }
            1 ->
                Intent(this, AddEnterPriseTwoActivity::class.java).apply {
                    putExtra("merBusinessType", authStatus?.merType)
                    putExtra("merNo", authStatus?.merNo)
                    putExtra("name", authStatus?.legalName)
                    putExtra("merType", merType)
                    putExtra("idNumber", authStatus?.showLegalcerno ?: null)
                }
            else -> Intent(this, ChoiceEnterpriseTypeActivity::class.java).apply {
                putExtra("merType", merType)
            }
        }
    }

    /**
     * Same mapping for personal records: merStatus 2 resumes at step four and 1 at step two.
     * Anything else, including a null authStatus, restarts at step one with only merType.
     */
    fun getPersonalIntent(authStatus: AddInfoStatus?): Intent {
        return when (authStatus?.merStatus) {
            2 ->
                Intent(this, AddPersonalFourActivity::class.java).apply {
                    putExtra("merNo", authStatus?.merNo)
                    putExtra("name", authStatus?.legalName)
                    putExtra("merType", merType)
                    putExtra("idNumber", authStatus?.showLegalcerno ?: null)
                }
            1 ->
                Intent(this, AddPersonalTwoActivity::class.java).apply {
                    putExtra("merNo", authStatus?.merNo)
                    putExtra("name", authStatus?.legalName)
                    putExtra("idNumber", authStatus?.showLegalcerno ?: null)
                    putExtra("merType", merType)
                }
            else ->
                Intent(this, AddPersonalOneActivity::class.java).apply {
                    putExtra("merType", merType)
                }
        }
    }
}
