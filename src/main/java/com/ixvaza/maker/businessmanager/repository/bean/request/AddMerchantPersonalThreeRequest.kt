package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 *回传参数
 */
class AddMerchantPersonalThreeRequest(
        var merno: String?,
        var screenName: String?,
        var idnumber: String?,
        var screenNum: String?,
        var resphone: String?,
        var isSkip: String?
) : Serializable {

}
