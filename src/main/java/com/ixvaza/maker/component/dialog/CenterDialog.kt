/*
 * Builds the app's modal prompts. One family is confirm dialogs on OverallDiglog with preset
 * titles, texts and button labels. The other is custom layouts in plain Dialogs: policy and info
 * web pages, a hand-drawn signature pad, result and help notices, a filter popup and a tips dialog
 * whose button can be locked by a countdown. Each custom method creates a themed Dialog, passes it
 * to showBottomDialog or showCenterDialog to inflate the layout and size the window, then finds
 * views in the returned root, wires listeners and calls show. Choices reach callers through the
 * listener they pass in.
 */
package com.ixvaza.maker.component.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.HuaShuBean
import com.ixvaza.maker.component.R
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.callback.ButtonOnClickListener
import com.ixvaza.maker.component.common.callback.PopupWindowListener
import com.ixvaza.maker.component.util.PhoneUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.Utils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.DrawingView
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.RoundWebview
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.listener.DialogStrListener

/**
 * Keeps no fields, so each method builds a fresh dialog; calling a method twice shows two dialogs.
 */
object CenterDialog {

    /**
     * Returns false whatever activity is passed, so a caller that gates an action on it never
     * intercepts.
     */
    fun authenticateIntercept(activity: Activity): Boolean {
        return false
    }

    /**
     * Confirm dialog with fixed texts. The left button only dismisses; the right button dismisses
     * and then starts cls from the given activity.
     */
    fun authDialog(activity: Activity, cls: Class<*>) {
        // Each setter returns the dialog, so the chain configures it and shows it in one
        // expression; the second constructor argument is passed unchanged by every builder here.
        OverallDiglog(activity, 3).setTitle("请先实名认证").setContent("实名认证后可继续操作").setCancel(true)
                .setRightButtonText("去认证").setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        // Dismissing before startActivity keeps this dialog from staying open over
                        // the old screen when the user comes back to it.
                        dialog.dismiss()
                        // The intent targets cls directly, so cls must be an Activity declared in
                        // the manifest, or startActivity throws.
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }
                }).show()
    }

    /**
     * Same title, text and labels as the cls overload, but the caller's listener decides what each
     * button does, including whether the dialog closes.
     */
    fun authDialog(activity: Activity, listener: OverallDiglog.ButtonOnClickListener) {
        OverallDiglog(activity, 3).setTitle("请先实名认证").setContent("实名认证后可继续操作").setCancel(true)
                .setRightButtonText("去认证").setLeftButtonText("取消")
                .setButtonOnClickListener(listener).show()
    }

    /**
     * Same dismiss-then-navigate pattern as authDialog(activity, cls), with different texts.
     */
    fun authFaceDialog(activity: Activity, cls: Class<*>) {
        OverallDiglog(activity, 3).setTitle("请先验证人脸").setContent("人脸认证后可继续操作").setCancel(true)
                .setRightButtonText("去认证").setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }
                }).show()
    }

    /**
     * Same pattern again: the left button dismisses; the right button dismisses and opens cls.
     */
    fun authBindSettDialog(activity: Activity, cls: Class<*>) {
        OverallDiglog(activity, 3).setTitle("提示").setContent("该账户需补全结算信息").setCancel(true)
                .setRightButtonText("去补全").setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        val intent = Intent(activity, cls)
                        activity.startActivity(intent)
                    }
                }).show()
    }

    /**
     * Both buttons go to the caller's listener; nothing in this method dismisses the dialog.
     */
    fun continueAuthDialog(activity: Activity, listener: OverallDiglog.ButtonOnClickListener) {
        OverallDiglog(activity, 3).setTitle("提示").setContent("是否继续上次商户进件").setCancel(true)
                .setRightButtonText("继续").setLeftButtonText("取消")
                .setButtonOnClickListener(listener).show()
    }

    /**
     * Here the left label is a delete action, so the listener's onLeftClick is the delete branch
     * rather than a plain cancel.
     */
    fun cooperationPartnerDialog(activity: Activity, listener: OverallDiglog.ButtonOnClickListener) {
        OverallDiglog(activity, 3).setTitle("提示").setContent("是否继续填写信息").setCancel(true)
                .setRightButtonText("继续").setLeftButtonText("删除")
                .setButtonOnClickListener(listener).show()
    }

    /**
     * The caller's onRightClick is the accept path for automatic recognition; onLeftClick is the
     * cancel path.
     */
    fun merchantScanDialog(activity: Activity, listener: OverallDiglog.ButtonOnClickListener) {
        OverallDiglog(activity, 3).setTitle("提示").setContent("此处信息可以自动识别，是否自动识别").setCancel(true)
                .setRightButtonText("自动识别").setLeftButtonText("取消")
                .setButtonOnClickListener(listener).show()
    }

    /**
     * General two-button prompt with a fixed title and caller texts; activity may be null and is
     * passed to OverallDiglog as it is.
     */
    fun publicDialog(activity: Activity?, text: String, right: String, left: String, listener: OverallDiglog.ButtonOnClickListener) {
        OverallDiglog(activity, 3).setTitle("提示").setContent(text).setCancel(true)
                .setRightButtonText(right).setLeftButtonText(left)
                .setButtonOnClickListener(listener).show()
    }

    /**
     * One-button notice: the left button is hidden and setCancel(false) is set, and no listener is
     * attached, so the right button does whatever OverallDiglog does by default.
     */
    fun publicDialog(activity: Activity?, text: String) {
        OverallDiglog(activity, 3).setTitle("提示").setLeftButtonVisibility(false).setContent(text).setCancel(false).show()
    }

    /**
     * There is no setCancel call, so cancelling follows OverallDiglog's default. Title, message
     * and button text may be null and are passed through unchanged.
     */
    fun swipeTipsDialog(activity: Activity, title: String?, msg: String?, buttonText: String?, onClickListener: OverallDiglog.ButtonOnClickListener) {
        OverallDiglog(activity, 3).setTitle(title)
                .setContent(msg)
                .setRightButtonText(buttonText)
                .setLeftButtonVisibility(false)
                .setButtonOnClickListener(onClickListener)
                .show()
    }

    /**
     * The content shows the number under the confirmation line. The right button dismisses and
     * then hands the same number to Utils.callPhone.
     */
    fun callPhoneDialog(activity: Activity, callPhone: String?) {
        // When VerifyUtils.isNullOrEmpty reports the number as missing, the method returns at
        // once: no dialog, nothing dialled.
        if (VerifyUtils.isNullOrEmpty(callPhone)) return
        OverallDiglog(activity, 3).setTitle("提示").setContent("确认拨打客服电话吗？\n$callPhone").setCancel(true)
                .setRightButtonText("拨打").setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        Utils.callPhone(activity, callPhone)
                    }
                }).show()
    }

    /**
     * Shows hint instead of the number but still dials callPhone. Only callPhone is checked, so a
     * null hint appears as the text "null" through Kotlin string templating.
     */
    fun callCusServicePhoneDialog(activity: Activity, callPhone: String?, hint: String?) {
        if (VerifyUtils.isNullOrEmpty(callPhone)) return
        OverallDiglog(activity, 3).setTitle("提示").setContent("确认拨打客服电话吗？\n$hint").setCancel(true)
                .setRightButtonText("拨打").setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        Utils.callPhone(activity, callPhone)
                    }
                }).show()
    }

    /**
     * The content is a blank line, then the hint, then the number; e.g. hint "Service" and number
     * "123" give "\nService\n123". Here activity may be null.
     */
    fun callPhoneDialog(activity: Activity?, callPhone: String?, hint: String) {
        if (VerifyUtils.isNullOrEmpty(callPhone)) return
        OverallDiglog(activity, 3).setTitle("提示").setContent("\n$hint\n$callPhone").setCancel(true)
                .setRightButtonText("拨打").setLeftButtonText("取消")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        Utils.callPhone(activity, callPhone)
                    }
                }).show()
    }

    /**
     * 协议弹框
     */
    fun showPolicyProtocolDialog(activity: Activity, url: String?, listener: ButtonOnClickListener) {
        val context = activity as Context
        // setCancelable(false) stops the back key and outside touches from closing it, so only the
        // two buttons end this dialog.
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        dialog.setCancelable(false)
        // Animation 0 skips setWindowAnimations. CENTER gravity plus showBottomDialog's
        // screen-width sizing gives a full-width window in the middle of the screen.
        val root = showBottomDialog(R.layout.dialog_policy, context, dialog, 0, Gravity.CENTER)
        val id_dialog_policy_webview = root.findViewById<WebView>(R.id.id_dialog_policy_webview)
        id_dialog_policy_webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        id_dialog_policy_webview.settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        id_dialog_policy_webview.settings.javaScriptEnabled = true//开启JavaScript支持
        id_dialog_policy_webview.settings.setAppCacheEnabled(true) //开启缓存
        id_dialog_policy_webview.settings.domStorageEnabled = true //开启DOM storage API 功能
        id_dialog_policy_webview.settings.setSupportZoom(false)//关闭缩放
        id_dialog_policy_webview.settings.builtInZoomControls = false//关闭缩放控件
        // useWideViewPort lets the page's viewport meta tag decide the layout width.
        id_dialog_policy_webview.settings.useWideViewPort = true
        // No WebViewClient is set here, unlike merchantInfoVerify, so link clicks follow WebView's
        // default handling.
        id_dialog_policy_webview.loadUrl(url)

        val id_dialog_button_yes = root.findViewById<Button>(R.id.id_dialog_button_yes)
        id_dialog_button_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each listener runs before dismiss, so its callback sees the dialog still
                // showing; the no button follows the same order.
                listener.onYesOnClick()
                dialog.dismiss()
            }
        })
        val id_dialog_button_no = root.findViewById<Button>(R.id.id_dialog_button_no)
        id_dialog_button_no.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onNoOnClick()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    fun merchantInfoVerify(activity: Activity, url: String?, listener: ButtonOnClickListener) {
        val context = activity as Context
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        // Cancellable, so the back key can close it besides the close icon.
        dialog.setCancelable(true)
        // BOTTOM gravity with screen-width sizing places this as a full-width panel at the bottom
        // of the screen.
        val root = showBottomDialog(R.layout.dialog_info_verify, context, dialog, 0, Gravity.BOTTOM)
        val id_close_gray = root.findViewById<ImageView>(R.id.id_close_gray)
        val webView = root.findViewById<RoundWebview>(R.id.id_dialog_verify_webview)
        val id_dialog_button_yes = root.findViewById<TextView>(R.id.id_dialog_button_yes)
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        webView.settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        webView.settings.javaScriptEnabled = true//开启JavaScript支持
        webView.settings.setAppCacheEnabled(true) //开启缓存
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()//不跳转外部浏览器
        webView.settings.domStorageEnabled = true //开启DOM storage API 功能
        webView.settings.setSupportZoom(false)//关闭缩放
        webView.settings.builtInZoomControls = false//关闭缩放控件
        // Settings match the policy dialog, plus explicit chrome and view clients so pages load
        // inside this view.
        webView.settings.useWideViewPort = true
        webView.loadUrl(url)

        // Yes only notifies the listener and leaves the dialog open; it closes through the close
        // icon or by cancelling.
        id_dialog_button_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onYesOnClick()
            }
        })
        id_close_gray.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 校验签字
     */
    fun verifySign(activity: Activity, listener: DialogStrListener): Dialog {
        // Signature pad. The confirm button never dismisses, so the Dialog is returned and the
        // caller closes it once it has handled the saved file.
        val context = activity as Context
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        dialog.setCancelable(true)
        val root = showBottomDialog(R.layout.dialog_verify_sign, context, dialog, 0, Gravity.CENTER)
        val drawView = root.findViewById<DrawingView>(R.id.id_draw_view)
        val id_dialog_button_yes = root.findViewById<TextView>(R.id.id_dialog_button_yes)
        val id_dialog_button_no = root.findViewById<TextView>(R.id.id_dialog_button_no)
        id_dialog_button_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // drawView.num is compared with 4. Below that, a toast rejects the signature and
                // nothing is saved; e.g. 3 is rejected and 4 passes.
                if (drawView.num < 4) {
                    ToastUtils.longToast(activity, "笔划过于简单")
                    return
                }
                // Without write permission, it requests it with code 133 and returns. The result
                // goes to the activity's onRequestPermissionsResult, and the user must tap confirm
                // again to save.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 133)
                    return
                }
                // The bitmap from getBitmap(15) is saved to a fixed file name under
                // Constant.EXTERNAL_STORAGE_PATH. The listener receives that path only when
                // saveBitmap returns true; otherwise the tap has no visible effect.
                if (PictureUtils.saveBitmap(drawView.getBitmap(15), Constant.EXTERNAL_STORAGE_PATH + "skqm.jpeg")) {
                    listener.onYesOnClick(Constant.EXTERNAL_STORAGE_PATH + "skqm.jpeg")
                }
            }
        })

        id_dialog_button_no.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
        return dialog
    }

    /**
     * 校验提示
     */
    fun verifyHint(activity: Activity) {
        // Cancellable notice whose single button only dismisses it.
        val context = activity as Context
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        dialog.setCancelable(true)
        val root = showBottomDialog(R.layout.dialog_verify_hint, context, dialog, 0, Gravity.CENTER)
        val id_dialog_button_yes = root.findViewById<TextView>(R.id.id_dialog_button_yes)
        id_dialog_button_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }


    /**
     * 中间弹框 刷卡结果提示错误
     */
    fun showDrawFailDialog(activity: Activity, errorMsg: String) {
        // Uses showCenterDialog, which sets gravity and padding but keeps the theme's width,
        // unlike showBottomDialog's screen width. setCancelable is not called, so the dialog stays
        // cancellable.
        val context = activity as Context
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        val root = showCenterDialog(R.layout.dialog_machine_draw_result, context, dialog)
        val id_draw_fail_info = root.findViewById<TextView>(R.id.id_draw_fail_info)
        id_draw_fail_info.text = errorMsg
        val id_draw_fail_button = root.findViewById<ImageView>(R.id.id_draw_fail_button)
        id_draw_fail_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 权益说明
     */
    fun showRightExplainDialog(activity: Activity, msg: String) {
        // Both the close icon and the confirm image just dismiss. No callback is made, so callers
        // cannot tell how it was closed.
        val context = activity as Context
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        val root = showCenterDialog(R.layout.dialog_right_manage_question, context, dialog)
        val id_right_dialog_text = root.findViewById<TextView>(R.id.id_right_dialog_text)
        id_right_dialog_text.text = msg
        val id_right_dialog_close = root.findViewById<ImageView>(R.id.id_right_dialog_close)
        id_right_dialog_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        val id_right_dialog_confirm = root.findViewById<ImageView>(R.id.id_right_dialog_confirm)
        id_right_dialog_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    // activity: 决定了在哪个界面弹出窗口
    fun showPopupWindow(view: View, activity: Activity, listener: PopupWindowListener, w: Int) {
        // Drop-down list anchored under view with width w. Each of the five entries passes a fixed
        // code string to listener.onSelectClick and then dismisses; the first entry passes an
        // empty string.
        val inflater = LayoutInflater.from(activity)
        // Inflating with a null parent ignores the root's layout params, so the size comes from
        // the PopupWindow's w and WRAP_CONTENT.
        val contentView = inflater.inflate(R.layout.popupwindow_select, null) // 加载布局
        contentView.setBackgroundResource(R.drawable.bg_round_d4d4d4_brim_r5)
        val tvAll = contentView.findViewById<TextView>(R.id.all)
        val dianqian = contentView.findViewById<TextView>(R.id.dianqian)
        val chuantong = contentView.findViewById<TextView>(R.id.chuantong)
        val dianqianQbGb = contentView.findViewById<TextView>(R.id.dianqian_qb_gb)
        val chuantongQbGb = contentView.findViewById<TextView>(R.id.chuantong_qb_gb)
        val popupWindow = PopupWindow(contentView, w, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focusable lets the popup take focus, so the back key dismisses it before reaching the
        // activity.
        popupWindow.isFocusable = true
        // Below KITKAT the popup is never shown, although the listeners are still attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            contentView.measure(0, 0)
            // popupWindow.width is the w given to the constructor. With w 300 and an anchor 100
            // wide, the x offset is -200, which moves the popup left so both right edges line up.
            popupWindow.showAsDropDown(view, -popupWindow.getWidth() + view.getWidth(), 0) // 右边缘与参照控件对齐显示在其下方
        }
        // Each entry is checked for null, so a layout without an entry simply leaves it unwired.
        if (tvAll != null) {
            tvAll.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener.onSelectClick("")
                    }
                    popupWindow?.dismiss()
                }
            })
        }
        if (dianqian != null) {
            dianqian.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        // Codes by entry: dianqian "4", chuantong "0", chuantongQbGb "5",
                        // dianqianQbGb "6", and tvAll the empty string.
                        listener.onSelectClick("4")
                    }
                    popupWindow?.dismiss()
                }
            })
        }
        if (chuantong != null) {
            chuantong.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener.onSelectClick("0")
                    }
                    popupWindow?.dismiss()
                }
            })
        }
        if (chuantongQbGb != null) {
            chuantongQbGb.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener.onSelectClick("5")
                    }
                    popupWindow?.dismiss()
                }
            })
        }
        if (dianqianQbGb != null) {
            dianqianQbGb.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener.onSelectClick("6")
                    }
                    popupWindow?.dismiss()
                }
            })
        }
        // update applies the current settings to the window that showAsDropDown has already shown.
        popupWindow.update()
    }

    /**
     * 消息信息弹出框
     */
    fun messageDialog(activity: Activity, string: String, listener: ButtonOnClickListener) {
        // Not cancellable, so only the close icon or a tap on the message text closes it.
        val context = activity as Context
        val dialog = Dialog(context, R.style.MyDialog)
        dialog.setCancelable(false)
        val root = showBottomDialog(R.layout.message_management_dialog, context, dialog, 0, Gravity.CENTER)
        val id_message_management_dialog_tv = root.findViewById<TextView>(R.id.id_message_management_dialog_tv)
        id_message_management_dialog_tv.text = string
        val id_dialog_close = root.findViewById<ImageView>(R.id.id_dialog_close)
        id_dialog_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        // Looks up the same view as the message text, so tapping the message itself confirms:
        // listener first, then dismiss.
        val id_message_management_dialog = root.findViewById<TextView>(R.id.id_message_management_dialog_tv)
        id_message_management_dialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onYesOnClick()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 交易查询弹出框
     */
    fun transactionInquireDialog(activity: Activity) {
        val context = activity as Context
        // MyDialog theme, not cancellable. The whole RelativeLayout is the close target, so any
        // tap on it dismisses the dialog.
        val dialog = Dialog(context, R.style.MyDialog)
        dialog.setCancelable(false)
        val root = showBottomDialog(R.layout.transaction_inquire_dialog, context, dialog, 0, Gravity.CENTER)
        val id_transaction_inquire_dialog_rl = root.findViewById<RelativeLayout>(R.id.id_transaction_inquire_dialog_rl)
        id_transaction_inquire_dialog_rl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Tips dialog that shows a web page or text, with a button that a countdown can lock.
     */
    fun showMainTipsDialog(activity: Activity, bean: HuaShuBean?) {
        // Captured by both the button listener and the countdown callbacks. While it is false,
        // button taps are ignored.
        var isDismiss = true
        val context = activity as Context
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        // Outside touches do not close it, but setCancelable is not called, so the back key still
        // dismisses it even during the countdown.
        dialog.setCanceledOnTouchOutside(false)
        val root = showBottomDialog(R.layout.dialog_main_tips, context, dialog, 0, Gravity.CENTER)
        // A non-null url switches to the web view and hides the text. A null bean takes the else
        // branch and shows empty title, text and button, because setText receives null.
        if (bean?.url != null) {
            root.findViewById<TextView>(R.id.id_dialog_main_tips_content).visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.id_dialog_main_tips_webview_ll).visibility = View.VISIBLE
            val webView = root.findViewById<WebView>(R.id.id_dialog_main_tips_webview)
            // This WebView keeps its default settings, so JavaScript stays off, unlike the other
            // web dialogs here.
            webView.loadUrl(bean.url)
        } else {
            root.findViewById<TextView>(R.id.id_dialog_main_tips_content).visibility = View.VISIBLE
            root.findViewById<LinearLayout>(R.id.id_dialog_main_tips_webview_ll).visibility = View.GONE
        }
        root.findViewById<TextView>(R.id.id_dialog_main_tips_title).text = bean?.title
        // Turns literal backslash-n pairs from the data into line breaks: the four characters a \
        // n b become "a ", a newline, then "b".
        root.findViewById<TextView>(R.id.id_dialog_main_tips_content).text = bean?.content?.replace("\\n", " \n")
        root.findViewById<TextView>(R.id.id_dialog_main_button_text).text = bean?.button
        root.findViewById<TextView>(R.id.id_dialog_main_button_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isDismiss) {
                    dialog.dismiss()
                }
            }
        })
        // Only a non-null, non-empty time starts the lock. It is read as seconds, so "5" gives a
        // 5000 ms timer ticking every 1000 ms; a non-numeric value makes toLong throw.
        if (bean?.time != null && bean?.time != "") {
            isDismiss = false
            CountTime(object : MainButtonListener {
                override fun onSendSMSTick(time: Long) {
                    // While counting, the button shows the whole seconds left instead of its
                    // label.
                    root.findViewById<TextView>(R.id.id_dialog_main_button_text).text = "$time"
                }

                override fun onSendSmsFinish() {
                    // Unlocks the button and restores bean.button, or a fixed label when that is
                    // null or empty.
                    isDismiss = true
                    if (bean?.button != null && bean?.button != "") {
                        root.findViewById<TextView>(R.id.id_dialog_main_button_text).text = bean?.button
                    } else {
                        root.findViewById<TextView>(R.id.id_dialog_main_button_text).text = "确定"
                    }
                }
            }, bean?.time!!.toLong() * 1000, 1000.toLong()).start()
        }
        dialog.show()
    }

    /**
     * 补充介绍信息dialog
     */
    fun supplementInfoDialog(activity: Activity, listener: ButtonOnClickListener) {
        // Both buttons call back and then dismiss. The upload button maps to onNoOnClick and the
        // audit button to onYesOnClick, so callers must follow this mapping, not the method names.
        val context = activity as Context
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        val root = showBottomDialog(R.layout.supplement_info_dialog, context, dialog, 0, Gravity.CENTER)
        root.findViewById<TextView>(R.id.supplement_info_dialog_bt_upload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onNoOnClick()
                dialog.dismiss()
            }
        })
        root.findViewById<TextView>(R.id.supplement_info_dialog_bt_audit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onYesOnClick()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 确定信息(name phone) 的dialog
     */
    fun showInfoDialog(activity: Activity, name: String?, phone: String?, listener: ButtonOnClickListener) {
        val context = activity as Context
        // Shows name and phone for confirmation; null values show as empty. The one button calls
        // onYesOnClick and then dismisses. There is no cancel button, but the dialog stays
        // cancellable.
        val dialog = Dialog(context, R.style.MyDialog)
        val root = showBottomDialog(R.layout.register_info_confirm_layout, context, dialog, 0, Gravity.CENTER)
        root.findViewById<TextView>(R.id.id_register_info_confirm_name_tv).text = name //name
        root.findViewById<TextView>(R.id.id_register_info_confirm_phone_tv).text = phone //phone
        root.findViewById<Button>(R.id.id_register_info_confirm_phone_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onYesOnClick()
                dialog.dismiss()
            }
        })
        dialog.show()
    }


    /**
     * Shared setup: inflates layoutId as the dialog content, places the window by gravity and
     * stretches it to the screen width from PhoneUtils using the app-wide context. It returns the
     * root for view lookups and does not show the dialog.
     */
    fun showBottomDialog(layoutId: Int, activity: Context, setHeadDialog: Dialog, animation: Int, gravity: Int): View {
        // Stays null when the dialog has no window; every sizing step is then skipped.
        var params: WindowManager.LayoutParams? = null
        val dialogView = View.inflate(activity, layoutId, null)
        setHeadDialog.setContentView(dialogView)
        val dialogWindow = setHeadDialog.window
        dialogWindow?.let { dialogWindow.setGravity(gravity) }
        //获取窗口参数
        dialogWindow?.let { params = dialogWindow.attributes }
        //去掉窗体内边距
        dialogWindow?.let { dialogWindow.decorView?.setPadding(0, 0, 0, 0) }
        //设置窗体宽度
        params?.let { params?.width = PhoneUtils.getScreenWidth(AppContext.get()) }
        //设置窗体高度
        if (gravity == Gravity.TOP) {
            // Only TOP gravity also fills the screen height; CENTER and BOTTOM keep the window's
            // own height.
            params?.let { params?.height = PhoneUtils.getScreenHeight(AppContext.get()) }
        }
        //设置窗口的位置信息
        dialogWindow?.attributes = params
        //设置动画
        if (animation > 0)
            // Only positive ids are applied, so 0 keeps the theme's animations; every caller here
            // passes 0.
            dialogWindow?.setWindowAnimations(animation)
        return dialogView
    }

    /**
     * Lighter variant: centres the window and clears decor padding, but keeps the theme's width
     * and height.
     */
    fun showCenterDialog(layoutId: Int, activity: Context, setHeadDialog: Dialog): View {
        val dialogView = View.inflate(activity, layoutId, null)
        setHeadDialog.setContentView(dialogView)
        val window = setHeadDialog.window
        window?.setGravity(Gravity.CENTER)
        //去掉窗体内边距
        window?.let { window.decorView?.setPadding(0, 0, 0, 0) }
        return dialogView
    }

    /**
     * onSendSMSTick receives the whole seconds left; onSendSmsFinish fires once when the timer
     * runs out.
     */
    interface MainButtonListener {
        fun onSendSMSTick(time: Long) //倒计时
        fun onSendSmsFinish() //结束计时
    }

    //倒计时
    private class CountTime : CountDownTimer {
        /**
         * Nullable only in its declaration; the constructor always sets it.
         */
        private var mListener: MainButtonListener? = null

        constructor(listener: MainButtonListener, millisInFuture: Long, countDownInterval: Long) : super(millisInFuture, countDownInterval) {
            mListener = listener
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4999 ms left is reported as 4.
            val time = millisUntilFinished / 1000
            mListener?.onSendSMSTick(time)
        }

        override fun onFinish() {
            // CountDownTimer calls back on the thread that started it, so the listener can update
            // views directly when started from the main thread.
            mListener?.onSendSmsFinish()
        }
    }


}
