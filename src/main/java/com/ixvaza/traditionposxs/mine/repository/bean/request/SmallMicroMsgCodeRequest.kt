/*
 * Carries only the reportNo serial number used by the electronic signature, set by its single
 * constructor.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

class SmallMicroMsgCodeRequest {
    var reportNo: String? = null //电子签名所需要的流水号

    constructor(reportNo: String?) {
        this.reportNo = reportNo
    }
}
