/*
 * Shows one merchant's header and a list of records fetched by merchant number. onCreate fills the
 * header from the "merno", "merName" and "imgUrl" extras, then calls initView, initData and
 * initListener in that order. That order creates the adapter before the presenter request, whose
 * result arrives in onGetDetail and replaces the list. getResources pins the font scale to 1 so
 * the system font size setting does not resize this screen's text.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.devicesmanager.adapter.FakeActiveMerchantAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveMerchantResult
import com.ixvaza.maker.devicesmanager.view.FakeActiveMerchantIView

import java.lang.ref.WeakReference

/**
 * 伪激活预警页面
 */
class FakeActiveDetailActivity : RxAppCompatActivity(), FakeActiveMerchantIView {
    var mAdapter: FakeActiveMerchantAdapter? = null
    var merno: String? = null
    var merName: String? = null
    var imgUrl: String? = null
    private var mPresenter: DevicesPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_active_detail)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        merno  = intent.getStringExtra("merno")
        merName = intent.getStringExtra("merName")
        imgUrl = intent.getStringExtra("imgUrl")
        findViewById<TextView>(R.id.id_item_mer_name)?.setText(merName)
        findViewById<TextView>(R.id.id_item_mer_num)?.setText(merno)
        // Glide loads through the application context instead of this activity, so the image
        // request is not bound to this screen's lifecycle.
        Glide.with(AppContext.get()).load(imgUrl).into(findViewById<ImageView>(R.id.id_item_user_head))
        initView()
        initData()
        initListener()

    }

    fun initListener() {
        findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener { finish() }
    }

    fun initData() {
        // The presenter holds the view weakly and observes this activity's lifecycle, as on the
        // management screen.
        mPresenter  = DevicesPresenter(this, WeakReference<FakeActiveMerchantIView>(this))
        lifecycle.addObserver(mPresenter!!)
        // merno is null if the extra was missing, and it is passed on unchanged.
        mPresenter?.getFakeActiveMerchant(merno)
    }

    fun initView() {
        mAdapter  =FakeActiveMerchantAdapter(this)
        findViewById<RecyclerView>(R.id.id_device_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.id_device_rv)?.adapter = mAdapter
    }

    override fun getResources(): Resources {
        var res : Resources = super.getResources()
        //字体默认是1，为了适配字体的大小来改变之后字体的大小
        if (res != null && res.configuration.fontScale != 1f) {
            //利用此属性更改字体显示的大小
            res.configuration.fontScale = 1f
            res.updateConfiguration(res.configuration, res.displayMetrics)
        }
        return res
    }

    /**
     * 商户数据返回
     */
    override fun onGetDetail(result: FakeActiveMerchantResult?) {
        // A null result passes null to replace.
        mAdapter?.replace(result?.getDataList)
    }
}
