/*
 * Checks the runtime permissions passed in the EXTRA_PERMISSIONS string-array extra and reports
 * back to the caller through setResult with PERMISSIONS_GRANTED or PERMISSIONS_DENIED. onResume
 * drives the check: it requests missing permissions, and onRequestPermissionsResult then either
 * finishes with the granted result or shows a dialog offering the app settings page. The flags
 * isRequireCheck and isAlertDialogShow are shared between these callbacks. They keep the resume
 * caused by the system prompt, or by the dialog, from starting another request.
 */
package com.ixvaza.traditionposxs.main.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixvaza.maker.component.common.Constant;
import com.ixvaza.maker.component.util.StatusBarUtils;
import com.ixvaza.maker.component.util.Utils;
import com.ixvaza.traditionposxs.R;

public class PermissionsActivity extends AppCompatActivity {

    public static final String EXTRA_PERMISSIONS = Constant.Param.mPacketName + ".permission.extra_permission";

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * Set to false after a denial, so the next onResume skips one check and only re-arms it.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测
    private int mOnbackClickNum = 0;
    private Runnable mResetRunnable;

    private AlertDialog.Builder alertBuilder;
    private Handler mWeakHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sqf_activity_permission);
        StatusBarUtils.transportStatus(this, this.getResources().getColor(R.color.transparent));
        mWeakHandler = new Handler();
        isRequireCheck = true;
    }
    private void createDialog() {
        alertBuilder = new AlertDialog.Builder(this)
                .setTitle(R.string.sqf_permission_help)
                .setNegativeButton(R.string.sqf_btn_cancel, (dialog, which) -> {
                    setResult(PERMISSIONS_DENIED);
                    isAlertDialogShow = false;
                    finish();
                })
                .setPositiveButton(R.string.sqf_permission_setting, (dialog, which) -> {
                    isAlertDialogShow = false;
                    dialog.dismiss();
                    startAppSettings();
                })
                .setOnKeyListener((dialog, keyCode, event) ->  keyCode == KeyEvent.KEYCODE_BACK)
                .setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        mOnbackClickNum++;
        // Two presses within one second leave with PERMISSIONS_DENIED. The first press schedules
        // mResetRunnable, which sets the count back to 0 after 1000 ms. For example, presses at 0
        // ms and 700 ms finish the screen, while presses at 0 ms and 1500 ms do not.
        if (mOnbackClickNum >= 2) {
            setResult(PERMISSIONS_DENIED);
            isAlertDialogShow = false;
            if (mResetRunnable != null) {
                mWeakHandler.removeCallbacks(mResetRunnable);
            }
            finish();
        } else {
            if (mResetRunnable == null) {
                mResetRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mOnbackClickNum = 0;
                    }
                };

            }
            mWeakHandler.postDelayed(mResetRunnable, 1000);
        }

    }


    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        String[] permissions = Utils.noPermissions(getPermissions());
        String title = "";
        // Only WRITE_EXTERNAL_STORAGE adds text; any other returned permission adds nothing, so
        // title may be empty when it is formatted into the message.
        for (String s : permissions) {
            if (TextUtils.equals(s, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                title += getString(R.string.sqf_permission_sdcard_str);
            }
        }

        // The builder is made once and reused; show() builds a fresh dialog each time, carrying
        // the latest message.
        if (alertBuilder == null) {
            createDialog();
        }
        alertBuilder.setMessage(getString(R.string.sqf_permission_help_text,title));
        alertBuilder.show();
        isAlertDialogShow = true;
    }

    private String[] getPermissions() {
       return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse(PACKAGE_URL_SCHEME + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }
    /*
    * Alertdialog是否正在显示。
    * */
    private boolean isAlertDialogShow;
    @Override
    protected void onResume() {
        super.onResume();
        // The check is skipped while the settings dialog is up, and once after a denial, which
        // then re-arms it. Returning from the settings page after tapping the positive button
        // therefore runs the check again.
        if (isRequireCheck && !isAlertDialogShow) {
            String[] permissions = getPermissions();
            if (Utils.needPermissions(permissions)) {
                requestPermissions(permissions);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    /**
     * 权限获取结果
     * @param requestCode 请求码
     * @param permissions 请求权限列表
     * @param grantResults 结果列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A different request code is treated like a denial. An empty grantResults passes, because
        // the loop finds no denial.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
