package com.ixvaza.maker.common.bean.response

/**
 * Every field is nullable, so a missing card number or code arrives as null rather than failing.
 */
class BankCardOCRResult {
    var merno:String?=null //商户ID
    var tdType:String?=null //交易类型
    var code:String?=null //处理码
    var msg:String?=null //处理备注
    var bankcode:String?=null //返回参数名称
    var cardname:String?=null //银行卡名称
    var bankname:String?=null //发卡行
    var showCardNum:String?=null //显示卡号
    var cardNum:String?=null //卡号
    /**
     * Holds the encrypted card number, kept separate from the plain and display forms.
     */
    var cardNumEn:String?=null //加密后银行卡号
    var cardType:String?=null //银行卡类型
    var reqId:String?=null //请求流水号
}
