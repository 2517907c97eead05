/*
 * Two nullable strings, with pageNo kept as text rather than an Int.
 */
package com.ixvaza.maker.mine.repository.bean.request

/**
 * 我的--招募团队的参数请求
 */

class RecruitTeamRequest {
    var type: String? = null//代理类型
    var pageNo: String? = null//当前页数
}
