/*
 * Mutable holder for one nullable posType string, null until assigned.
 */
package com.ixvaza.maker.kernel.data.storage.bean

class PosTypeBean {
    var posType: String? = null
}
