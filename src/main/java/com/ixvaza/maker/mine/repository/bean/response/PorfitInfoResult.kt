package com.ixvaza.maker.mine.repository.bean.response

/**
 * 累积收益返回
 */
class PorfitInfoResult {
    /** 当日总收益*/
    var sumDayProfit: String? = null
    /** 累计总收益*/
    var sumProfit: String? = null
    /** 活动奖励*/
    var sumActivity: String? = null
    /** 当月总收益*/
    var sumMonthProfit: String? = null
}
