/*
 * Invoice payload of seven nullable strings, money and date included, so any formatting or parsing
 * falls to the caller.
 */
package com.ixvaza.maker.mine.repository.bean.request

/**
 * 自助开票  增加 编辑，详情页面
 */

class InsertInvoiceRequest {
    var invoiceTitle: String? = null
    var invoiceNumber: String? = null
    var invoiceContent: String? = null
    var creationDate: String? = null
    var creationMoney: String? = null
    var linkPhone: String? = null
    var invoiceId: String? = null
}
