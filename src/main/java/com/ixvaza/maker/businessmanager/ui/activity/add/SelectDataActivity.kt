/*
 * Lets the user search bank branches and returns the chosen one to the caller. province, city and
 * bankName arrive as extras and stay fixed, while name comes from the search box. Each query goes
 * to AuthPresenter.getBankInfo, whose result arrives in onBankInfoSuccess and replaces the
 * adapter's whole list. Tapping a row hands the BankInfoBean back through setResult and closes the
 * screen.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.SelectDataAdapter
import com.ixvaza.maker.businessmanager.view.CardBanksBranchIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.AuthPresenter
import com.ixvaza.maker.mine.repository.bean.BankInfoBean
import com.ixvaza.maker.mine.repository.bean.response.BankInfoListResult
import kotlinx.android.synthetic.main.activity_select_data.*
import java.lang.ref.WeakReference
import java.util.ArrayList

class SelectDataActivity : BaseActivity(), CardBanksBranchIView, OnRecycleItemClickListener<BankInfoBean> {

    var province: String? = null
    var city: String? = null
    var bankName: String? = null
    var name: String? = null
    /**
     * Sent to the presenter as a string. Every search in this class resets it to 0, so each query
     * asks for the first page.
     */
    private var pageNo: Int = 0
    var mAuthPresenter: AuthPresenter? = null
    var mAdapter: SelectDataAdapter? = null

    override fun layoutID(): Int {
        return R.layout.activity_select_data
    }

    override fun initView() {
        province = intent.getStringExtra("province")
        city = intent.getStringExtra("city")
        bankName = intent.getStringExtra("bankName")
        setCenterTitle(R.string.text_please_input_bank_sub_branch)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        mAuthPresenter = AuthPresenter(this, WeakReference(this))
        mAdapter = SelectDataAdapter(this)
        id_activity_select_data_recycler_view?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        id_activity_select_data_recycler_view?.adapter = mAdapter
        //默认请求一次接口
        mAuthPresenter?.getBankInfo(province,city,bankName,name,pageNo.toString(),true)
    }

    override fun initListener() {
        // Only IME_ACTION_SEARCH triggers a query, but the lambda returns true for every action,
        // so all editor actions are consumed.
        id_activity_agent_search_key_content?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                name = id_activity_agent_search_key_content?.text?.toString()
                pageNo = 0
                mAuthPresenter?.getBankInfo(province,city,bankName,name,pageNo.toString(),true)
            }
            true
        }

        id_activity_agent_search_btn?.setOnClickListener {
            name = id_activity_agent_search_key_content?.text.toString()
            pageNo = 0
            mAuthPresenter?.getBankInfo(province,city,bankName,name,pageNo.toString(),true)
        }
    }

    /**
     * The bean goes into the result under the key data through Intent.putExtra, so the caller
     * reads it back from the returned Intent with that key.
     */
    override fun onItemClick(view: View, i: Int, data: BankInfoBean) {
        var intent = Intent()
        intent.putExtra("data",data)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun onBankInfoSuccess(result: BankInfoListResult?, isRefresh: Boolean) {
        // A null result or an empty list clears the adapter with an empty list, so results of an
        // earlier search do not stay on screen.
        if (VerifyUtils.isNullOrEmpty(result?.getDataList)){
            mAdapter?.replace(ArrayList())
        }else{
            mAdapter?.replace(result?.getDataList)
        }
    }
}
