package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
请求银行卡BIN
 */
class CardBinRequest(var screenNum: String?) : Serializable
