/*
 * Screen for building a rate template from two picks: a rate mould and a surcharge mould, each
 * chosen in a child activity opened for a result. Each pick has two tappable rows that launch the
 * same child with isActive 0. Results arrive in onActivityResult, which stores the chosen bean and
 * shows its modelname. Picking a new rate mould clears the surcharge choice, because the surcharge
 * picker is opened with that rate's modelno. The add button checks both picks, then hands their
 * modelno values, the fixed DZ00 and the mer_type extra to RateMouldPresenter, and onAddSuccess
 * closes the screen.
 */
package com.ixvaza.maker.ratemould.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.ratemould.presenter.RateMouldPresenter
import com.ixvaza.maker.ratemould.repository.bean.DzRateBean
import com.ixvaza.maker.ratemould.repository.bean.FeeRateMould
import com.ixvaza.maker.ratemould.repository.bean.RateMould
import com.ixvaza.maker.ratemould.view.AddRateMouldIView
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * 添加费率模板
 * */
class AddTemplateActivity : BaseActivity(), AddRateMouldIView {

    /**
     * Request codes tell child results apart in onActivityResult, so each must differ from the
     * others.
     */
    val REQUEST_RATE_MOULD_CODE = 1
    val REQUEST_FEE_RATE_MOULD_CODE = 2
    val REQUEST_DZ_RATE_MOULD_CODE = 3

    /**
     * Current picks; rateMould must hold a modelno before the surcharge picker can open.
     */
    var rateMould: RateMould? = null
    var feeRateMould: FeeRateMould? = null

    var rateMouldActivity: RateMould? = null
    var feeRateMouldActivity: FeeRateMould? = null

    var dzRateMould: DzRateBean? = null
    var dzRateMouldActivity: DzRateBean? = null
    var mPresenter: RateMouldPresenter? = null
    /**
     * Read from the launching intent in initView and passed unchanged to addRateMould; it is null
     * if the extra is absent.
     */
    var mer_type:String?=null

    override fun layoutID(): Int {
        return R.layout.activity_add_template
    }

    override fun initView() {
        setCenterTitle(R.string.text_add_template)
        setLeftImageView(R.drawable.icon_nav_back)
        mer_type = intent.getStringExtra("mer_type")
    }

    override fun initListener() {
        //费率模版
        findViewById<TextView>(R.id.id_add_template_rate_find)?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val intent = Intent(this@AddTemplateActivity, RateMouldActivity::class.java)
                    intent.putExtra("isActive", 0)
                    openActivity(intent,REQUEST_RATE_MOULD_CODE)
                }
            })
        }
        // The label row opens the same picker as the find row above, so tapping either one behaves
        // the same.
        findViewById<TextView>(R.id.id_add_template_rate_tv)?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val intent = Intent(this@AddTemplateActivity, RateMouldActivity::class.java)
                    intent.putExtra("isActive", 0)
                    openActivity(intent,REQUEST_RATE_MOULD_CODE)
                }
            })
        }

        //附加模版
        findViewById<TextView>(R.id.id_add_surcharge_rate_find)?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Blocks the surcharge picker until a rate mould with a modelno is chosen,
                    // since that modelno is sent to the child as an extra.
                    if (VerifyUtils.isNullOrEmpty(rateMould?.modelno)) {
                        ToastUtils.longToast(AppContext.get(), R.string.text_please_select_rate_first)
                        return
                    }
                    val intent = Intent(this@AddTemplateActivity, FeeRateMouldActivity::class.java)
                    intent.putExtra("isActive", 0)
                    intent.putExtra("modelno", rateMould?.modelno)
                    openActivity(intent,REQUEST_FEE_RATE_MOULD_CODE)
                }
            })
        }
        findViewById<TextView>(R.id.id_add_surcharge_rate_tv)?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Same guard as the find row, keeping both surcharge entry points consistent.
                    if (VerifyUtils.isNullOrEmpty(rateMould?.modelno)) {
                        ToastUtils.longToast(AppContext.get(), R.string.text_please_select_rate_first)
                        return
                    }
                    val intent = Intent(this@AddTemplateActivity, FeeRateMouldActivity::class.java)
                    intent.putExtra("isActive", 0)
                    intent.putExtra("modelno", rateMould?.modelno)
                    openActivity(intent,REQUEST_FEE_RATE_MOULD_CODE)
                }
            })
        }
        //添加费率模板按钮
        findViewById<TextView>(R.id.id_add_template_add_rate_bt)?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Validation checks each bean's id, while the call below sends each bean's
                    // modelno.
                    if (VerifyUtils.isNullOrEmpty(rateMould?.id)) {
                        ToastUtils.longToast(AppContext.get(), R.string.text_please_select_agent_rate_mould)
                        return
                    }
                    if (VerifyUtils.isNullOrEmpty(feeRateMould?.id)) {
                        ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                        return
                    }
                    // The first three arguments are null and the DZ00 value is fixed; success
                    // comes back through onAddSuccess.
                    mPresenter?.addRateMould(null,null,null,rateMould?.modelno,feeRateMould?.modelno,"DZ00",mer_type)
                }
            })
        }
    }

    override fun initData() {
        // The presenter reaches the view through a WeakReference, so that reference does not keep
        // this activity alive after it is destroyed.
        mPresenter = RateMouldPresenter(this@AddTemplateActivity, WeakReference<AddRateMouldIView>(this@AddTemplateActivity))
        // Registering as a lifecycle observer lets the presenter follow this activity's lifecycle;
        // the !! holds because mPresenter was set on the line above.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onAddSuccess() {
        ToastUtils.longToast(AppContext.get(), R.string.text_add_success)
        // finish returns to the previous screen without setting a result.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result is accepted only with RESULT_OK, so a cancelled picker leaves the current
        // choice untouched.
        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == RESULT_OK) {
            // The cast is to a non-null type, so a missing data intent or missing extra throws
            // instead of clearing the choice.
            rateMould = data?.getSerializableExtra("data") as RateMould
            findViewById<TextView>(R.id.id_add_template_rate_tv)?.let {
                it.text = rateMould?.modelname
            }
            // The surcharge choice was picked for the old rate mould's modelno, so it is reset and
            // its label is blanked; the user must pick it again before adding.
            feeRateMould = null
            findViewById<TextView>(R.id.id_add_surcharge_rate_tv)?.let {
                it.text = feeRateMould?.modelname
            }
        } else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == RESULT_OK) {
            // A surcharge result replaces only the surcharge pick and leaves the rate mould as it
            // is.
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            findViewById<TextView>(R.id.id_add_surcharge_rate_tv)?.let {
                it.text = feeRateMould?.modelname
            }
        } else if (requestCode == REQUEST_DZ_RATE_MOULD_CODE && resultCode == RESULT_OK) {
            // This branch stores the bean in dzRateMould and shows its modelname in the personal
            // DZ field.
            dzRateMould = data?.getSerializableExtra("data") as DzRateBean
            findViewById<TextView>(R.id.id_activity_add_personal_dz)?.let {
                it.text = dzRateMould?.modelname
            }
        }
    }


}
