/*
 * Runs the screen for adding a settlement bank card: card number (typed or filled by the exocr
 * card scanner), reserved phone, region, head bank, sub-branch and a set of required photos. On
 * start AuthPresenter is asked for the photo list and the region list, and the activity receives
 * the lists through its CardBanksInfoIView and UploadPhotoConfigIView callbacks. Picking a region
 * requests head banks, picking a head bank unlocks sub-branch selection in SelectDataActivity, and
 * each later choice clears the ones after it. Photos from camera, album or scanner are saved to
 * the file named by uploadPhotoData, which must point at the intended item before any capture
 * starts. Submission checks every field and photo, then calls UserPresenter.addSettlementaCard and
 * closes on success.
 */
package com.ixvaza.maker.mine.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.ui.activity.add.SelectDataActivity
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.FileUtil
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.BankInfoBean
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.maker.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.maker.mine.view.CardBanksInfoIView
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.OptionPickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.ClassA

import exocr.bankcard.BankManager
import exocr.bankcard.DataCallBack
import exocr.bankcard.EXBankCardInfo

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 添加结算卡
 */
class AddSettlementCardActivity : BaseActivity(), UploadPhotoConfigIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, BottomDialog.BottomDialogDialogListener, CardBanksInfoIView {

    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    var mPresenter: UserPresenter? = null
    var mAuthPresenter: AuthPresenter? = null
    /**
     * Target photo item for the next captured, picked or scanned image. It is set by onItemClick
     * or by the scan button, and every load helper below writes its path and bitmap through it.
     */
    var uploadPhotoData: UploadMerchantUserPhoto? = null

    /**
     * Request codes that onActivityResult uses to tell camera, album and sub-branch results apart.
     */
    val CAMERA_CODE = 1
    val RC_CHOOSE_PHOTO = 2
    val REQUEST_SELECT_DATA_CODE = 3
    /**
     * Becomes true once a region is picked. The head-bank picker opens only after that, because
     * its list is loaded for the chosen region.
     */
    var alreadyGetArea = false
    /**
     * Becomes true when a head bank is picked and goes back to false when the region changes.
     * Sub-branch selection is only possible while it is true.
     */
    var alreadyGetHead = false
    var optionPickerDialog: OptionPickerDialog? = null//选择省市区
    var bankHeadPickerDialog: OptionPickerDialog? = null//选择总行
    var bankInfoPickerDialog: OptionPickerDialog? = null//选择支行
    var province: String? = null//省
    var city: String? = null//市
    /**
     * Last sub-branch list from onBankInfoSuccess, kept so a picked branch name can be mapped back
     * to its id.
     */
    var subBankInfoList: BankInfoListResult? = null
    /**
     * Sub-branch id sent on submit. It is reset to "" whenever the region or head bank changes, so
     * an id from an earlier choice is not submitted.
     */
    var subBankNum: String? = null //支行id
    var mBankHeadname: String? = null

    /**
     * 扫描卡获取信息
     */
    internal var bankCardCallBack: exocr.bankcard.DataCallBack = object : DataCallBack {

        override fun onCameraDenied() {}

        // A successful scan fills the card-number field when a number was read. It also saves the
        // full card image into the current uploadPhotoData through loadPhotoBitmap.
        override fun onRecSuccess(i: Int, exBankCardInfo: EXBankCardInfo) {
            val bankNumber = exBankCardInfo.strNumbers//卡号
            if (!VerifyUtils.isNullOrEmpty(bankNumber)) {
                findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setText(bankNumber)
            }
            val bitmap = exBankCardInfo.fullImage
            if (bitmap != null) {
                loadPhotoBitmap(bitmap)
            }
        }

        // Cancel and failure are ignored, so the field and the photo keep their previous values.
        override fun onRecCanceled(i: Int) {}

        override fun onRecFailed(i: Int, bitmap: Bitmap?) {}
    }

    override fun layoutID(): Int {
        return R.layout.activity_add_settlement_card_new
    }

    /**
     * Configures the shared BankManager instance before any scan, limiting recognition to portrait
     * with auto flash.
     */
    override fun initView() {
        setCenterTitle(R.string.text_add_settlement_card)
        setLeftImageView(R.drawable.icon_nav_back)

        //隐藏扫卡界面的头像选项
        BankManager.getInstance().view = null
        BankManager.getInstance().showLogo(false)
        BankManager.getInstance().isShowPhoto = false
        BankManager.getInstance().isAutoFlash = true
        BankManager.getInstance().recoSupportOrientation = BankManager.supportOrientations.onlyPortrait
        // The activity is passed as item-click listener, so taps on a photo row arrive in
        // onItemClick.
        mAdapter = UploadMerchantUserPhotoAdapter(this, this@AddSettlementCardActivity)
        findViewById<RecyclerView>(R.id.id_activity_add_enterprise_two_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_add_enterprise_two_recycler_view)?.adapter = mAdapter

        // The pickers are created here, and initListener attaches its select listeners with ?., so
        // those listeners only take effect on instances that already exist.
        optionPickerDialog = OptionPickerDialog(this@AddSettlementCardActivity, "选择省市区")
        bankHeadPickerDialog = OptionPickerDialog(this@AddSettlementCardActivity, "选择总行")
        bankInfoPickerDialog = OptionPickerDialog(this@AddSettlementCardActivity, "选择支行")
    }

    override fun initData() {
        // Both presenters are registered as lifecycle observers. AuthPresenter holds the activity
        // only through weak references, in both of its view roles.
        mPresenter = UserPresenter(this)
        this.lifecycle.addObserver(mPresenter!!)

        mAuthPresenter = AuthPresenter(this@AddSettlementCardActivity, WeakReference<CardBanksInfoIView>(this@AddSettlementCardActivity),
                WeakReference<UploadPhotoConfigIView>(this@AddSettlementCardActivity))
        mAuthPresenter?.getAddSettlementCardPhoto()
        mAuthPresenter?.getBankAddress()
        this.lifecycle.addObserver(mAuthPresenter!!)
    }

    override fun initListener() {
        // Submit only calls requestBefore, which validates everything before any network request.
        findViewById<Button>(R.id.id_activity_add_settlement_card_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requestBefore()
            }
        })
        //扫描银行卡
        findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (requestAuthPermission()) {
                    // A scan started from this button always writes its image into the adapter's
                    // first photo item.
                    uploadPhotoData = mAdapter?.getItem(0)
                    BankManager.getInstance().recognize(bankCardCallBack, this@AddSettlementCardActivity)
                } else {
                    ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
                }
            }
        })
        //切换省市区
        findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Hides the soft keyboard so it does not stay over the dialog. The same step is
                // repeated in the other two pickers.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(this@AddSettlementCardActivity.currentFocus?.windowToken, 0)
                optionPickerDialog?.show()
            }
        })
        //选择总行
        findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(this@AddSettlementCardActivity.currentFocus?.windowToken, 0)
                if (alreadyGetArea) {
                    bankHeadPickerDialog?.show()
                }

            }
        })
        //选择支行
        findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(this@AddSettlementCardActivity.currentFocus?.windowToken, 0)
                // Opens SelectDataActivity filtered by province, city and head-bank name. The
                // chosen branch comes back under REQUEST_SELECT_DATA_CODE.
                if (alreadyGetHead) {
                    val intent = Intent(this@AddSettlementCardActivity, SelectDataActivity::class.java)
                    intent.putExtra("province", province)
                    intent.putExtra("city", city)
                    intent.putExtra("bankName", mBankHeadname)
                    startActivityForResult(intent, REQUEST_SELECT_DATA_CODE)
                }
            }
        })
        optionPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            // Only the first two levels are used. For province "A" and city "B" the field shows
            // "AB". Head bank, branch and branch id are cleared and head banks are requested for
            // the new pair.
            override fun onTimeSelect(level_1: String?, level_2: String?, level_3: String?) {
                province = level_1

                city = level_2
                alreadyGetArea = true
                alreadyGetHead = false
                findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.text = province + city
                findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.text = ""
                findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.text = ""
                subBankNum = ""
                this@AddSettlementCardActivity.mAuthPresenter?.getBankHead(province, city)
            }
        })

        bankHeadPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(level_1: String?, level_2: String?, level_3: String?) {
                // A new head bank clears the branch name and id, since any earlier branch belonged
                // to the previous head bank.
                alreadyGetHead = true
                findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.text = level_1
                findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.text = ""
                subBankNum = ""
                mBankHeadname = level_1
            }
        })

        bankInfoPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(level_1: String?, level_2: String?, level_3: String?) {
                // Finds the id by matching the picked name. With duplicate names the last match
                // wins, and with no match subBankNum keeps its old value.
                if (subBankInfoList?.getDataList != null) {
                    for (bean in subBankInfoList!!.getDataList!!) {
                        if (level_1 == bean.subbranchName) {
                            subBankNum = bean.subbranchId
                        }
                    }
                }
                findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.text = level_1
            }
        })
    }

    /**
     * 检验参数
     */
    private fun requestBefore() {
        val bankCardNum = findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.text.toString()
        val bankPhoneNum = findViewById<EditText>(R.id.id_activity_add_enter_reserved_phone)?.text.toString()
        val bankAddress = findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.text.toString()
        val bankHeadBank = findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.text.toString()
        val bankInfo = findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.text.toString()

        // Fields are checked in screen order. The first empty one shows its own toast and nothing
        // is sent.
        if (VerifyUtils.isNullOrEmpty(bankCardNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_card)

        } else if (VerifyUtils.isNullOrEmpty(bankPhoneNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)

        } else if (VerifyUtils.isNullOrEmpty(bankAddress)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_bank_region)

        } else if (VerifyUtils.isNullOrEmpty(bankHeadBank)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_subordinate_banks)

        } else if (VerifyUtils.isNullOrEmpty(bankInfo)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_sub_bank)

        } else {

            //图片
            val list = mAdapter?.list as MutableList<UploadMerchantUserPhoto>

            val fileList: MutableList<File> = mutableListOf()
            for (photo in list) {
                if (VerifyUtils.isNullOrEmpty(photo.path)) {
                    ToastUtils.longToast(AppContext.get(), photo.label)

                    return
                } else {
                    fileList.add(File(photo.path))
                }
            }

            //添加结算卡
            mPresenter?.addSettlementaCard(bankCardNum, bankPhoneNum, bankAddress, bankHeadBank, bankInfo, subBankNum, fileList, object : LoadListener {
                override fun onLoadFinish(`object`: Any?) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_add_success)
                    finish()
                }
            })
        }
    }

    /**
     * 获取的添加结算卡的图片列表
     */
    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        // Replaces the adapter's items with the photo slots returned by the presenter.
        mAdapter?.replace(list)
    }

    override fun onItemClick(view: View?, i: Int, data: UploadMerchantUserPhoto?) {
        val dialog = BottomDialog()
        dialog.setBottomDialogListener(this)
        dialog.show(supportFragmentManager, "DF")
        // Remembers the tapped item, because the bottom dialog's choice arrives later in
        // onClickShoot or onClickPhotoAlbum.
        uploadPhotoData = data
    }

    override fun onClickShoot() {
        if (requestAuthPermission()) {
            // The item with alias "jskz" is captured through the card scanner, which also fills
            // the card number. Other items use the plain camera.
            if ("jskz" == uploadPhotoData?.alias) {
                BankManager.getInstance().recognize(bankCardCallBack, this@AddSettlementCardActivity)
            } else {
                val photoName = uploadPhotoData?.alias + ".jpg"
                val photoFile = File(Constant.EXTERNAL_STORAGE_PATH, photoName)
                // The path is stored before the camera opens, because the CAMERA_CODE result reads
                // the image back from this path.
                uploadPhotoData?.path = photoFile.path
                PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, photoName, CAMERA_CODE)
            }

        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
        }
    }

    override fun onClickPhotoAlbum() {
        // The picked image returns under RC_CHOOSE_PHOTO.
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    @Throws(IOException::class)
    private fun loadPhotoBitmapTry(photo: Bitmap) {
        // The target path is built from the storage folder and the item's alias before saving.
        uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + uploadPhotoData?.alias + ".jpg"
        loadPhotoBitmapTryNoPath(photo)
    }

    @Throws(IOException::class)
    private fun loadPhotoBitmapTryNoPath(photo: Bitmap) {
        // If saving fails the path is cleared, so submission reports this item as missing. If it
        // succeeds the file is decoded again as the preview bitmap and the list is redrawn.
        if (!PictureUtils.saveBitmap(photo, uploadPhotoData?.path)) {
            uploadPhotoData?.path = ""

        } else {
            val bitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
            uploadPhotoData?.bitmap = bitmap
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun loadPhotoBitmap(photo: Bitmap) {
        // Any exception from saving resets the item through loadPhotoBitmapError, so no
        // half-loaded photo is left behind.
        try {
            loadPhotoBitmapTry(photo)

        } catch (e: Exception) {
            loadPhotoBitmapError()
        }
    }

    private fun loadPhotoBitmapError() {
        // With no path and no bitmap the item counts as missing at submit and shows no preview.
        uploadPhotoData?.path = ""
        uploadPhotoData?.bitmap = null
        mAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are processed here. The one exception is a failed or cancelled
        // camera capture, which is handled in the last branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                // The album file is resolved to a path, decoded at reduced size (640 by 960 passed
                // in), compressed, and saved as a copy under the item's alias path.
                val album = if ((data != null)) data.data else null
                val albumPath = FileUtil.getFilePathByUri(this, album)
                try {
                    val bitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(albumPath, 640, 960))
                    loadPhotoBitmapTry(bitmap)

                } catch (e: Exception) {
                    loadPhotoBitmapError()
                }


            } else if (requestCode == CAMERA_CODE) {
                try {
                    // The camera has already written to the preset path. The image is decoded
                    // smaller, compressed, and saved back over the same path.
                    val path = uploadPhotoData?.path
                    val bitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(path, 640, 960))
                    loadPhotoBitmapTryNoPath(bitmap)

                } catch (e: Exception) {
                    loadPhotoBitmapError()
                }


            } else if (requestCode == REQUEST_SELECT_DATA_CODE) {
                //选择支行
                val info = data?.getSerializableExtra("data") as BankInfoBean
                subBankNum = info.subbranchId
                findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.text = info.subbranchName
            }
        } else if (requestCode == CAMERA_CODE && uploadPhotoData?.bitmap == null) {
            loadPhotoBitmapError()
        }
    }

    override fun onBankInfoSuccess(result: BankInfoListResult?) {
        // Empty results leave the branch picker unchanged. Otherwise the result is kept for the
        // name-to-id lookup and the names fill the picker.
        if (!VerifyUtils.isNullOrEmpty(result)) {
            subBankInfoList = result
            val classA: MutableList<ClassA> = ArrayList()
            if (result?.getDataList != null) {
                for (bean in result.getDataList!!) {
                    val c = ClassA()
                    c.setName(bean.subbranchName)
                    classA.add(c)
                }
            }
            bankInfoPickerDialog?.setPicker(classA)
        }
    }

    /**
     * Only head-bank names reach the picker. The chosen head bank is later identified by its name
     * alone, both in the submit and in the SelectDataActivity request.
     */
    override fun onBankHeadSuccess(result: BankHeadListResult?) {
        if (!VerifyUtils.isNullOrEmpty(result)) {
            val classA: MutableList<ClassA> = ArrayList()
            if (result?.getDataList != null) {
                for (bean in result.getDataList!!) {
                    val c = ClassA()
                    c.setName(bean.bankName)
                    classA.add(c)
                }
            }
            bankHeadPickerDialog?.setPicker(classA)
        }
    }

    /**
     * Builds a two-level picker in which level_2 at index i holds the city names of province i,
     * skipping null names. Two provinces with 3 and 0 cities give level_1 of size 2 and level_2 of
     * [three names, empty].
     */
    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {
        if (!VerifyUtils.isNullOrEmpty(bankAreaListResult)) {
            val level_1 = ArrayList<ClassA>()
            val level_2 = ArrayList<MutableList<String>>()
            if (bankAreaListResult?.getDataList?.isNotEmpty() == true) {
                for (rpTransBriefBean in bankAreaListResult.getDataList!!) {
                    val c = ClassA()
                    c.setName(rpTransBriefBean.name)
                    level_1.add(c)

                    val list = mutableListOf<String>()
                    val rpTransBriefBeans = rpTransBriefBean.list
                    if (rpTransBriefBeans != null) {
                        for (areaBean in rpTransBriefBeans) {
                            val name = areaBean.name
                            if (name != null) {
                                list.add(name)
                            }
                        }
                    }
                    level_2.add(list)
                }
            }

            // When the data list is missing or empty, both levels are empty and the picker is set
            // with no options.
            optionPickerDialog?.setPicker(level_1, level_2)
        }
    }
}
