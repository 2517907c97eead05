/*
 * Request pairing a year-month-day date with a merchant number, both nullable.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

class WarningMerchantStatisticsRequest {
    var date: String? = null//	 日期（年-月-日）
    var merNo: String? = null//	 商户号
}
