/*
 * Connects the home, team, message and message-detail screens to the home ViewModel, subscribes to
 * its Observables and pushes results or toasts back to a view. Each constructor fills only the
 * view field for its screen and gets the ViewModel scoped to that fragment or activity. All model
 * and view access goes through safe calls, so a method called on a presenter built for another
 * screen still sends its request but updates no view. Server errors show the message from a
 * ResponseException; other failures show a generic string resource.
 */
package com.ixvaza.maker.main.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.util.Log
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.main.model.HomeIModel
import com.ixvaza.maker.main.model.impl.HomeIModelImpl
import com.ixvaza.maker.main.repository.bean.request.MessagesRequest
import com.ixvaza.maker.main.repository.bean.response.BannerResult
import com.ixvaza.maker.main.repository.bean.response.FeaturesResponse
import com.ixvaza.maker.main.repository.bean.response.MessagesResult
import com.ixvaza.maker.main.repository.bean.response.QuestionMessageResult
import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.maker.main.repository.bean.response.UpdateNoticeInfoBean
import com.ixvaza.maker.main.ui.MainActivity
import com.ixvaza.traditionposxs.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.maker.main.ui.activity.MessagesDetailsListActivity
import com.ixvaza.maker.main.ui.fragment.HomeFragment
import com.ixvaza.maker.main.ui.fragment.MeassageChildFragment
import com.ixvaza.maker.main.ui.view.MessagesDetailsIView
import com.ixvaza.maker.main.view.HomeIView
import com.ixvaza.maker.main.view.MessagesIView
import com.ixvaza.maker.main.view.UpdateView
import com.ixvaza.maker.team.TeamHomeFragment
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference
import java.util.ArrayList

import rx.functions.Action1

class HomePresenter : BasePresenter<Any> {

    private var mIModel: HomeIModel? = null


    /**
     * The home view is set only by the HomeFragment and TeamHomeFragment constructors; it receives
     * navigation data, banners and the two-message list.
     */
    private var mView: HomeIView? = null


    /**
     * Set by the activity constructors and by the message-child constructor from the fragment's
     * mActivity; used to host the load dialog and to resolve the fallback error string.
     */
    private var mActivity: Activity? = null

    private var messageIView: MessagesIView? = null

    /**
     * updateView is set only by the MainActivity constructor, and messagesDetailsIView only by the
     * MessagesDetailsActivity constructor.
     */
    private var updateView: UpdateView? = null
    private var messagesDetailsIView: MessagesDetailsIView? = null


    constructor(fragment: HomeFragment, weakReference: WeakReference<HomeIView>) : super() {
        // The weak reference is read once here, so from then on the presenter holds the view
        // itself rather than the reference.
        mView = weakReference.get()

        mIModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
    }

    constructor(fragment: TeamHomeFragment, weakReference: WeakReference<HomeIView>) : super() {
        mView = weakReference.get()

        mIModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
    }

    constructor(fragment: MeassageChildFragment, weakReference: WeakReference<MessagesIView>) : super() {
        mActivity = fragment.mActivity

        mIModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)

        messageIView = weakReference.get()

    }

    constructor(activity: MainActivity, weakReference: WeakReference<UpdateView>) : super() {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        updateView = weakReference.get()
    }


    constructor(activity: MessagesDetailsActivity, weakReference: WeakReference<MessagesDetailsIView>) : super() {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        messagesDetailsIView = weakReference.get()
    }

    /**
     * Leaves every view field null, so on this presenter only getMessageDetails delivers results,
     * through its LoadListener.
     */
    constructor(activity: MessagesDetailsListActivity) : super() {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
    }


    /**
     * Delivers the feature list to the home view; the error path only shows a toast and leaves the
     * view unchanged.
     */
    fun getHomeNavData() {
        mIModel?.getHomeNavData()?.subscribe(Action1 { response: FeaturesResponse ->
            mView?.setHomeNavData(response.getDataList)
        }, Action1 { t: Throwable ->
            when (t) {
                is ResponseException -> {
                    val baseResult = t.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Hands the whole MessagesResult to the caller's LoadListener instead of a stored view; on
     * error the listener is not called and only a toast appears.
     */
    fun getMessageDetails(request: MessagesRequest, type: Int, isRefresh: Boolean, loadListener: LoadListener) {
        mIModel?.getMessageData(request, type)?.subscribe(Action1 { response: MessagesResult ->
            loadListener.onLoadFinish(response)
        }, Action1 { t: Throwable ->
            when (t) {
                is ResponseException -> {
                    val baseResult = t.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Shows the default banner when the server list is null or empty, when the stored user's
     * linkPhone equals the literal below, or when the request fails; otherwise it shows the server
     * list. A null user gives a null linkPhone, which never equals the literal.
     */
    fun getBanner() {
        mIModel?.getBanner()
                ?.subscribe(Action1 { bannerResult: BannerResult ->
                    if (VerifyUtils.isNullOrEmpty(bannerResult.getDataList)) {
                        mView?.setBannerView(getDefaultBanner())
                    } else {
                        if (UserPreference.getUser()?.linkPhone == "13000000000") {
                            mView?.setBannerView(getDefaultBanner())

                        } else {
                            // Reached only after VerifyUtils.isNullOrEmpty returned false for this
                            // list, and the !! assertion relies on that.
                            mView?.setBannerView(bannerResult.getDataList!!)
                        }
                    }
                }, Action1 { t: Throwable ->
                    mView?.setBannerView(getDefaultBanner())
                })
    }

    /**
     * Errors are dropped without feedback, so the home view keeps whatever two-message data it
     * already had.
     */
    fun getTwoMessagesList() {
        mIModel?.getTwoMessageData()
                ?.subscribe(Action1 { response: QuestionMessageResult ->
                    mView?.getTwoMsg(response.getDataList)
                }, Action1 { t: Throwable ->

                })
    }

    /**
     * Requests one page of a list: type 0 selects messagesList and any other type selects
     * getNotifyList, and the third argument says whether that page is empty. For example, type 1
     * with an empty notify list gives onMessagesData(notifyList, isRefresh, true).
     */
    fun getMessagesList(pageNo: Int, type: Int, isRefresh: Boolean) {
        mIModel?.getMessageData(MessagesRequest().apply { this.pageNo = pageNo }, type)
                ?.subscribe(Action1 { response: MessagesResult ->

                    messageIView?.onMessagesData(if (type == 0) response.messagesList else response.getNotifyList, isRefresh, if (type == 0) VerifyUtils.isNullOrEmpty(response.messagesList) else VerifyUtils.isNullOrEmpty(response.getNotifyList))
                }, Action1 { t: Throwable ->
                    messageIView?.onMessagesData(ArrayList(), isRefresh, true)

                    // Before this toast, the view has already received an empty list with the
                    // empty flag set, which is the same signal an empty page gives.
                    when (t) {
                        is ResponseException -> {
                            val baseResult = t.baseResult
                            val msg = baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        }
                        else -> ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()

                    }
                })
    }

    /**
     * The load dialog is shown before subscribing and dismissed on both success and error; success
     * notifies the details view, which is null unless the presenter was built from
     * MessagesDetailsActivity.
     */
    fun updateNoticeInfo(bean: UpdateNoticeInfoBean) {
        LoadDialog.show(mActivity)
        mIModel?.updateNoticeInfo(bean)
                ?.subscribe(Action1 { response: BaseResult ->
                    LoadDialog.dismiss(mActivity)
                    messagesDetailsIView?.onSuccessful()
                }, Action1 { t: Throwable ->
                    LoadDialog.dismiss(mActivity)
                    when (t) {
                        is ResponseException -> {
                            val baseResult = t.baseResult
                            val msg = baseResult.msg
                            ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                        }
                        else -> ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * Passes the update response to updateView, which is set only from MainActivity; failures are
     * ignored.
     */
    fun getUpdateInfo() {
        mIModel?.getUpdateInfo()?.subscribe(
                Action1 { updateInfoResponse: UpdateInfoResponse
                    ->
                    updateView?.onUpdateInfo(updateInfoResponse)

                }, Action1 { t: Throwable ->

        })
    }


    /**
     * Builds a new one-item list on each call holding a single local drawable banner, used as the
     * fallback whenever server banners are not shown.
     */
    private fun getDefaultBanner(): MutableList<Banner> {
        Log.e("瑟吉欧弟弟佛寺", "asjdfjsiodjio")
        val banners = ArrayList<Banner>()
        banners.add(Banner(R.drawable.icon_home_banner_default03))
        return banners
    }

}
