/*
 * Third step of the enterprise merchant application: it shows a list of photo slots, checks that
 * each slot holds an image, and uploads the files under the merchant number taken from the host
 * activity's intent. The fragment acts as the presenter's view: onPhotoConifg fills the slot list,
 * and onBaseSuccess moves on to the fourth step. Taking or choosing a photo is left to the host
 * activity, reached through the MerchantBaseInteractiveFragment reference set in onAttach, and the
 * host is given the adapter and the tapped slot.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseFourActivity
import com.ixvaza.maker.businessmanager.view.MerchantBaseIView
import com.ixvaza.maker.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.maker.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.io.File
import java.lang.ref.WeakReference

/**
 * 企业认证
 * 商家进件-控件需求(申请人身份证/营业执照)
 */
class AddMerchantEnterpriseThreeFragment : BaseFragment(), MerchantBaseIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView {

    var merNo: String? = null
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    var mPresenter: BusinessManagerPresenter? = null
    // "2" when the screen was opened for a rejected application, otherwise "1"
    var isRepulse: String? = null
    private var merchantBaseInterface : MerchantBaseInteractiveFragment? = null

    override fun layoutID(): Int {
        return R.layout.activity_add_merchant_enterprise_three
    }

    override fun init(view: View) {
        merNo = mActivity.intent.getStringExtra("merNo")
        // A missing extra reads as 0, and a null activity makes the comparison false, so both
        // cases give "1".
        isRepulse = if (activity?.intent?.getIntExtra("isRepulse", 0) == 1) "2" else "1"
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_add_enterprise_three_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_add_enterprise_three_recycler_view)?.adapter = mAdapter
        // The fragment fills all three view roles; after the line below, the presenter also
        // observes the fragment's lifecycle.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this), WeakReference(this))
        // Requests the photo slot setup; the slots appear when onPhotoConifg replaces the adapter
        // list.
        mPresenter?.getAddMerchantEnterpriseThree()
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
        initListener()

        val ssb = SpannableStringBuilder("*申请人手持身份证/营业执照在收银台内照片；若确实无收银台，手持身份证/营业执照在店内部拍照")
        val redSpan = ForegroundColorSpan(activity?.resources?.getColor(R.color.color_fe0000) ?: throw NullPointerException())
        // Only the leading asterisk turns red, because the span covers characters 0 to 1 of the
        // hint.
        ssb.setSpan(redSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        this.view!!.findViewById<TextView>(R.id.id_enterprise_tv_syt_hint)?.text = ssb;
    }

    private fun initListener() {
        view!!.findViewById<Button>(R.id.id_activity_add_enter_three_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                authBefore()
            }
        })
    }

    private fun authBefore() {
        // Slots are checked in adapter order, and the file list keeps that order for the upload.
        val list = mAdapter?.list as MutableList<UploadMerchantUserPhoto>
        val files = arrayListOf<File>()
        // The first slot that lacks a path or a bitmap shows its label in a long toast and the
        // method returns, so nothing is uploaded until every slot is filled; an empty slot list
        // uploads an empty file list.
        list.forEach {
            if (VerifyUtils.isNullOrEmpty(it.path) || it.bitmap == null) {
                ToastUtils.longToast(AppContext.get(), it.label)
                return
            }
            files.add(File(it.path.toString()))
        }

        mPresenter?.addMerchantEnterpriseThree(merNo, isRepulse, files)
    }

    /**
     * Photo capture is handled by the host, which is given the adapter and the tapped slot before
     * onPhotoItemClick is called; nothing happens if the host lacks the interface.
     */
    override fun onItemClick(view: View?, i: Int, data: UploadMerchantUserPhoto?) {
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        merchantBaseInterface?.onPhotoItemClick()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host is kept only if it implements MerchantBaseInteractiveFragment; otherwise photo
        // taps are ignored.
        if (context is MerchantBaseInteractiveFragment) {
            this.merchantBaseInterface = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment holds no reference to an activity it has left.
        merchantBaseInterface = null
    }

    override fun onBaseSuccess() {
        // Starts step four with the same merchant number and forwards the account type from this
        // activity's intent; the int extra isRepulse = 1 is added only for a rejected application,
        // the same form in which init read it.
        startActivity(Intent(mActivity, AddMerchantEnterpriseFourActivity::class.java).apply {
            putExtra("merNo", merNo)
            putExtra("accountType", mActivity.intent?.getStringExtra("accountType"))
            if (isRepulse == "2") {
                putExtra("isRepulse", 1)
            }
        })
        // The current host is finished, so back navigation from step four skips this completed
        // step.
        mActivity.finish()
    }

    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {
    }

    /**
     * Replaces the whole slot list with the configured one.
     */
    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    companion object {
        fun newInstance(type: Int): AddMerchantEnterpriseThreeFragment {
            val fragment = AddMerchantEnterpriseThreeFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
            }
            return fragment
        }
    }
}
