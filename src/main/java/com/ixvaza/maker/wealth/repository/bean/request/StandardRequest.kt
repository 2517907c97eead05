/*
 * Request body with nullable posType and type, sent by getStandardCurve.
 */
package com.ixvaza.maker.wealth.repository.bean.request

class StandardRequest {
    var posType: String? = null
    var type: String? = null
}
