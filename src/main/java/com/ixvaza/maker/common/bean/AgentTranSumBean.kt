/*
 * Holds a date string and a page number, both as nullable strings.
 */
package com.ixvaza.maker.common.bean

class AgentTranSumBean {
    var localDate: String? = null
    var pageNo: String? = null
}
