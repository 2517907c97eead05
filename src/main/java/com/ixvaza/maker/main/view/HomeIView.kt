/*
 * Callbacks a home screen implements to receive its navigation entries, banner images and a list
 * of question messages; the navigation and question lists may arrive as null.
 */
package com.ixvaza.maker.main.view

import com.ixvaza.maker.main.repository.bean.HomeNav
import com.ixvaza.maker.main.repository.bean.response.QuestionMessageResult
import com.ixvaza.maker.uikit.widget.banner.bean.Banner

/**
 * 主页面数据接口定义
 */
interface HomeIView {

    /**
     * 首页navigation'数据
     * @param navData
     */
    fun setHomeNavData(navData: List<HomeNav>?)
    /**
     * 首页轮播banner图
     * @param banners
     */
    fun setBannerView(banners: List<Banner>)

    fun getTwoMsg(result: List<QuestionMessageResult.QuestionBean>?)
}
