/*
 * Carries the first registration step's merchant details as nullable strings, all filled through
 * the single constructor.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.bean.request

import java.io.Serializable

class AddMerchantPersonalOneRequest : Serializable {

    /**
     *  商户名
     */
    var merName : String? = null
    /**
     *  商户分类的第一层(餐饮类，亲子类等)
     */
    var indMcc: String? = null
    /**
     *  商户分类的子类(正餐，快餐等)
     */
    var indCategory: String? = null
    var merArea: String? = null
    /**
     * 注册省市编码
     */
    var merCode: String? = null
    /**
     * 注册地址
     */
    var merAddress: String? = null

    var mccNum: String? = null

    /**
     * Arguments map one to one, in declaration order, onto the properties above. A null is stored
     * as given, and no field is checked or defaulted.
     */
    constructor(merName: String?, indMcc: String?, indCategory: String?, merArea: String?, merCode: String?, merAddress: String?, mccNum: String?) {
        this.merName = merName
        this.indMcc = indMcc
        this.indCategory = indCategory
        this.merArea = merArea
        this.merCode = merCode
        this.merAddress = merAddress
        this.mccNum = mccNum
    }

}
