/*
 * Asks LifePresenter for the MCC entries under belongNum, and the answer arrives in onMccTypeData,
 * which fills the list. The search button and pull-to-refresh both send the query again with the
 * search box text. A tapped group opens a new instance of this screen for that group and waits for
 * its result. A result from a deeper level is handed up unchanged, so a pick made several levels
 * down closes each level in turn until it reaches the first caller.
 */
package com.ixvaza.traditionposxs.life.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.traditionposxs.life.adapter.LifeMccListAdapter
import com.ixvaza.traditionposxs.life.presenter.LifePresenter
import com.ixvaza.traditionposxs.life.view.MerchantMccTypeIView
import java.lang.ref.WeakReference

/**
 * Next level of LifeMerchantMccTypeActivity on the merchant platform: the MCCs under the
 * "belongNum" extra, searchable by name. A group opens another level; a picked MCC goes back
 * up as "mccData".
 */
class LifeMccListActivity : BaseActivity(), OnRecycleItemClickListener<LifeMccDetailBean>, MerchantMccTypeIView {

    /**
     * The list's content is replaced as a whole on each answer from the presenter.
     */
    var mAdapter: LifeMccListAdapter? = null

    /**
     * Built in initData with only a weak reference to this screen.
     */
    var mPresenter: LifePresenter? = null

    /**
     * Read from the intent and sent with every query for this level.
     */
    var belongNum: String? = null

    /**
     * Request code for the nested level; onActivityResult forwards only results carrying it.
     */
    var GET_MCC_CODE = 0X0001

    override fun layoutID(): Int = R.layout.activity_life_mcc_list

    override fun initView() {
        setCenterTitle(R.string.text_mcc)
        setLeftImageView(R.drawable.icon_nav_back)
        belongNum = intent.getStringExtra("belongNum")
        mAdapter = LifeMccListAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_mcc_list_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_mcc_list_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {
        findViewById<View>(R.id.id_activity_search_btn)?.setOnClickListener { search() }
        // Pull-to-refresh runs the same search as the button; onMccTypeData ends the refresh
        // indicator.
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_list_smart_refresh_layout)?.setOnRefreshListener { search() }
    }

    private fun search() {
        // The keyword is the box's current text, so an empty box sends an empty string, where the
        // first load sends null.
        mPresenter?.getLifeMccType(belongNum, findViewById<EditText>(R.id.id_activity_search_key_content)?.text.toString())
    }

    override fun initData() {
        mPresenter = LifePresenter(this, WeakReference<MerchantMccTypeIView>(this))
        // The first load sends no keyword, so it lists the whole level.
        mPresenter?.getLifeMccType(belongNum, null)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onMccTypeData(list: List<LifeMccDetailBean>?) {
        // Stops the refresh animation whether the refresh or the search button started the query.
        findViewById<SmartRefreshLayout>(R.id.id_activity_mcc_list_smart_refresh_layout)?.finishRefresh()
        mAdapter?.replace(list)
    }

    override fun onItemClick(view: View?, position: Int, data: LifeMccDetailBean?) {
        // An entry without its own mcc code is a group. Its belongNum becomes the parent of the
        // next level.
        if (data?.mcc == null) {
            startActivityForResult(Intent(this, LifeMccListActivity::class.java).putExtra("belongNum", data?.belongNum), GET_MCC_CODE)
        } else {
            // The whole bean goes back, so the caller gets every field of the chosen MCC.
            setResult(RESULT_OK, Intent().putExtra("mccData", data))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick is passed on. Backing out of a deeper level leaves this level
        // open, so another group can be tried.
        if (requestCode == GET_MCC_CODE && resultCode == RESULT_OK) {
            // The intent is forwarded as it is, so "mccData" reaches the first caller from any
            // depth.
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
