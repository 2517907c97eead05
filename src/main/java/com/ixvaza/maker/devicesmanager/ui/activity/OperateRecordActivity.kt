/*
 * Shows the operation records for one recordId, loaded page by page through DevicesPresenter.
 * getList works out the page and sends a GetRecordByIdRequest. The presenter calls back onGetList,
 * which stops the refresh layout's animation and replaces or extends the adapter rows. pageNo is
 * shared by both methods and is moved back when a load-more page comes back empty.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.devicesmanager.adapter.OperateRecordDetailAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetRecordByIdRequest
import com.ixvaza.maker.devicesmanager.repository.bean.response.OperateRecordDetailResult
import com.ixvaza.maker.devicesmanager.view.OperateRecordDetailIView
import kotlinx.android.synthetic.main.activity_operate_record.*
import java.lang.ref.WeakReference

class OperateRecordActivity : RxAppCompatActivity(), OperateRecordDetailIView {

    private var dPresenter: DevicesPresenter? = null

    private var mAdapter: OperateRecordDetailAdapter? = null
    private var pageNo = 0

    private var recordId : String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_operate_record)

        ActivityManager.getInstance().addActivity(this)

        //修改状态栏
        StatusBarUtils.fullScreen(this)
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true)

        // initView must run before initData, because the first request in initData uses the
        // recordId that initView reads from the intent.
        initView()
        initData()
        initListener()
    }

    /**
     * Resets fontScale to 1 on every lookup, so the system font size setting does not change text
     * size on this screen. The configuration is only updated when the scale differs from 1.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null && res.configuration.fontScale != 1F) {
            val newConfig = res.configuration
            newConfig.fontScale = 1F
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    fun initView() {

        this.recordId = intent.getStringExtra("recordId")

        mAdapter = OperateRecordDetailAdapter()

        id_record_rv_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_record_rv_view?.adapter = mAdapter
    }

    fun initData() {
        var dp = DevicesPresenter(this, WeakReference(this))
        dPresenter = dp
        lifecycle.addObserver(dp)
        //request
        getList(true)
    }

    private fun getList(isRefresh: Boolean) {
        // A refresh asks for page 0 and a load-more asks for the next one, so pageNo 1 gives page
        // 2. pageNo is stored before the request so onGetList can take it back. The page is sent
        // as a string.
        var page = if (isRefresh) 0 else pageNo + 1;
        this@OperateRecordActivity.pageNo = page

        var request = GetRecordByIdRequest(page.toString(), recordId)
        dPresenter?.getOperateRecordById(request, isRefresh)
    }

    fun initListener() {

        id_activity_machine_back?.setOnClickListener {
            this@OperateRecordActivity.finish()
        }

        id_fragment_smart_refresh_layout?.setOnLoadMoreListener {
            getList(false)
        }

        id_fragment_smart_refresh_layout?.setOnRefreshListener {
            getList(true)
        }
    }

    override fun onGetList(result: List<OperateRecordDetailResult>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) { //空数据
            if (isRefresh) { // 刷新
                id_fragment_smart_refresh_layout?.finishRefresh()

                mAdapter?.replace(mutableListOf())
            } else { //加载
                // Undoes the raise made in getList, so the next load-more asks for the same page
                // again.
                pageNo--
                id_fragment_smart_refresh_layout?.finishLoadMore()
            }
            return
        }

        if (isRefresh) { // 刷新
            id_fragment_smart_refresh_layout?.finishRefresh()

            mAdapter?.replace(result)
        } else {
            id_fragment_smart_refresh_layout?.finishLoadMore()
            mAdapter?.appendToList(result)
        }
    }
}
