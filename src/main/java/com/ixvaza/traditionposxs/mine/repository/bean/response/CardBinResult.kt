package com.ixvaza.traditionposxs.mine.repository.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.CardBin

import java.io.Serializable

/**绑定信用卡Bin结果*/
class CardBinResult : Serializable {
    /**卡Bin信息 */
    var cardBin: CardBin? = null
}
