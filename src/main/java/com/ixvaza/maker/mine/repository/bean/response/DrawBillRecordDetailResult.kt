/*
 * Invoice record details as sent: amount, title, number, phone, dates and status text, all
 * strings.
 */
package com.ixvaza.maker.mine.repository.bean.response

/**
 * 开票记录详情 RES.
 */
class DrawBillRecordDetailResult {
    var creationMoney: String? = null
    var invoiceTitle: String? = null
    var invoiceNumber: String? = null
    var linkPhone: String? = null
    var createDate: String? = null
    var returnDate: String? = null
    var statusString: String? = null
}
