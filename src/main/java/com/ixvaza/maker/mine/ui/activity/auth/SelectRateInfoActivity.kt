/*
 * Lets the user choose a rate template and then a fee template for the merchant in merNo, then
 * saves both through AgentInfoManagerPresenter. Two pairs of views launch RateMouldActivity and
 * FeeRateMouldActivity for a result. onActivityResult stores each returned bean and shows its
 * modelname. The order matters: the fee picker needs the chosen rate template's modelno, so
 * picking a new rate template clears the fee choice. Submitting checks that both labels are
 * filled, builds a TemplateBean and saves it; onSave then posts a refresh event and closes the
 * screen.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.TemplateBean
import com.ixvaza.maker.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.view.SelectRateInfoIView
import com.ixvaza.maker.ratemould.repository.bean.DzRateBean
import com.ixvaza.maker.ratemould.repository.bean.FeeRateMould
import com.ixvaza.maker.ratemould.repository.bean.RateMould
import com.ixvaza.maker.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.maker.uikit.widget.ToastUtils

import kotlinx.android.synthetic.main.activity_select_rate_info.*

import java.lang.ref.WeakReference

class SelectRateInfoActivity : AuthNewBaseActivity(), SelectRateInfoIView {

    /**
     * These request codes tell the picker results apart in onActivityResult.
     */
    val REQUEST_RATE_MOULD_CODE = 1
    val REQUEST_FEE_RATE_MOULD_CODE = 2
    val REQUEST_DZ_RATE_MOULD_CODE = 3

    /**
     * Created in authInitData and registered as a lifecycle observer.
     */
    var mPresenter: AgentInfoManagerPresenter? = null

    /**
     * Read from the intent in authInitView and sent as agentNum.
     */
    private var merNo: String? = ""

    /**
     * Its modelno gates the fee picker, is passed to it and is submitted as arMark.
     */
    var rateMould: RateMould? = null

    var feeRateMould: FeeRateMould? = null

    var dzRateMould: DzRateBean? = null

    override fun authLayoutID(): Int {
        return R.layout.activity_select_rate_info
    }

    override fun authTypeBefore(): Int {
        return 4
    }

    override fun authInitView() {

        merNo = intent.getStringExtra("merNo")

    }

    override fun authInitListener() {

        // The find control and the label open the same picker with modeltype "4" under
        // REQUEST_RATE_MOULD_CODE.
        id_select_dp_template_rate_find?.setOnClickListener {
            val intent = Intent(this, RateMouldActivity::class.java)
            intent.putExtra("modeltype", "4")
            openActivity(intent, REQUEST_RATE_MOULD_CODE)
        }
        id_select_dp_template_rate_tv?.setOnClickListener {
            val intent = Intent(this, RateMouldActivity::class.java)
            intent.putExtra("modeltype", "4")
            openActivity(intent, REQUEST_RATE_MOULD_CODE)
        }
        // Without a rate template modelno a toast appears instead of the fee picker.
        id_select_dp_surcharge_rate_find?.setOnClickListener {
            if (VerifyUtils.isNullOrEmpty(rateMould?.modelno)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_select_rate_first)
            } else {
                val intent = Intent(this, FeeRateMouldActivity::class.java)
                intent.putExtra("modelno", rateMould?.modelno)
                openActivity(intent, REQUEST_FEE_RATE_MOULD_CODE)
            }
        }
        id_select_dp_surcharge_rate_tv?.setOnClickListener {
            if (VerifyUtils.isNullOrEmpty(rateMould?.modelno)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_select_rate_first)
            } else {
                val intent = Intent(this, FeeRateMouldActivity::class.java)
                intent.putExtra("modelno", rateMould?.modelno)
                openActivity(intent, REQUEST_FEE_RATE_MOULD_CODE)
            }
        }


        //提交模板信息
        id_select_template_add_rate_bt?.setOnClickListener(object : com.ixvaza.maker.component.util.NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Validation reads the shown labels, not the beans. A label is empty when nothing
                // was picked or the fee choice was cleared.
                val arMark: String? = id_select_dp_template_rate_tv?.text.toString()
                if (VerifyUtils.isNullOrEmpty(arMark)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_agent_rate_mould)
                    return
                }
                val fjArMark: String? = id_select_dp_surcharge_rate_tv?.text.toString()
                if (VerifyUtils.isNullOrEmpty(fjArMark)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                    return
                }
                // This fixed template number is always submitted; dzRateMould is not read here.
                val dzArMark: String? = "DZ00"

                // merType is fixed at "4". The template numbers come from the chosen beans'
                // modelno fields.
                val bean = TemplateBean()
                bean.merType = "4" //商户类型
                bean.arMark = rateMould?.modelno  //分润模版
                bean.fjArMark = feeRateMould?.modelno  //手续费模版编号 *
                bean.dzArMark = dzArMark
                bean.agentNum  = merNo
                mPresenter?.saveTemplateInfo(bean)
            }
        })
    }

    override fun authInitData() {
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<SelectRateInfoIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Called by the presenter after a successful save. It posts true on "refresh_agent_list" so
     * subscribers reload, then closes.
     */
    override fun onSave() {
        ToastUtils.longToast(AppContext.get(), R.string.text_add_success)
        RxBus.get().post("refresh_agent_list", true)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each branch needs RESULT_OK and casts the Serializable "data" extra to its own bean
        // type.
        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            rateMould = data?.getSerializableExtra("data") as RateMould
            id_select_dp_template_rate_tv?.text = rateMould?.modelname

            // The old fee template was picked for the previous rate modelno. Clearing its label
            // makes the submit check fail until a new fee template is chosen.
            feeRateMould = null
            id_select_dp_surcharge_rate_tv?.text = ""
        }
        if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            id_select_dp_surcharge_rate_tv?.text = feeRateMould?.modelname
        }
        if (requestCode == REQUEST_DZ_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            // Stores the DzRateBean and shows its name in id_activity_add_personal_dz; the
            // submitted dzArMark stays "DZ00".
            dzRateMould = data?.getSerializableExtra("data") as DzRateBean
            id_activity_add_personal_dz?.text = dzRateMould?.modelname
        }
    }


}
