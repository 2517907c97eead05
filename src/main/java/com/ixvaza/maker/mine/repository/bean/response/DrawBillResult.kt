/*
 * One cash-back entry with amount and date strings; checked starts false for selection.
 */
package com.ixvaza.maker.mine.repository.bean.response

/**
 *
 * 【返现金额】退款对象
 */
class DrawBillResult {

    var creationMoney: String? = null

    /** 领取日期*/
    var creationDate: String? = null

    /** 是否被选中*/
    var checked: Boolean = false

}
