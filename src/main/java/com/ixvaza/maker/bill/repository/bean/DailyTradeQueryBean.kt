/*
 * Mutable paging holder for daily trade queries; both fields start null.
 */
package com.ixvaza.maker.bill.repository.bean

/**
 * 日交易记录查询的分页bean
 */
class DailyTradeQueryBean {
    var num: Int? = null//页数
    var isShow: Boolean? = null//是否显示加载布局
}
