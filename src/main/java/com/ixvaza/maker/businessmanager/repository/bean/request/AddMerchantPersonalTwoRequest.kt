package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 *回传参数
 */
class AddMerchantPersonalTwoRequest(
        //判断资料来源
        var examine: String?,
        //上传身份证头像 照片
        var idCardLabelUp: String?,
        //上传身份证国徽 照片
        var idCardLabelLow: String?,
        //法人名称
        legalName: String?,
        //法人 有效身份证号码
        var legalCerno: String?,
        //法人 有效身份证电话号码
        var resphone: String?,
        //身份证 有效期截止日期默认为“0”：表示身份证长期；格式：yyyyMMdd（20160818）
        var endDate: String?,
        //商户联系电话
        var linkPhone: String?,

        //上传银行卡 照片
        var bankName: String?,

        //银行卡号
        var screenNum: String?,
        //营业执照 经营地址 省
        var merArea: String?,

        //营业执照 经营地址 市
        var merCode: String?,

        //营业执照 经营地址 区
        var merAddress: String?
) : Serializable {
    /**
     * legalName is a plain parameter, so the value is kept only in LegalName, with a capital L.
     * Any serialized form uses that exact property name, and changing the case would change it.
     */
    var LegalName: String? = legalName
}
