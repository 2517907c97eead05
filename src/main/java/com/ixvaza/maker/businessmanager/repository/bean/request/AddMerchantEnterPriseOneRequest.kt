package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 *回传参数
 */
class AddMerchantEnterPriseOneRequest(
        //merNature商户性质（1-企业商户，2-个体商户）
        var merNature: String?,
        //上传法人 身份证照片
        var idCardLabelUp: String?,
        //上传法人已登记身份证照片
        var idCardLabelLow: String?,
        var merno: String?,
        //判断资料来源（1:手动录入认证，2：扫描录入资料认证）
        var type: String?,
        var socialReditCode: String?,
        //是否长期（Y是，N否）
        var islongtime: String?,

        var srcStartDate: String?,
        var srcEndDate: String?,
        var merName: String?,
        var legalName: String?,
        var legalCerno: String?,

        // 企业营业执照 有效期
        startTime: String?,

        // 企业营业执照 有效期
        endTime: String?,

        //经营地址
        var shopAddress: String?,

        //注册资金
        var registeredCapital: String?,

        //营业执照 经营地址 省
        var merArea: String?,

        //营业执照 经营地址 市
        var merCode: String?,

        //营业执照 经营地址 区
        var merAddress: String?,

        var indCategory: String?,

        var indMcc: String?,
        var mccNum: String?,
        var agreementNo: String?,

        //联系人
        var linkMan: String?,

        //联系电话
        var linkPhone: String?) : Serializable {

    // 企业营业执照 有效期
    var startDate: String? = startTime
    /**
     * startTime and endTime are plain constructor parameters, not properties, so only startDate
     * and endDate exist on the object. Any serialized form carries the licence validity period
     * under these two names, and renaming them changes that form.
     */
    var endDate: String? = endTime
}
