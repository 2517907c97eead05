package com.ixvaza.maker.mine.repository.bean.response

/**
 * 当日收益 RES: the day's total (sumTaxFontMoney) and date, and per section its service fee
 * (taxPoint, dTaxPoint, gbDTaxPoint, gbCTaxPoint) and list (getDataList the default one,
 * dGetDataList, gbDGetDataList and gbCGetDataList the others). Each list entry names its kind by
 * key ("dayProfit" or "taxProfit") and holds name/value rows.
 */
class SameDayProfitResult {
    var sumTaxFontMoney: String? = null
    var date: String? = null
    var taxPoint: String? = null
    var dTaxPoint: String? = null
    var gbDTaxPoint: String? = null
    var gbCTaxPoint: String? = null
    /**
     * Each of the four lists may be null on its own, so check every one before reading it.
     */
    var getDataList: List<Profit>? = null
    var dGetDataList: List<Profit>? = null
    var gbDGetDataList: List<Profit>? = null
    var gbCGetDataList: List<Profit>? = null

    class Profit {
        var key: String? = null
        var list: List<Data>? = null
    }

    /**
     * Data rows are shared by all sections; name and value stay strings as sent.
     */
    class Data {
        var name: String? = null
        var value: String? = null
    }
}
