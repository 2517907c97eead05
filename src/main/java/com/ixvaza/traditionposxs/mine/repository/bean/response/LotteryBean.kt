package com.ixvaza.traditionposxs.mine.repository.bean.response

import java.io.Serializable

/**
 * 抽奖页: the address of the lottery page.
 */
class LotteryBean : Serializable {
    /**
     * The lottery page's address. It may be null when the reply carries none.
     */
    var url: String? = null
}
