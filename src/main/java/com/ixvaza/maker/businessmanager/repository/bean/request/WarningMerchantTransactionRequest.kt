/*
 * Paged transaction query where pageNo is an Int but pageSize is kept as a String.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

class WarningMerchantTransactionRequest {
    var merType: String? = null//	0活跃商户，1不活跃商户
    var type: Int? = null//	 0 直属商户，1直营商户
    var pageNo: Int? = null//	当前页码
    var pageSize: String? = null//	每页显示条数
}
