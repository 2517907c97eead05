/*
 * Paged callback delivering ProfitDetailBean items, refresh and isNull flags, plus nullable
 * levelTaxProfit and addlevelTaxProfit strings.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.ProfitDetailBean

interface ProfitDetailIView {
    fun profitDetailDetail(list: List<ProfitDetailBean>?, isRefresh: Boolean ,isNull: Boolean, levelTaxProfit:String?,  addlevelTaxProfit: String?)
}
