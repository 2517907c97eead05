/*
 * Collects the required and optional photos for a merchant application step, fills each slot from
 * the camera or the gallery, and submits the files through BusinessManagerPresenter. initView
 * reads the merchant extras and sets up two two-column grids. initData asks the presenter for the
 * slot lists, which come back in onFivePhotoConifg. Tapping a slot stores it in uploadPhotoData
 * and opens BottomDialog, and the chosen picture is shrunk and saved to that slot's path in
 * onActivityResult. Identity and bank aliases are passed to the presenter one file at a time,
 * while other slots are shown locally and sent together by requestBefer.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadUserPhotoAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.maker.businessmanager.view.AddEnterPriseFiveIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.FileUtil
import com.ixvaza.maker.component.util.PhotoUtils
import com.ixvaza.maker.component.util.PictureUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.BottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.io.File
import java.lang.ref.WeakReference

/**
 * Acts as the screen, the item click handler, the presenter's view callback and the camera/album
 * dialog listener, so every step of a photo pick comes back to this class.
 */
class AddEnterPriseFiveActivity : BaseActivity(), OnRecycleItemClickListener<UploadUserPhoto>, AddEnterPriseFiveIView, BottomDialog.BottomDialogDialogListener {

    var mPresenter: BusinessManagerPresenter? = null

    var mAdapter: UploadUserPhotoAdapter? = null

    var mOptionalAdapter: UploadUserPhotoAdapter? = null

    /**
     * Slot currently being filled, linking onItemClick, onClickShoot, onActivityResult, onSuccess
     * and onVerifyFail; while it is null all their null-safe calls do nothing, and only one slot
     * can be in progress at a time.
     */
    var uploadPhotoData: UploadUserPhoto? = null

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    val CAMERA_CODE = 1

    val RC_CHOOSE_PHOTO = 2

    //商户编号
    var merNo: String? = null

    //商户类型
    var merType: String? = null

    //商户业务类型
    var merBusinessType: Int? = 0

    /**上传信息被打回时需要重新上传图片*/
    var isRepulseCause: Boolean = false

    /**需要重新上传的照片字段，以逗号分隔*/
    var merPictureStatus: String? = null

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
        merType = intent.getStringExtra("merType")
        // A missing extra gives 0, so the title falls back to the enterprise wording.
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
        isRepulseCause = intent.getBooleanExtra("isRepulseCause", false)
        merPictureStatus = intent.getStringExtra("merPictureStatus")
        var bType: String
        // 0 picks the enterprise text, 1 the private legal person text, and any other value, for
        // example 2, the private text.
        when(merBusinessType){
            0 -> bType = resources.getString(R.string.text_enterprise_business)
            1 -> bType = resources.getString(R.string.text_enterprise_business_of_the_private_legal_person)
            else -> bType = resources.getString(R.string.text_enterprise_business_of_the_private)
        }
        setCenterTitle(resources.getString(R.string.text_add_enter_five_title, bType))

        mAdapter =UploadUserPhotoAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_add_enterprise_five_recycler_view)?.run {
            layoutManager = GridLayoutManager(this@AddEnterPriseFiveActivity, 2)
            adapter = mAdapter
        }

        mOptionalAdapter =UploadUserPhotoAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_add_enterprise_five_optional_recycler_view)?.run {
            layoutManager = GridLayoutManager(this@AddEnterPriseFiveActivity, 2)
            adapter = mOptionalAdapter
        }
    }

    override fun initListener() {
        findViewById<Button>(R.id.id_activity_add_enter_five_button)?.setOnClickListener {
            requestBefer()
        }
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        mPresenter?.getAddEnterPriseFive(merBusinessType)
        // The non-null assertion relies on the assignment two lines above.
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * 数据回调
     */
    override fun onFivePhotoConifg(list: MutableList<UploadUserPhoto>, optionalList: MutableList<UploadUserPhoto>) {
        //只保留被驳回需要重新上传的照片字段
        if (!VerifyUtils.isNullOrEmpty(merPictureStatus)){
            //存放驳回的照片字段
            val repulsePictureAlias = ArrayList<String>()

            // Splits on commas with no trimming, so "sfz,bankz" gives ["sfz", "bankz"], but "sfz,
            // bankz" would give " bankz", which matches no alias.
            for (pictureStauts in merPictureStatus?.split(",") ?: emptyList<String>()){
                //将照片字段值添加到存放驳回的照片字段集合中
                repulsePictureAlias.add(pictureStauts)
            }

            //遍历必传集合
            val iterator = list.iterator()
            // Removing through the iterator lets elements be dropped while walking the list
            // without a ConcurrentModificationException.
            while (iterator.hasNext()){
                val element = iterator.next()

                //判断必传集合中照片字段如果不包含在需要上传的照片字段集合中就需要移除必传集合中的当前元素
                if (!repulsePictureAlias.contains(element.alias)){
                    iterator.remove()
                }
            }

            //遍历选传集合
            val iterator1 = optionalList.iterator()
            while (iterator1.hasNext()){
                val element = iterator1.next()

                //判断选传集合中照片字段如果不包含在需要上传的照片字段集合中就需要移除选传集合中的当前元素
                if (!repulsePictureAlias.contains(element.alias)){
                    iterator1.remove()
                }
            }

            //如果选传集合长度为0则将选传的标题给隐藏
            if(VerifyUtils.isNullOrEmpty(optionalList)){
                findViewById<TextView>(R.id.id_activity_add_enterprise_five_optional_tips)?.run {
                    visibility = View.GONE
                }
            }
        }
        // Both adapters get their lists here, trimmed to the rejected aliases when
        // merPictureStatus was given and unchanged otherwise.
        mAdapter?.replace(list)
        mOptionalAdapter?.replace(optionalList)
    }

    /**
     * 调用成功
     */
    override fun onSuccess(type: Int?) {
        // Type 0 means a single photo was accepted, so its saved file is loaded into the slot's
        // bitmap for display; any other value, null included, is treated as the final submit,
        // which shows a toast and closes the screen.
        if (type == 0){
            val bitmap = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
            uploadPhotoData?.bitmap = bitmap
            mAdapter?.notifyDataSetChanged()
            mOptionalAdapter?.notifyDataSetChanged()
        }else{
            ToastUtils.longToast(AppContext.get(), R.string.text_commit_success)
            finish()
        }
    }

    /**
     * 调用失败
     */
    override fun onVerifyFail() {
        // Clearing path and bitmap makes the slot count as empty again, so requestBefer will ask
        // for it before submitting.
        uploadPhotoData?.path = ""
        uploadPhotoData?.bitmap = null
        mAdapter?.notifyDataSetChanged()
        mOptionalAdapter?.notifyDataSetChanged()
    }

    override fun layoutID(): Int {
        return R.layout.activity_add_enterprise_five
    }

    /**
     * 检查是否上传完成
     */
    private fun requestBefer(){
        val adapterList = mAdapter?.list as MutableList<UploadUserPhoto>
        val dataList = ArrayList<UploadUserPhoto>()
        for (item in adapterList){
            // A required slot blocks submission if it lacks either a bitmap or a path; the "add"
            // placeholder is exempt, and optional slots are never checked.
            if ((item.bitmap == null || VerifyUtils.isNullOrEmpty(item.path)) && item.alias != "add"){
                val photo = item
                ToastUtils.longToast(AppContext.get(),"请${photo.tips}")
                return
            }
        }
        val optionalList = mOptionalAdapter?.list as MutableList<UploadUserPhoto>

        dataList.addAll(adapterList)
        dataList.addAll(optionalList)

        // On a resubmission every slot with a path is sent, identity photos included; otherwise
        // identity and bank aliases are left out because onActivityResult already passes those
        // files to the presenter one by one.
        val file = ArrayList<File>()
        dataList.forEach {
            //如果被驳回了则需要重新上传图片
            if (isRepulseCause){
                //只上传本地路径不为空的图片
                if (!VerifyUtils.isNullOrEmpty(it.path)){
                    file.add(File(it.path))
                }
            }else{
                //排除证件类照片字段，只上传其余有本地路径的图片
                if (it.alias !in listOf("sfz","sff","frsfz","frsff","jssfz","jssff","bankz") && !VerifyUtils.isNullOrEmpty(it.path)){
                    file.add(File(it.path))
                }
            }
        }
        // The third argument tells the presenter whether this is a resubmission after rejection.
        mPresenter?.addEnterPriseFive(merNo, file, isRepulseCause)
    }

    override fun onItemClick(view: View, position: Int, data: UploadUserPhoto?) {
        // A null item is treated as an empty alias, so it opens the dialog with uploadPhotoData
        // set to null.
        when(data?.alias ?: ""){
            "add" -> {//添加协议照片
                //添加协议照片上传协议照片
                mAdapter?.list?.add(mAdapter!!.itemCount - 1,UploadUserPhoto("xieyi",R.drawable.icon_auth_shop_leasing_agree,"上传协议照片",true))
                mAdapter?.notifyDataSetChanged()
            }
            else -> {
                val dialog = BottomDialog()
                dialog.setBottomDialogListener(this)
                dialog.show(supportFragmentManager, "DF")

                // Assigned after show(), but the dialog callbacks only fire on a later user tap,
                // so it is set by the time they read it.
                uploadPhotoData = data
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The camera wrote to the path chosen in onClickShoot; the image is read back with 640
            // and 960 as size arguments and saved over the same path.
            if (requestCode == CAMERA_CODE) {
               try {
                   //相机拍照
                   val bitmap = PictureUtils.getSmallBitmap(uploadPhotoData?.path, 640, 960)

                   val isSaveSuccess = PictureUtils.saveBitmap(bitmap, uploadPhotoData?.path)

                   // A failed save clears the path, so requestBefer treats the slot as empty.
                   if (!isSaveSuccess) {
                       uploadPhotoData?.path = ""
                   } else {
                       val file = File(uploadPhotoData?.path)
                       when (uploadPhotoData?.alias) {
                           "sfz", "sff", "frsfz", "frsff", "jssfz", "jssff","bankz" -> mPresenter?.addEnterPriseFive(merNo, file)
                           else -> {
                               val bitmapConver = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                               uploadPhotoData?.bitmap = bitmapConver
                               mAdapter?.notifyDataSetChanged()
                               mOptionalAdapter?.notifyDataSetChanged()
                           }
                       }
                   }
               }catch (e: Exception){
                    uploadPhotoData?.path = ""
                    uploadPhotoData?.bitmap = null
                    mAdapter?.notifyDataSetChanged()
                    mOptionalAdapter?.notifyDataSetChanged()
               }
            } else if(requestCode == RC_CHOOSE_PHOTO){
                // The gallery file is copied rather than used in place, so the slot gets a new
                // path named after its alias and the current time in milliseconds, for example
                // "sfz_1700000000000.jpg".
                val uri = data?.data
                val picturePath = FileUtil.getFilePathByUri(this@AddEnterPriseFiveActivity, uri)

                if (uploadPhotoData != null) {
                    val fileName = String.format("${uploadPhotoData?.alias}_%d.jpg", System.currentTimeMillis())
                    uploadPhotoData?.path = Constant.EXTERNAL_STORAGE_PATH + fileName
                }
                try {
                    //相册选图
                    val bitmap = PictureUtils.getSmallBitmap(picturePath, 640, 960)

                    val isSaveSuccess = PictureUtils.saveBitmap(bitmap, uploadPhotoData?.path)

                    if (!isSaveSuccess) {
                        uploadPhotoData?.path = ""
                    } else {
                        val file = File(uploadPhotoData?.path)
                        when (uploadPhotoData?.alias) {
                            "sfz", "sff", "frsfz", "frsff", "jssfz", "jssff","bankz" -> mPresenter?.addEnterPriseFive(merNo, file)
                            else -> {
                                val bitmapConver = PictureUtils.convertBitmap(File(uploadPhotoData?.path))
                                uploadPhotoData?.bitmap = bitmapConver
                                mAdapter?.notifyDataSetChanged()
                                mOptionalAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }catch (e: Exception){
                    uploadPhotoData?.path = ""
                    uploadPhotoData?.bitmap = null
                    mAdapter?.notifyDataSetChanged()
                    mOptionalAdapter?.notifyDataSetChanged()
                }
            }
        }else{
            // A cancelled camera shot clears the path set in onClickShoot, so the unused file name
            // is not taken for a photo; a cancelled gallery pick leaves the slot untouched,
            // because its path is assigned only on success.
            if (requestCode == CAMERA_CODE) {
                uploadPhotoData?.path = ""
                uploadPhotoData?.bitmap = null
                mAdapter?.notifyDataSetChanged()
                mOptionalAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 打开相册回调事件
     */
    override fun onClickPhotoAlbum() {
        // The chosen image comes back through onActivityResult under RC_CHOOSE_PHOTO.
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    /**
     * 打开相机回调事件
     */
    override fun onClickShoot() {
        // The target path is stored on the slot before the camera opens because onActivityResult
        // reads it back; without permission only a toast is shown and the slot keeps its old path.
        if (requestAuthPermission()) {
            val fileName = String.format("${uploadPhotoData?.alias}_%d.jpg", System.currentTimeMillis())
            val fileP = File(Constant.EXTERNAL_STORAGE_PATH, fileName)
            uploadPhotoData?.path = fileP.getPath()
            PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, fileName, CAMERA_CODE)
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
        }
    }

}
