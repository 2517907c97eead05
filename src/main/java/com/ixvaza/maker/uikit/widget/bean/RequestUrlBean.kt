package com.ixvaza.maker.uikit.widget.bean

/**
 * The server address handed out by the merchant platform; null until the reply sets it.
 */
class RequestUrlBean {

    /**
     * Mutable and nullable; readers must handle the unset case.
     */
    var url: String? = null

}
