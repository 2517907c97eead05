package com.ixvaza.traditionposxs.main.repository.bean

import java.io.Serializable

/**
 * 首页功能入口. id picks the built-in screen; any other id opens href. logoUrl, when empty, falls
 * back to the bundled icon resourcesId. A non-empty disclaimer is shown once before the entry opens.
 */
class HomeNav : Serializable {
    var id: Int? = null
    var title: String? = null
    var logoUrl: String? = null
    /**
     * 0 when no bundled icon is set. Android never uses 0 as a resource id.
     */
    var resourcesId: Int = 0
    var href: String? = null
    var disclaimer: String? = null
}
