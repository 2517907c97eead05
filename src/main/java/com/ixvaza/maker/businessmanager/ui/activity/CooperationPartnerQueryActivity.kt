/*
 * Shows a searchable, paged list of partner records and sends the user into one of several
 * add-partner screens. The presenter is created in initData and added as a lifecycle observer.
 * Search, pull-to-refresh and the RxBus "refresh_agent_list" event all reset pageNo to 0 and call
 * getQueryAgentInfo with true; load-more increments pageNo and passes false. Results come back
 * through onAllAgentInfo, which uses its isRefresh flag to either replace or append adapter rows.
 * tAgentName keeps the last submitted search text, so later reloads and pages use the same filter,
 * and the right title button either starts a new flow or offers to discard or resume saved
 * progress.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.CooperationPartnerQueryAdapter
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.AgentInfoStepsBean
import com.ixvaza.maker.businessmanager.repository.bean.StepBean
import com.ixvaza.maker.businessmanager.repository.bean.request.DeleteStepRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.StepRequest
import com.ixvaza.maker.businessmanager.view.CooperationPartnerIView
import com.ixvaza.maker.businessmanager.view.GetStepIView
import com.ixvaza.maker.businessmanager.view.InTotalIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentOneActivity
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentThreeActivity
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentTwoActivity
import com.ixvaza.maker.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.maker.mine.ui.activity.auth.RateInfoActivity
import com.ixvaza.maker.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.maker.mine.ui.activity.auth.SelectRateInfoActivity
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_cooperation_partner_query.*
import java.lang.ref.WeakReference

//合作商列表
class CooperationPartnerQueryActivity : BaseActivity(), CooperationPartnerIView, OnRecycleItemClickListener<AgentInfoBean> {


    /**
     * Zero-based page index shared by every list request; load-more advances it and every reload
     * sets it back to 0.
     */
    var pageNo = 0

    /**
     * Kept so that onDestroy can pass this same instance to RxBus.unregister.
     */
    private var observable: Observable<Boolean>? = null

    var mPresenter: AgentInfoManagerPresenter? = null

    var mAdapter: CooperationPartnerQueryAdapter? = null

    /**
     * Null until the user searches; after that it holds the submitted text, even an empty string,
     * for refreshes and later pages.
     */
    var tAgentName: String? = null

    override fun layoutID(): Int {
        return R.layout.activity_cooperation_partner_query
    }

    override fun initView() {
        setCenterTitle(R.string.text_cooperation_partner)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(R.string.text_add_cooperation_partner)
        mAdapter = CooperationPartnerQueryAdapter(this)
        id_activity_cooperation_partner_query_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_cooperation_partner_query_recycler_view?.adapter = mAdapter
        // Any "refresh_agent_list" event reloads page 0 with the current search filter kept in
        // tAgentName.
        observable = RxBus.get().register("refresh_agent_list", Boolean::class.java)
        // The handler runs on the main thread, so its write to pageNo happens on the same thread
        // as the UI listeners that also change pageNo.
        observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean?) {
                pageNo = 0
                mPresenter?.getQueryAgentInfo(tAgentName, pageNo, true)
            }
        })
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {

            // Tapping "add partner" first asks CommonApi for saved step data with
            // StepRequest("0"); only a success result reaches stepInfo, because this callback
            // handles nothing else.
            CommonApi.getStep(this, StepRequest("0"), object : GetStepIView{
                override fun onSuccess(result: StepBean) {
                    stepInfo(result)
                }

            })
        })
        id_activity_cooperation_partner_query_search_key_content?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action starts a query, but the true returned below consumes
                // every editor action from this field.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 0
                    tAgentName = v?.text?.toString()
                    mPresenter?.getQueryAgentInfo(tAgentName, pageNo, true)
                }
                return true
            }
        })
        id_activity_cooperation_partner_query_search_btn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                pageNo = 0
                // The button reads the field directly, so the button and keyboard search set
                // tAgentName and reload the same way.
                tAgentName = id_activity_cooperation_partner_query_search_key_content?.text?.toString()
                mPresenter?.getQueryAgentInfo(tAgentName, pageNo, true)
            }
        })
        id_activity_cooperation_partner_query_smart_refresh_layout?.setOnLoadMoreListener(object: OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Advanced before the request so the presenter is asked for the next page, with
                // the current tAgentName filter reused.
                pageNo ++
                mPresenter?.getQueryAgentInfo(tAgentName, pageNo, false)
            }
        })
        id_activity_cooperation_partner_query_smart_refresh_layout?.setOnRefreshListener(object: OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                pageNo = 0
                mPresenter?.getQueryAgentInfo(tAgentName, pageNo, true)
            }
        })
    }

    override fun initData() {
        // The view is handed to the presenter as a WeakReference, and adding the presenter as a
        // lifecycle observer lets it receive this activity's lifecycle events.
        mPresenter = AgentInfoManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
        pageNo = 0
        // The first load sends "" rather than tAgentName, because no search has set tAgentName
        // yet.
        mPresenter?.getQueryAgentInfo("", pageNo, true)
    }

    /**
     * Passes the tapped row's agentNum, agentName and linkPhone to the detail screen; if the row
     * is null, each extra is put as null.
     */
    override fun onItemClick(v: View?, position: Int, data: AgentInfoBean?) {
        val intent = Intent(this, CooperationPartnerActivity::class.java)
        intent.putExtra("agentNum", data?.agentNum)
        intent.putExtra("agentName", data?.agentName)
        intent.putExtra("linkPhone", data?.linkPhone)
        startActivity(intent)
    }

    /**
     * A null objNo means there is no saved progress, so AddAgentOneActivity opens directly.
     * Otherwise a dialog lets the left button delete the saved step and restart, and the right
     * button resume.
     */
    fun stepInfo(result: StepBean) {
        if (result.objNo == null) {
            openActivity(AddAgentOneActivity::class.java)
        } else {
            CenterDialog.cooperationPartnerDialog(this, object : OverallDiglog.ButtonOnClickListener() {
                override fun onLeftClick(myDialog: OverallDiglog?) {
                    myDialog?.dismiss()
                    // The new flow starts only after the delete succeeds; DeleteStepRequest
                    // carries the same "0" that getStep was called with.
                    CommonApi.deleteStep(this@CooperationPartnerQueryActivity, DeleteStepRequest(result.objNo, "0"), object : InTotalIView {
                        override fun onSuccess() {
                            startActivity(Intent(this@CooperationPartnerQueryActivity, AddAgentOneActivity::class.java))
                        }
                    })
                }

                override fun onRightClick(myDialog: OverallDiglog?) {
                    myDialog?.dismiss()
                    // Maps the saved step to a tab number. Steps "2", "1" and any unknown step all
                    // end at AddAgentOneActivity, because only tabs 2, 3 and 4 have their own
                    // screens below.
                    val tab: Int = when (result.step) {
                    //结算卡
                        "6" ->
                            2
                    //费率信息
                        "7" ->
                            3
                    //选择信息
                        "8" ->
                            4
                    // 营业执照
                        "2" ->
                            5
                    //注册信息
                        "1" ->
                            6
                        else ->
                            6
                    }
                    val intent: Intent = when (tab) {
                        2 ->
                            Intent(this@CooperationPartnerQueryActivity, AddAgentTwoActivity::class.java)
                        3 ->
                            Intent(this@CooperationPartnerQueryActivity, AddAgentThreeActivity::class.java)
                        4 ->
                            Intent(this@CooperationPartnerQueryActivity, SelectRateInfoActivity::class.java)
                        else ->
                            Intent(this@CooperationPartnerQueryActivity, AddAgentOneActivity::class.java)
                    }
                    // Example: step "6" gives tab 2, so AddAgentTwoActivity opens with
                    // agentLegalPerson set to objName and merNo set to objNo.
                    if (result.step == "6") {
                        intent.putExtra("agentLegalPerson",result.objName)
                    }
                    intent.putExtra("merNo", result.objNo)
                    startActivity(intent)
                }
            })

        }
    }

    /**
     * When isNull is set, only the refresh or load-more animation is ended and the current rows
     * stay on screen. Otherwise a refresh replaces all rows and a load-more appends the new page.
     */
    override fun onAllAgentInfo(list: List<AgentInfoBean>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull){
            if (isRefresh){
                id_activity_cooperation_partner_query_smart_refresh_layout?.finishRefresh()
            }else{
                id_activity_cooperation_partner_query_smart_refresh_layout.finishLoadMore()
            }
        }else{
            if (isRefresh) {
                id_activity_cooperation_partner_query_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(list)
            } else {
                id_activity_cooperation_partner_query_smart_refresh_layout.finishLoadMore()
                mAdapter?.appendToList(list)
            }
        }
    }

    override fun onAgentInfoSteps(bean: AgentInfoStepsBean) {
        // The dialog appears only when userRzAgent exists and its merStatus is not empty. A null
        // merStatus still passes this test and falls to the else case of the status mapping below.
        if(bean.userRzAgent != null && bean.userRzAgent?.merStatus != ""){
            CenterDialog.cooperationPartnerDialog(this, object : OverallDiglog.ButtonOnClickListener() {
                override fun onLeftClick(myDialog: OverallDiglog?) {
                    myDialog?.dismiss()
                    // Unlike stepInfo, this branch deletes the saved steps through the presenter
                    // rather than CommonApi.
                    mPresenter?.getDeleteSteps(bean.userRzAgent?.id)
                }

                override fun onRightClick(myDialog: OverallDiglog?) {

                    // Example: merStatus "2" gives step 2 and opens RateInfoActivity; any status
                    // other than "1", "2" or "3" opens RealAuthentication.
                    val step = when(bean.userRzAgent?.merStatus){
                    //绑定结算卡
                        "1" ->
                            1
                    //费率信息
                        "2" ->
                            2
                    //选择信息
                        "3" ->
                            3
                        else->
                            0
                    }

                    val intent = when(step){
                        1 ->
                            Intent(this@CooperationPartnerQueryActivity,BindSettlementCardActivity::class.java)
                        2 ->
                            Intent(this@CooperationPartnerQueryActivity,RateInfoActivity::class.java)
                        3 -> {
                            val intent1 = Intent(this@CooperationPartnerQueryActivity, SelectRateInfoActivity::class.java)
                            // agentType "1" adds only the mpos extra, "2" only dppos, and "3"
                            // both; any other type opens SelectRateInfoActivity with no extras.
                            when (bean.userRzAgent?.agentType) {
                                "1" -> {
                                    intent1.putExtra("mpos", "mpos")
                                }
                                "2" -> {
                                    intent1.putExtra("dppos", "dppos")
                                }
                                "3" -> {
                                    intent1.putExtra("mpos", "mpos")
                                    intent1.putExtra("dppos", "dppos")
                                }
                            }
                            intent1
                        }
                        else->
                            Intent(this@CooperationPartnerQueryActivity,RealAuthentication::class.java)
                    }
                    // merNo is added to whichever screen was chosen. This list activity then
                    // finishes, unlike the left button, which leaves it open.
                    intent.putExtra("merNo", bean.userRzAgent?.merNo)
                    startActivity(intent)
                    myDialog?.dismiss()
                    finish()
                }
            })
        }else{
            // With no resumable record, agentLevel "-1" or "-2" shows a long toast instead of
            // opening RealAuthentication.
            if (bean.agentLevel == "-1" || bean.agentLevel == "-2") {
                ToastUtils.makeText(AppContext.get(), getString(R.string.text_no_open_account), Toast.LENGTH_LONG).show()
            }else{
                openActivity(RealAuthentication::class.java)
            }
        }
    }

    /**
     * Callback from CooperationPartnerIView; it opens RealAuthentication with no extras.
     */
    override fun DeleteSteps() {
        openActivity(RealAuthentication::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the Observable that initView registered under "refresh_agent_list", which
        // ends this screen's subscription to that event.
        RxBus.get().unregister("refresh_agent_list", observable!!)
    }
}
