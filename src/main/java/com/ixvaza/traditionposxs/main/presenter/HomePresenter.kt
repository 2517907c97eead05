/*
 * Connects the home, message and main screens to a HomeIModel by subscribing to its observables
 * and passing results to a view interface. Each constructor stores the host activity and gets the
 * model through ViewModelProviders, scoped to the given fragment or activity. Each constructor
 * fills exactly one of mView, messageIView or mainIView, so results meant for another view are
 * dropped by the safe calls. Most failures show the server's message in a long toast when the
 * error is a ResponseException, and a generic request-failure string otherwise. getUserInfo also
 * copies profile fields into Constant.Param, UserPreference and LoginManager before it notifies
 * the main view.
 */
package com.ixvaza.traditionposxs.main.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.Constant
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.kernel.util.LoginManager
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.main.model.HomeIModel
import com.ixvaza.traditionposxs.main.model.impl.HomeIModelImpl
import com.ixvaza.traditionposxs.main.ui.MainActivity
import com.ixvaza.traditionposxs.main.ui.fragment.HomeFragment
import com.ixvaza.traditionposxs.main.ui.fragment.HomeFragmentNew
import com.ixvaza.traditionposxs.main.ui.fragment.MeassageChildFragment
import com.ixvaza.traditionposxs.main.view.HomeIView
import com.ixvaza.traditionposxs.main.view.MainIView
import com.ixvaza.traditionposxs.main.view.MessagesIView
import com.ixvaza.traditionposxs.main.view.UpdateView

import java.io.File
import java.lang.ref.WeakReference

class HomePresenter : BasePresenter<Any> {

    /**
     * Every constructor sets this, but each method still goes through ?., so a null model means no
     * request is made and no callback runs.
     */
    private var mIModel: HomeIModel? = null
    private var mActivity: Activity? = null
    /**
     * Read once from the weak reference at construction and then held strongly; if get() returned
     * null, every update aimed at this view is skipped.
     */
    private var mView: HomeIView? = null
    private var messageIView: MessagesIView? = null
    private var mainIView: MainIView? = null
    private var updateView: UpdateView? = null


    constructor(fragment: HomeFragment, weakReference: WeakReference<HomeIView>) {
        this.mActivity = fragment.mActivity
        this.mView = weakReference.get()
        // Scoping to the fragment gives each hosting fragment its own HomeIModelImpl, which
        // ViewModelProviders keeps across that fragment's configuration changes.
        this.mIModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
    }

    constructor(fragment: MeassageChildFragment, weakReference: WeakReference<MessagesIView>) {
        this.mActivity = fragment.mActivity
        this.mIModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
        this.messageIView = weakReference.get()
    }

    constructor(fragment: HomeFragmentNew, weakReference: WeakReference<HomeIView>) {
        this.mActivity = fragment.mActivity
        this.mIModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
        this.mView = weakReference.get()
    }

    constructor(activity: MainActivity, weakReference: WeakReference<MainIView>) {
        this.mActivity = activity
        // Scoped to the activity, so this model instance is separate from the ones the fragments
        // obtain.
        this.mIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        this.mainIView = weakReference.get()
    }

    fun getHomeNavData() {
        // Never contacts the model and always hands the view an empty list.
        mView?.setHomeNavData(ArrayList())
    }

    fun getFeaturesData() {
        mIModel?.getFeaturesData()?.subscribe({ result ->
            mView?.onFeatures(result)
        }, { e ->

            LoadDialog.dismiss(mActivity)
            // A ResponseException carries the server's result, and its msg is shown as-is; any
            // other throwable gets the localized failure text.
            if (e is ResponseException) {
                val baseResult = e.baseResult
                ToastUtils.makeText(AppContext.get(), baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * type only matters when the response has banners: "1" forces the single default banner
     * anyway. For example, three banners with type "1" give the view one default drawable banner,
     * while the same three with type "2" are passed through unchanged.
     */
    fun getBanner(type: String) {
        mIModel?.getBanner()?.subscribe(
                { result ->
                    if (VerifyUtils.isNullOrEmpty(result.getDataList)) {
                        val defalut = ArrayList<Banner>()
                        val banner = Banner(R.drawable.icon_home_banner_default)
                        defalut.add(banner)
                        mView?.setBannerView(defalut)
                    } else if (type == "1") {
                        val defalut = ArrayList<Banner>()
                        val banner = Banner(R.drawable.icon_home_banner_default)
                        defalut.add(banner)
                        mView?.setBannerView(defalut)
                    } else {
                        mView?.setBannerView(result.getDataList)
                    }
                },
                { e ->
                    val defalut = ArrayList<Banner>()
                    val banner = Banner(R.drawable.icon_home_banner_default)
                    defalut.add(banner)
                    mView?.setBannerView(defalut)
                })
    }


    fun getSmallMicroMerStep() {
        // The dialog is shown before subscribing and dismissed in both callbacks. The success
        // result is not used for anything else.
        LoadDialog.show(mActivity)
        mIModel?.getSmallMicroMerStep()?.subscribe(
                { result ->
                    LoadDialog.dismiss(mActivity)
                },
                { e ->
                    LoadDialog.dismiss(mActivity)
                    if (e is ResponseException) {
                        val baseResult = e.baseResult
                        ToastUtils.makeText(AppContext.get(), baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun getBannerData() {
        mIModel?.getBannerData()?.subscribe({ bean ->

            if (!VerifyUtils.isNullOrEmpty(bean))
                mView?.setNotifyData(bean)
        }, { e ->
            if (e is ResponseException) {
                val baseResult = e.baseResult
                ToastUtils.makeText(AppContext.get(), baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                mView?.setNotifyDataViewGone()
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })

    }

    /**
     * 提交签名图片
     */
    fun submitSignJpg(file: File) {
        LoadDialog.show(mActivity)
        mIModel?.submitSignJpg(file)?.subscribe(
                { result ->
                    LoadDialog.dismiss(mActivity)
                    // The dialog is dismissed before the main view is told the outcome. On
                    // failure, false is reported before the toast appears.
                    mainIView?.onSubmitSignJpg(true)
                },
                { e ->
                    LoadDialog.dismiss(mActivity)
                    mainIView?.onSubmitSignJpg(false)
                    if (e is ResponseException) {
                        val baseResult = e.baseResult
                        ToastUtils.makeText(AppContext.get(), baseResult.msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * 获取消息列表
     */
    fun getMessagesList(pageNo: Int, type: Int, isRefresh: Boolean) {
        mIModel?.getMessageData(pageNo, type)?.subscribe({ result ->
            messageIView?.onMessagesData(result.messagesList, isRefresh, VerifyUtils.isNullOrEmpty(result.messagesList))
        }, { e ->
            messageIView?.onMessagesData(ArrayList(), isRefresh, true)
            if (e is ResponseException) {
                val baseResult = e.baseResult
                ToastUtils.makeText(AppContext.get(), baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun getUserInfo() {
        mIModel?.getUserInfo()?.subscribe({ result ->
            Constant.Param.sumAmount = result?.transaction?.sumAmount
            Constant.Param.counts = result?.transaction?.counts
            UserPreference.putAliPart(result?.merchantInfo?.aliPart)
            UserPreference.putWechatPart(result?.merchantInfo?.wechatPart)
            UserPreference.putMerNo(result?.merchantInfo?.merno)
            // Area and address are joined with no separator.
            Constant.Param.merAddress = result?.aadrMap?.merArea + result?.aadrMap?.merAddress
            Constant.Param.allowType = result?.aadrMap?.allowType
            Constant.Param.merTb = result?.aadrMap?.merTb
            // rzCard and the merchant fields are copied onto the user object so that the stored
            // user carries them.
            result?.user?.rzCard = result.rzCard

            // merType and merNo are only overwritten when merchantInfo is present; otherwise the
            // user keeps whatever values it came with.
            if (result?.merchantInfo != null) {
                result.user?.merType = result?.merchantInfo?.merType
                result.user?.merNo = result?.merchantInfo?.merno
            }
            //设置账户积分
            result?.user?.apply { accounts = result.accountInfo?.showScreennum }
            // Storing happens after all fields are copied. Moving it earlier would save a user
            // without rzCard, merchant fields or accounts.
            LoginManager().putUserInfo(result?.user)
            UserPreference.putUser(result?.user)
            mainIView?.onUserInfo(result)

        }, { e ->
            if (e is ResponseException) {
                val baseResult = e.baseResult
                ToastUtils.makeText(AppContext.get(), baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 获取最新的版本信息
     */
    fun getUpdateInfo() {
        // The response goes to both updateView and mainIView, whichever are set. Errors are
        // swallowed with no toast or callback.
        mIModel?.getUpdateInfo()?.subscribe({ response ->
            updateView?.onUpdateInfo(response)
            mainIView?.onUpdateInfo(response)
        }, {

        })
    }


}
