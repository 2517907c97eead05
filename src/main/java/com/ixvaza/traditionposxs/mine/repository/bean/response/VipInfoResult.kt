package com.ixvaza.traditionposxs.mine.repository.bean.response

import java.io.Serializable

/**
 * 会员信息. vipStatus holds the membership end time (empty when not a member); buyingPower 0 means
 * the free membership can be claimed; type "1" means msg must be shown before the screen closes.
 */
class VipInfoResult : Serializable {
    var type: String? = null
    var msg: String? = null
    var vipStatus: String? = null
    /**
     * Nullable. Only 0 means the free membership can be claimed; null does not.
     */
    var buyingPower: Int? = null
    var rate: String? = null
}
