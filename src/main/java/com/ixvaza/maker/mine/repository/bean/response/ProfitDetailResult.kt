/*
 * Profit detail response pairing a nullable item list with tax refund totals carried as strings,
 * not numbers.
 */
package com.ixvaza.maker.mine.repository.bean.response

import com.ixvaza.maker.mine.repository.bean.ProfitDetailBean
import java.io.Serializable

/**
 *
 * 收益明细RES
 */
class ProfitDetailResult : Serializable{

    var list: List<ProfitDetailBean>? = null
    /**退税总额 */
    var levelTaxProfitCount: String? = null

    /**退税增值总额 */
    var addlevelTaxProfitCount: String? = null

}
