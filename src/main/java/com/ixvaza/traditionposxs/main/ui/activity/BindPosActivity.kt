/*
 * Binds a POS device to the merchant. The user types or scans a device number, confirms it in a
 * dialog that names the device type, and DevicesPresenter performs the bind. A scan goes through
 * ScanningActivity and comes back in onActivityResult to fill the input field. After a successful
 * bind, the presenter's callbacks chain into the SIM fee lookup, which either shows a fee dialog
 * first or continues at once. That path then either opens AuthCreditCardActivity or just finishes.
 * inputPosNum carries the space-stripped number from the button click to onBindPosSuccess.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.bean.PosTypeBean
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.BindPosDialog
import com.ixvaza.maker.uikit.widget.IntervalAddTagEditText
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.listener.DialogStrListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.presenter.DevicesPresenter
import com.ixvaza.traditionposxs.main.repository.bean.response.BindPosResult
import com.ixvaza.traditionposxs.main.repository.bean.response.PosTypeResult
import com.ixvaza.traditionposxs.main.repository.bean.response.SimFeeResponse
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.main.view.BindPosIView
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthCreditCardActivity

import java.lang.ref.WeakReference

class BindPosActivity : BaseActivity(), BindPosIView {

    /**
     * Created in initData and registered as a lifecycle observer. It calls back through the
     * BindPosIView methods below and holds this view only through a WeakReference.
     */
    var mPresenter: DevicesPresenter? = null

    private var type: Int = 0

    /**
     * Request code for ScanningActivity; onActivityResult only reads results tagged with it.
     */
    val REQUEST_CODE = 100

    /**
     * Merchant number forwarded to AuthCreditCardActivity. It is an empty string until initData
     * reads the extra, and it becomes null if that extra is absent.
     */
    var merno: String? = ""

    var from: String? = ""
    private var merType: String? = ""

    override fun layoutID(): Int = R.layout.sqf_activity_bind_pos

    /**
     * type defaults to 2 when the extra is missing. The merno check sees whatever merno holds when
     * initView runs, because merno is only read from the intent in initData. When merno is empty,
     * the tip and button texts switch to the commit-bind wording.
     */
    override fun initView() {
        this.setCenterTitle(R.string.sqf_text_bind_device)
        this.setLeftImageView(R.drawable.icon_nav_back)
        this.type  = intent.getIntExtra("type", 2)
        this.merType = intent.getStringExtra("merType")

        if(VerifyUtils.isNullOrEmpty(merno)){
            findViewById<TextView>(R.id.id_activity_bind_pos_tips)?.text =
                    resources.getString(R.string.sqf_text_bind_device_tips2)
            findViewById<Button>(R.id.id_activity_bind_device_button)?.text =
                    resources.getString(R.string.sqf_btn_commit_bind)
        }
    }

    override fun initListener() {
        // Scanning depends on requestAuthPermission. On success, ScanningActivity starts with
        // albumAvailable and answers under REQUEST_CODE; otherwise a toast asks for camera access.
        findViewById<ImageView>(R.id.id_activity_auth_scan_code)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (requestAuthPermission()) {
                    val intent = Intent(this@BindPosActivity, ScanningActivity::class.java)
                    intent.putExtra("albumAvailable", true)
                    startActivityForResult(intent, REQUEST_CODE)
                } else {
                    ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
                }
            }

        })

        findViewById<Button>(R.id.id_activity_bind_device_button)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Reads the entered number, rejects an empty one with a toast, then strips spaces.
                // For "1234 5678" the dialog shows "1234 5678", while the type lookup and bindPos
                // both use "12345678".
                val bindText = findViewById<IntervalAddTagEditText>(R.id.id_activity_bind_device_text);
                val posNo = bindText?.text.toString()
                if(VerifyUtils.isNullOrEmpty(posNo)){
                    ToastUtils.longToast(AppContext.get(),getString(R.string.sqf_text_please_scan_device_num))
                    return
                }
                var posNoString: String = posNo.replace(" ", "")
                inputPosNum = posNoString
                //需要查看 设备信息中返回的 posType 来提示用户
                CommonApi.getPosType(this@BindPosActivity,object: LoadListener{
                    override fun onLoadFinish(any: Any?) {
                        val bean = any as PosTypeBean
                        val tishi = "您本次绑定的是${if("0" == bean.posType) "传统POS" else "电签POS"}"+
                                ",为了您的清算资金安全,请您认真核对您输入的机身编号:"
                        val bindPosDialog = BindPosDialog(this@BindPosActivity, tishi, posNo)
                        bindPosDialog.setScreenListener(object: BindPosDialog.OnBindPosListener {
                            override fun onConfirmSelect() {
                                mPresenter?.bindPos(posNoString)
                            }

                        })
                        bindPosDialog.show()
                    }
                }, posNoString)
            }
        })
    }

    /**
     * Last space-stripped number submitted for binding. onBindPosSuccess copies it into the result
     * as sn, so it must be set before bindPos is called, as the click handler does.
     */
    private var inputPosNum = ""

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<BindPosIView>(this))
        // addObserver takes a LifecycleObserver, so DevicesPresenter has to be one; the !! relies
        // on the assignment just above.
        lifecycle.addObserver(mPresenter!!)

        merno = intent.getStringExtra("merno")
        from = intent.getStringExtra("from")

    }

    /**
     * during the bind device process, you also need to handle the sim card module and the bank card module.
     */
    override fun onBindPosSuccess(bean: BindPosResult) {
        // The bind result's sn is overwritten with the number the user entered before the SIM fee
        // lookup gets it, so the credit card screen receives that number.
        bean.sn = inputPosNum
        mPresenter?.getSimFee(bean)
    }

    override fun onGetSimFee(result: SimFeeResponse,bean: BindPosResult) {
        // An empty simFee skips the fee dialog. bindingCard "0" then opens AuthCreditCardActivity
        // with merno and, when present, sn, and finishes; any other value just finishes.
        if(VerifyUtils.isNullOrEmpty(result?.simFee)){
            // jump credit card.
            if("0" == bean.bindingCard){
                val intent = Intent(this, AuthCreditCardActivity::class.java)
                intent.putExtra("merno", merno)
                if(null != bean.sn){
                    intent.putExtra("sn",bean.sn)
                }
                startActivity(intent)
                finish()
            }else{
                finish()
            }
        }else{
            // With a fee, nothing moves on until the user confirms the dialog in onYesOnClick,
            // which then runs the same bindingCard decision as the empty-fee branch.
            CenterDialog.simFeeMoney(this, result?.simFee,bean.sn,
                    object: DialogStrListener {
                        override fun onYesOnClick(str: String) {
                            bean?.let {
                                // jump credit card.
                                if("0" == bean.bindingCard){
                                    val intent = Intent(this@BindPosActivity, AuthCreditCardActivity::class.java)
                                    intent.putExtra("merno", merno)
                                    if(null != bean.sn){
                                        intent.putExtra("sn",bean.sn)
                                    }
                                    startActivity(intent)
                                    finish()
                                }else{
                                    finish()
                                }
                            }
                        }
            })
        }
    }

    /**
     * Builds the same confirmation dialog as the click handler, here from a presenter-supplied
     * PosTypeResult. posNo is what the dialog shows, and posNoString is what bindPos sends.
     */
    override fun onGetPosTypeSuccess(result: PosTypeResult, posNo: String, posNoString: String) {
        val tishi = "您本次绑定的是${if(result.posType == "0") "传统POS" else "电签POS"}"+
                ",为了您的清算资金安全,请您认真核对您输入的机身编号:"
        val dialog = BindPosDialog(this, tishi, posNo)
        dialog.setScreenListener(object: BindPosDialog.OnBindPosListener {
            override fun onConfirmSelect() {
                mPresenter?.bindPos(posNoString!!)
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only scanner results with data are handled. result_type 1 puts result_string into the
        // input field, and 2 shows a parse-failure toast. A missing key reads as 0 from the Bundle
        // and, like any other value, does nothing.
        if (requestCode == REQUEST_CODE && data != null) {
            val extras = data.extras
            if (extras != null) {
                if (extras.getInt("result_type") == 1) {
                    val result = extras.getString("result_string")
                    val bindText = findViewById<IntervalAddTagEditText>(R.id.id_activity_bind_device_text);
                    bindText?.setText(result)

                } else if (extras.getInt("result_type") == 2) {
                    ToastUtils.makeText(AppContext.get(), getString(R.string.sqf_text_analytic_qr_code_fail), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
