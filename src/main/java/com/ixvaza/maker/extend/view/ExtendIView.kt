/*
 * View callback the presenter uses to hand fetched banners to the screen.
 */
package com.ixvaza.maker.extend.view

import com.ixvaza.maker.uikit.widget.banner.bean.Banner

interface ExtendIView{

    /** 设置轮播图数据 */
    fun setBannerView(banners: List<Banner>)

}
