package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 *回传参数
 */
class AddMerchantFourRequest(
        //是企业（N否，Y是）
        var type: String?,
        var merno: String?,
        //上传负责人 委托协议影印件
        var arMark: String?,
        //上传负责人-费率基金等委托协议 影印件
        var fjArMark: String?,
        //上传对账单
        var dzArMark: String?) : Serializable {


}
