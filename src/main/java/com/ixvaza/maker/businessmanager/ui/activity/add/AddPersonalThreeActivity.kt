/*
 * Gathers one photo for each item in a two-column grid and submits them all as files to
 * BusinessManagerPresenter.addPersonalThree. Tapping a cell stores that UploadUserPhoto in
 * uploadPhotoData and opens a BottomDialog. The dialog's camera or album callback launches an
 * outside activity, and onActivityResult shrinks the returned image, writes it to the item's path
 * and reloads its bitmap. The button runs authBefore, which refuses to submit until every item has
 * both a bitmap and a path. onSuccess then either finishes or opens AddPersonalFourActivity, based
 * on the isRepulseCause extra.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadUserPhotoAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.maker.businessmanager.ui.activity.AuthBaseActivity
import com.ixvaza.maker.businessmanager.view.OperationIView
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.FileUtil
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_add_personal_three.*

import java.io.File
import java.lang.ref.WeakReference

class AddPersonalThreeActivity : AuthBaseActivity(), OperationIView, UploadPhotoConfigIView, OnRecycleItemClickListener<UploadUserPhoto>, BottomDialog.BottomDialogDialogListener {

    var mAdapter: UploadUserPhotoAdapter? = null

    /**
     * The item that the open dialog and the pending camera or album result act on. onItemClick
     * sets it; onClickShoot, onActivityResult and the album flow read and change it.
     */
    var uploadPhotoData: UploadUserPhoto? = null

    var mPresenter: BusinessManagerPresenter? = null

    /**
     * Read from the launching intent. It is passed to addPersonalThree, and in onSuccess it
     * chooses between finishing here and going on to the next step.
     */
    var isRepulseCause: Boolean = false

    var merNo: String? = null

    /**
     * A comma-separated list of aliases. When it is not empty, onPhotoConifg keeps only the photo
     * entries whose alias is in this list.
     */
    var merPictureStatus: String? = null

    var name: String? = null

    var idNumber: String? = null

    /**
     * Request codes that onActivityResult matches to tell a camera result from an album result.
     */
    val CAMERA_CODE = 0x01

    val RC_CHOOSE_PHOTO = 0x02

    override fun authInitView() {
        this.isRepulseCause = intent.getBooleanExtra("isRepulseCause", false)
        this.merPictureStatus = intent.getStringExtra("merPictureStatus")
        this.merNo = intent.getStringExtra("merNo")
        this.name = intent.getStringExtra("name")
        this.idNumber = intent.getStringExtra("idNumber")

        mAdapter = UploadUserPhotoAdapter(this)
        // With two grid columns, four items take up two rows.
        id_activity_add_personal_three_recycler_view?.layoutManager = GridLayoutManager(this, 2)
        id_activity_add_personal_three_recycler_view?.adapter = mAdapter
    }

    override fun authInitData() {
        // The presenter gets this activity as the target for both its operation callbacks and its
        // photo-config callbacks. It is registered as a lifecycle observer only after the first
        // request has been made.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this), WeakReference(this))
        mPresenter?.getAddPersonalThree()
        lifecycle.addObserver(mPresenter!!)
    }

    override fun authInitListener() {
        id_activity_add_personal_authentication_three_button
                ?.setOnClickListener {
                    authBefore()
                }
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {

        // With merPictureStatus "x,y", entries with alias x or y stay and all others are removed.
        // The list is changed in place through its iterator, so the caller's list is the one
        // filtered, and nothing is handed to the adapter here. An empty status leaves the list
        // unchanged.
        if (!VerifyUtils.isNullOrEmpty(this.merPictureStatus)) {
            val verifyPic = arrayListOf<String>()
            merPictureStatus?.split(",")?.forEach {
                verifyPic.add(it)
            }

            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (!verifyPic.contains(next.alias)) {
                    iterator.remove()
                }
            }
        }

    }

    fun authBefore() {
        // Every adapter item must be complete before anything is sent.
        val pUploadList = mAdapter?.list as MutableList<UploadUserPhoto>

        val saveMList = arrayListOf<UploadUserPhoto>()
        pUploadList
                .forEach {
                    if (it.bitmap == null || VerifyUtils.isNullOrEmpty(it.path)) {
                        ToastUtils.longToast(AppContext.get(), "请${it.tips}")
                        // This return leaves authBefore itself, not just the forEach lambda. The
                        // first incomplete item shows its own tips text and stops the submission.
                        return
                    }
                }
        saveMList.addAll(pUploadList)

        val pUploadlistSave = mutableListOf<File>()
        // Each file path is turned into a File in adapter order, so the presenter receives the
        // files in the grid's order.
        saveMList.forEach { pUploadlistSave.add(File(it.path)) }

        mPresenter?.addPersonalThree(merNo, pUploadlistSave, isRepulseCause)
    }

    override fun onItemClick(view: View, position: Int, data: UploadUserPhoto) {
        val dialog = BottomDialog()
        dialog.bottomDialogListener = this
        dialog.show(supportFragmentManager, "DF")
        // The dialog only calls back after user input, so setting the target after show() still
        // comes before onClickShoot or onClickPhotoAlbum.
        uploadPhotoData = data
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // onClickShoot already pointed the item's path at the camera's output file. Here
                // that file is decoded again at a smaller size and written over itself.
                CAMERA_CODE -> { //拍照
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            // the "sc" photo is scaled down further and compressed
                            if ("sc" == uploadPhotoData?.alias) {
                                // Items with alias "sc" are decoded at 400 by 600 and then
                                // compressed. All other items are decoded at 640 by 960 without
                                // the extra compression.
                                val smallBitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(uploadPhotoData?.path, 400, 600))

                                val saveBitmap = PictureUtils.saveBitmap(smallBitmap, uploadPhotoData?.path)
                                if (!saveBitmap) {
                                    // If the write fails, the path is cleared so this item cannot
                                    // be submitted with a broken file, and the old bitmap stays on
                                    // screen.
                                    uploadPhotoData?.path = ""
                                } else {
                                    val convertBitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                                    uploadPhotoData?.bitmap = convertBitmap
                                    mAdapter?.notifyDataSetChanged()
                                }
                            } else {
                                val smallBitmap = PictureUtils.getSmallBitmap(uploadPhotoData?.path, 640, 960)

                                val saveBitmap = PictureUtils.saveBitmap(smallBitmap, uploadPhotoData?.path)
                                if (!saveBitmap) {
                                    uploadPhotoData?.path = ""
                                } else {
                                    val convertBitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                                    uploadPhotoData?.bitmap = convertBitmap
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                        } catch (e: Exception) {
                            uploadPhotoData?.path = ""
                            uploadPhotoData?.bitmap = null
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                RC_CHOOSE_PHOTO -> {

                    val uri = data?.data
                    // The gallery's content Uri is resolved to a file path to read from. The
                    // result is written to a new file, so the original album image is never
                    // overwritten.
                    val path = FileUtil.getFilePathByUri(this, uri)

                    // The new file is named alias_millis.jpg, the same pattern the camera uses.
                    // Alias "sc" at millis 123 gives "sc_123.jpg" under EXTERNAL_STORAGE_PATH.
                    uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + String.format("${uploadPhotoData?.alias}_%d.jpg", System.currentTimeMillis())

                    try {
                        // the "sc" photo is scaled down further and compressed
                        if ("sc" == uploadPhotoData?.alias) {
                            val smallBitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(path, 400, 600))

                            val saveBitmap = PictureUtils.saveBitmap(smallBitmap, uploadPhotoData?.path)
                            if (!saveBitmap) {
                                uploadPhotoData?.path = ""
                            } else {
                                val convertBitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                                uploadPhotoData?.bitmap = convertBitmap
                                mAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            val smallBitmap = PictureUtils.getSmallBitmap(path, 640, 960)
                            val saveBitmap = PictureUtils.saveBitmap(smallBitmap, uploadPhotoData?.path)
                            if (!saveBitmap) {
                                uploadPhotoData?.path = ""
                            } else {
                                val convertBitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                                uploadPhotoData?.bitmap = convertBitmap
                                mAdapter?.notifyDataSetChanged()
                            }
                        }

                    } catch (e: Exception) {
                        uploadPhotoData?.path = ""
                        uploadPhotoData?.bitmap = null
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        } else {
            when (requestCode) {
                // A cancelled camera must undo the path that onClickShoot set ahead of time. A
                // cancelled album pick leaves the item unchanged, because its path is only
                // replaced after a successful pick.
                CAMERA_CODE -> { //拍照
                    uploadPhotoData?.path = ""
                    uploadPhotoData?.bitmap = null
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 相册
     */
    override fun onClickPhotoAlbum() {
        // The result comes back to onActivityResult under RC_CHOOSE_PHOTO.
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    /**
     * 拍摄
     */
    override fun onClickShoot() {
        // The target path is set on the item before the camera opens, because onActivityResult
        // reads the image back from this same path.
        if (requestAuthPermission()) {
            val fileName = String.format("${uploadPhotoData?.alias}_%d.jpg", System.currentTimeMillis())
            val destFile = File(Constant.EXTERNAL_STORAGE_PATH, fileName)
            uploadPhotoData?.path = destFile.path

            PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, fileName, CAMERA_CODE)
        } else {
            // Without permission, no path is assigned and no camera is opened.
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
        }
    }

    /**
     * The merNo parameter shadows the field, so the next screen gets the value the presenter
     * returned, not the one from the intent.
     */
    override fun onSuccess(merNo: String?) {
        if (isRepulseCause) {
            ToastUtils.longToast(this, R.string.text_commit_success)
            finish()
        } else {
            // name and idNumber come from this screen's own intent and are passed on unchanged.
            Intent(this, AddPersonalFourActivity::class.java)
                    .apply {
                        this.putExtra("merNo", merNo)
                        this.putExtra("name", this@AddPersonalThreeActivity.name)
                        this.putExtra("idNumber", this@AddPersonalThreeActivity.idNumber)
                    }
                    .apply { this@AddPersonalThreeActivity.startActivity(this) }
            this.finish()
        }
    }

    override fun authLayoutID(): Int = R.layout.activity_add_personal_three

    override fun authTypeBefore(): Int = 3

}
