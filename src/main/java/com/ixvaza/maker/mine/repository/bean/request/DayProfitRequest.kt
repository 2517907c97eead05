/*
 * Daily statistics request whose label stays "1" unless reassigned after construction.
 */
package com.ixvaza.maker.mine.repository.bean.request

/**
交易记录的按日统计请求
 */
class DayProfitRequest(auditdate: String?) {
    var auditdate: String? = auditdate
    var label: String? = "1"
}
