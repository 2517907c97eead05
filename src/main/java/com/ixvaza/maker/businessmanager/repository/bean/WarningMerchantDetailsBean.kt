package com.ixvaza.maker.businessmanager.repository.bean

/**
 * 预警商户详情 RES: the merchant and its machines.
 */
class WarningMerchantDetailsBean {
    var merchantInfo: MerchantInfo? = null
    /**
     * A merchant can hold several machines. pos may be null or empty.
     */
    var pos: List<Pos>? = null

    /**
     * vipStatus "0" or "1" is the customer type.
     */
    class MerchantInfo {
        var linkMan: String? = null
        var linkPhone: String? = null
        var vipStatus: String? = null
        var attestationDate: String? = null
    }

    /**
     * A machine: its SN and the date it reached the standard.
     */
    class Pos {
        var machineNum: String? = null
        var achievementDate: String? = null
    }
}
