/*
 * Builds and shows the app's modal dialogs over an Activity. It uses two styles: OverallDiglog
 * prompts configured through chained setters and then shown, and plain Dialog instances whose
 * layout is inflated and whose window is sized by showBottomDialog before the caller wires the
 * buttons and calls show(). Results go back to callers through ButtonOnClickListener
 * (onYesOnClick/onNoOnClick), DialogStrListener or ImgCodeListener, or the dialog starts the given
 * Activity class itself. authenticateIntercept reads UserPreference to choose which of these
 * prompts to show, and CountTime drives the locked-button countdown in showMainTipsDialog. Nothing
 * is kept between calls: each call creates, configures and shows a new dialog.
 */
package com.ixvaza.traditionposxs.main.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.util.PhoneUtils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ButtonOnClickListener
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.listener.DialogStrListener
import com.ixvaza.maker.uikit.widget.listener.ImgCodeListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.ui.activity.AddMerchantPersonalTwoActivity
import com.ixvaza.traditionposxs.businessmanager.ui.activity.SupplementInfoActivity
import com.ixvaza.maker.component.HuaShuBean
import com.ixvaza.traditionposxs.main.ui.activity.BindPosActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthCreditCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.LivingBodyActivity

/**
 * Stateless holder of dialog factories. Every method must be called on the UI thread with a live
 * Activity, because each one builds and shows a window at once.
 */
object CenterDialog {

    /**
     * Two-button prompt for real-name verification. The right button dismisses the prompt and
     * opens cls on top of the current screen. The left button only dismisses it.
     */
    fun authDialog(activity: Activity, cls: Class<*>) {
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("请先实名认证").setContent("实名认证后可继续操作")
                .setCancel(true)
                .setRightButtonText("去认证")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        // The Intent carries no extras, so cls must be able to start without
                        // arguments.
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                }).show()
    }

    /**
     * Same flow as authDialog with face-verification text. Only the right button navigates, and
     * the calling activity stays on the back stack.
     */
    fun authFaceDialog(activity: Activity, cls: Class<*>) {
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("请先验证人脸").setContent("人脸认证后可继续操作")
                .setCancel(true)
                .setRightButtonText("去认证")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                }).show()
    }

    /**
     * Single-button prompt: the left button is hidden and the right one, labelled 确定, dismisses
     * and opens cls. The calling activity is not finished.
     */
    fun bindBusinessDialog(activity: Activity, cls: Class<*>) {
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("请先绑定商户")
                .setContent("您的密码为默认密码，请修改密码！")
                .setCancel(true)
                .setLeftButtonVisibility(false)
                .setRightButtonText("确定")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()

                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }
                }).show()

    }

    /**
     * Overload with no target class. Its only button dismisses the prompt and nothing else
     * happens. The right button text is not set here, so OverallDiglog supplies the label.
     */
    fun bindBusinessDialog(activity: Activity) {
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("提示")
                .setContent("您的密码为默认密码，请修改密码！")
                .setCancel(true)
                .setLeftButtonVisibility(false)
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()

                    }
                }).show()
    }

    /**
     * Credit-card verification prompt. It follows the authDialog pattern: the right button opens
     * cls and the left button dismisses.
     */
    fun authCardDialog(activity: Activity, cls: Class<*>) {
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("请先验证信用卡").setContent("验证信用卡后可继续操作")
                .setCancel(true)
                .setRightButtonText("去验证")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                }).show()
    }


    /**
     * Unlike the prompts above, the right button also finishes the calling activity after starting
     * cls. Pressing back from cls therefore does not return to this screen. The left button leaves
     * the screen in place.
     */
    fun authBindSettDialog(activity: Activity, cls: Class<*>) {
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("提示").setContent("该账户需补全信息")
                .setCancel(true)
                .setRightButtonText("去补全")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                        activity.finish()
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                }).show()
    }



    /**
     * Same finish-on-confirm behaviour as authBindSettDialog, but the caller supplies the content
     * and both button labels.
     */
    fun authBindMachine(activity: Activity, cls: Class<*>, content: String, rightButtonText: String, leftButtonText: String) {
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("提示").setContent(content)
                .setCancel(true)
                .setRightButtonText(rightButtonText)
                .setLeftButtonText(leftButtonText)
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                        activity.finish()
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                }).show()
    }

    /**
     * Differs from authBindMachine only in the left button. It also finishes the activity, so both
     * buttons take the user off the current screen, and only the right one opens cls.
     */
    fun authBindMachinePos(activity: Activity, cls: Class<*>,
                           content: String, rightButtonText: String,
                           leftButtonText: String) {
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("提示").setContent(content)
                .setCancel(true)
                .setRightButtonText(rightButtonText)
                .setLeftButtonText(leftButtonText)
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                        activity.finish()
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                        activity.finish()
                    }
                }).show()
    }

    /**
     * * 提示框
     */
    fun promptDialog(activity: Activity, content: String, rightButtonText: String, leftButtonText: String, listener: ButtonOnClickListener) {
        // Generic two-button prompt. The listener runs before dismiss(), so any dialog or activity
        // it opens starts while this prompt is still showing. The right button maps to
        // onYesOnClick and the left to onNoOnClick.
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("提示").setContent(content)
                .setCancel(true)
                .setRightButtonText(rightButtonText)
                .setLeftButtonText(leftButtonText)
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        listener.onYesOnClick()
                        dialog.dismiss()
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        listener.onNoOnClick()
                        dialog.dismiss()

                    }
                }).show()
    }


    /**
     * * 提示框
     */
    fun promptDialog(activity: Activity, content: String, rightButtonText: String, listener: ButtonOnClickListener,
                     leftButtonIsShow: Boolean) {
        // Overload that leaves the left button label unset and lets the caller hide that button.
        // authenticateIntercept passes false here to get single-button notices.
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("提示").setContent(content)
                .setCancel(true)
                .setRightButtonText(rightButtonText)
                .setLeftButtonVisibility(leftButtonIsShow)
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        listener.onYesOnClick()
                        dialog.dismiss()
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        listener.onNoOnClick()
                        dialog.dismiss()

                    }
                }).show()
    }


    fun callPhoneDialog(activity: Activity, callPhone: String?) {
        // Returns without showing anything when the number is null or empty. The number dialled is
        // callPhone, while the content line is built from two SettingPreference values that
        // default to "", so the shown text and the dialled number can differ.
        if (VerifyUtils.isNullOrEmpty(callPhone)) return
        val mBaseDialog = OverallDiglog(activity, 3)
        mBaseDialog.setTitle("提示")
                .setContent("确认拨打客服电话吗？\n" + SettingPreference.get("customerUrl", "") + SettingPreference.get("phoneZNum", "").toString() + "")
                .setCancel(true)
                .setRightButtonText("拨打")
                .setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        // The prompt is dismissed before dialling, so it is gone when the dialer
                        // or call screen takes over.
                        Utils.callPhone(activity, callPhone)
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }
                }).show()
    }

    /**
     * Custom-layout dialog. The upload button reports onNoOnClick and the audit button reports
     * onYesOnClick, so callers must read "no" as the upload choice.
     */
    fun supplementInfoDialog(activity: Activity, listener: ButtonOnClickListener) {
        val setHeadDialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        // An animation of 0 skips setWindowAnimations. With CENTER gravity the height is left to
        // the layout, and only the width is forced.
        val view = showBottomDialog(R.layout.sqf_supplement_info_dialog, activity, setHeadDialog, 0, Gravity.CENTER);
        view.findViewById<TextView>(R.id.supplement_info_dialog_bt_upload).setOnClickListener {
            listener.onNoOnClick()
            setHeadDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.supplement_info_dialog_bt_audit).setOnClickListener {
            listener.onYesOnClick()
            setHeadDialog.dismiss()
        }
        setHeadDialog.show()
    }


    /**
     * The cancel button only dismisses. onNoOnClick is never called from this dialog, so callers
     * learn only about the open choice.
     */
    fun showAuthenticateDialog(activity: Activity, listener: ButtonOnClickListener) {
        val setHeadDialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.sqf_dialog_auth, activity, setHeadDialog, 0, Gravity.CENTER);
        view.findViewById<TextView>(R.id.dialog_authenticate_bt_cancel).setOnClickListener {
            setHeadDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.dialog_authenticate_bt_open).setOnClickListener {
            listener.onYesOnClick()
            setHeadDialog.dismiss()
        }
        setHeadDialog.show()
    }

    /**
     * Same contract as showAuthenticateDialog, with ImageView buttons: only the yes image calls
     * the listener, and onNoOnClick is never used.
     */
    fun showAuthUserInfoDialog(activity: Activity, listener: ButtonOnClickListener) {
        val setHeadDialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.sqf_dialog_userinfo_update, activity, setHeadDialog, 0, Gravity.CENTER);
        view.findViewById<ImageView>(R.id.id_dialog_userinfo_no_button).setOnClickListener {
            setHeadDialog.dismiss()
        }
        view.findViewById<ImageView>(R.id.id_dialog_userinfo_yes_button).setOnClickListener {
            listener.onYesOnClick()
            setHeadDialog.dismiss()
        }
        setHeadDialog.show()
    }

    /**
     * Inflates layoutRes, installs it as the dialog's content and sizes the window. It does not
     * show the dialog: callers look up views on the returned root, attach listeners, then call
     * show(). Every window access uses a safe call, so a dialog without a window just keeps its
     * default size and gravity.
     */
    fun showBottomDialog(layoutRes: Int, activity: Context, setHeadDialog: Dialog,
                         animation: Int,
                         gravity: Int): View {
        val view = View.inflate(activity, layoutRes, null)
        setHeadDialog.setContentView(view)
        val window = setHeadDialog.window
        window?.setGravity(gravity)
        val params = window?.attributes
        // Clearing the decor padding lets the inflated content reach the window edges once the
        // width is set to the full screen.
        window?.decorView?.setPadding(0, 0, 0, 0)
        // The width comes from the application context, not the activity, so it is the full screen
        // width whatever the activity's own window size is.
        params?.width = PhoneUtils.getScreenWidth(AppContext.get())
        // top-aligned dialogs fill the whole screen height
        if (gravity == Gravity.TOP) {
            params?.height = PhoneUtils.getScreenHeight(AppContext.get())
        }
        window?.attributes = params
        // Any value greater than 0 is used as a window animation resource. 0 or a negative value
        // leaves the theme default in place.
        if (animation > 0) {
            window?.setWindowAnimations(animation)
        }
        return view;
    }

    /**
     * Returns true when it has shown a dialog and the caller should stop its action, and false
     * only when the user is real-name authenticated and getSqfPosNum() is not "0". For example, an
     * unauthenticated user with merStatus "11" sees the 身份证信息有误 prompt, and 去处理 opens
     * SupplementInfoActivity with type "1".
     */
    fun authenticateIntercept(activity: Activity): Boolean {
        if (!UserPreference.isAuthReal()) {
            val user = UserPreference.user
            // A null user makes every status comparison false, so it falls through to
            // showAuthenticateDialog in the final else branch.
            if (user?.merStatus == "3") {
                // Status notices use the single-button promptDialog overload with empty callbacks,
                // so confirming only closes the notice.
                promptDialog(activity, "正在审核中", "确定", object : ButtonOnClickListener {
                    override fun onYesOnClick() {}
                    override fun onNoOnClick() {}
                }, false)
            } else if (user?.merStatus == "15") {
                promptDialog(activity, "正在人工审核中", "确定", object : ButtonOnClickListener {
                    override fun onYesOnClick() {}
                    override fun onNoOnClick() {}
                }, false)
            } else if (user?.merStatus == "11") {
                // Statuses 11, 12 and 13 each open SupplementInfoActivity with their own "type"
                // extra ("1", "2", "3"). Cancelling does nothing.
                promptDialog(activity, "身份证信息有误", "去处理", "取消", object : ButtonOnClickListener {
                    override fun onYesOnClick() {
                        val intent = Intent(activity, SupplementInfoActivity::class.java)
                        intent.putExtra("type", "1")
                        activity.startActivity(intent)
                    }

                    override fun onNoOnClick() {}
                })
            } else if (user?.merStatus == "12") {
                promptDialog(activity, "银行卡信息有误", "去处理", "取消", object : ButtonOnClickListener {
                    override fun onYesOnClick() {
                        val intent = Intent(activity, SupplementInfoActivity::class.java)
                        intent.putExtra("type", "2")
                        activity.startActivity(intent)
                    }

                    override fun onNoOnClick() {}
                })
            } else if (user?.merStatus == "13") {
                promptDialog(activity, "身份证、银行卡信息有误", "去处理", "取消", object : ButtonOnClickListener {
                    override fun onYesOnClick() {
                        val intent = Intent(activity, SupplementInfoActivity::class.java)
                        intent.putExtra("type", "3")
                        activity.startActivity(intent)
                    }

                    override fun onNoOnClick() {}
                })
            } else {
                // Every other status, including a null user, shows the custom authenticate dialog.
                showAuthenticateDialog(activity, object : ButtonOnClickListener {
                    override fun onYesOnClick() {
                        // The status is read again when the button is pressed, not taken from the
                        // user captured above, so a change made in between is honoured. "5" and
                        // "6" open AddMerchantPersonalTwoActivity, "9" opens LivingBodyActivity,
                        // and any other value only closes the dialog.
                        when (UserPreference.user?.merStatus) {
                            "6", "5" -> {
                                val intent = Intent(activity, AddMerchantPersonalTwoActivity::class.java)
                                activity.startActivity(intent)
                            }
                            "9" -> activity.startActivity(Intent(activity, LivingBodyActivity::class.java))
                            else -> {
                            }
                        }
                    }

                    override fun onNoOnClick() {}
                })
            }
            // Every unauthenticated path returns true, whichever dialog was chosen.
            return true
        }

        // The terminal count is compared as the string "0". A value such as "2" skips the prompt
        // and returns false, and the caller continues.
        return if (UserPreference.getSqfPosNum() == "0") {
            promptDialog(activity, "是否立即前往绑定终端？", "前往绑定", "取消", object : ButtonOnClickListener {
                override fun onYesOnClick() {
                    // Only merType "5" with getRzCard() == 2 goes to credit-card verification
                    // first, with merno and merType extras and a long toast. Every other user goes
                    // straight to BindPosActivity.
                    if ("5" == UserPreference.user?.merType) {
                        if (UserPreference.user != null && UserPreference.user!!.getRzCard() == 2) {
                            val intent = Intent(activity, AuthCreditCardActivity::class.java)
                            intent.putExtra("merno", UserPreference.user?.getMerNo())
                            intent.putExtra("merType", "5")
                            activity.startActivity(intent)
                            ToastUtils.makeText(AppContext.get(), "请绑定信用卡", Toast.LENGTH_LONG).show()
                        } else {
                            activity.startActivity(Intent(activity, BindPosActivity::class.java))
                        }

                    } else {
                        activity.startActivity(Intent(activity, BindPosActivity::class.java))
                    }
                }

                override fun onNoOnClick() {}
            })
            true
        } else {
            false
        }
    }

    /**
     * Callback pair fed by CountTime: whole seconds remaining on each tick, then a single finish
     * call.
     */
    interface MainButtonListener {
        fun onSendSMSTick(time: Long)
        fun onSendSmsFinish()
    }

    /**
     * Thin CountDownTimer wrapper that forwards ticks and completion to the listener. It holds no
     * other state, and it is not cancelled when the dialog that started it is dismissed.
     */
    private class CountTime(listener: CenterDialog.MainButtonListener, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        private var mListener: CenterDialog.MainButtonListener? = null

        init {
            this.mListener = listener
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors to whole seconds, for example 4999 ms gives 4.
            val millis = millisUntilFinished / 1000
            if (mListener != null) {
                mListener!!.onSendSMSTick(millis)
            }
        }

        override fun onFinish() {
            if (mListener != null) {
                mListener!!.onSendSmsFinish()
            }
        }
    }

    /**
     * Fee notice with a single OK button. setCancelable(false) blocks back-press and outside-touch
     * dismissal, so OK is the only way out. The callback receives the SN, or "" when it is null.
     */
    fun simFeeMoney(activity: Activity, moeny: String?, sn: String?, listener: DialogStrListener) {
        val mDialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        mDialog.setCancelable(false)
        val view = showBottomDialog(R.layout.dialog_sim_fee, activity, mDialog, 0, Gravity.CENTER)
        val tvMonty = view.findViewById<TextView>(R.id.id_tv_money)
        val tvSn = view.findViewById<TextView>(R.id.id_snnum)
        val tvOk = view.findViewById<TextView>(R.id.id_ok)

        // A null amount shows only the unit 元.
        tvMonty.text = (moeny ?: "") + "元"
        tvSn.text = "SN:" + sn
        tvOk.setOnClickListener {
            listener.onYesOnClick(sn ?: "")
            mDialog.dismiss()
        }
        mDialog.show()
    }

    /**
     * Withdrawal-amount editor pre-filled with def. The open button validates in order: empty
     * input, then parse failure, then below min, then above max. Only a value passing every check
     * is sent to the listener, and the dialog then closes.
     */
    fun autoWithdrawal(activity: Activity, def: String?, min: String?, max: String?, listener: DialogStrListener) {
        val mDialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_auto_withdrawal, activity, mDialog, 0, Gravity.CENTER)
        val mTextEdit = view.findViewById<EditText>(R.id.id_et_withdrawal_money)
        val mTvHint = view.findViewById<TextView>(R.id.id_register_should_know_text)
        mTextEdit.setText(def)
        mTvHint.text = "温馨提示：自动提现金额不能小于${min}元"
        view.findViewById<ImageView>(R.id.id_img_close).setOnClickListener {
            mDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.id_open).setOnClickListener {
            val moeny = mTextEdit.text.toString()
            if (VerifyUtils.isNullOrEmpty(moeny)) {
                ToastUtils.longToast(activity, "请输入金额")
                return@setOnClickListener
            }
            // min and max default to 100 and 2000 when null and are parsed again on each click.
            // Both bounds are inclusive, so with the defaults the inputs 100 and 2000 are
            // accepted.
            val minInt = Integer.parseInt(min ?: "100")
            val maxInt = Integer.parseInt(max ?: "2000")
            val moneyInt: Int
            try {
                // Only whole numbers parse. An input such as "12.5" hits the catch block and shows
                // the 请输入正确的金额 toast.
                moneyInt = Integer.parseInt(moeny)
            } catch (e: NumberFormatException) {
                ToastUtils.longToast(activity, "请输入正确的金额")
                return@setOnClickListener
            }

            // Both the lower and the upper bound are checked.
            if (moneyInt < minInt) {
                ToastUtils.longToast(activity, "自动提现金额不能小于${min}元")
                return@setOnClickListener
            }
            if (moneyInt > maxInt) {
                ToastUtils.longToast(activity, "自动提现金额不能大于${maxInt}元")
                return@setOnClickListener
            }

            // The raw text is passed on, not the parsed number, so "0500" reaches the listener as
            // "0500" although it was validated as 500.
            listener.onYesOnClick(moeny)
            mDialog.dismiss()
        }
        mDialog.show()
    }

    /**
     * Notice dialog whose body is either a WebView loading bean.url or plain text. When bean.time
     * is set, the button becomes a countdown and closing is blocked until the countdown ends. With
     * time "5", the button shows the remaining seconds for about 5 s, then shows bean.button or 确定
     * and closes the dialog on the next tap.
     */
    fun showMainTipsDialog(activity: Activity, bean: HuaShuBean?) {

        // Gates the button: while it is false, taps are ignored. The countdown sets it to false at
        // start and back to true when it finishes.
        var flag = true
        val setHeadDialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        // Outside taps do not close the dialog, but it stays cancelable, so the back key can still
        // dismiss it during the countdown.
        setHeadDialog.setCanceledOnTouchOutside(false)
        val view = showBottomDialog(R.layout.sqf_dialog_main_tips, activity, setHeadDialog, 0, Gravity.CENTER)

        // A null bean takes the text branch, and title, content and button text are then all set
        // to null.
        if (bean?.url != null) {
            view.findViewById<TextView>(R.id.id_dialog_main_tips_content).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.id_dialog_main_tips_webview_ll).visibility = View.VISIBLE
            view.findViewById<WebView>(R.id.id_dialog_main_tips_webview).loadUrl(bean.url)
        } else {
            view.findViewById<TextView>(R.id.id_dialog_main_tips_content).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.id_dialog_main_tips_webview_ll).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.id_dialog_main_tips_title).text = bean?.title
        // Replaces the two-character sequence backslash-n in the content with a space and a real
        // line break.
        view.findViewById<TextView>(R.id.id_dialog_main_tips_content).text = bean?.content?.replace("\\n", " \n")
        view.findViewById<TextView>(R.id.id_dialog_main_button_text).text = bean?.button
        view.findViewById<TextView>(R.id.id_dialog_main_button_text).setOnClickListener {
            if (flag) {
                setHeadDialog.dismiss()
            }
        }
        if (null != bean && null != bean.time && "" != bean.time) {
            flag = false
            // The anonymous listener captures the local flag, so setting it in onSendSmsFinish is
            // what the button's click listener later reads.
            val countTime = CountTime(object : MainButtonListener {
                override fun onSendSMSTick(time: Long) {
                    view.findViewById<TextView>(R.id.id_dialog_main_button_text).text = time.toString()
                }

                override fun onSendSmsFinish() {
                    flag = true

                    // An empty or null button text falls back to 确定 once the countdown ends,
                    // replacing the last second shown.
                    if (null == bean.button || "" == bean.button) {
                        view.findViewById<TextView>(R.id.id_dialog_main_button_text).text = "确定"
                    } else {
                        view.findViewById<TextView>(R.id.id_dialog_main_button_text).text = bean.button
                    }
                }
            }, bean.time.toLong() * 1000, 1000)
            countTime.start()
        }


        setHeadDialog.show()
    }

    /**
     * Policy dialog that cannot be cancelled by back press or outside touch, so the user must
     * press yes or no. Each button calls its listener method first and then dismisses.
     */
    fun showPolicyProtocolDialog(activity: Activity, url: String, listener: ButtonOnClickListener) {
        val setHeadDialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        setHeadDialog.setCancelable(false)
        val view = showBottomDialog(R.layout.sqf_dialog_policy, activity, setHeadDialog, 0, Gravity.CENTER);
        view.findViewById<WebView>(R.id.id_dialog_policy_webview).loadUrl(url)
        view.findViewById<Button>(R.id.id_dialog_button_yes).setOnClickListener {
            listener.onYesOnClick()
            setHeadDialog.dismiss()
        }
        view.findViewById<Button>(R.id.id_dialog_button_no).setOnClickListener {
            listener.onNoOnClick()
            setHeadDialog.dismiss()
        }
        setHeadDialog.show()
    }

    /**
     * Single-button OverallDiglog where the caller's listener is installed as is. Unlike the other
     * OverallDiglog helpers, nothing here dismisses the dialog, so the caller's listener must do
     * it.
     */
    fun swipeTipsDialog(activity: Activity, title: String?, msg: String?, buttonText: String?, onClickListener: OverallDiglog.ButtonOnClickListener) {
        val overallDiglog = OverallDiglog(activity, 3);
        overallDiglog.setTitle(title)
                .setContent(msg)
                .setRightButtonText(buttonText)
                .setLeftButtonVisibility(false)
                .setButtonOnClickListener(onClickListener)
                .show()
    }

    /**
     * Shows a Base64-encoded image and asks for the code typed under it. The right button rejects
     * empty input with a toast. Otherwise it dismisses the dialog before calling the listener, the
     * opposite order from promptDialog.
     */
    fun showImgCodeDialog(activity: Activity, imgCode: String?, listener: ImgCodeListener) {
        val setHeadDialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_input_phone_img_code, activity, setHeadDialog, 0, Gravity.CENTER)
        var bitmap: Bitmap
        val bytes = Base64.decode(imgCode, Base64.DEFAULT)
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        view.findViewById<ImageView>(R.id.id_phone_img_view).setImageBitmap(bitmap)
        view.findViewById<Button>(R.id.leftButton).setOnClickListener {
            setHeadDialog.dismiss()
        }
        view.findViewById<Button>(R.id.rightButton).setOnClickListener {
            val imgCode = view.findViewById<EditText>(R.id.et_two_paypass).text.toString()
            if (VerifyUtils.isNullOrEmpty(imgCode)) {
                ToastUtils.longToast(activity, "请输入图形验证码")
                return@setOnClickListener
            }
            setHeadDialog.dismiss()
            listener.onYesOnClick(imgCode)
        }

        // Applies the same centre gravity, zero padding and full screen width as showBottomDialog
        // right before showing the dialog.
        val window = setHeadDialog.window
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        window?.decorView?.setPadding(0, 0, 0, 0)
        params?.width = PhoneUtils.getScreenWidth(AppContext.get())
        window?.attributes = params
        setHeadDialog.show()
    }
}
