package com.ixvaza.maker.bill.repository.bean.request

import java.io.Serializable

/**
 * 描述：流水详情的 request
 */
class TradeDetailedRequest(var serial: String?) : Serializable {
}
