/*
 * Runs a face-liveness check for the stored merchant user and submits the result to the backend.
 * initData first loads the token endpoint, the RSA keys and optional partner and merchant numbers.
 * A click on the start button, or a granted permission result, then reads the user's name and ID
 * number and calls getBizToken, which encrypts and signs them and posts a request for a bizToken.
 * That token drives the SDK through preDetect and startDetect, whose results return in onPreFinish
 * and onDetectFinish, and verify posts the detection data back. The isClickOn flag blocks a new
 * attempt while one is in progress.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.example.flutter_app.SecretKey
import com.megvii.meglive_sdk.listener.DetectCallback
import com.megvii.meglive_sdk.listener.PreCallback
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.signcheck.Base64Utils
import com.ixvaza.maker.component.util.signcheck.MapSort
import com.ixvaza.maker.component.util.signcheck.RSAUtil
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.data.storage.bean.LivingBodyBean
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.BizTokenBean
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.MerchantPersonalFaceBean
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.FaceResponse
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.repository.bean.request.LivingRequestNew

import rx.functions.Action1

/**
 * Acts as both callback objects handed to the SDK, so preDetect and startDetect report back into
 * onPreFinish and onDetectFinish of this same instance.
 */
class LivingBodyJUActivity : BaseActivity(), DetectCallback, PreCallback {

    /**
     * Obtained in initView; onPreFinish dereferences it with !!, so initView must have run before
     * a token arrives.
     */
    private var megLiveManager: MegLiveManager? = null
    private var data: ByteArray? = null

    // Default endpoint, replaced by the configured one in initData
    private var GET_BIZTOKEN_URL = "https://api.example/face/token"
    /**
     * Used both to RSA-encrypt the ID number and as an input to every signature; it stays empty
     * until initData's response has been handled, after which it falls back to SecretKey's value
     * if the response has none.
     */
    var ServerPublicKey: String = ""
    var appPrivateKey: String = ""

    private var token: String?  = null

    /**
     * An empty partnerNo leaves the partner and merchant fields out of both the signed map and the
     * request body; initData sets both numbers together.
     */
    var partnerNo: String = ""
    var merchantNo: String = ""
    /**
     * Holds the Base64 RSA ciphertext of the ID number, not the plain number.
     */
    private var idNo: String? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_living_body
    }

    override fun initView() {
        setCenterTitle("人脸认证")
        setLeftImageView(R.drawable.icon_nav_back)

        megLiveManager = MegLiveManager.getInstance()

    }

    /**
     * Every field sent is also put into a map that MapSort.getbzStr turns into the string
     * SecretKey.getsign signs, so the map and the LivingRequestNew must carry the same keys and
     * values. When a token comes back, the flow continues in onPreFinish.
     */
    private fun getBizToken(idcard_name: String, idcard_number: String) {
        var base64Password: String? = null
        try {
            // The ID number is RSA-encrypted with the server public key and sent Base64-encoded
            val password = idcard_number.toByteArray(charset("UTF-8"))
            val encryptedDataPrivate = RSAUtil.encryptByPublicKeyByPKCS1Padding(password, ServerPublicKey)
            base64Password = String(Base64Utils.encode(encryptedDataPrivate), charset("utf-8"))
            idNo = base64Password
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The idNo value here is the encrypted text, matching what goes into livingRequestNew.idNo
        // below.
        val map = HashMap<String, String>()
        map["name"] = idcard_name
        map["idNo"] = idNo.toString()
        if ("" != partnerNo) {
            map["partnerNo"] = partnerNo
            map["merchantNo"] = merchantNo
        }
        val sortedStr = MapSort.getbzStr(map)
        val signature = SecretKey.getsign(sortedStr, ServerPublicKey.toString(), appPrivateKey.toString()).toString()

        LoadDialog.show(this)
        val livingRequestNew = LivingRequestNew()
        livingRequestNew.signature = signature
        livingRequestNew.name = idcard_name
        livingRequestNew.idNo = idNo
        if ("" != partnerNo) {
            livingRequestNew.partnerNo = partnerNo
            livingRequestNew.merchantNo = merchantNo
        }
        RepositoryUtils.alonePost(GET_BIZTOKEN_URL, livingRequestNew, LivingBodyBean::class.java)
                .subscribe(object : Action1<LivingBodyBean> {
                    override fun call(t: LivingBodyBean) {
                        // A response without a bizToken is reported with its returnMessage. On the
                        // token path the dialog is left open, and the SDK callbacks dismiss it if
                        // a later step fails.
                        if (null != t.bizToken) {
                            token = t.bizToken
                            // Blocks further attempts while detection runs; a failing onPreFinish
                            // or onDetectFinish sets it back to true.
                            isClickOn = false
                            megLiveManager?.preDetect(this@LivingBodyJUActivity, t.bizToken, "en", "https://api.megvii.com", this@LivingBodyJUActivity)

                        } else {
                            LoadDialog.dismiss(this@LivingBodyJUActivity)
                            ToastUtils.longToast(AppContext.get(), t.returnMessage)
                        }
                    }
                }, object : Action1<Throwable> {
                    // Covers network or conversion errors from alonePost; isClickOn was never
                    // cleared on this path, so the user can retry at once.
                    override fun call(t: Throwable?) {
                        LoadDialog.dismiss(this@LivingBodyJUActivity)
                        ToastUtils.longToast(AppContext.get(), "人脸认证初始化失败")
                    }
                })

    }

    /**
     * Nothing happens when preparation starts; the dialog shown in getBizToken stays up.
     */
    override fun onPreStart() {

    }

    /**
     * Only errorCode 1000 goes on to verify with the SDK's token and data string. Any other code
     * re-enables the button, closes the dialog and appends the code to the toast, so a code of
     * 2000 shows the message followed by 2000.
     */
    override fun onDetectFinish(token: String?, errorCode: Int, errorMessage: String?, data: String?) {
        if (errorCode != 1000) {
            isClickOn = true
            LoadDialog.dismiss(this)
            ToastUtils.longToast(AppContext.get(), "人脸验证失败请再次尝试$errorCode")
        }else{
            verify(token, data)
        }
    }

    /**
     * On 1000 the vertical detection type is set to 0 and detection starts with this activity as
     * the DetectCallback, while isClickOn stays false. Any other code ends the attempt the same
     * way a failed detection does.
     */
    override fun onPreFinish(token: String?, errorCode: Int, errorMessage: String?) {
        when (errorCode) {
            1000 -> {
                megLiveManager!!.setVerticalDetectionType(0)
                megLiveManager!!.startDetect(this)
            }
            else -> {
                isClickOn = true
                LoadDialog.dismiss(this)
                ToastUtils.longToast(AppContext.get(), "人脸认证初始化失败$errorCode")
            }
        }

    }

    /**
     * True when a new attempt may begin. getBizToken and verify set it to false, and failure
     * branches of the callbacks set it back.
     */
    private var isClickOn = true
    /**
     * Work only starts when requestAuthPermission returns true and no attempt is running.
     * onRequestPermissionsResult repeats the same checks for request codes 101 to 103.
     */
    internal var noDoubleClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            super.onNoDoubleClick(v)
            if (requestAuthPermission()) {
                if (isClickOn) {
                    // Both linkMan and legalCerno must be present; linkMan is passed as the name
                    // and legalCerno as the ID number.
                    if (UserPreference.getUser()?.linkMan != null && UserPreference.getUser()?.legalCerno != null) {
                        val user = UserPreference.getUser()
                        getBizToken(
                                user?.linkMan ?: throw NullPointerException()
                                , user?.legalCerno ?: throw NullPointerException())
                    } else {
                        ToastUtils.longToast(AppContext.get(), "身份信息获取异常")
                    }
                }
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        }
    }

    /**
     * Signs bizToken and data in the same way as getBizToken, then sends them through
     * CommonApi.setThawMerchantInfo.
     */
    private fun verify(t: String?, data: String?) {
        isClickOn =false
        val map = java.util.HashMap<String, String>()
        map["bizToken"] = t.toString()
        // data.toString() is used both here and for the bean's data field, so the signed value
        // matches the sent one.
        map["data"] = data.toString()
        if ("" != partnerNo) {
            map["partnerNo"] = partnerNo
            map["merchantNo"] = merchantNo
        }
        val sortedStr = MapSort.getbzStr(map)
        val signature = SecretKey.getsign(sortedStr, ServerPublicKey.toString(), appPrivateKey.toString()).toString()

        val merchantPersonalFaceBean = MerchantPersonalFaceBean()
        merchantPersonalFaceBean.bizToken = t
        merchantPersonalFaceBean.data = data.toString()
        merchantPersonalFaceBean.signature = signature
        if ("" != partnerNo) {
            merchantPersonalFaceBean.partnerNo = partnerNo
            merchantPersonalFaceBean.merchantNo = merchantNo
        }
        CommonApi.setThawMerchantInfo(this, merchantPersonalFaceBean, object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                if (result != null) {
                    var faceResponse = result as FaceResponse
                    // The response code is compared as the string "1000". A match closes the
                    // activity with a success toast; any other code re-enables the button and
                    // shows the server's msg.
                    if (faceResponse.code == "1000") {
                        finish()
                        ToastUtils.longToast(AppContext.get(), "验证成功")


                    }else{
                        isClickOn =true
                        LoadDialog.dismiss(this@LivingBodyJUActivity)
                        ToastUtils.longToast(AppContext.get(), faceResponse.msg)


                    }


                }
            }

        })

    }

    /**
     * When the first permission is granted, each of the three request codes reruns the click
     * handler's checks. A denial shows a storage message for 101 and 102 and a camera message for
     * 103, and other codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            101
            -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (requestAuthPermission()) {
                    if (isClickOn) {
                        if (UserPreference.getUser()?.linkMan != null && UserPreference.getUser()?.legalCerno != null) {
                            val user = UserPreference.getUser()
                            getBizToken(
                                    user?.linkMan ?: throw NullPointerException()
                                    , user?.legalCerno ?: throw NullPointerException())
                        } else {
                            ToastUtils.longToast(AppContext.get(), "身份信息获取异常")
                        }
                    }
                } else {
                    ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
                }
            } else {
                Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show()
            }
            102 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (requestAuthPermission()) {
                        if (isClickOn) {
                            if (UserPreference.getUser()?.linkMan != null && UserPreference.getUser()?.legalCerno != null) {
                                val user = UserPreference.getUser()
                                getBizToken(
                                        user?.linkMan ?: throw NullPointerException()
                                        , user?.legalCerno ?: throw NullPointerException())
                            } else {
                                ToastUtils.longToast(AppContext.get(), "身份信息获取异常")
                            }
                        }
                    } else {
                        ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
                    }
                } else {
                    Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show()
                }
            103 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestAuthPermission()) {
                        if (isClickOn) {
                            if (UserPreference.getUser()?.linkMan != null && UserPreference.getUser()?.legalCerno != null) {
                                val user = UserPreference.getUser()
                                getBizToken(
                                        user?.linkMan ?: throw NullPointerException()
                                        , user?.legalCerno ?: throw NullPointerException())
                            } else {
                                ToastUtils.longToast(AppContext.get(), "身份信息获取异常")
                            }
                        }
                    } else {
                        ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
                    }
                } else {
                    Toast.makeText(this, "没有摄像头权限我什么都做不了哦!", Toast.LENGTH_LONG).show()
                }
            else -> { }

        }
    }

    override fun initListener() {
        // The ?. call skips attaching the listener if the layout has no start_living button.
        findViewById<Button>(R.id.start_living)?.setOnClickListener(noDoubleClickListener)
    }

    /**
     * Values missing from the response keep their defaults: the URL stays the built-in one, and
     * the keys fall back to SecretKey's. partnerNo and merchantNo are set only when partnerNo is
     * present, so otherwise both stay empty. getBizToken relies on these keys, so it has to run
     * after this response has been handled.
     */
    override fun initData() {

        CommonApi.getBizToken(this, object : LoadListener {
            override fun onLoadFinish(result: Any?) {
                var bizToken = result as BizTokenBean
                if (null != bizToken.bizTokenUrl) {
                    GET_BIZTOKEN_URL = bizToken.bizTokenUrl.toString()
                }
                ServerPublicKey = if (null != bizToken.secertPublic) bizToken.secertPublic.toString() else SecretKey.ServerPublicKey
                appPrivateKey = if (null != bizToken.signPrivate) bizToken.signPrivate.toString() else SecretKey.appPrivateKey
                if (null != bizToken.partnerNo) {
                    partnerNo = bizToken.partnerNo.toString()
                    merchantNo = bizToken.merchantNo.toString()
                }

            }

        })


    }


}
