/*
 * Mutable holder of ten nullable fields, all null until set; comparison_type is the only Int, the
 * rest are strings.
 */
package com.ixvaza.maker.kernel.data.storage.bean

class LivingRequest {

    var idNo: String? = null
    var signature: String? = null
    var partnerNo: String? = null
    var name: String? = null
    var idcard_number: String? = null
    var idcard_name: String? = null
    var comparison_type: Int? = null
    var liveness_type: String? = null
    var sign_version: String? = null
    var sign: String? = null

}
