/*
 * Profit summary nested in LoginResult as porfitInfo; every amount is a nullable string.
 */
package com.ixvaza.maker.mine.repository.bean.response

class PorfitInfoBean {
    /** 当日总收益*/
    var sumDayProfit: String? = null
    /** 累计总收益*/
    var sumProfit: String? = null
    /** 活动奖励*/
    var sumActivity: String? = null
    /** 当月总收益*/
    var sumMonthProfit: String? = null
}
