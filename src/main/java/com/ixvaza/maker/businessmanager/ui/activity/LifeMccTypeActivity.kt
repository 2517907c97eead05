/*
 * Shows the top-level MCC categories, always requested with parent number "0" and no keyword. It
 * uses the same flow as LifeMccListActivity: LifePresenter loads the entries and answers through
 * onMccTypeData. Tapping a category without an mcc opens LifeMccListActivity for its children,
 * while an entry with an mcc is returned directly. A result coming back from the list screen is
 * passed on to this screen's caller.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.LifeMccTypeAdapter
import com.ixvaza.maker.businessmanager.presenter.LifePresenter
import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.maker.businessmanager.view.MccTypeIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_life_mcc_type.*
import java.lang.ref.WeakReference

class LifeMccTypeActivity:BaseActivity(),OnRecycleItemClickListener<LifeMccDetailBean>,MccTypeIView{

    var mAdapter:LifeMccTypeAdapter?=null

    var mPresenter:LifePresenter?=null

    var GET_MCC_CODE:Int=1

    override fun layoutID(): Int =R.layout.activity_life_mcc_type

    override fun initView() {
        setCenterTitle(R.string.text_mcc_type)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter=LifeMccTypeAdapter(this)
        this.id_activity_mcc_type_recycler_view?.layoutManager= LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        this.id_activity_mcc_type_recycler_view?.adapter=mAdapter
    }

    override fun initListener() {
        // Refresh always reloads the top level, since this screen has no search field.
        id_activity_mcc_type_smart_refresh_layout?.setOnRefreshListener { this@LifeMccTypeActivity.mPresenter?.getLifeMccType("0",null) }
    }


    override fun initData() {
        mPresenter= LifePresenter(this, WeakReference<MccTypeIView>(this))
        mPresenter?.getLifeMccType("0",null)
        // The observer is added after the first request has been issued.
        lifecycle.addObserver(mPresenter!!)
    }


    override fun onMccTypeData(data: List<LifeMccDetailBean>?) {
        this.id_activity_mcc_type_smart_refresh_layout?.finishRefresh()
        mAdapter?.replace(data)
    }

    override fun onItemClick(view: View?, position: Int, data: LifeMccDetailBean?) {
        if (data?.mcc==null){
            // This entry's mccNum becomes the child screen's belongNum, so the child screen loads
            // the entries under this category.
            startActivityForResult(Intent(this,LifeMccListActivity::class.java).putExtra("belongNum",data?.mccNum),GET_MCC_CODE)
        }else{
            setResult(Activity.RESULT_OK, Intent().putExtra("mccData",data))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The child's "mccData" result is forwarded unchanged, so the caller receives the same
        // extras whichever level the choice came from.
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK,data)
            finish()
        }
    }

}
