package com.ixvaza.maker.customerservice.repository.bean.response

/**
 * One row of the performance list, built on the client from a PersonalTradeInfoResponse entry:
 * string is the main amount or count, string2 the second figure and string3 the period; the c*,
 * gbD* and gbC* amounts are the other terminal sections, and dataList the detail rows shown under
 * the row.
 */
class PersonalTradeInfoData {
    /**
     * The names are generic because one row class serves every kind of figure. What string and
     * string2 hold depends on the section shown.
     */
    var string: String? = null
    var string2: String? = null
    var string3: String? = null
    var cDjCardAmount: String? = null
    var cJjCardAmount: String? = null
    var cYsfAmount: String? = null
    var cWxAmount: String? = null
    var cZfbAmount: String? = null
    var cActiveSumAmount: String? = null
    var gbDDjCardAmount: String? = null
    var gbDJjCardAmount: String? = null
    var gbDYsfAmount: String? = null
    var gbDWxAmount: String? = null
    var gbDZfbAmount: String? = null
    var gbDActiveSumAmount: String? = null
    var gbCDjCardAmount: String? = null
    var gbCJjCardAmount: String? = null
    var gbCYsfAmount: String? = null
    var gbCWxAmount: String? = null
    var gbCZfbAmount: String? = null
    var gbCActiveSumAmount: String? = null
    /**
     * Not part of any reply. It stays null until the client builds the rows.
     */
    var dataList: List<Data>? = null

    /**
     * A detail row: its label (name) and value; time is the row's period, set when it is tapped.
     */
    class Data {
        var name: String? = null
        var value: String? = null
        /**
         * Null until the row is tapped.
         */
        var time: String? = null
    }
}
