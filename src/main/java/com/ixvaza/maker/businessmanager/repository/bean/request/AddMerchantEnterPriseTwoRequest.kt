package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 *回传参数
 */
class AddMerchantEnterPriseTwoRequest(
        //是企业（N否，Y是）
        var type: String?,
        var merno: String?,
        //申请费jg 姓名
        var screenName: String,
        //申请费jg  身份证号
        var screenIdnum: String?,
        //申请费jg  手机号
        var screenNum: String,
        //法人 手机号
        var resphone: String,
        //开户银行地址
        var bankAddress: String?,
        //开户银行 户名
        var bankHeadname: String?,
        //开户银行
        var bankName: String?,
        //开户银行卡号
        var bankNum: String?,
        //上传公司性质
        var nature: String) : Serializable {
    //结算账户类型
    var comType : String = "2"

    //公户-公司法人电话
    var comScreenNum : String? = null
    //公户-公司银行卡号
    var comBankNum : String? = null
    //公户-公司银行户名
    var comBankHeadname : String? = null
    //公户-公司银行开户地址
    var comBankAddress : String? = null

}
