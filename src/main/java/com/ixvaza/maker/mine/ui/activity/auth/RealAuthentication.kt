/*
 * Collects an agent's registration details (agent name, legal person, region, an 11-character
 * login phone, cardholder name and ID number) and photos of both ID card sides and a contract,
 * then submits them through AgentManagerPresenter. Images arrive three ways: the OCR scanner's
 * dataCallBack for card sides, the camera for the contract, or the photo album via
 * onActivityResult. Each way writes a JPEG under Constant.EXTERNAL_STORAGE_PATH and records its
 * path in a field. The shared field type is set just before BottomDialog is shown, and
 * onClickShoot and onActivityResult read it to decide which slot a result fills. Submission takes
 * two steps: authBefore validates and asks the presenter to check the phone with isCommit true,
 * and only validation with status "1" and that flag builds the AddAgentRequest, after which
 * onSuccess opens BindSettlementCardActivity.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.maker.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.maker.agentmanager.view.AddAgentIView
import com.ixvaza.maker.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.util.FileUtil
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager
import java.io.File
import java.lang.ref.WeakReference

@Suppress("DEPRECATION", "SENSELESS_COMPARISON")
class RealAuthentication : AuthNewBaseActivity() ,View.OnClickListener , AddAgentIView, BottomDialog.BottomDialogDialogListener{

    /**
     * Requests permissions and then configures the OCR engine at screen start; the Boolean result
     * is discarded here, and onClickShoot asks again before each capture.
     */
    override fun authInitView() {

        requestAuthPermission()

        initOCR()

    }


    /**
     * Wires the views: both ID card image views share noDoubleClickListener, the contract view
     * uses this activity's onClick, and the address view opens the region picker.
     */
    override fun authInitListener() {

        val idCardPositive = findViewById<ImageView>(R.id.id_activity_auth_idcard_positive)
        idCardPositive?.setOnClickListener(noDoubleClickListener)

        val idCardBack = findViewById<ImageView>(R.id.id_activity_auth_idcard_back)
        idCardBack?.setOnClickListener(noDoubleClickListener)

        val mNextButton = findViewById<Button>(R.id.id_activity_auth_authentication_button)
        mNextButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // This button validates the form and registers the agent; the settlement card
                // screen opens from onSuccess with the merNo.
                authBefore()
            }
        })

        //合约上传
        val searchBtn = findViewById<ImageView>(R.id.id_activity_auth_contract_iv)
        searchBtn?.setOnClickListener(this)

        //注册地址
        val addressTv = findViewById<TextView>(R.id.id_activity_auth_agent_address)
        addressTv?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openChoiceCity()
            }

        })

        /**
         * 登录账号失去焦点的时候
         */
        val editText = findViewById<EditText>(R.id.id_activity_auth_agent_login_name)
        // When the login field loses focus with non-empty text, the phone is checked with isCommit
        // false. validation then can only show the account-exists toast for status "2" and never
        // submits.
        editText?.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    val phone = findViewById<EditText>(R.id.id_activity_auth_agent_login_name)?.text?.toString()
                    if(!VerifyUtils.isNullOrEmpty(phone)){
                        mPresenter?.validationPhone(findViewById<EditText>(R.id.id_activity_auth_agent_login_name)?.text.toString(), false)
                    }
                }
            }

        }

    }


    override fun authInitData() {

        // The presenter holds this view through a weak reference and follows the activity
        // lifecycle. It must exist before any phone check or submit, because every mPresenter?.
        // call is silently skipped while it is null.
        mPresenter = AgentManagerPresenter(this, WeakReference<AddAgentIView>(this))
        lifecycle.addObserver(mPresenter!!)

        // The three lookups return the same agent name field: it is made focusable, including in
        // touch mode, and given focus so typing starts there.
        val mName = findViewById<EditText>(R.id.id_activity_auth_agent_name)
        mName?.isFocusable = true

        val isFocusableInTouchMode = findViewById<EditText>(R.id.id_activity_auth_agent_name)
        isFocusableInTouchMode?.isFocusableInTouchMode = true

        val edfocus = findViewById<EditText>(R.id.id_activity_auth_agent_name)
        edfocus?.requestFocus()


        // One BottomDialog instance serves all three image slots, and this activity receives its
        // shoot and album choices.
        bottomDialogFr = BottomDialog()
        bottomDialogFr?.setBottomDialogListener(this)


    }

    override fun authLayoutID(): Int {

        return R.layout.activity_auth_authentication
    }

    override fun authTypeBefore(): Int {
        return 1
    }

    /**
     * Shown with tag "DF" only after type has been set, so the dialog callbacks know which slot
     * they serve.
     */
    var bottomDialogFr: BottomDialog? = null

    /**
     * 代理名称
     */
    var agentName: String? = null

    /**
     * 公司法人
     */
    var agentLegalPerson: String? = null

    /**
     * 商户省code码
     */
    var province: String? = null

    /**
     * 商户市code码
     */
    var city: String? = null

    /**
     * 商户所在区域名称
     */
    var areaName: String? = null

    /**
     * 登录账号
     */
    var loginAccount: String? = null

    /**
     * 姓名
     */
    var name: String? = null

    /**
     * idcard
     */
    var idcard: String? = null

    /**
     * Saved path of the front-side image, or "" after a failed save; validation attaches the file
     * only when the path is non-empty.
     */
    var authIDImg1LocalPath: String? = null

    /**
     * Saved path of the back-side image, following the same empty-means-absent rule as the front
     * side.
     */
    var authIDImg2LocalPath: String? = null

    /**
     * onClickShoot sets this before the camera opens, and onActivityResult then overwrites that
     * same file with a downscaled copy; it is cleared when the shot is canceled or saving fails.
     */
    var contractLocalPath : String? = null

    /**
     * "1" front side, "2" back side, "3" contract; set on each tap and read later by onClickShoot
     * and the album branch of onActivityResult.
     */
    var type: String? = null

    /**
     * Request code for the contract camera; onActivityResult checks it before RC_CHOOSE_PHOTO,
     * which covers album picks for all three slots.
     */
    val CAMERA_CONTRACT_CODE = 3

    /**
     * UI主操作
     */
    private val noDoubleClickListener = object : NoDoubleClickListener(){
        // Sets type before showing the dialog so the later capture or album result is routed to
        // the tapped card side; taps on any other view id are ignored.
        override fun onNoDoubleClick(v: View?) {
            when (v?.id) {
                R.id.id_activity_auth_idcard_positive -> {

                    type = "1"
                    bottomDialogFr?.show(supportFragmentManager, "DF")


                }
                R.id.id_activity_auth_idcard_back -> {
                    type = "2"
                    bottomDialogFr?.show(supportFragmentManager, "DF")
                }
            }

        }
    }

    var mPresenter: AgentManagerPresenter? =null

    /**
     * Only onRecSuccess acts; denial, failure, cancel and particular-success callbacks leave
     * fields and images unchanged.
     */
    internal var dataCallBack: DataCallBack = object : exocr.engine.DataCallBack {
        override fun onCameraDenied() {

        }

        override fun onRecFailed(status: Status, bitmap: Bitmap?) {

        }

        override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {

        }

        override fun onRecSuccess(status: Status, cardInfo: CardInfo?) {

            // pageType 1 is handled as the front side: the name and ID number are read from OCR
            // items by exact keyword match and copied into the cardholder fields. authBefore
            // rereads those fields later, so a user's manual edits take precedence over the scan.
            if (status == Status.SCAN_SUCCESS) {

                if (cardInfo!=null&&cardInfo?.pageType == 1) {
                    for (item in cardInfo.itemArray) {
                        // If a keyword is absent from itemArray, name or idcard keeps whatever
                        // value it held before this scan.
                        if (item?.KeyWord == "姓名") {
                            name = item.OCRText
                        } else if (item?.KeyWord == "公民身份号码") {
                            idcard = item.OCRText
                        }
                    }

                    val nameText  = findViewById<EditText>(R.id.id_activity_auth_cardholder_name)
                    nameText?.setText(name)

                    val idcardText = findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard)
                    idcardText?.setText(idcard)

                    if (cardInfo.cardImg != null) {
                        // The file name is "sz_" followed by System.currentTimeMillis(). If the
                        // save fails, the path becomes "" so validation skips it, and the image
                        // view keeps its previous content.
                        this@RealAuthentication.authIDImg1LocalPath = com.ixvaza.maker.component.common.Constant.EXTERNAL_STORAGE_PATH+String.format("sz_%d.jpg",System.currentTimeMillis())
                        if (!PictureUtils.saveBitmap(cardInfo.cardImg,this@RealAuthentication.authIDImg1LocalPath)) {
                            this@RealAuthentication.authIDImg1LocalPath = ""
                        }else{
                            var zImage= findViewById<ImageView>(R.id.id_activity_auth_idcard_positive)
                            zImage?.setImageBitmap(cardInfo.cardImg)
                        }
                    }
                } else if (cardInfo != null && cardInfo.pageType == 2) {
                    if (cardInfo.cardImg != null) {
                        this@RealAuthentication.authIDImg2LocalPath = com.ixvaza.maker.component.common.Constant.EXTERNAL_STORAGE_PATH+String.format("sf_%d.jpg",System.currentTimeMillis())
                        if (!PictureUtils.saveBitmap(cardInfo.cardImg,this@RealAuthentication.authIDImg2LocalPath)) {
                            this@RealAuthentication.authIDImg2LocalPath = ""
                        } else {
                            var fImage= findViewById<ImageView>(R.id.id_activity_auth_idcard_back)
                            fImage?.setImageBitmap(cardInfo.cardImg)
                        }
                    }
                    for (item in cardInfo.itemArray) {
                        if (item?.KeyWord == "有效日期") {
                            break
                        }
                    }
                }

            }

        }

        override fun onRecCanceled(status: Status) {

        }

    }

    /**
     * OCR识别初始化
     */
    private fun initOCR() {

        // The engine must be initialised before onClickShoot calls RecCardManager.recognize; logo
        // and photo display are switched off and high-quality image mode is selected.
        EngineManager.getInstance().initEngine(this@RealAuthentication)
        RecCardManager.getInstance().setShowLogo(false)
        RecCardManager.getInstance().setShowPhoto(false)
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH)

    }

    /**
     * Only the contract view uses this listener, so type becomes "3" before the shared dialog
     * opens.
     */
    override fun onClick(v: View) {

        if (v.id == R.id.id_activity_auth_contract_iv) {
            type = "3"
            bottomDialogFr?.show(supportFragmentManager, "DF")
        }

    }

    /**
     * 登录账号验证
     */
    override fun validation(status: String?, isCommit: Boolean) {
        // Status "1" submits only when the check came from authBefore (isCommit true). Status "2"
        // shows the account-exists toast whatever the flag, and any other status does nothing.
        // Files are added in the order front, back, contract, skipping empty paths; for example,
        // if the back-side save failed, the list holds two files, front and contract.
        if(status == "1" && isCommit){
            val files = mutableListOf<File>()
            if(!VerifyUtils.isNullOrEmpty(authIDImg1LocalPath)){
                files.add(File(authIDImg1LocalPath))
            }

            if(!VerifyUtils.isNullOrEmpty(authIDImg2LocalPath)){
                files.add(File(authIDImg2LocalPath))
            }

            if(!VerifyUtils.isNullOrEmpty(contractLocalPath)){
                files.add(File(contractLocalPath))
            }

            // Field mapping: the legal person goes to commissary, the login phone to linkPhone and
            // the cardholder name to linkMan. Values are the ones captured by authBefore, not
            // reread from the views.
            val mAddAgentRequest = AddAgentRequest()
            mAddAgentRequest.agentName = agentName

            mAddAgentRequest.commissary = agentLegalPerson

            mAddAgentRequest.linkPhone = loginAccount

            mAddAgentRequest.identityNum = idcard

            mAddAgentRequest.province = province

            mAddAgentRequest.city = city

            mAddAgentRequest.areaName = areaName

            mAddAgentRequest.linkMan = name


            mPresenter?.addAgent(mAddAgentRequest,files)
        }else if(status == "2"){
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_account_exist))
        }
    }

    /**
     * 下一步之前保存个人enttiy对象
     */
    fun authBefore() {


        // All text fields are copied into members first, then checked in a fixed order; the first
        // failing check shows its toast and stops without contacting the presenter.
        name = findViewById<EditText>(R.id.id_activity_auth_cardholder_name)?.text.toString()

        idcard = findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard)?.text.toString()

        agentName = findViewById<EditText>(R.id.id_activity_auth_agent_name)?.text.toString()

        agentLegalPerson = findViewById<EditText>(R.id.id_activity_auth_agent_legal_person)?.text.toString()

        loginAccount = findViewById<EditText>(R.id.id_activity_auth_agent_login_name)?.text.toString()


        if(TextUtils.isEmpty(agentName)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_name)
            return
        }

        if(TextUtils.isEmpty(agentLegalPerson)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_legal_person_name)
            return
        }

        // province, city and areaName are set only by the region picker, so a form without a
        // picked region stops here.
        if(VerifyUtils.isNullOrEmpty(areaName,province, city)){
            ToastUtils.longToast(AppContext.get(), R.string.text_setting_shop_address)
            return
        }

        // The login account must be exactly 11 characters: a 10-character entry fails here. Its
        // content is checked later by the presenter through validationPhone.
        if(TextUtils.isEmpty(loginAccount) || loginAccount!!.length != 11){
            ToastUtils.longToast(AppContext.get(), R.string.text_agent_input_login_account)
            return
        }

        if(TextUtils.isEmpty(name)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_real_name)
            return
        }

        if(TextUtils.isEmpty(idcard)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_id_card)
            return
        }
        // verifyIDCard returns 0 for an accepted number; any other return value is rejected.
        if(VerifyUtils.verifyIDCard(idcard) != 0){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_idcard)
            return
        }
        // isCommit true makes a status "1" reply in validation build and send the AddAgentRequest.
        mPresenter?.validationPhone(findViewById<EditText>(R.id.id_activity_auth_agent_login_name)?.text.toString(), true)
    }

    /**
     * 商户注册成功
     */
    override fun onSuccess(bean: RealAuthenticationBean?) {

        // The success toast appears even when agentNum is null or empty; in that case the screen
        // stays open.
        ToastUtils.longToast(AppContext.get(), R.string.text_auth_success)

        // A non-empty agentNum is passed as "merNo" to the settlement card screen, and this
        // activity finishes so the back button does not return to the filled form.
        if(bean?.agentNum != null && bean?.agentNum != ""){
            val intent = Intent(this@RealAuthentication, BindSettlementCardActivity::class.java)
            intent.putExtra("merNo", bean.agentNum)
            startActivity(intent)
            finish()
        }

    }

    /**
     * Routes results by request code. A contract camera result is downscaled in place; an album
     * result goes to the slot named by type; a non-OK contract camera result clears the contract
     * path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_CONTRACT_CODE && resultCode == Activity.RESULT_OK ) {
                try {
                        // getSmallBitmap is called with bounds 640 and 960, and its output
                        // overwrites the file the camera wrote. A failed save or any exception
                        // clears the path and restores the add-agreement background.
                        if(!PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(contractLocalPath,640,960),contractLocalPath)){
                            contractLocalPath = ""
                            val contractIv = findViewById<ImageView>(R.id.id_activity_auth_contract_iv)
                            contractIv?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                        }else{
                            val file = File(contractLocalPath)
                            val bitmap = PictureUtils.convertBitmap(file)
                            val contractIv = findViewById<ImageView>(R.id.id_activity_auth_contract_iv)
                            contractIv?.setImageBitmap(bitmap)
                            contractIv?.setScaleType(ImageView.ScaleType.FIT_XY)
                        }

                } catch (e: Exception) {
                    contractLocalPath=""
                    val contractIv = findViewById<ImageView>(R.id.id_activity_auth_contract_iv)
                    contractIv?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                }

            } else if (requestCode == RC_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
                // Each album branch makes a new timestamped file name, records it before saving,
                // and resets the path to "" if saving fails, so a failed pick is never uploaded.
                if (type == "1"){

                    val uri = data?.getData()
                    val zPathName = Constant.EXTERNAL_STORAGE_PATH+String.format("sz_%d.jpg",System.currentTimeMillis())
                    authIDImg1LocalPath = zPathName
                    if (!PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(FileUtil.getFilePathByUri(this,uri),640,960), zPathName)) {
                            authIDImg1LocalPath = ""
                            var image = findViewById<ImageView>(R.id.id_activity_auth_idcard_positive)
                            image?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                    } else {
                            val file = File(zPathName)
                            val bitmap = PictureUtils.convertBitmap(file)
                            var image = findViewById<ImageView>(R.id.id_activity_auth_idcard_positive)
                            image?.setImageBitmap(bitmap)
                            image?.setScaleType(ImageView.ScaleType.FIT_XY)
                    }


                    } else if (type == "2") {
                    val uri = data?.getData()
                    val zPathName = Constant.EXTERNAL_STORAGE_PATH + String.format("sf_%d.jpg", System.currentTimeMillis())
                    authIDImg2LocalPath = zPathName
                    if (!PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(FileUtil.getFilePathByUri(this, uri), 640, 960), zPathName)) {
                        authIDImg2LocalPath = ""
                        var image = findViewById<ImageView>(R.id.id_activity_auth_idcard_back)
                        image?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                    } else {
                        val file = File(zPathName)
                        val bitmap = PictureUtils.convertBitmap(file)
                        var image = findViewById<ImageView>(R.id.id_activity_auth_idcard_back)
                        image?.setImageBitmap(bitmap)
                        image?.setScaleType(ImageView.ScaleType.FIT_XY)
                    }

                } else if (type == "3") {
                    val uri = data?.getData()
                    val zPathName = Constant.EXTERNAL_STORAGE_PATH + String.format("ht_%d.jpg", System.currentTimeMillis())
                    contractLocalPath = zPathName
                    try {
                        if (!PictureUtils.saveBitmap(PictureUtils.getSmallBitmap(FileUtil.getFilePathByUri(this, uri), 640, 960), zPathName)) {
                            contractLocalPath = ""
                            var contractIv = findViewById<ImageView>(R.id.id_activity_auth_contract_iv)
                            contractIv?.setBackgroundResource(R.drawable.icon_auth_agreement)
                        } else {
                            val file = File(zPathName)
                            val bitmap = PictureUtils.convertBitmap(file)
                            var contractIv = findViewById<ImageView>(R.id.id_activity_auth_contract_iv)
                            contractIv?.setImageBitmap(bitmap)
                            contractIv?.setScaleType(ImageView.ScaleType.FIT_XY)
                        }
                    } catch (e: Exception) {
                        contractLocalPath = ""
                        var contractIv = findViewById<ImageView>(R.id.id_activity_auth_contract_iv)
                        contractIv?.setBackgroundResource(R.drawable.icon_auth_agreement)
                    }
                }
            }
        } else if (requestCode == CAMERA_CONTRACT_CODE) {
            contractLocalPath = ""
            var contractIv = findViewById<ImageView>(R.id.id_activity_auth_contract_iv)
            contractIv?.setBackgroundResource(R.drawable.icon_auth_agreement)
        }
    }

    /**
     * 打开城市选择器
     */
    private fun openChoiceCity(){

        // With a cached city list the picker opens directly. Otherwise the list is fetched through
        // CommonApi, and this method calls itself again when loading finishes so the picker opens
        // from the now-cached list.
        if(!VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())){
            //选择省市区
            val cityDialog = CityOptionDialog(this, resources.getString(R.string.text_choice_region)).setOnSelectListener(object : CityOptionDialog.OnSelectListener{
                override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                    // province and city store codes, while areaName stores the three names joined
                    // by commas. For example, picks A, B and C give areaName "A,B,C" and a label
                    // of "ABC".
                    province = options1?.code
                    city = options2?.code
                    areaName = "${options1?.name},${options2?.name},${options3?.name}"
                    val addressTv = findViewById<TextView>(R.id.id_activity_auth_agent_address)
                    addressTv?.text = "${options1?.name}${options2?.name}${options3?.name}"
                }

            })
            cityDialog.setPicker(SettingPreference.getCityList()).show()
        }else{
            CommonApi.getCityDatas(this, object : LoadListener{
                override fun onLoadFinish(args: Any?) {
                    openChoiceCity()
                }
            })
        }
    }

    /**
     * BottomDialog的接口，显示处理拍摄类型
     */
    override fun onClickShoot() {

        // Both card sides launch the same ID card recognizer; which side gets filled is decided by
        // the pageType of the scanned card, not by type.
        if (type == "1") {
            if (requestAuthPermission()) {
                RecCardManager.getInstance().recognize(dataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
            }
        } else if (type == "2") {
            if (requestAuthPermission()) {
                RecCardManager.getInstance().recognize(dataCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
            }
        } else if (type == "3") {

            if (requestAuthPermission()) {
                // The contract path is recorded before the camera opens so onActivityResult can
                // find the file under the same name.
                val fileName = String.format("ht_%d.jpg", System.currentTimeMillis())
                contractLocalPath = File(com.ixvaza.maker.component.common.Constant.EXTERNAL_STORAGE_PATH,fileName).path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, fileName, CAMERA_CONTRACT_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
            }
        }

    }

    /**
     * BottomDialog的接口，显示处理相册类型
     */
    override fun onClickPhotoAlbum() {
        // The album picker is launched for every slot; type, already set by the tap, tells
        // onActivityResult where the picked image belongs.
        PhotoUtils.openPic(this@RealAuthentication, RC_CHOOSE_PHOTO)
    }

}
