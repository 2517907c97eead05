/*
 * Shows two customer-service phone entries read from SettingPreference and opens a call dialog for
 * the tapped one once CALL_PHONE is granted. Each click handler records which row was tapped in
 * pendingServiceNew before asking for the permission. onRequestPermissionsResult reads that flag
 * to open the matching dialog after a grant, so the tap is not lost while the system prompt is up.
 * The second row's text joins the customer_service and customer_phoneZNum values.
 */
package com.ixvaza.maker.mine.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_customer_service.*

class CustomerServiceActivity : BaseActivity() {

    override fun initView() {
        setCenterTitle(R.string.text_customer_service)
        setLeftImageView(R.drawable.icon_nav_back)

        id_activity_customer_service?.text = SettingPreference.get("customerUrl", "").toString()
        id_activity_customer_service_new?.text = SettingPreference.get("customer_service", "").toString()+ SettingPreference.get("customer_phoneZNum", "").toString()

    }
    override fun initListener() {
        id_customer_service_rl?.setOnClickListener {
            // The flag must be set before requestPermission. After a denial this handler ends, and
            // the result callback later relies on the flag to pick the dialog.
            pendingServiceNew = false
            if (requestPermission()){
                CenterDialog.callPhoneDialog(this, SettingPreference.get("customerUrl", "").toString())
            }else{
                // This is also reached on the first tap without permission, because the system
                // prompt has just been requested and the toast shows alongside it.
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_call_phone_power))
            }
        }
        id_customer_service_rl_new?.setOnClickListener {
            pendingServiceNew = true
            if (requestPermission()){
                CenterDialog.callCusServicePhoneDialog(this, SettingPreference.get("customer_service", "").toString(), SettingPreference.get("customer_service", "").toString()+ SettingPreference.get("customer_phoneZNum", "").toString())
            }else{
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_call_phone_power))
            }
        }
    }

    private val PERMISSION_CALL_PHONE = 101
    private var pendingServiceNew = false
    // Returns true only when CALL_PHONE is already held. Otherwise it starts the system request
    // with PERMISSION_CALL_PHONE and returns false, leaving the follow-up to
    // onRequestPermissionsResult.
    private fun requestPermission(): Boolean {
        val selfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
        if (selfPermission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            return false
        } else {
            return true
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            // After a grant this opens the dialog for the row that was last tapped.
            if (requestCode == PERMISSION_CALL_PHONE && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingServiceNew) {
                    CenterDialog.callCusServicePhoneDialog(this, SettingPreference.get("customer_service", "").toString(), SettingPreference.get("customer_service", "").toString()+ SettingPreference.get("customer_phoneZNum", "").toString())
                } else {
                    CenterDialog.callPhoneDialog(this, SettingPreference.get("customerUrl", "").toString())
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun initData() {

    }

    override fun layoutID(): Int = R.layout.activity_customer_service
}
