/*
 * Balance and withdrawal data. Gson maps amount, moneyMax, moneyMin, bankHeadName, screenNum and
 * pwd onto renamed fields, and the rest by their own names. Every value is a string, so limits and
 * fees need parsing before arithmetic.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

import com.google.gson.annotations.SerializedName

class BalanceInfoRequest {

    @SerializedName("amount")
    var avlBal: String? = null//     交易额

    var linkPhone: String? = null//联系客服电话

    var charge: String? = null//    手续费

    @SerializedName("moneyMax")
    var maxCashWithdrawal: String? = null//提现最高额度

    /**
     * Despite its name, cash_withdrawal holds the minimum amount read from moneyMin.
     */
    @SerializedName("moneyMin")
    var cash_withdrawal: String? = null//          提现最低额度

    @SerializedName("bankHeadName")
    var bankHeadname: String? = null         //  银行分行名称

    var picno: String? = null         //  银行卡归属行编号

    var balance: String? = null//   余额

    @SerializedName("screenNum")
    var screennum: String? = null    //    提现到卡

    @SerializedName("pwd")
    var checkPass: String? = null     //    验密参数


    var bottomPic: String? = null//          添加卡背景图url
}
