/*
 * Shows modal prompts that stop the user until a prerequisite is met, such as identity or face
 * verification, merchant binding, card verification or completing account details. Each function
 * builds a new OverallDiglog in mode 3, fills in its texts and shows it at once; nothing is kept
 * between calls. In most variants the right button dismisses the dialog and starts the Activity
 * class passed as cls, and the left button only dismisses. The overload without cls is
 * informational only, and authBindSettDialog also finishes the calling Activity.
 */
package com.ixvaza.maker.uikit.widget

import android.app.Activity
import android.content.Intent

object CenterDialog {
    /**
     * 认证跳转dialog
     */
    fun authDialog(activity: Activity, cls: Class<*>) {
        // Mode 3 is passed to every dialog here; what it means is defined by OverallDiglog.
        val dialog = OverallDiglog(activity, 3)
        // Each setter returns the same dialog, so the chain configures one instance and ends with
        // show().
        dialog.setTitle("请先实名认证")
                .setContent("实名认证后可继续操作")
                .setCancel(true)
                .setRightButtonText("去认证")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(mDialog: OverallDiglog) {
                        // The base class handler runs first, and dismissal and navigation are
                        // added after it.
                        super.onRightClick(mDialog)
                        // The dialog is dismissed before the new screen starts, so it is not still
                        // showing when the user comes back to this activity.
                        mDialog.dismiss()
                        // The target is started with no extras, so cls must be able to open
                        // without any data from this prompt.
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(mDialog: OverallDiglog) {
                        super.onLeftClick(mDialog)
                        // Cancel only closes the dialog; no navigation happens and the caller
                        // stays as it was.
                        mDialog.dismiss()
                    }
                }).show()
    }

    /**
     * 验证跳转人脸提示dailog
     */
    fun authFaceDialog(activity: Activity, cls: Class<*>) {
        val dialog = OverallDiglog(activity, 3)
        // Same flow as authDialog; only the title and content texts differ.
        dialog.setTitle("请先验证人脸")
                .setContent("人脸认证后可继续操作")
                .setCancel(true)
                .setRightButtonText("去认证")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(mDialog: OverallDiglog) {
                        super.onRightClick(mDialog)
                        mDialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(mDialog: OverallDiglog) {
                        super.onLeftClick(mDialog)
                        mDialog.dismiss()
                    }
                }).show()
    }


    /**
     * 绑定跳转Dailog
     */
    fun bindBusinessDialog(activity: Activity, cls: Class<*>) {
        val dialog = OverallDiglog(activity, 3)
        // Same flow as authDialog, with merchant-binding texts and a bind button label.
        dialog.setTitle("请先绑定商户")
                .setContent("绑定商户后可继续操作")
                .setCancel(true)
                .setRightButtonText("去绑定")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(mDialog: OverallDiglog) {
                        super.onRightClick(mDialog)
                        mDialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(mDialog: OverallDiglog) {
                        super.onLeftClick(mDialog)
                        mDialog.dismiss()
                    }
                }).show()
    }

    /**
     * 绑定跳转Dailog
     */
    fun bindBusinessDialog(activity: Activity) {
        // Overload without a target class: it tells the user what to do but opens nothing.
        val dialog = OverallDiglog(activity, 3)
        dialog.setTitle("提示")
                .setContent("请先绑定或切换到具体商户")
                .setCancel(true)
                .setLeftButtonVisibility(false)
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    // Only the right button gets a handler here, because the left one is hidden by
                    // setLeftButtonVisibility(false).
                    override fun onRightClick(mDialog: OverallDiglog) {
                        // Calls the base onLeftClick, not onRightClick, before dismissing, so
                        // whatever the base class does for a left tap also runs for this right
                        // tap.
                        super.onLeftClick(mDialog)
                        mDialog.dismiss()
                    }
                }).show()
    }

    /**
     * 验证跳转Dailog
     */
    fun authCardDialog(activity: Activity, cls: Class<*>) {
        // Same flow as authDialog, with credit-card verification texts.
        val dialog = OverallDiglog(activity, 3)
        dialog.setTitle("请先验证信用卡")
                .setContent("验证信用卡后可继续操作")
                .setCancel(true)
                .setRightButtonText("去验证")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(mDialog: OverallDiglog) {
                        super.onRightClick(mDialog)
                        mDialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(mDialog: OverallDiglog) {
                        super.onLeftClick(mDialog)
                        mDialog.dismiss()
                    }
                }).show()
    }

    /**
     * 结算页
     */
    fun authBindSettDialog(activity: Activity, cls: Class<*>) {
        // Same layout as authDialog, but confirming also closes the screen that showed the prompt.
        val dialog = OverallDiglog(activity, 3)
        dialog.setTitle("提示")
                .setContent("该账户需补全信息")
                .setCancel(true)
                .setRightButtonText("去补全")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(mDialog: OverallDiglog) {
                        super.onRightClick(mDialog)
                        mDialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                        // Calling finish() after startActivity removes the calling screen, so
                        // pressing back from the target does not return to it.
                        activity.finish()
                    }

                    // Cancel leaves the calling activity open, unlike the right button.
                    override fun onLeftClick(mDialog: OverallDiglog) {
                        super.onLeftClick(mDialog)
                        mDialog.dismiss()
                    }
                }).show()
    }
}
