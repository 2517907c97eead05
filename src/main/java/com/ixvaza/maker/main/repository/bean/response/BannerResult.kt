/*
 * Serializable wrapper for the banner list returned by HomeRepository.getBanner.
 */
package com.ixvaza.maker.main.repository.bean.response

import com.ixvaza.maker.uikit.widget.banner.bean.Banner

import java.io.Serializable

class BannerResult : Serializable {

    var getDataList: List<Banner>? = null
}
