/*
 * Lists the user's bound devices and lets the title bar's right button start binding a new one. A
 * DevicesPresenter loads the list; it holds this screen through a WeakReference and observes its
 * lifecycle. The list is requested again on every onResume and arrives through onDevicesData,
 * which replaces the adapter's contents.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.adapter.DeviceListAdapter
import com.ixvaza.traditionposxs.main.presenter.DevicesPresenter
import com.ixvaza.traditionposxs.main.repository.bean.DeviceInfo
import com.ixvaza.traditionposxs.main.view.DevicesIView
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthCreditCardActivity

import java.lang.ref.WeakReference

class DevicesListActivity : BaseActivity(),DevicesIView,OnRecycleItemClickListener<DeviceInfo> {


    override fun layoutID(): Int {
        return R.layout.sqf_activity_devices_list
    }


    var mAdapter: DeviceListAdapter? = null

    var mPresenter: DevicesPresenter? = null

    override fun initView() {
        setCenterTitle(R.string.sqf_text_bind_device)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(getString(R.string.sqf_text_add))
        // The activity itself is passed to the adapter as its item-click listener.
        mAdapter = DeviceListAdapter(this)
        this.findViewById<RecyclerView>(R.id.id_activity_device_list_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.findViewById<RecyclerView>(R.id.id_activity_device_list_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {

        setBtnRightListener {
            val user = UserPreference.getUser()
            // Only a user whose merType is "5" and whose rzCard equals 2 goes to
            // AuthCreditCardActivity, with merno and merType "5" as extras and a toast asking them
            // to bind a credit card. Everyone else goes to BindPosActivity, including when no user
            // is stored.
            if("5" == user?.merType){
                val user1 = UserPreference.getUser()
                if(user1 != null && 2 == user1.rzCard){
                    val intent = Intent(this, AuthCreditCardActivity::class.java)
                    intent.putExtra("merno", UserPreference.getUser()?.merNo)
                    intent.putExtra("merType", "5")
                    startActivity(intent)
                    ToastUtils.makeText(AppContext.get(), "请绑定信用卡", Toast.LENGTH_LONG).show()
                }else{
                    openActivity(BindPosActivity::class.java)
                }
            }else{
                openActivity(BindPosActivity::class.java)
            }
        }
    }
    override fun initData() {

        mPresenter = DevicesPresenter(this, WeakReference<DevicesIView>(this))
        // Registering the presenter as a lifecycle observer lets it receive this activity's
        // lifecycle events. mPresenter must be set before onResume calls getDevicesList, because
        // that call is skipped while mPresenter is null.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onDevicesData(posList: MutableList<DeviceInfo>) {
        mAdapter?.replace(posList)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the screen returns to the front, including after coming back
        // from BindPosActivity or AuthCreditCardActivity.
        mPresenter?.getDevicesList()
    }

    override fun onItemClick(view: View?, i: Int, data: DeviceInfo?) {
    }
}
