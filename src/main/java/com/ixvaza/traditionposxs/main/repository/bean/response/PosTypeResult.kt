/*
 * Holds one nullable posType string, which getPosType emits.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response

//绑定pos机的pos类型
class PosTypeResult {

    var posType: String? = null
}
