/*
 * Shows a paged list of recruit-team entries fetched through UserPresenter, split into two
 * categories held in mType. initView wires pull-to-refresh, load-more and the two tab clicks; each
 * one resets or advances pageNo and calls request, which builds a RecruitTeamRequest from pageNo
 * and mType. The presenter answers through onSuccess, where the isRefresh flag that travelled with
 * the request decides whether the adapter list is replaced or appended to. Item clicks either open
 * RecruitTeamDetailsActivity with the tapped entry or copy its msg to the clipboard.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.adapter.RecruitTeamAdapter
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.request.RecruitTeamRequest
import com.ixvaza.maker.mine.repository.bean.response.RecruitTeamResponse
import com.ixvaza.maker.mine.view.RecruitTeamIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_recruit_team.*

import java.lang.ref.WeakReference

class RecruitTeamActivity : BaseActivity(), RecruitTeamIView, OnRecycleItemClickListener<RecruitTeamResponse.Data> {

    var mPresenter: UserPresenter? = null

    /**
     * Zero-based page index, sent as a string; refresh and tab switches reset it to 0, and
     * load-more increments it before requesting.
     */
    var pageNo: Int = 0

    /**
     * Category sent as the request type: "0" for the 创客 tab (the default) and "1" for the 团队 tab.
     */
    var mType:String="0"

    var mAdapter:RecruitTeamAdapter?=null

    override fun layoutID() = R.layout.activity_recruit_team

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(intent.getStringExtra("title"))

        id_activity_recruit_team_rv.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        mAdapter = RecruitTeamAdapter(this)
        id_activity_recruit_team_rv?.adapter = mAdapter

        /*刷新*/
        id_activity_recruit_team_refresh_layout?.setOnRefreshListener {
            // Refresh restarts from page 0 and passes true, so onSuccess replaces the list instead
            // of appending to it.
            pageNo = 0
            request(true)
        }

        /*加载更多*/
        id_activity_recruit_team_refresh_layout?.setOnLoadMoreListener {
            // The page is advanced before the request so the next page is fetched, and false makes
            // onSuccess append the results.
            pageNo++
            request(false)
        }

        /*创客*/
        id_activity_recruit_team_ck?.setOnClickListener {
            id_activity_recruit_team_ck_view?.visibility = View.VISIBLE
            id_activity_recruit_team_view?.visibility = View.GONE
            id_activity_recruit_team_tv?.setTextColor(resources.getColor(R.color.color_black))
            id_activity_recruit_team_ck_tv?.setTextColor(resources.getColor(R.color.colorPrimary))

            // Switching tab starts the new category from its first page and replaces the list, so
            // entries from the two categories never mix.
            pageNo = 0
            mType = "0"
            request(true)
        }

        /*团队*/
        id_activity_recruit_team?.setOnClickListener {
            id_activity_recruit_team_ck_view?.visibility = View.GONE
            id_activity_recruit_team_view?.visibility = View.VISIBLE
            id_activity_recruit_team_tv?.setTextColor(resources.getColor(R.color.colorPrimary))
            id_activity_recruit_team_ck_tv?.setTextColor(resources.getColor(R.color.color_black))

            pageNo = 0
            mType = "1"
            request(true)
        }

    }

    override fun initListener() {
    }

    override fun initData() {
        // The view is handed over as a WeakReference, so the presenter does not hold the activity
        // strongly.
        mPresenter = UserPresenter(this, WeakReference<RecruitTeamIView>(this))
        request(true)
        // The first request is issued before the presenter is registered as a lifecycle observer.
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * isRefresh is not used here; it goes through the presenter and comes back to onSuccess to
     * choose between replace and append.
     */
    fun request(isRefresh:Boolean?){
        val request = RecruitTeamRequest()
        request.pageNo = pageNo.toString()
        request.type = mType
        mPresenter?.getRecruitTeam(request,isRefresh)
    }

    override fun onSuccess(response: RecruitTeamResponse, isRefresh: Boolean?) {

        // isRefresh!! throws if it comes back null; every caller in this class passes true or
        // false.
        if (isRefresh!!){
            id_activity_recruit_team_refresh_layout?.finishRefresh()
            mAdapter?.replace(response.getDataList)

        }else{
            id_activity_recruit_team_refresh_layout?.finishLoadMore()
            mAdapter?.appendToList(response.getDataList)
        }
    }

    /**
     * The clicked child view's id chooses the action; the entry is passed as the "data" extra,
     * which RecruitTeamDetailsActivity reads with getSerializableExtra.
     */
    override fun onItemClick(view: View?, position: Int, data: RecruitTeamResponse.Data?) {
        if (view != null && view.id == R.id.id_recruit_team_item_rl){
            val intent = Intent(this,RecruitTeamDetailsActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }else if (view != null && view.id == R.id.id_recruit_team_item_copy){
            //获取剪贴板管理器：
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText(null, data?.msg)
            // 将ClipData内容放到系统剪贴板里。
            cm.primaryClip = mClipData
            ToastUtils.makeText(AppContext.get(),"复制成功",Toast.LENGTH_LONG).show()
        }
    }
}
