/*
 * Eight nullable string fields, among them step, reportNo and merStatus; nothing here limits what
 * values they take.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

class SmallMicroMerStepResult {
    var signName: String? = null
    var signMobileNo: String? = null
    var signCertNo: String? = null
    var step: String? = null
    var reportNo: String? = null
    var merno: String? = null
    var merStatus: String? = null
    var msg: String? = null
}
