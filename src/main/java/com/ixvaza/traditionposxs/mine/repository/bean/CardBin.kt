/*
 * Serializable holder for a card-number lookup result: card type, bank name, logo and bank type,
 * all nullable and null by default.
 */
package com.ixvaza.traditionposxs.mine.repository.bean

import java.io.Serializable

class  CardBin : Serializable {
    var ar: String? = null//	卡类型
    var bankname: String? = null//银行名称
    var noth: String? =  null//预留
    var picno: String? = null//银行logo
    var banktype: String? = null//神卡一联互联支持该字段为空
}
