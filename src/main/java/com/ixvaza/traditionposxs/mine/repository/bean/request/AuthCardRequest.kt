/*
 * Card authentication payload with two constructors. The four-argument one fills name, ID number,
 * card number and reserved phone; the two-argument one fills only card number and phone. Neither
 * sets entryType, merno, code or sn.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

class AuthCardRequest : Serializable {
    var screenNum: String? = null //银行卡号
    var entryType: String? = null //套餐
    var resphone: String? = null  //银行预留手机号
    var merno: String? = null     //商户编号
    var idnumber: String? = null  //身份证号码
    var screenName: String? = null //真实姓名
    var code: String? = null      //验证码
    var sn: String? = null        //设备唯一编号

    //身份验证
    constructor(screenName: String?, idnumber: String?, screenNum: String?, resphone: String?) {
        // Arguments arrive as name, ID number, card number, phone, which is not field order; all
        // are String?, so swapped arguments still compile.
        this.screenNum = screenNum
        this.screenName = screenName
        this.idnumber = idnumber
        this.resphone = resphone
    }

    //认证二要素
    constructor(screenNum: String?, resphone: String?) {
        this.screenNum = screenNum
        this.resphone = resphone
    }
}
