/*
 * Request carrying one card number, set by its single constructor.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

class CardBinRequest: Serializable{
    var screenNum: String? =null //银行卡号

    constructor(screenNum: String?) {
        this.screenNum = screenNum
    }
}
