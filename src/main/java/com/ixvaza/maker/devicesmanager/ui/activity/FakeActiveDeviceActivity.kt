/*
 * Shows a paged device list from DevicesPresenter in a pull-to-refresh list and opens a detail
 * screen for a tapped entry. onCreate builds the list. initData then creates the presenter and
 * requests page 0 as a refresh, and initListener wires the back, refresh and load-more actions.
 * Each request comes back through onGetList, whose isRefresh flag decides whether the adapter's
 * list is replaced or appended to. pageNo is the shared page counter: the listeners move it
 * forward, and onGetList moves it back when a load-more brings nothing.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.FakeActivationListAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveDeviceResult
import com.ixvaza.maker.devicesmanager.view.FakeActiveDeviceIView
import kotlinx.android.synthetic.main.activity_fake_active_device.*
import java.lang.ref.WeakReference

class FakeActiveDeviceActivity() : AppCompatActivity(),FakeActiveDeviceIView,
    OnRecycleItemClickListener<FakeActiveDeviceResult.Data> {



    private var mAdapter:FakeActivationListAdapter?=null
    private var mPresenter: DevicesPresenter?=null
    /**
     * Zero-based number of the last requested page; a refresh resets it to 0.
     */
    private var pageNo = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_active_device)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)

        mAdapter = FakeActivationListAdapter(this)

        id_device_rv?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        id_device_rv?.adapter = mAdapter

        initData()
        initListener()

    }

    private fun initListener() {
        id_back_img?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        id_device_smart_refresh_layout?.setOnLoadMoreListener {
            // Incremented before the request so the presenter is asked for the next page, e.g.
            // from 0 to 1.
            pageNo ++
            mPresenter?.getFakeActiveList(pageNo,false)
        }
        id_device_smart_refresh_layout?.setOnRefreshListener { refreshLayout ->
            pageNo = 0
            mPresenter?.getFakeActiveList(pageNo,true)
        }
    }

    private fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference(this))
        // The presenter is registered as a lifecycle observer so it gets this activity's lifecycle
        // events; it reaches the view only through the WeakReference passed above.
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getFakeActiveList(pageNo,true)
    }

    override fun onGetList(result: FakeActiveDeviceResult?,isRefresh:Boolean) {
        if (result!=null) {
            id_attention_text?.text = result.remind
            id_device_num?.text = result.num
            // An empty page on refresh clears the list. On load-more the increment is undone: if
            // page 1 came back empty, pageNo returns to 0 and the next load-more asks for page 1
            // again rather than 2.
            if (VerifyUtils.isNullOrEmpty(result.list)) {
                if (isRefresh){//刷新情况下没数据
                    id_device_smart_refresh_layout?.finishRefresh()
                    mAdapter?.replace(ArrayList())
                }else{//加载更多中没有数据，就-1,防止出现叠加
                    pageNo --
                    id_device_smart_refresh_layout?.finishLoadMore()
                }
                return
            }
            if (isRefresh){
                id_device_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(result.list)
            }else{
                id_device_smart_refresh_layout?.finishLoadMore()
                mAdapter?.appendToList(result.list)
            }
        }else{
            // With no result at all, a refresh leaves the current list on screen, while a
            // load-more rolls pageNo back as it does for an empty page.
            if (isRefresh){//刷新情况下没数据
                id_device_smart_refresh_layout?.finishRefresh()
            }else{//加载更多中没有数据，就-1,防止出现叠加
                pageNo --
                id_device_smart_refresh_layout?.finishLoadMore()
            }
        }
    }

    override fun onItemClick(view: View?, position: Int, data: FakeActiveDeviceResult.Data?) {
        // Passes the entry's merno, merName and headUrl (under the key "imgUrl") to
        // FakeActiveDetailActivity; a null entry puts null strings into the extras.
        val bundle = Bundle()
        bundle.putString("merno",data?.merno)
        bundle.putString("merName",data?.merName)
        bundle.putString("imgUrl",data?.headUrl)
        val intent = Intent(this, FakeActiveDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }


}
