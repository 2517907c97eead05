/*
 * Holder of nullable strings for monthly profit and tax figures, with a nested Data object for one
 * invoice record.
 */
package com.ixvaza.maker.common.bean

class MonthProfitBean {

    var allMoney: String? = null;
    var money: String? = null;
    var sumDayProfit: String? = null;
    var sumProfit: String? = null;
    var sumTeamProfit: String? = null;
    var sumActivity: String? = null;
    var sumOther: String? = null;
    var sumTaxMoney: String? = null;
    var sumTaxFontMoney: String? = null;
    var taxPoint: String? = null;
    /**
     * Defaults to null, so callers must null-check it before they read any of the Data fields.
     */
    var invoiceRecord: Data? = null;

    class Data {
        var creationMoney: String? = null;
        var createDate: String? = null;
        var taxVoucher: String? = null;

        var returnDate: String? = null;

    }

}
