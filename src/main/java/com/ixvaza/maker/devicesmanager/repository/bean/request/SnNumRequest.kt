/*
 * Holds a single nullable sn value and, unlike the other request classes, is not Serializable.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

class SnNumRequest (sn: String?) {
     var sn: String? = null

    init {
        this.sn = sn
    }

}
