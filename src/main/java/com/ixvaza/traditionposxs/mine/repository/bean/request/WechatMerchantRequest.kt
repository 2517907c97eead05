/*
 * Request bean that AuthRepositoryImpl.wechatMerchant posts; unlike UserInfoUpdateRequest it is
 * not Serializable.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

/**微信商户请求参数*/
class WechatMerchantRequest(merNo: String?, merName: String?, aliasName: String?, serviceName: String?, servicePhone: String?, mcc: String?) {
    /**商户号 */
    var merNo: String? = null
    /**商户简称 */
    var merName: String? = null
    /**商户全称  */
    var aliasName: String? = null
    /**联系人名字  */
    var serviceName: String? = null
    /**手机号  */
    var servicePhone: String? = null
    /**类目 */
    var mcc: String? = null

    /**
     * Copies each constructor argument into the matching property; without this every field would
     * keep its null default.
     */
    init {
        this.merNo = merNo
        this.merName = merName
        this.aliasName = aliasName
        this.serviceName = serviceName
        this.servicePhone = servicePhone
        this.mcc = mcc
    }
}
