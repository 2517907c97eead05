/*
 * Hosts SupplementInfoFragment in the merchant auth flow, set up from the Intent's "type" and
 * "isShow" extras. It then initialises ID card and bank card OCR before calling setHidden. It also
 * builds an UploadMerchantUserPhotoAdapter with this activity as both arguments and gives the
 * supplement RecyclerView a vertical layout manager.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.activity

import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.traditionposxs.businessmanager.ui.fragment.SupplementInfoFragment

class SupplementInfoActivity : MerchantAuthBaseActivityNew(),OnRecycleItemClickListener<UploadMerchantUserPhoto> {
    var fragment: SupplementInfoFragment? = null

    override fun authInitView() {
        val type = intent.getStringExtra("type")
        // Defaults to false when the extra is missing; type, read just above, is null in that
        // case.
        val isShow = intent.getBooleanExtra("isShow",false)
        this.fragment = SupplementInfoFragment()
        // Type and show flag are set before setFragment, so the fragment already has them when it
        // is added.
        fragment?.setType(type)
        fragment?.setShow(isShow)
        // The !! cannot throw here because fragment was assigned three lines above.
        setFragment(arrayOf("fragment:personal"), arrayOf<Fragment?>(fragment!!))
        initIDCardOCR()
        initBankCardOCR()
        setHidden()
    }
    override fun authInitData() {
        mAdapter = UploadMerchantUserPhotoAdapter(this,this)
        findViewById<RecyclerView>(R.id.id_activity_supplement_info_recycler_view)?.run {
            layoutManager = LinearLayoutManager(this@SupplementInfoActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun authInitListener() {

    }

    override fun onItemClick(view: View?, i: Int, data: UploadMerchantUserPhoto?) {
    }

}
