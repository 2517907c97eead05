/*
 * Five nullable string fields about the registration certificate and the settlement ID validity;
 * not Serializable, unlike the list results.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

class SmallMicroMerInfoBean {
    /**商户登记证书姓名 */
    var signName: String? = null
    /**商户登记证书编号 */
    var signCertNo: String? = null
    /**结算卡证件号有效期 */
    var settleIdEffective: String? = null
    /**商户登记证书有效期 */
    var certNoExpired: String? = null
    /**商户登记证书联系方式 */
    var signMobileNo: String? = null
}
