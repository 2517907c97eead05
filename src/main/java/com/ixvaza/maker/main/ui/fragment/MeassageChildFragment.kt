/*
 * A message list tab that fetches items through HomePresenter, shows them in a RecyclerView, and
 * lets the user switch push notifications on or off. init builds the presenter, adapter and list,
 * subscribes to the "message_have_read" RxBus event and wires the click and pull-to-refresh
 * listeners. lazyLoad fetches the first page only while the adapter is still empty. The presenter
 * answers through onMessagesData, which ends the refresh spinner and replaces the list. The RxBus
 * subscription made in init is disposed and unregistered in onDestroyView, so the two must stay
 * paired.
 */
package com.ixvaza.maker.main.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.bean.UpdateIsJpushBean
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.ButtonOnClickListener
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.main.adapter.MessagesAdapter
import com.ixvaza.maker.main.presenter.HomePresenter
import com.ixvaza.maker.main.repository.bean.Messages
import com.ixvaza.maker.main.ui.activity.MessagesDetailsListActivity
import com.ixvaza.maker.main.view.MessagesIView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

class MeassageChildFragment() : BaseFragment(), OnRecycleItemClickListener<Messages>, MessagesIView {

    /**
     * Created in init; every load in this class goes through it.
     */
    var mPresenter: HomePresenter? = null
    var mMessageAdapter: MessagesAdapter? = null
    /**
     * Passed only by lazyLoad; the refresh paths in this class pass 0 instead.
     */
    var type: Int? = 0
    private var observable: Observable<Boolean>? = null
    private var disposable: Disposable? = null
    /**
     * Every fetch in this class requests this page with the refresh flag set, so results replace
     * the list rather than append to it.
     */
    var pageNo = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun layoutID(): Int = R.layout.fragment_messsage_child_layout

    override fun onDestroyView() {
        // Dispose the subscription before unregistering so no reload can fire on a view that is
        // being torn down.
        disposable?.dispose()
        disposable = null
        observable?.let { RxBus.get().unregister("message_have_read", it) }
        super.onDestroyView()
    }

    override fun init(view: View) {
        // The view is handed over as a WeakReference, and the presenter is added as a lifecycle
        // observer so it follows this fragment's lifecycle.
        mPresenter = HomePresenter(this, WeakReference<MessagesIView>(this))
        lifecycle.addObserver(mPresenter!!)
        mMessageAdapter = MessagesAdapter(this)

        this.view?.findViewById<RecyclerView>(R.id.id_activity_messages_recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        }
        this.view?.findViewById<RecyclerView>(R.id.id_activity_messages_recycler_view)?.let {
            it.adapter = mMessageAdapter
        }

        // Reload the list once a message has been marked as read
        observable = RxBus.get().register("message_have_read", Boolean::class.java)
        // Clears any earlier subscription if init runs again, so only one listener reloads the
        // list.
        disposable?.dispose()
        disposable = observable?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {
                    mPresenter?.getMessagesList(pageNo, 0, true)
                })

        initListener()
    }

    fun initListener() {
        view?.findViewById<TextView>(R.id.id_fragment_management)?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // If there is no stored user, or isJpush is neither "1" nor "0", both
                        // values keep their initial values and the dialog is still shown.
                        var content = ""
                        var jpushType = ""
                        UserPreference.getUser()?.run {
                            // The target value is the opposite of the stored one: "1" leads to "0"
                            // and "0" leads to "1".
                            if (this.isJpush.equals("1")) {
                                content = "现在关闭"
                                jpushType = "0"
                            } else if (this.isJpush.equals("0")) {
                                content = "现在开启"
                                jpushType = "1"
                            }
                        }
                        activity?.run {
                            CenterDialog.messageDialog(this as Activity, content, object : ButtonOnClickListener {
                                override fun onYesOnClick() {
                                    val updateJPushBean = UpdateIsJpushBean()
                                    updateJPushBean.isJpush = jpushType
                                    val user = UserPreference.getUser()
                                    if (user != null) {
                                        // The stored user is updated before the API call and does
                                        // not depend on its outcome.
                                        user.isJpush = jpushType
                                    }
                                    UserPreference.putUser(user)
                                    CommonApi.updateIsJpush(activity as Activity, updateJPushBean)
                                }
                                override fun onNoOnClick() {
                                }
                            })

                        }
                    }
                }
        )
        view?.findViewById<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.setOnRefreshListener(
                object : OnRefreshListener {
                    override fun onRefresh(it: RefreshLayout) {
                        mPresenter?.getMessagesList(pageNo, 0, true)
                    }
                }
        )
    }

    override fun data() {
        // Only acts after initialisation and while the fragment is visible.
        if (isVisible && isInitial) {
            userVisibleHint = true
        }
    }


    override fun lazyLoad() {
        if (isInitial && isVisible) {
                mMessageAdapter?.let {
                    val list = it.list
                    // Loads only when the list exists and is empty, so coming back to the tab
                    // keeps the items already loaded.
                    if (list != null && list.size == 0) {
                        mPresenter?.getMessagesList(pageNo, type ?: 0, true)
                    }
                }

        }
    }

    override fun onMessagesData(datas: List<Messages>?, isRefresh: Boolean, isNull: Boolean) {
        // An empty result clears the list only on a refresh. Without a refresh, nothing changes
        // and the spinner is left alone.
        if (isNull == true) {
            if (isRefresh == true) {
                view?.findViewById<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.let {
                    it.finishRefresh()
                }
                mMessageAdapter?.replace(arrayListOf())
            }
            return
        }
        // A non-empty result is applied only when isRefresh is true.
        if (isRefresh == true) {
            view?.findViewById<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.let {
                it.finishRefresh()
            }
            mMessageAdapter?.replace(datas)
        }
    }

    override fun onItemClick(view: View, i: Int, data: Messages?) {
        // Marks the item as read in memory before opening it; notifyDataSetChanged below redraws
        // the row in its new state.
        data?.run { this.read = "2" }
        startActivity(Intent(mActivity, MessagesDetailsListActivity::class.java)
                .putExtra("title", data?.title)
                .putExtra("content", data?.content)
                .putExtra("time", data?.createTime)
                .putExtra("id", data?.id.toString())
                .putExtra("status",data?.status))
        mMessageAdapter?.notifyDataSetChanged()
    }
}
