package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 *回传参数
 */
class AddMerchantPersonalOneRequest(
        var merNo: String?,
        var merName: String?,
        var indMcc: String?,
        var indCategory: String?,
        var merArea: String?,
        var merCode: String?,
        var merAddress: String?,
        var mccNum: String?
) : Serializable {

}
