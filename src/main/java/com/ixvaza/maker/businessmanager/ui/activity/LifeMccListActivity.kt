/*
 * Lets the user pick an MCC entry from those under the parent whose number arrives in the
 * "belongNum" extra. LifePresenter loads entries and delivers them back through onMccTypeData,
 * which fills the adapter. The search field, the search button and pull-to-refresh all reload with
 * the current search text as the keyword. Tapping an entry that has no mcc opens another instance
 * of this screen one level deeper. Tapping an entry with an mcc returns it to the caller as
 * "mccData", and a result from a deeper level is passed back up unchanged.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.LifeMccListAdapter
import com.ixvaza.maker.businessmanager.presenter.LifePresenter
import com.ixvaza.maker.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.maker.businessmanager.repository.bean.LifeMccList
import com.ixvaza.maker.businessmanager.view.MccTypeIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_life_mcc_list.*
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class LifeMccListActivity:BaseActivity(),OnRecycleItemClickListener<LifeMccDetailBean>,MccTypeIView{

    var mAdapter:LifeMccListAdapter?=null

    var belongNum:String?=null

    var mPresenter:LifePresenter?=null

    /**
     * Request code used both to launch the deeper level and to recognise its result in
     * onActivityResult.
     */
    var GET_MCC_CODE:Int=1

    override fun layoutID(): Int =R.layout.activity_life_mcc_list

    override fun initView() {
        setCenterTitle(R.string.text_mcc)
        setLeftImageView(R.drawable.icon_nav_back)
        // Null when the extra is absent; the value is passed to the presenter as it is.
        belongNum=intent.getStringExtra("belongNum")
        mAdapter=LifeMccListAdapter(this)
        this.id_activity_mcc_list_recycler_view?.layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        this.id_activity_mcc_list_recycler_view?.adapter=mAdapter
    }

   override fun initListener() {

       id_activity_search_key_content?.setOnEditorActionListener(object :TextView.OnEditorActionListener{
           override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
               // Only the keyboard's search action triggers a load.
               if (p1 == EditorInfo.IME_ACTION_SEARCH){
                   this@LifeMccListActivity.mPresenter?.getLifeMccType(belongNum,this@LifeMccListActivity.id_activity_search_key_content?.text.toString())
               }
               // Returning true for every action marks it as handled, including actions that are
               // not search.
               return true
           }
       })

       id_activity_search_btn?.setOnClickListener(object :View.OnClickListener{
          override fun onClick(p0: View?) {
              this@LifeMccListActivity.mPresenter?.getLifeMccType(belongNum,this@LifeMccListActivity.id_activity_search_key_content?.text.toString())
          }
       })

       // Refresh reuses the current search text, so a filtered list stays filtered after
       // refreshing.
       this.id_activity_mcc_list_smart_refresh_layout?.setOnRefreshListener { mPresenter?.getLifeMccType(belongNum,id_activity_search_key_content?.text.toString())}

   }

    override fun initData() {
        // The presenter holds this view only through a WeakReference, so it does not keep the
        // activity alive.
        mPresenter= LifePresenter(this,WeakReference<MccTypeIView>(this))
        mPresenter?.getLifeMccType(belongNum,null)
        // Registered as a lifecycle observer after the first request; the !! relies on the
        // assignment two lines above.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, data: LifeMccDetailBean?) {
        // An entry without an mcc is treated as a group to open; a null data also takes this
        // branch and passes a null belongNum.
        if (data?.mcc==null){
            startActivityForResult(Intent(this,LifeMccListActivity::class.java).putExtra("belongNum",data?.belongNum),GET_MCC_CODE)
        }else{
            setResult(Activity.RESULT_OK, Intent().putExtra("mccData",data))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the child's result and finishing lets a choice made several levels deep reach
        // the original caller.
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK,data)
            finish()
        }
    }

    private fun find(name: String, list: List<LifeMccList>): List<LifeMccList> {
        var nameList: MutableList<LifeMccList> = ArrayList()
        var pattern: Pattern? = Pattern.compile(name, Pattern.CASE_INSENSITIVE)
        for (i in 0 until list.size) {
            if (pattern?.matcher(list[i].mccName)!!.find()) {
                nameList.add(list[i])
            }
        }
        return nameList
    }

    override fun onMccTypeData(data: List<LifeMccDetailBean>?) {
        // The refresh indicator is stopped on every callback, even when data is null.
        this.id_activity_mcc_list_smart_refresh_layout?.finishRefresh()
        mAdapter?.replace(data)
    }

}
