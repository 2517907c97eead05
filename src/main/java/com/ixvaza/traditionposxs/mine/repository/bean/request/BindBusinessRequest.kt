/*
 * Merchant binding payload of name, ID number, card number and nature code, all set by the single
 * constructor. The text fields default to empty strings and nature defaults to 0.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

class BindBusinessRequest :
    Serializable {
    var screenName:String?=""//姓名
    var screenIdnum:String?=""//身份证号
    var screenNum:String?=""//卡号
    var nature: Int?=0  //    商户性质(0 小微 1经营)小微不用传（传身份证号）

    constructor(screenName: String?, screenIdnum: String?, screenNum: String?, nature: Int?) {
        this.screenName = screenName
        this.screenIdnum = screenIdnum
        this.screenNum = screenNum
        this.nature = nature
    }
}
