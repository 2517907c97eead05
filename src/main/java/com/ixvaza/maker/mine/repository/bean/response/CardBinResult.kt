/*
 * Serializable wrapper around one card BIN record, null until populated.
 */
package com.ixvaza.maker.mine.repository.bean.response

import com.ixvaza.maker.mine.repository.bean.CardBin
import java.io.Serializable

/**
 *
 * 银行卡卡bin信息RES
 */
class CardBinResult : Serializable {

    var cardBin: CardBin? = null

}
