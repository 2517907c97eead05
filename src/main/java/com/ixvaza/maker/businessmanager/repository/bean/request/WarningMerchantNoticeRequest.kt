/*
 * Request pairing a merchant number with notice text, both starting as null.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

class WarningMerchantNoticeRequest {

    var merNo: String? = null//	 商户编号
    var msg: String? = null//	 通知内容
}
