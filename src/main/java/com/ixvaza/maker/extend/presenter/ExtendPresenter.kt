/*
 * Loads banners for the extend screen and pushes them to the view. When the result list is empty
 * or the request fails, it uses a fixed default list of three entries instead. The constructor
 * resolves the view from the WeakReference once, takes the fragment's activity, and gets the model
 * through ViewModelProviders scoped to the fragment. After that, mView holds the view strongly,
 * and getBanner can be called repeatedly.
 */
package com.ixvaza.maker.extend.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.extend.model.ExtendIModel
import com.ixvaza.maker.extend.model.impl.ExtendIModelImpl
import com.ixvaza.maker.extend.ui.fragment.ExtendFragment
import com.ixvaza.maker.extend.view.ExtendIView
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.main.repository.bean.response.BannerResult
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.banner.bean.Banner

import java.lang.ref.WeakReference

import rx.Observable
import rx.functions.Action1

class ExtendPresenter(fragment: ExtendFragment, weakReference: WeakReference<ExtendIView>) : BasePresenter<Any>() {

    private var mView: ExtendIView? = null

    private var mIModel: ExtendIModel? = null

    private var mActivity: Activity? = null

    init {
        // get() is read only this once. If the referent has already been cleared, mView stays null
        // and every later setBannerView call is skipped.
        mView = weakReference.get()
        mActivity = fragment.mActivity
        // The model is scoped to the fragment, so several presenters created for the same fragment
        // share one ExtendIModelImpl.
        mIModel = ViewModelProviders.of(fragment).get(ExtendIModelImpl::class.java)
    }

    //获取轮播图，为空或失败时使用默认轮播图
    fun getBanner() {
        val banner: Observable<BannerResult>? = mIModel?.getBanner()
        banner?.subscribe(object : Action1<BannerResult> {
            override fun call(result: BannerResult) {
                // The default list is shown whenever VerifyUtils reports the list as null or
                // empty, and the else branch depends on that check for the !! to hold.
                if (VerifyUtils.isNullOrEmpty(result.getDataList)) {
                    mView?.setBannerView(getDefaultBanner())
                } else {
                    mView?.setBannerView(result.getDataList!!)
                }
            }
        }, object : Action1<Throwable> {
            override fun call(e: Throwable) {
                // The default banner is set before the toast, so the view gets content on every
                // error, whatever the error type.
                mView?.setBannerView(getDefaultBanner())
                if (e is ResponseException) {
                    // A ResponseException shows its own baseResult.msg, while any other error
                    // shows the generic request-failure string.
                    val msg = e.baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure),
                            Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Builds a new list each time it is called, with three identical entries that share the local
     * drawable and link, so the caller can modify it.
     */
    private fun getDefaultBanner(): MutableList<Banner>{
        val list: MutableList<Banner> = ArrayList()
        list.add(Banner("卡博士", R.drawable.icon_extend_banner_default, "https://banner.example/?from=ldys&payStatus=true"))
        list.add(Banner("卡博士", R.drawable.icon_extend_banner_default, "https://banner.example/?from=ldys&payStatus=true"))
        list.add(Banner("卡博士", R.drawable.icon_extend_banner_default, "https://banner.example/?from=ldys&payStatus=true"))
        return list
    }
}
