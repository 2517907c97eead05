package com.ixvaza.maker.mine.repository.bean.response

/**
 * 收益 -收益明细页面
 */
class DayProfitResult {
    /**机具分润*/
    var sumProfit: String? = null
    /**活动奖励*/
    var sumActivity: String? = null
    /**当日总收益*/
    var sumDayProfit: String? = null
    /**其他*/
    var sumOther: String? = null
    /**失败交易*/
    var allMoney: String? = null
    /**团队分润*/
    var sumTeamProfit: String? = null
    /** 退税收益*/
    var sumTaxMoney: String? = null
    /** 未到账退税收益金额*/
    var sumTaxFontMoney: String? = null
    /** 退税收益点数*/
    var taxPoint: String? = null

}
