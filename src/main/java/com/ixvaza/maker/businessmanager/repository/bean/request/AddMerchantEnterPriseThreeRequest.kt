package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 *回传参数
 */
class AddMerchantEnterPriseThreeRequest(
        var merno: String?,
        // 判断资料来源1:手动录入认证 2：扫描录入认证
        var type: String?) : Serializable {

}
