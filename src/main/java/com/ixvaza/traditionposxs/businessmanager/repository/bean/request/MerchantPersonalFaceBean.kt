package com.ixvaza.traditionposxs.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 人脸认证结果上送: the liveness token and data with their signature; partnerNo and merchantNo
 * are sent only when the signing config names a partner.
 */
class MerchantPersonalFaceBean : Serializable {
    /**
     * Every field starts null; the partner fields stay null when no partner is configured.
     */
    var bizToken: String? = null
    var data: String? = null
    var signature: String? = null
    var partnerNo: String? = null
    var merchantNo: String? = null
}
