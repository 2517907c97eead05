/*
 * Runs a face-liveness check for the signed-in user, using the name and ID number already stored
 * in UserPreference. initData refreshes the user, ties two presenters to the lifecycle and loads
 * the token URL, keys and partner number, falling back to SecretKey defaults for the keys. A
 * button click, an SMS auth success or a granted permission each pass the same gate (permission,
 * isClickOn, stored identity) into getBizToken. getBizToken encrypts and signs the identity and
 * posts it; the returned bizToken drives preDetect, onPreFinish, startDetect, onDetectFinish and
 * verify, ending in onBaseSuccess or onError. isClickOn blocks a second round while one is in
 * flight, and the LoadDialog shown in getBizToken is dismissed at each end of the chain.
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
import com.ixvaza.maker.kernel.data.storage.bean.LivingRequest
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.AuthMsgDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.BizTokenBean
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.traditionposxs.businessmanager.repository.bean.request.MerchantPersonalFaceBean
import com.ixvaza.traditionposxs.businessmanager.repository.bean.response.FaceResponse
import com.ixvaza.traditionposxs.businessmanager.view.LivingBodyIView
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.view.AuthPhoneIView

import java.lang.ref.WeakReference
import java.nio.charset.Charset

import rx.functions.Action1

/**
 * Receives callbacks from the liveness SDK, from both presenters and from the SMS dialog, so every
 * step of the flow comes back to this one object.
 */
class LivingBodyActivity : BaseActivity(), DetectCallback, PreCallback, LivingBodyIView, AuthPhoneIView, AuthMsgDialog.AuthMsgListener {

    private var megLiveManager: MegLiveManager? = null
    /*请求token域名地址*/
    private var GET_BIZTOKEN_URL = "https://face-service.example/face/token"
    private var token: String? = null
    private var data: ByteArray? = null
    /**
     * These three start out empty and are filled asynchronously by initData, so a click before
     * that load finishes signs and encrypts with the initial values.
     */
    var serverPublicKey = "" // 服务器公钥
    var appPrivateKey = "" // app私钥
    var partnerNo = ""
    private var idNo: String? = null  //加密后的身份证号码
    /**
     * Set false once a bizToken arrives and again in verify, and set back to true on every failure
     * path, so repeated clicks cannot start overlapping detections.
     */
    private var isClickOn = true   //认证结束,可点击
    private var aPresenter: AuthPresenter? = null
    private var authDialog: AuthMsgDialog? = null
    var mPresenter: BusinessManagerPresenter? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_living_body
    }

    override fun onPreStart() {

    }

    override fun initListener() {
        findViewById<Button>(R.id.start_living)?.setOnClickListener(noDoubleClickListener)
    }

    override fun initData() {
        //获取认证信息
        CommonApi.refreshUserInfo(this, object : LoadListener {
            override fun onLoadFinish(data: Any?) {
                (data as LoginResult).run {
                    if (user != null) {
                        UserPreference.putUser(user)
                        authDialog?.authPhone = user?.linkPhone
                    }
                }
            }
        })
        aPresenter = AuthPresenter(this, WeakReference<AuthPhoneIView?>(this))
        // Adding the presenters as lifecycle observers lets them follow the activity's lifecycle;
        // the weak view references keep them from holding the activity alive.
        lifecycle.addObserver(aPresenter!!)

        mPresenter = BusinessManagerPresenter(this, WeakReference<LivingBodyIView>(this))
        lifecycle.addObserver(mPresenter!!)

        CommonApi.getBizToken(this, object : LoadListener {
            override fun onLoadFinish(data: Any?) {
                (data as BizTokenBean).run {
                    // Inside run the bean is the innermost receiver, so bare names such as
                    // partnerNo read the bean's fields and this@LivingBodyActivity is needed to
                    // write the activity's own fields.
                    if (bizTokenUrl != null) {
                        GET_BIZTOKEN_URL = bizTokenUrl.toString()
                    }
                    if (secertPublic != null) {
                        this@LivingBodyActivity.serverPublicKey = secertPublic.toString()
                    } else {
                        this@LivingBodyActivity.serverPublicKey = SecretKey.serverPublicKey
                    }
                    if (signPrivate != null) {
                        this@LivingBodyActivity.appPrivateKey = signPrivate.toString()
                    } else {
                        this@LivingBodyActivity.appPrivateKey = SecretKey.appPrivateKey
                    }
                    // When the bean has no partner number the field stays empty, and every later
                    // step then leaves partnerNo out of both the signed map and the request.
                    if (partnerNo != null) {
                        this@LivingBodyActivity.partnerNo = partnerNo.toString()
                    }
                }
            }
        })
    }

    override fun initView() {
        setCenterTitle("人脸认证")
        setLeftImageView(R.drawable.icon_nav_back)

        megLiveManager = MegLiveManager.getInstance()
        authDialog = AuthMsgDialog(this, UserPreference.user?.linkPhone)
                .setAmListener(this)
    }

    /**请求服务端biz_token**/
    private fun getBizToken(idcardName: String, idcardNumber: String) {
        try {
            //根据公钥，对身份证号进行RSA加密，再转base64
            val bytes = idcardNumber.toByteArray(Charsets.UTF_8)
            // The ID number is RSA-encrypted with the server public key using PKCS1 padding, then
            // Base64-encoded before being turned into a string.
            val bs = Base64Utils.encode(RSAUtil.encryptByPublicKeyByPKCS1Padding(bytes, serverPublicKey))
            idNo = String(bs, Charset.forName("utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val signContent = HashMap<String, String>()
        signContent["name"] = idcardName
        signContent["idNo"] = idNo.toString()
        // The signed map and the request body carry the same fields, partnerNo included only when
        // non-empty, so the signature covers exactly what is sent.
        if (this.partnerNo != "") {
            signContent["partnerNo"] = partnerNo
        }
        val bzStr = MapSort.getbzStr(signContent)
        // The signing string built from the map is signed with the app private key; the server
        // public key is passed along as well.
        val signature = SecretKey.getsign(bzStr, serverPublicKey, appPrivateKey).toString() //加签后的签名
        // Stays visible through preDetect and detection and is dismissed only at a terminal
        // callback or on an error here.
        LoadDialog.show(this)
        //数据加密后，放入请求体
        val sendBean = LivingRequest()
        sendBean.signature = signature
        sendBean.name = idcardName
        sendBean.idNo = idNo
        if (this.partnerNo != "") {
            sendBean.partnerNo = partnerNo
        }
        RepositoryUtils.alonePost(GET_BIZTOKEN_URL, sendBean, LivingBodyBean::class.java)
                .subscribe(Action1<LivingBodyBean> {
                    if (it.bizToken != null) {
                        token = it.bizToken
                        // Locks the gate before detection starts; the non-null branch does not
                        // dismiss the dialog because the flow continues in onPreFinish.
                        this.isClickOn = false
                        megLiveManager?.preDetect(this, it.bizToken, "en",
                                "https://api.megvii.com", this)
                    } else {
                        // A missing bizToken leaves isClickOn untouched, since it is only cleared
                        // after a token arrives, so the user can retry at once.
                        LoadDialog.dismiss(this)
                        ToastUtils.longToast(AppContext.get(), it.returnMessage)
                    }
                }, Action1<Throwable> {
                    LoadDialog.dismiss(this)
                    ToastUtils.longToast(AppContext.get(), "人脸认证初始化失败")
                })
    }

    override fun onDetectFinish(token: String?, errorCode: Int, errorMess: String?, data: String?) {
        // Only errorCode 1000 moves on to server verification; any other code unlocks the gate and
        // shows the code in the toast.
        if (errorCode == 1000) {
            verify(token, data)
        } else {
            isClickOn = true
            LoadDialog.dismiss(this)
            ToastUtils.longToast(AppContext.get(), "人脸验证失败请再次尝试$errorCode")
        }
    }

    /**
     * Signs the bizToken and the SDK result data the same way getBizToken signs the identity, then
     * hands them to the presenter, whose answer arrives in onBaseSuccess or onError.
     */
    private fun verify(token: String?, data: String?) {
        this.isClickOn = false
        /**
         * 客户自己的服务器请求验证
         */
        val signContent = HashMap<String, String>()
        // toString on a null token or data yields the text "null", and that same text is used in
        // both the signature and the request.
        signContent["bizToken"] = token.toString()
        signContent["data"] = data.toString()
        if (this.partnerNo != "") {
            signContent["partnerNo"] = partnerNo
        }
        val bzStr = MapSort.getbzStr(signContent)
        val signature = SecretKey.getsign(bzStr, serverPublicKey, appPrivateKey).toString()  //加签后的签名
        //数据加密后，放入请求体
        val merchantPersonalFaceBean = MerchantPersonalFaceBean()
        merchantPersonalFaceBean.bizToken = token
        merchantPersonalFaceBean.data = data.toString()
        merchantPersonalFaceBean.signature = signature
        if (this.partnerNo != "") {
            merchantPersonalFaceBean.partnerNo = partnerNo
        }
        mPresenter?.addMerchantPersonalFace(merchantPersonalFaceBean)
    }


    override fun onPreFinish(token: String?, errCode: Int, errMess: String?) {
        // 人脸识别Pre流程结束后返回token,可开始用户识别流程
        if (errCode == 1000) {
            // The pre-check succeeded, so the SDK is configured and full detection starts; the
            // result comes back in onDetectFinish.
            megLiveManager!!.setVerticalDetectionType(0)
            megLiveManager!!.startDetect(this)
        } else {
            isClickOn = true
            LoadDialog.dismiss(this)
            ToastUtils.longToast(AppContext.get(), "人脸认证初始化失败$errCode")
        }
    }

    override fun onBaseSuccess(bean: FaceResponse) {
        LoadDialog.dismiss(this)
        // The server reports its code as a string, so success is the string "1000" here, not the
        // int used by the SDK callbacks.
        if (bean.code == "1000") {
            //认证成功，更新用户信息中的商户状态
            val user = UserPreference.user
            // On success the cached user's merStatus is set to "3" and saved through LoginManager
            // before the screen closes.
            user?.merStatus = "3"
            LoginManager.getInstance().putUserInfo(user)
            showToast("人脸认证成功！")
            finish()
        } else {
            isClickOn = true
            ToastUtils.makeText(AppContext.get(), bean.msg.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Covers failures of the verify request; it unlocks the gate so the user can try again.
     */
    override fun onError() {
        LoadDialog.dismiss(this)
        isClickOn = true
    }

    override fun onSendSuccess() {
        showToast("验证码发送成功")
        // Starts the dialog's resend countdown only after the presenter confirms the code was
        // sent.
        authDialog?.starCountTime()
    }

    /**
     * Once the SMS code is accepted, the dialog closes and the same gate as the start button runs.
     */
    override fun onAuthSuccess() {
        authDialog?.dismiss()
        if (requestAuthPermission()) {
            if (isClickOn) {
                if (UserPreference.user?.linkMan != null && UserPreference.user?.legalCerno != null) {
                    // Both fields were checked non-null just before, which is what the !!
                    // assertions depend on.
                    getBizToken(UserPreference.user?.linkMan!!, UserPreference.user?.legalCerno!!)
                } else {
                    ToastUtils.longToast(AppContext.get(), "身份信息获取异常")
                }
            }
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
        }
    }

    override fun onCheckCode(code: String?) {
        aPresenter?.authPhoneMsg(code)
    }

    override fun onSendMsg() {
        aPresenter?.sendAuthMsg()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // All three request codes rerun the start-button gate after a grant; 103 differs only in
        // the message shown on denial.
        when (requestCode) {
            101 -> {
                // A cancelled request delivers empty grantResults, which is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestAuthPermission()) {
                        if (isClickOn) {
                            if (UserPreference.user?.linkMan != null && UserPreference.user?.legalCerno != null) {
                                getBizToken(UserPreference.user?.linkMan!!, UserPreference.user?.legalCerno!!)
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
            }
            102 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestAuthPermission()) {
                        if (isClickOn) {
                            if (UserPreference.user?.linkMan != null && UserPreference.user?.legalCerno != null) {
                                getBizToken(UserPreference.user?.linkMan!!, UserPreference.user?.legalCerno!!)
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
            }
            103 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestAuthPermission()) {
                        if (isClickOn) {
                            if (UserPreference.user?.linkMan != null && UserPreference.user?.legalCerno != null) {
                                getBizToken(UserPreference.user?.linkMan!!, UserPreference.user?.legalCerno!!)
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
            }
        }
    }

    /**
     * The property initializer builds this listener when the activity is constructed, so it
     * already exists when initListener attaches it to the button.
     */
    internal var noDoubleClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            // The base class call comes first; this block holds only the detection gate that
            // follows it.
            super.onNoDoubleClick(v)
            if (requestAuthPermission()) {
                if (isClickOn) {
                    if (UserPreference.user?.linkMan != null && UserPreference.user?.legalCerno != null) {
                        getBizToken(UserPreference.user?.linkMan!!, UserPreference.user?.legalCerno!!)
                    } else {
                        ToastUtils.longToast(AppContext.get(), "身份信息获取异常")
                    }
                }
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
            }
        }
    }
}
