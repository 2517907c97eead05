/*
 * Lets the user pick a bank sub-branch. Province, city and bank name come from the launching
 * Intent, AuthPresenter fetches a matching list, and a tap returns the chosen BankInfoBean to the
 * caller. Each fetch calls getBankInfo with pageNo 0 and the refresh flag true, and
 * onBankInfoSuccess then swaps the adapter contents. Pull-to-refresh and every change in the
 * search box reset pageNo and fetch again, using the typed text as the name filter.
 */
package com.ixvaza.traditionposxs.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.adapter.SelectDataAdapter
import com.ixvaza.traditionposxs.businessmanager.view.CardBanksBranchIView
import com.ixvaza.traditionposxs.mine.presenter.AuthPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.BankInfoBean
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankInfoListResult

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 开户行列表选择
 */
class SelectDataActivity : BaseActivity(),OnRecycleItemClickListener<BankInfoBean>,CardBanksBranchIView {

    /**
     * Filters are read once from the Intent in initView. Each is null if the caller did not set
     * that extra, and is passed to getBankInfo unchanged.
     */
    var province: String? = null
    var city: String? = null
    var bankName: String? = null
    var mAuthPresenter: AuthPresenter? = null
    var mAdapter: SelectDataAdapter? = null
    /**
     * Only ever set to 0 in this class and sent as the string "0"; nothing here advances to a
     * later page.
     */
    private var pageNo: Int = 0
    /**
     * Holds the search text. It is null until the first change in the search box, so the request
     * from initData carries a null name.
     */
    var name: String? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_select_data
    }

    override fun initView() {
        province = intent.getStringExtra("province")
        city = intent.getStringExtra("city")
        bankName = intent.getStringExtra("bankName")
        setCenterTitle(R.string.sqf_text_please_input_bank_sub_branch)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        // The presenter holds this view through a WeakReference, so it does not keep the activity
        // alive.
        mAuthPresenter = AuthPresenter(this, WeakReference<CardBanksBranchIView?>(this))
        mAdapter = SelectDataAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_select_data_recycler_view)?.run {
            layoutManager = LinearLayoutManager(this@SelectDataActivity, LinearLayoutManager.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.id_activity_select_data_recycler_view)?.run {
            adapter = mAdapter
        }
        // Initial load is sent as a refresh, so its reply replaces the adapter's list.
        mAuthPresenter?.getBankInfo(province,city,bankName,name,pageNo.toString(),true)

    }

    override fun initListener() {

        findViewById<SmartRefreshLayout>(R.id.id_activity_select_data_refresh_layout)?.run {
            setOnRefreshListener {
                pageNo = 0
                mAuthPresenter?.getBankInfo(province,city,bankName,name,pageNo.toString(),true)
            }

        }
        findViewById<EditText>(R.id.id_activity_agent_search_key_content)?.run {
            addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Runs on every character change, so each edit starts a new request from page 0
                // with the current text as name.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    name = s.toString()
                    pageNo = 0
                    mAuthPresenter?.getBankInfo(province,city,bankName,name,pageNo.toString(),true)
                }
            })
        }

    }

    override fun onItemClick(view: View?, i: Int, data: BankInfoBean?) {
        // The caller reads the picked bean from the "data" extra with RESULT_OK. The cast assumes
        // BankInfoBean is Serializable.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data as Serializable?))
        finish()
    }

    override fun onBankInfoSuccess(result: BankInfoListResult?, isRefresh: Boolean) {
        // Only refresh replies are handled. Every call here passes true, so each success replaces
        // the list and stops the refresh indicator, even when initData or the search box started
        // the request.
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_select_data_refresh_layout)?.finishRefresh()
            mAdapter?.replace(result?.getDataList)
        }
    }

}
