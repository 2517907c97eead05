/*
 * Request holding one merchant number, which stays null until the caller assigns it.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

class WarningMerchantDetailsRequest {
    var merNo: String? = null//	 商户编号
}
