/*
 * Three nullable string filters, all null until the caller sets them.
 */
package com.ixvaza.maker.mine.repository.bean.request

/**
 * 我的--奖励活动---奖励细则的请求参数
 */

class RewardActRequest {
    var actType: String? = null//参与的活动类型
    var auditdate: String? = null//当月的日期
    var label: String? = null//0无效激活，1有效激活，2全部激活
}
