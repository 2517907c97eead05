/*
 * Lets the user update identity-card details. Name and ID number are prefilled from the launching
 * intent, validity dates come from one shared TimePickerDialog, and the card photos sit in a
 * RecyclerView whose slots AuthPresenter supplies through onPhotoConifg. Photo taps and the two
 * scan buttons set uploadPhotoData before handing off to inherited OCR or photo-pick flows. The
 * submit button runs authBefore and stays enabled only while the agreement checkbox is ticked.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.traditionposxs.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.view.UpdateUserIDCardIView
import kotlinx.android.synthetic.main.sqf_activity_user_info_update.*

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

class UserInfoUpdateActivity : MerchantAuthBaseActivity(), UploadPhotoConfigIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, UpdateUserIDCardIView {
    /**
     * Created in authInitData, registered as a lifecycle observer, and given this activity only
     * through weak references.
     */
    var mAuthPresenter: AuthPresenter? = null
    var timePickerDialog: TimePickerDialog? = null
    /**
     * Tells the single shared date picker which field to fill: true means the start date, false
     * means the end date. The two date fields' click listeners set it just before calling show().
     */
    var clickedStartDate: Boolean = true
    /**
     * Replaces the adapter's items with the photo slots the presenter loaded. The scan buttons
     * depend on this order: they read item 0 for the card front and item 1 for the back.
     */
    override fun onPhotoConifg(list: List<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    /**
     * Presenter callback after the update succeeds; it shows a long toast and closes the screen.
     */
    override fun onUpdateSuccess() {
        ToastUtils.longToast(this, "资料提交成功!")
        finish()
    }

    override fun layoutID(): Int {
        return R.layout.sqf_activity_user_info_update
    }

    override fun authInitListener() {
    }

    override fun authInitView() {
        setAuthStep(0)
        setCenterTitle(R.string.sqf_text_user_info_update)

        id_activity_user_info_update_name?.setText(intent.getStringExtra("user_name").toString())
        id_activity_user_info_update_card?.setText(intent.getStringExtra("user_idcard").toString())

        initIDCardOCR()
        initIDCardOCRCallBack()
        mAdapter = UploadMerchantUserPhotoAdapter(this, this)
        id_activity_user_info_update_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_user_info_update_recycler_view?.adapter = mAdapter
        // The dialog must exist before initListener attaches its select listener, because the safe
        // call there silently skips a null dialog.
        timePickerDialog = TimePickerDialog(this)
    }

    override fun authInitData() {
        // The weak references let the presenter call back into both view interfaces without
        // keeping the activity alive. The !! below cannot fail, since the presenter was assigned
        // on this line.
        mAuthPresenter = AuthPresenter(this, WeakReference<UploadPhotoConfigIView?>(this), WeakReference<UpdateUserIDCardIView?>(this))
        mAuthPresenter?.getUserInfoUpdate()
        lifecycle.addObserver(mAuthPresenter!!)

    }

    override fun initListener() {
        id_activity_user_info_update_button?.setOnClickListener {
            authBefore()
        }
        timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
            // Formats the picked date, strips every hyphen so only the remaining characters show,
            // and writes the result to whichever field clickedStartDate selects.
            override fun onTimeSelect(date: Date?, v: View?) {
                if (clickedStartDate) {
                    id_activity_add_personal_start_time?.let {
                        it.text = DateTimeUtils.getTime(date).replace("-", "")
                    }
                } else {
                    id_activity_add_personal_end_time?.let {
                        it.text = DateTimeUtils.getTime(date).replace("-", "")
                    }
                }
            }
        })
        //协议按钮监听
        cb_checkbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            run {
                // Submitting is possible only while the agreement box is checked, and the button
                // background changes to match.
                id_activity_user_info_update_button?.isEnabled = isChecked
                if (isChecked) {
                    id_activity_user_info_update_button?.background = resources.getDrawable(R.drawable.radius_button_checked)
                } else {
                    id_activity_user_info_update_button?.background = resources.getDrawable(R.drawable.radius_button_unchecked)
                }
            }
        }
        //扫描身份正面
        id_activity_add_merchant_personal_scan_idcard?.setOnClickListener {
            uploadPhotoData = mAdapter?.getItem(0)
            goIDCardOCR()
        }
        //身份证反面
        id_activity_add_merchant_personal_scan_idcard_back?.setOnClickListener {
            // Only the back-side scan binds the two validity-date fields through setIDValidityEt
            // before starting OCR; the front-side scan does not.
            setIDValidityEt(id_activity_add_personal_start_time, id_activity_add_personal_end_time)
            uploadPhotoData = mAdapter?.getItem(1)
            goIDCardOCR()
        }
        //开始日期
        id_activity_add_personal_start_time?.setOnClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            clickedStartDate = true
            timePickerDialog?.show()
        }
        //截止日期
        id_activity_add_personal_end_time?.setOnClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            clickedStartDate = false
            timePickerDialog?.show()
        }
        id_activity_add_merchant_always_valid?.setOnClickListener {
            // Marks the card as long-term valid. This non-empty text also passes the end-date
            // check in authBefore.
            id_activity_add_personal_end_time?.text = "长期"
        }


    }

    /**
     * Checks the start date, then the end date, then each photo slot in list order. The first
     * failure shows a toast and returns. A slot with an empty path uses its own label as the
     * message, so the user sees which photo is missing, and later slots are not checked.
     */
    fun authBefore() {
        val start_time = id_activity_add_personal_start_time?.text.toString()
        val end_time = id_activity_add_personal_end_time?.text.toString()
        if (VerifyUtils.isNullOrEmpty(start_time)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_select_idcard_start_date)
            return
        }
        if (VerifyUtils.isNullOrEmpty(end_time)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_select_idcard_end_date)
            return
        }
        val list = mAdapter?.list as MutableList<UploadMerchantUserPhoto>
        val files: MutableList<File?> = mutableListOf()
        list.forEach {
            if (VerifyUtils.isNullOrEmpty(it.path)) {
                ToastUtils.longToast(this, it.label)
                return
            } else files.add(File(it.path))
        }
    }

    /**
     * Taps reuse the scan buttons' flow: the tapped slot becomes uploadPhotoData before
     * onPhotoItemClick runs. A slot with alias "sff" first has the validity-date fields bound, as
     * the back-side scan button does.
     */
    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        if ("sfz" == data?.alias) {
            //身份证正面

        }
        if ("sff" == data?.alias) {
            //身份证反面
            setIDValidityEt(id_activity_add_personal_start_time, id_activity_add_personal_end_time)
        }
        uploadPhotoData = data
        onPhotoItemClick()
    }

    /**
     * Presenter failure callback; the screen does not react to it.
     */
    override fun onFailure() {

    }


}
