/*
 * Serializable record of one profit detail. Every field is a nullable string, so callers must
 * parse amounts and types before doing any arithmetic or comparison.
 */
package com.ixvaza.maker.mine.repository.bean

import java.io.Serializable

class ProfitDetailBean : Serializable {
    var createdate: String? = null
    var createtime: String? = null
    var amount: String? = null
    var merno: String? = null
    var merCharge: String? = null
    var merName: String? = null
    var levelTaxProfit: String? = null
    var chargeProfit: String? = null
    var payType: String? = null
    /**
     * Held as a string here, unlike CardList.cardType, which is an Int.
     */
    var cardType: String? = null
    // 刷卡
    var posType: String? = null
    // 快捷
    var quickPay: String? = null
    // 代理商增值税收益
    var addlevelTaxProfit: String? = null
    // 分润增值税收益
    var addbelowTaxProfit: String? = null
    // 代理商税后收益
    var belowTaxProfit: String? = null
    // 发展伙伴
    var surchargeProfit: String? = null
}
