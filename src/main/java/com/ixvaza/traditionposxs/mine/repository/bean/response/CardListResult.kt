package com.ixvaza.traditionposxs.mine.repository.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.CardList

import java.io.Serializable

/**绑定卡列表结果*/
class CardListResult : Serializable {
    /**绑定卡列表 */
    var getDataList: List<CardList>? = null

    /**信用卡 1，交易卡 2 */
    var nature: String? = null
}
