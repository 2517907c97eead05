/*
 * Runs the second registration step: it shows a four-character image code, checks the invitation
 * code, the typed image code and the agreement checkbox, then asks UserPresenter to register with
 * the invitation code. The presenter observes this activity's lifecycle and reports back through a
 * LoadListener. When the result carries both a commissary and a link phone, a dialog leads on to
 * RegisterActivity. Whatever that screen returns is passed, with phone and pwd, to this activity's
 * caller. The invitation field can also be filled by scanning a QR or bar code, which first needs
 * camera permission through a separate permission-result path.
 */
package com.ixvaza.maker.mine.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.callback.ButtonOnClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.traditionposxs.main.ui.activity.ScanningActivity
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.request.RegisterRequest
import com.ixvaza.maker.mine.repository.bean.response.RegisterVerificationResult
import com.ixvaza.maker.uikit.widget.CheckView
import com.ixvaza.maker.uikit.widget.ToastUtils

class RegisterVerificationActivity : AppCompatActivity() {

    /**
     * Created in onCreate and registered as a lifecycle observer, so it is null only before
     * onCreate runs.
     */
    private var mPresenter: UserPresenter? = null

    /**
     * Mirrors the agreement checkbox state and is read only when the register button is pressed.
     */
    var isSelect: Boolean = false

    /**
     * Holds the four characters shown in the current check image, and is replaced on every tap of
     * the image. Entered codes are compared to it exactly, so case and order must match.
     */
    var string: String? = null

    /**
     * The phone number this screen was started with, passed on unchanged to RegisterActivity.
     */
    private var phone: String? = null

    /**
     * Request code for the scanner, whose result fills in the invitation code.
     */
    val REQUEST_CODE = 100

    /**
     * Request code for RegisterActivity, whose OK result is forwarded to this activity's caller.
     */
    private val DISPLAY_ACCOUNT_CODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_verification)
        StatusBarUtils.fullScreen(this)
        // Null when the starting intent has no "phone" extra, and then forwarded as null.
        phone = intent.getStringExtra("phone")

        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)

        // A single call generates a new image and returns its four characters
        val checkCode = findViewById<CheckView>(R.id
                .id_activity_register_verification_code_check_view)
                ?.validataAndSetImage
        // Joins the first four characters into the string that typed input is checked against.
        string = "" + checkCode?.get(0) +
                "" + checkCode?.get(1) +
                "" + checkCode?.get(2) +
                "" + checkCode?.get(3)

        findViewById<CheckView>(R.id.id_activity_register_verification_code_check_view)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val newCode = findViewById<CheckView>(R.id
                                .id_activity_register_verification_code_check_view)
                                ?.validataAndSetImage
                        // Tapping the image shows a new code, so an earlier value typed from the
                        // old image no longer matches.
                        string = "" + newCode?.get(0) +
                                "" + newCode?.get(1) +
                                "" + newCode?.get(2) +
                                "" + newCode?.get(3)
                    }
                })

        findViewById<TextView>(R.id.id_activity_register_go_back)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        finish()
                    }
                })

        findViewById<Button>(R.id.id_activity_register_button)?.setOnClickListener(object : View
        .OnClickListener {
            override fun onClick(v: View?) {
                val request = RegisterRequest()
                request.agentNum = findViewById<EditText>(R.id.id_activity_register_edit_invite)
                        ?.text.toString()
                // Checks run in a fixed order: invitation code, then code entered, then code
                // match, then agreement. Each failure shows one toast and stops, and only the
                // first failing check is reported.
                if (request.agentNum == "") {
                    ToastUtils.longToast(AppContext.get(), "请输入邀请码")
                    return
                }

                val code = findViewById<EditText>(R.id.id_activity_register_verification_code_et)
                        ?.text
                        .toString()
                if (code == "") {
                    ToastUtils.longToast(AppContext.get(), "请输入验证码")
                    return
                }

                if (code == string) {
                    if (!isSelect) {
                        ToastUtils.longToast(AppContext.get(), "请同意注册协议")
                        return
                    }
                    // Only agentNum is set on the request. The listener handles the finished load
                    // only, and a result missing either commissary or linkPhone leaves the screen
                    // with no message.
                    mPresenter?.markRegister(request, object : LoadListener {
                        override fun onLoadFinish(data: Any?) {
                            if ((data as RegisterVerificationResult).commissary != null && data
                                            ?.linkPhone != null) {
                                CenterDialog.showInfoDialog(this@RegisterVerificationActivity, data
                                        ?.commissary?.toString(), data?.linkPhone?.toString(),
                                        object : ButtonOnClickListener {
                                            override fun onYesOnClick() {
                                                val intent = Intent(this@RegisterVerificationActivity, RegisterActivity::class.java)
                                                // The invitation code is read from the field again
                                                // at click time, so an edit made while the dialog is
                                                // open is what gets sent.
                                                intent.putExtra("recommend", findViewById<EditText>
                                                (R.id.id_activity_register_edit_invite)?.text.toString())
                                                intent.putExtra("phone",phone)
                                                // Started for a result so that a finished
                                                // registration can close this screen as well.
                                                startActivityForResult(intent, DISPLAY_ACCOUNT_CODE)
                                            }

                                            // Declining leaves the user on this screen with all
                                            // input kept.
                                            override fun onNoOnClick() {

                                            }
                                        })
                            }
                        }
                    })
                } else {
                    ToastUtils.longToast(AppContext.get(), getString(R.string.text_verify_code_error))
                }
            }
        })

        findViewById<CheckBox>(R.id.cb_checkbox)?.setOnCheckedChangeListener(object : CompoundButton
        .OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                isSelect = isChecked
            }
        })

        findViewById<TextView>(R.id.tv_privacy_protocol1)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@RegisterVerificationActivity, UrlActivity::class.java)
                intent.putExtra("titleName", this@RegisterVerificationActivity.resources.getString(R.string.text_agree_protocol))
                intent.putExtra("url", SettingPreference.get("userAgreement", "").toString())
                startActivity(intent)
            }
        })

        findViewById<ImageView>(R.id.id_activity_register_scan)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // A false result means permission has just been requested. The toast shows at
                // once, and the scanner opens later from onRequestPermissionsResult if the user
                // grants access.
                val ret = requestPermission()
                if (ret) {
                    val openCameraIntent = Intent(this@RegisterVerificationActivity, ScanningActivity::class.java)
                    openCameraIntent.putExtra("albumAvailable", true)
                    startActivityForResult(openCameraIntent, REQUEST_CODE)
                } else {
                    ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
                }
            }
        })
    }



    /**
     * Returns true only when the camera permission is already held. Otherwise it starts the system
     * request with code 103 and returns false.
     */
    private fun requestPermission(): Boolean {
        var ret = true
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) ) {
            ret = false
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),103)
        }
        return ret
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only answers the camera request made with code 103. It opens the same scanner with the
        // same extras as a direct tap, and does nothing when the permission is denied or the
        // result array is empty.
        if (requestCode == 103) {
            try {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    val openCameraIntent = Intent(this, ScanningActivity::class.java)
                    openCameraIntent.putExtra("albumAvailable", true)
                    startActivityForResult(openCameraIntent, REQUEST_CODE)
                }
            } catch (e:Exception) {

            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            val bundle = data?.extras

            // getInt gives 0 when "result_type" is missing, so a scanner result with no type, or a
            // cancelled scan with no data, changes nothing.
            if (bundle != null && bundle.getInt("result_type") == 1) {
                // 解析二维码/条码成功，返回解析数据
                val result = bundle.getString("result_string")
                findViewById<EditText>(R.id.id_activity_register_edit_invite)?.setText(result)
            } else if (bundle != null && bundle.getInt("result_type") == 2) {
                // 解析二维码/条码失败
                ToastUtils.makeText(AppContext.get(), getString(R.string.text_analytic_qr_code_fail), Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == DISPLAY_ACCOUNT_CODE && resultCode == Activity.RESULT_OK) {
            // Passes phone and pwd from RegisterActivity back to this activity's caller and closes
            // this screen. Either value may be null if RegisterActivity did not set it.
            val phoneNumber = data?.getStringExtra("phone")
            val pwd = data?.getStringExtra("pwd")
            setResult(Activity.RESULT_OK, Intent()
                    .putExtra("phone",phoneNumber)
                    .putExtra("pwd", pwd))
            finish()
        }
    }
}
