/*
 * Account balance and settlement card details, read into LoginResult from the JSON key Uplay.
 * Every field is a nullable string, flags included, so checks must compare text such as "1" rather
 * than numbers or booleans.
 */
package com.ixvaza.maker.mine.repository.bean.response

class UplayBean {
    var status: String? = null
    var msg: String? = null
    /** 账户余额*/
    var balance: String? = null
    /** 可用余额*/
    var avlBal: String? = null
    /** 冻结金额*/
    var amount: String? = null
    /** 是否支持解冻， 0不支持解冻，1是支持解冻*/
    var cash_withdrawal: String? = null
    /** 冻结状态, 1已解冻，0冻结中*/
    var cashFrozenStatus: String? = null
    /**
     * 当代理商为对私操作时，展示对私银行卡为0，其余为展示对公银行卡
     * 结算账户性质(0.对私,1.对公)
     */
    var checkPass: String? = null
    /**结算账户银行名称*/
    var bankHeadname: String? = null
    /** 绑定手机号前四后四*/
    var showResphone: String? = null
    /** 结算卡后四位*/
    var showScreennum: String? = null
    /**  身份证后四位*/
    var showScreenidnum: String? = null
}
