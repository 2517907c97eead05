/*
 * Binds a device to the merchant number given in the "merNo" extra, taking the device number from
 * a QR scan or from typing. The scan button first checks camera permission. If it is granted,
 * ScanningActivity opens with the album enabled. If not, the system is asked under code 103, and
 * onRequestPermissionsResult opens the scanner once the user grants it. onActivityResult copies a
 * scan into the input field, the bind button sends merNo and that text to bindPos, and
 * onBindPosSuccess closes the screen.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.widget.Toast
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.view.BindPosIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_bind_pos.*
import java.lang.ref.WeakReference
import com.ixvaza.traditionposxs.main.ui.activity.ScanningActivity

/**
 * @package: com.ixvaza.maker.devicesmanager.ui.activity
 * @describe:绑定设备(商户端)
 */
class BindDevicesForBusinessActivity : BaseActivity(), BindPosIView {

    var mPresenter: DevicesPresenter? = null

    /**
     * Request code for the scanner, checked in onActivityResult.
     */
    val REQUEST_CODE: Int = 100


    /**
     * Starts empty, then initData overwrites it with the extra, which is null if the caller sent
     * none.
     */
    var merNo: String? = ""

    override fun layoutID(): Int = R.layout.activity_bind_pos

    override fun initView() {
        setCenterTitle(R.string.text_bind_device)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_activity_auth_scan_code?.setOnClickListener {
            // A false result means requestPermission has just shown the system prompt, so this
            // toast appears next to the dialog.
            if (requestPermission()) {
                var intent = Intent(this@BindDevicesForBusinessActivity, ScanningActivity::class.java)
                intent.putExtra("albumAvailable", true)
                startActivityForResult(intent, REQUEST_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
            }
        }

        id_activity_bind_device_button?.setOnClickListener {
            val machineNum = id_activity_bind_device_text?.text.toString()
            if (VerifyUtils.isNullOrEmpty(machineNum)) {
                ToastUtils.makeText(AppContext.get(), getString(R.string.text_please_scan_device_num), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // merNo may be null here if the launching intent lacked "merNo".
            mPresenter?.bindPos(merNo, machineNum)

        }
    }


    /**
     * 摄像头权限
     */
    private fun requestPermission(): Boolean {
        // 进行检测看是否具备权限
        val permissionState = ContextCompat.checkSelfPermission(this@BindDevicesForBusinessActivity, Manifest.permission.CAMERA)
        // Only an explicit denial triggers the request. Returning false keeps the caller from
        // opening the scanner now, and the scanner is opened later from onRequestPermissionsResult
        // instead.
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            // 无权限,需询问
            ActivityCompat.requestPermissions(this@BindDevicesForBusinessActivity, arrayOf(Manifest.permission.CAMERA), 103)
            return false
        } else {
            return true
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // 103 must match the code passed to requestPermissions above.
            103 -> {
                try {
                    // grantResults can be empty when the permission request is interrupted, so
                    // length is checked before index 0 is read.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 获得权限
                        var intent = Intent(this@BindDevicesForBusinessActivity, ScanningActivity::class.java)
                        intent.putExtra("albumAvailable", true)
                        startActivityForResult(intent, REQUEST_CODE)
                    }
                } catch (e: Exception) {
                }

            }
        }
    }


    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
        // Runs after the presenter is registered, and the value is only read when the bind button
        // is tapped.
        merNo = intent.getStringExtra("merNo");
    }

    override fun onBindPosSuccess() {
        ToastUtils.longToast(AppContext.get(), getString(R.string.text_add_success))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // Missing data or extras, as when the scanner is closed without a result, skips
            // everything.
            data?.extras?.let {
                // result_type 1 carries the decoded text in result_string, 2 means decoding
                // failed, and any other value is ignored.
                if (it.getInt("result_type") == 1) {
                    val result = it.getString("result_string")
                    id_activity_bind_device_text?.setText(result)
                } else if (it.getInt("result_type") == 2) {
                    ToastUtils.makeText(AppContext.get(), getString(R.string.text_analytic_qr_code_fail), Toast.LENGTH_LONG).show()
                } else {}

            }
        }

    }
}
