/*
 * Plain holder of merchant contact and status strings, all nullable and not Serializable.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class MerchantInfoBean {
    var  linkMan:String? = null
    var  attestationDate:String? = null
    var  linkPhone:String? = null
    var  vipStatus:String? = null
}
