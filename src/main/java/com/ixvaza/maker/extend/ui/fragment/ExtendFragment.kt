/*
 * Shows the extend tab's banner carousel and opens a tapped banner's link in UrlActivity. init
 * finds the BannerView and attaches its click handler. data then builds an ExtendPresenter, asks
 * it for banners and registers it on the fragment lifecycle. The presenter answers through the
 * ExtendIView callback setBannerView, which fills the carousel and starts it.
 */
package com.ixvaza.maker.extend.ui.fragment

import android.content.Intent
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.extend.presenter.ExtendPresenter
import com.ixvaza.maker.extend.view.ExtendIView
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.maker.uikit.widget.banner.BannerView
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.maker.uikit.widget.banner.holder.BannerItemViewHolder

import java.lang.ref.WeakReference

/*拓展*/
class ExtendFragment : BaseFragment(), ExtendIView {

    /** 轮播图 */
    private var mBannerView: BannerView<Banner>? = null
    private var mPresenter: ExtendPresenter ?= null

    override fun layoutID(): Int {
        return R.layout.fragment_extend_layout
    }

    override fun init(view: View?) {
        // If view is null the banner field stays null, and every later banner call here does
        // nothing.
        mBannerView = view?.findViewById(R.id.id_fragment_extend_banner_pager)
        initListener()
    }

    fun initListener() {
        mBannerView?.setBannerPageClickListener { _, _, item ->
            //跳转h5
            if (!VerifyUtils.isNullOrEmpty(item)){
                // Banners without a link are ignored; the link and title reach UrlActivity under
                // the keys url and titleName.
                if (!VerifyUtils.isNullOrEmpty(item.hrelUrl)){
                    val intent = Intent(mActivity, UrlActivity::class.java)
                    intent.putExtra("url", item.hrelUrl)
                    intent.putExtra("titleName", item.title)
                    startActivity(intent)
                }
            }
        }
    }

    override fun data() {
        // The visible hint is forced only when the fragment is already visible and initialised.
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
        // The fragment is passed both directly and as a WeakReference, and each call to data()
        // builds a new presenter.
        mPresenter = ExtendPresenter(this, WeakReference(this))
        mPresenter?.getBanner()
        // The presenter is registered after getBanner has been issued. The !! cannot fail because
        // mPresenter was assigned just above.
        lifecycle.addObserver(mPresenter!!)
    }

    /** 设置轮播图数据 */
    override fun setBannerView(banners: List<Banner>) {
        // Each page gets a fresh BannerItemViewHolder from the factory lambda, and the carousel
        // starts only after its pages are set.
        mBannerView?.setPages(banners) { BannerItemViewHolder() }
        mBannerView?.start()
    }

}
