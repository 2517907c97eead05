package com.ixvaza.maker.main.repository.bean

/**
 * 首页功能入口. id picks the built-in screen; any other id opens href (hot "3" in the features
 * page). logoUrl, when empty, falls back to the bundled icon resourcesId. num is the badge count
 * ("0" or empty shows none). A non-empty disclaimer is shown once before the entry opens.
 */
class HomeNav {
    var id: Int? = null
    var title: String? = null
    var logoUrl: String? = null
    /**
     * Unlike the nullable fields, resourcesId is a plain Int, so an absent icon reads as 0.
     */
    var resourcesId: Int = 0
    var href: String? = null
    var hot: String? = null
    var num: String? = null
    var disclaimer: String? = null
}
