/*
 * Request holding only a page number, which stays null until the caller sets it.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

class WarningAgentRequest {
    var pageNo: Int? = null//	当前页码
}
