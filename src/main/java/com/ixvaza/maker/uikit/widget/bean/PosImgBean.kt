/*
 * Holds two nullable read-only string lists, replaced only by reassigning.
 */
package com.ixvaza.maker.uikit.widget.bean

class PosImgBean {
    var ct : List<String>? =null
    var dq : List<String>? =null

}
