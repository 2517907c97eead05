/*
 * Collects a merchant's business details and submits them as an Alipay merchant request through
 * AuthPresenter. initView starts loading the region list and configures the two OCR engines, and
 * initData creates the presenter and fills the read-only fields from UserPreference. The region
 * dialog supplies the province, city and district codes, and LifeMccTypeActivity supplies the
 * industry code through onActivityResult. The submit button reads these together with the typed
 * fields, sends them once every check passes, and onAuthSuccess records the outcome and closes the
 * screen.
 */
package com.ixvaza.traditionposxs.main.ui.activity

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

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.life.repository.bean.LifeMccList
import com.ixvaza.traditionposxs.life.ui.activity.LifeMccTypeActivity
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.request.AlipayMerchantRequest
import com.ixvaza.traditionposxs.mine.view.AlipayAuthIView

import exocr.bankcard.BankManager
import exocr.bankcard.EXBankCardInfo
import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.Status
import exocr.engine.EngineManager

import java.lang.ref.WeakReference

class AlipayActivity : BaseActivity(), AlipayAuthIView {


    /**
     * Created in initData and observing the activity lifecycle; it is also used by the bank-card
     * callback and the submit button, which call it through ?. and do nothing while it is still
     * null.
     */
    private var mPresenter: AuthPresenter? = null
    /**
     * Set only by onActivityResult when an industry is picked; submission is refused while it is
     * null or empty.
     */
    var mcc: String? = null
    /**
     * Holds the last bank card number returned by the bank-card scanner; it is written even when
     * the scan yields no number.
     */
    var strNumbers: String? = null
    /**
     * Names of the three chosen region levels, comma-joined, for example "P,C,D"; merAreaCode
     * below holds the matching codes in the same form.
     */
    var merArea: String? = null
    var merAreaCode: String? = null
    /**
     * These three codes are the region values passed to AlipayMerchantRequest; each stays null
     * until a region is chosen in the dialog.
     */
    var provinceCode: String? = null
    var cityCode: String? = null
    var districtCode: String? = null
    /**
     * Filled by the ID-card OCR callback from the recognised front page.
     */
    var idcard: String? = null
    var name: String? = null
    var mMccData: LifeMccList? = null

    /**
     * Request code for the industry picker; onActivityResult accepts a result only when it matches
     * this value.
     */
    var GET_MCC_CODE = 1

    override fun layoutID(): Int {
        return R.layout.sqf_activity_alipay
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_input_basic_info)
        setLeftImageView(R.drawable.icon_nav_back)

        // Starts loading the region list as soon as the screen is built; openChoiceCity later
        // reads the list back from SettingPreference.getZFBCityList and fetches it itself if it is
        // still empty.
        CommonApi.getZFBCityDatas(this, object : LoadListener {
            override fun onLoadFinish(obj: Any?) {

                CommonApi.getZFBCityDatas(this@AlipayActivity, object : LoadListener {
                    override fun onLoadFinish(obj: Any?) {

                    }
                })

            }

        })

        // The engines are configured here, before initListener attaches the buttons that start a
        // scan.
        initOCR()
    }

    override fun initData() {
        // The presenter holds the view through a WeakReference, and registering it as a lifecycle
        // observer lets it follow the activity's lifecycle.
        mPresenter = AuthPresenter(this, WeakReference<AlipayAuthIView?>(this))

        // The non-null assertion holds because mPresenter is assigned on the line before.
        lifecycle.addObserver(mPresenter!!)

        // Merchant number, holder name, ID number and settlement account are display-only values
        // taken from the stored user; the full name fills two fields.
        findViewById<TextView?>(R.id.id_activity_alipay_user_num)?.run {
            this.text = UserPreference.getMerNo()
        }

        findViewById<TextView?>(R.id.id_activity_alipay_id_name)?.run {
            this.text = UserPreference.getUser()?.getFullName()
        }

        findViewById<TextView?>(R.id.id_activity_alipay_id_number)?.run {
            this.text = UserPreference.getUser()?.getIdnumber()
        }

        findViewById<TextView?>(R.id.id_activity_alipay_settlement_name)?.run {
            this.text = UserPreference.getUser()?.getFullName()
        }

        findViewById<TextView?>(R.id.id_activity_alipay_settlement_number)?.run {
            this.text = UserPreference.getUser()?.getAccounts()
        }

    }


    /**
     * Configures the ID-card recogniser (RecCardManager) and the bank-card recogniser
     * (BankManager) with logo and photo display turned off. The engine set-up comes first, as the
     * existing note says.
     */
    private fun initOCR() {
        /**
         * 必须先初始化引擎
         */
        EngineManager.getInstance().initEngine(this);

        RecCardManager.getInstance().setShowLogo(false);
        RecCardManager.getInstance().setShowPhoto(false);
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH);//图像模式（高清还是标准模式）


        BankManager.getInstance().setView(null);
        BankManager.getInstance().showLogo(false);
        BankManager.getInstance().setShowPhoto(false);
        BankManager.getInstance().setAutoFlash(true);
        // Bank-card recognition is limited to portrait orientation, and auto flash is enabled on
        // the line above.
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait);

    }


    override fun initListener() {

        // This view shares noDoubleClickListener, which picks its action by view id.
        findViewById<ImageView?>(R.id.id_activity_alipay_id_card_iv)?.run {
            this.setOnClickListener(noDoubleClickListener)
        }

        findViewById<TextView?>(R.id.id_activity_alipay_business_address)?.run {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openChoiceCity()
                }
            })
        }

        findViewById<ImageView?>(R.id.id_activity_alipay_settlement_card_iv)?.run {
            this.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // A scan starts only when requestAuthPermission returns true; otherwise a
                    // toast asks for camera permission. The result arrives in bankCardCallBack.
                    if (requestAuthPermission()) {
                        exocr.bankcard.BankManager.getInstance().recognize(bankCardCallBack, this@AlipayActivity)
                    } else {
                        ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
                    }
                }
            })
        }

        findViewById<TextView?>(R.id.id_activity_alipay_business_industry)?.run {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(this@AlipayActivity, LifeMccTypeActivity::class.java);
                    // The picker is started with type "3", and its choice comes back to
                    // onActivityResult under GET_MCC_CODE.
                    intent.putExtra("type", "3")
                    startActivityForResult(intent, GET_MCC_CODE)
                }
            })
        }


        findViewById<Button?>(R.id.id_we_chat_activity_button)?.run {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The field values are read at click time, so they reflect whatever the user
                    // has typed or picked when the button is pressed.
                    val businessName = findViewById<EditText?>(R.id.id_activity_alipay_business_name)?.text.toString()
                    val businessShortName = findViewById<EditText?>(R.id.id_activity_alipay_business_short_name)?.text.toString()
                    val businessAddress = findViewById<TextView?>(R.id.id_activity_alipay_business_address)?.text
                    val businessDetailAddress = findViewById<EditText?>(R.id.id_activity_alipay_business_detailed_address)?.text.toString()
                    val businessPhone = findViewById<EditText?>(R.id.id_activity_alipay_business_phone)?.text.toString()


                    // The checks run in this order, and the first one that fails shows its toast
                    // and stops the submission.
                    if (TextUtils.isEmpty(businessName)) {
                        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_name)
                        return
                    }

                    if (TextUtils.isEmpty(businessShortName)) {
                        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_short_name)
                        return
                    }
                    if (TextUtils.isEmpty(businessAddress)) {
                        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_switch_business_address)
                        return
                    }
                    if (TextUtils.isEmpty(businessDetailAddress)) {
                        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_business_address)
                        return
                    }

                    // Only the length is checked: "1380013800" (10 characters) is rejected and any
                    // 11-character text passes, digits or not.
                    if (TextUtils.isEmpty(businessPhone) || businessPhone.length != 11) {
                        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_phone)
                        return
                    }

                    if (TextUtils.isEmpty(mcc)) {
                        ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_import_business_industry)
                        return
                    }

                    // Argument order: merchant number, business name, short name, an empty string,
                    // phone, province, city and district codes, detailed address, three empty
                    // strings, then mcc. Success is reported back through onAuthSuccess.
                    mPresenter?.alipayMerchant(AlipayMerchantRequest(
                            UserPreference.getMerNo(),
                            businessName, businessShortName, "",
                            businessPhone, provinceCode, cityCode, districtCode, businessDetailAddress, "", "", "", mcc
                    ))

                }
            })
        }

    }


    private fun openChoiceCity() {
        // When the cached region list is empty, it is fetched first and the method calls itself
        // again from the load callback; if the fetch leaves the list empty, the dialog is not
        // opened and the fetch is not repeated.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getZFBCityList())) {
            CommonApi.getZFBCityDatas(this, object : LoadListener {
                override fun onLoadFinish(obj: Any?) {
                    if (!VerifyUtils.isNullOrEmpty(SettingPreference.getZFBCityList())) {
                        openChoiceCity()
                    }
                }
            })
            return
        }

        // Three-level picker; the selection listener stores names and codes in the activity fields
        // and then updates the address label.
        val dialog = CityOptionDialog(this, resources.getString(R.string.sqf_text_choice_region))
            .setOnSelectListener(
                object : CityOptionDialog.OnSelectListener {
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        // Options are joined with commas in level order, so options named P, C and
                        // D give "P,C,D".
                        merArea = StringBuilder()
                            .append(options1?.getName())
                            .append(",")
                            .append(options2?.getName())
                            .append(",")
                            .append(options3?.getName())
                            .toString()
                        merAreaCode = StringBuilder()
                            .append(options1?.getCode())
                            .append(",")
                            .append(options2?.getCode())
                            .append(",")
                            .append(options3?.getCode())
                            .toString()
                        provinceCode = options1?.getCode()
                        cityCode = options2?.getCode()
                        districtCode = options3?.getCode()
                        findViewById<TextView?>(R.id.id_activity_alipay_business_address)?.run {

                            // The label joins the same names with no separator, for example "PCD",
                            // unlike the comma-joined merArea.
                            this.text = StringBuilder()
                                .append(options1?.getName())
                                .append(options2?.getName())
                                .append(options3?.getName())
                                .toString()
                        }
                    }
                })
        // By this point the cached list is non-empty, because the empty case returned above.
        dialog.setPicker(SettingPreference.getZFBCityList()).show()
    }

    /**
     * When a scan succeeds with a non-empty number, the number is written to the card field and
     * passed to the presenter's getBankBin. Failure, cancellation and camera denial are ignored.
     */
    internal var bankCardCallBack: exocr.bankcard.DataCallBack = object : exocr.bankcard.DataCallBack {
        override fun onRecSuccess(code: Int, bankCardInfo: EXBankCardInfo?) {
            strNumbers = bankCardInfo?.strNumbers
            if (!VerifyUtils.isNullOrEmpty(strNumbers)) {
                findViewById<EditText?>(R.id.id_activity_alipay_settlement_card_num)?.run {
                    this.setText(strNumbers)
                }

                strNumbers?.run {
                    mPresenter?.getBankBin(this)
                }
            }
        }

        override fun onRecFailed(code: Int, bitmap: Bitmap?) {

        }

        override fun onRecCanceled(code: Int) {

        }

        override fun onCameraDenied() {

        }
    }


    /**
     * Only a successful scan with a non-null card of pageType 1 is read. Its items are matched by
     * their name and citizen-ID-number keyword labels, and any other page type or status changes
     * nothing.
     */
    internal var dataCallBack: exocr.engine.DataCallBack = object : exocr.engine.DataCallBack {
        override fun onRecSuccess(status: Status, cardInfo: CardInfo?) {
            if (status == Status.SCAN_SUCCESS) {//是否识别成功
                if (null != cardInfo) {
                    when (cardInfo.pageType) {
                        1 ->
                            for (item in cardInfo.itemArray) {
                                if (item?.KeyWord == "姓名") {
                                    name = item.OCRText
                                } else if (item?.KeyWord == "公民身份号码") {
                                    idcard = item.OCRText
                                }

                            }
                    }

                }
            }
        }

        override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {
        }

        override fun onRecFailed(status: Status, bitmap: Bitmap?) {

        }

        override fun onRecCanceled(status: Status) {

        }

        override fun onCameraDenied() {

        }
    }

    /**
     * Dispatches by view id. Only the ID-card image is handled, and it starts the ID-card
     * recogniser after the camera permission check.
     */
    private val noDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            when (v?.id) {
                R.id.id_activity_alipay_id_card_iv -> {
                    if (requestAuthPermission()) {
                        RecCardManager.getInstance().recognize(dataCallBack, this@AlipayActivity, RecCardManager.cardType.EXOCRCardTypeIDCARD)
                    } else {
                        ToastUtils.longToast(AppContext.get(), getString(R.string.sqf_text_please_open_camera_power))
                    }
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or mismatched results are ignored, so a previously chosen industry stays in
        // place.
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK) {
            // If the "mccData" extra is missing, mMccData becomes null, and mcc is then set to
            // null too, which blocks submission.
            mMccData = data?.getSerializableExtra("mccData") as LifeMccList?

            findViewById<TextView?>(R.id.id_activity_alipay_business_industry)?.run {
                this.text = mMccData?.mccName
            }

            mcc = mMccData?.mccNum
        }
    }


    /**
     * Stores "0" through putAliPart, then closes this screen.
     */
    override fun onAuthSuccess() {
        UserPreference.putAliPart("0")
        finish()
    }

}
