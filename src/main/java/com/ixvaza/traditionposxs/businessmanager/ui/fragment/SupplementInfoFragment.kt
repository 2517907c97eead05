/*
 * Shows a screen where the user adds missing ID-card or bank-card photos and, in the personal-info
 * mode, picks the ID card's validity dates, then sends them all in one request. The host must call
 * setType and setShow before init runs, because init reads both values to choose the title, the
 * hint text and whether the date row is visible. init loads the photo slots through
 * BusinessManagerPresenter, which returns them to onPhotoConifg and into mAdapter. Photo and scan
 * clicks go to the host activity through merchantBaseInterface. The submit button runs authBefore,
 * which calls AuthPresenter; a failure opens a retry dialog, and success updates the stored user
 * and closes the activity.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.StringUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ButtonOnClickListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.TimePickerDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.traditionposxs.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.traditionposxs.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.view.UpdateUserIDCardIView

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

/**
 * 用处：补充信息页
 */

class SupplementInfoFragment : BaseFragment(), UploadPhotoConfigIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, UpdateUserIDCardIView {

    var mPresenter: BusinessManagerPresenter? = null
    /**
     * Set only while attached, and only if the host activity implements the interface; otherwise
     * every call through it does nothing.
     */
    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    var mAuthPresenter: AuthPresenter? = null
    var mType: String? = null
    var timePickerDialog: TimePickerDialog? = null
    /**
     * Tells the shared picker listener which date field gets the picked time; the two date clicks
     * set it before showing the picker.
     */
    var clickedStartDate = true
    // 为 true 时是个人信息更新，显示并校验身份证有效期两项
    var mIsShow: Boolean? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_supplement_info
    }

    fun setType(type: String?) {
        mType = type
    }

    fun setShow(isShow: Boolean?) {
        mIsShow = isShow
    }

    /**
     * Assumes mIsShow is non-null (it is dereferenced with !!) and that getView() already exists.
     */
    override fun init(view: View?) {
        merchantBaseInterface?.initIDCardOCRCallBack()
        merchantBaseInterface?.initBankCardOCRCallBack()
        // 个人信息更新时显示身份证有效日期选项，否则隐藏
        if (mIsShow!!) {
            getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_title)?.text = "个人信息更新"
            getView()!!.findViewById<LinearLayout>(R.id.id_activity_supplement_info_info_ll)?.visibility = View.VISIBLE
        } else {
            getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_title)?.text = "填补照片"
            getView()!!.findViewById<LinearLayout>(R.id.id_activity_supplement_info_info_ll)?.visibility = View.GONE
        }

        // "1" asks for both ID-card sides, "2" for the bank card, "3" for all three; any other
        // value leaves the layout's own text and backgrounds.
        if (mType == "1") {
            getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_tv)?.text = "添加身份证正面照片、添加身份证反面照片"
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view)?.setBackgroundResource(R.drawable.shape_round_btn_whlie_r5)
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view2)?.setBackgroundResource(R.drawable.shape_round_btn_whlie_r5)
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view3)?.setBackgroundResource(R.drawable.shape_round_btn_theme_feb2b2_r5)
        } else if (mType == "2") {
            getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_tv)?.text = "添加银行卡照片"
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view)?.setBackgroundResource(R.drawable.shape_round_btn_theme_feb2b2_r5)
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view2)?.setBackgroundResource(R.drawable.shape_round_btn_theme_feb2b2_r5)
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view3)?.setBackgroundResource(R.drawable.shape_round_btn_whlie_r5)
        } else if (mType == "3") {
            getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_tv)?.text = "添加身份证正面照片、添加身份证反面照片、添加银行卡照片"
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view)?.setBackgroundResource(R.drawable.shape_round_btn_whlie_r5)
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view2)?.setBackgroundResource(R.drawable.shape_round_btn_whlie_r5)
            getView()!!.findViewById<View>(R.id.id_activity_supplement_info_view3)?.setBackgroundResource(R.drawable.shape_round_btn_whlie_r5)
        }

        getView()!!.findViewById<EditText>(R.id.id_activity_user_supplement_info_name)?.setText(UserPreference.getUser()?.linkMan)
        // The ID number is shown through StringUtils.encryptCardNum rather than as stored, and
        // this field is never read back on submit.
        getView()!!.findViewById<EditText>(R.id.id_activity_user_supplement_info_card)?.setText(StringUtils.encryptCardNum(UserPreference.getUser()?.legalCerno))

        // 初始化照片数据适配器
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity as Context)
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_supplement_info_recycler_view)?.setLayoutManager(LinearLayoutManager(mActivity as Context, LinearLayoutManager.VERTICAL, false))
        getView()!!.findViewById<RecyclerView>(R.id.id_activity_supplement_info_recycler_view)?.adapter = mAdapter
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        mPresenter?.getAddMerchantPersonalTwo(mType)
        mAuthPresenter = AuthPresenter(this, WeakReference(this))
        // 生命管理
        lifecycle.addObserver(mPresenter!!)

        timePickerDialog = TimePickerDialog(activity)


        getView()!!.findViewById<Button>(R.id.id_activity_supplement_info_button)?.setOnClickListener(noDoubleClickListener)

        getView()!!.findViewById<ImageView>(R.id.id_activity_supplement_info_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })

        // 有效期限开始时间
        getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_start_time)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(activity?.currentFocus?.windowToken,
                                0)
                clickedStartDate = true
                timePickerDialog?.show()
            }
        })
        // 有效期限结束时间
        getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_end_time)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(activity?.currentFocus?.windowToken,
                                0)
                clickedStartDate = false
                timePickerDialog?.show()
            }
        })

        // 有效期限选择长期
        getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_always_valid)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Writes a fixed text into the end field instead of a date, which also satisfies
                // the non-empty end-date check in authBefore.
                getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_end_time)?.text = "长期"
            }
        })

        //扫描身份证反面
        getView()!!.findViewById<ImageView>(R.id.id_activity_supplement_info_scan_idcard_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Before the ID-card OCR runs, the host is given both date fields and the item at
                // index 1 as the photo slot to fill.
                merchantBaseInterface?.setIDValidityEt(getView()!!.findViewById(R.id.id_activity_supplement_info_start_time), getView()!!.findViewById(R.id.id_activity_supplement_info_end_time))
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(1))
                merchantBaseInterface?.goIDCardOCR()
            }
        })

        timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
            override fun onTimeSelect(date: Date?, view: View?) {
                if (clickedStartDate) {
                    // All hyphens in the formatted time are removed, so a dashed value is stored
                    // as plain digits.
                    getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_start_time)?.text = DateTimeUtils.getTime(date).replace("-", "")
                } else {
                    getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_end_time)?.text = DateTimeUtils.getTime(date).replace("-", "")
                }
            }
        })
    }

    // 防止重复点击时间间隔
    internal var noDoubleClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        public override fun onNoDoubleClick(v: View) {
            super.onNoDoubleClick(v)
            authBefore("0")
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity is cast through the interface check, so a host that does not implement
        // it silently loses all photo and OCR callbacks.
        if (context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface = null
    }


    override fun onPhotoConifg(list: List<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    /**
     * The alias chooses which host input targets are reset or bound before the photo action.
     * "jskz" clears the bank-card target, "sfz" clears both ID-card targets, and "sff" binds the
     * two date fields. Every click then passes the adapter and item and starts onPhotoItemClick.
     */
    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        if ("jskz" == data?.alias) {
            merchantBaseInterface?.setBankcardEt(null)
        }
        if ("sfz" == data?.alias) {
            merchantBaseInterface?.setIDcardEt(null, null)
        }
        if ("sff" == data?.alias) {
            merchantBaseInterface?.setIDValidityEt(getView()!!.findViewById(R.id.id_activity_supplement_info_start_time), getView()!!.findViewById(R.id.id_activity_supplement_info_end_time))
        }
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        merchantBaseInterface?.onPhotoItemClick()
    }

    /**
     * Validates, then submits. The date checks only apply in personal-info mode. Every photo slot
     * must have a path.
     */
    fun authBefore(type: String) {

        val idCardValidStartDate = getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_start_time)?.text.toString()
        val idCardValidEndDate = getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_end_time)?.text.toString()
        if (mIsShow!!) {
            if (VerifyUtils.isNullOrEmpty(idCardValidStartDate)) {
                ToastUtils.longToast(activity, R.string.sqf_text_please_select_idcard_start_date)
                return
            }
            if (VerifyUtils.isNullOrEmpty(idCardValidEndDate)) {
                ToastUtils.longToast(activity, R.string.sqf_text_please_select_idcard_end_date)
                return
            }
        }
        val photoList = mAdapter?.list as MutableList<UploadMerchantUserPhoto>
        val upPhotoList = mutableListOf<File>()
        // The return inside forEach leaves authBefore itself, so the first slot without a path
        // shows its label as a toast and nothing is sent.
        photoList.forEach {
            if (VerifyUtils.isNullOrEmpty(it.path)) {
                ToastUtils.longToast(activity, it.label)
                return
            }
            upPhotoList.add(File(it.path))
        }
        // In personal-info mode the validity is sent as start and end joined by a hyphen, for
        // example "20200101" and "长期" become "20200101-长期". In the other mode an empty string is
        // sent. mType must be non-null here.
        mAuthPresenter?.updateUserInfoIDCard(if (mIsShow!!) "$idCardValidStartDate-$idCardValidEndDate" else "", mType!!, type, upPhotoList)
    }

    override fun onFailure() {
        activity?.let {
            CenterDialog.supplementInfoDialog(it, object : ButtonOnClickListener {
                // The "no" choice clears both dates and reloads the photo slots, which replaces
                // any picked photos in the adapter.
                override fun onNoOnClick() {
                    getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_start_time)?.text = ""
                    getView()!!.findViewById<TextView>(R.id.id_activity_supplement_info_end_time)?.text = ""
                    mPresenter?.getAddMerchantPersonalTwo(mType)
                }

                override fun onYesOnClick() {
                    authBefore("1")
                }
            })
        }
    }

    override fun onUpdateSuccess() {
        val user = UserPreference.getUser()
        // The stored user is given merStatus "3" and saved through LoginManager before the
        // activity closes.
        user?.merStatus = "3"
        LoginManager.getInstance().putUserInfo(user)
        activity?.finish()
    }
}
