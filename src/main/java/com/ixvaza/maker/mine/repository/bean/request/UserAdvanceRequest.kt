package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 提现信息 REQ: the kind of withdrawal whose balance and card are asked for.
 */
class UserAdvanceRequest : Serializable {
    /**
     * type picks which withdrawal kind's balance and card come back.
     */
    var type: String? = null
}
