package com.ixvaza.maker.mine.repository.bean.request

/**
账户金额接口请求参数
 */

class BalanceInfoRequest {
    /**
     * Amounts are strings as sent, so avlBal and maxCashWithdrawal need parsing before they can be
     * compared.
     */
    var balance: String? = null//总金额
    var avlBal: String? = null//可用余额
    var charge: String? = null//提现手续费
    var maxCashWithdrawal: String? = null//最大提现金额
    var bankHeadname: String? = null//银行支行名称
    var screennum: String? = null//结算银行卡卡号
    var linkPhone: String? = null//手机号
    var bottomPic: String? = null//银行卡图标
    var picno: String? = null//银行卡信息
}
