/*
 * Holds a bank card recognition reply. Unlike the other beans it is not Serializable, and every
 * field is a nullable string that starts as null.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.bean.response

class BankCardOCRResult {
    /**
     *  商户编号
     */
    var merno : String? = null

    /**
     *  td类型
     */
    var tdType : String? = null

    var code : String? = null


    var msg : String? = null


    var bankcode : String? = null

    var cardname : String? = null

    var bankname : String? = null

    var showCardNum : String? = null

    var cardNum : String? = null

    var cardNumEn : String? = null

    var cardType : String? = null


    var reqId : String? = null
}
