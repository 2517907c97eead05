package com.ixvaza.traditionposxs.main.view

import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean
import com.ixvaza.maker.uikit.widget.banner.bean.Banner
import com.ixvaza.traditionposxs.main.repository.bean.HomeNav
import com.ixvaza.traditionposxs.main.repository.bean.response.FeaturesResult
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult

/**
 * Callbacks for the home screen. Some take nullable data, so each view must handle a missing
 * result.
 */
interface HomeIView {

    /**
     * BannerView 显示方法
     *
     * @param banners Banner 列表获取到的数据
     */
    fun setBannerView(banners: List<Banner>?)

    /**
     * Notify 数据
     */
    fun setNotifyData(notifyData: NotifyListBean)

    /**
     * Notify 数据 View 隐藏
     */
    fun setNotifyDataViewGone()


    /**
     * 首页导航数据
     */
    fun setHomeNavData(navData: List<HomeNav>)

    /**
     * 登陆成功后获取的用户信息
     */
    fun onUserInfo(loginResult: LoginResult?)


    /**
     * 首页加载接口
     */
    fun onFeatures(result: FeaturesResult)


}
