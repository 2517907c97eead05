/*
 * Holds the third registration step's applicant details as nullable strings.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.bean.request

import java.io.Serializable

class AddMerchantPersonalThreeRequest : Serializable {

    /**
     *  申请人姓名
     */
    var screenName : String? = null
    /**
     *  身份证
     */
    var idnumber : String? = null
    /**
     *  第一步返回的
     */
    var merno: String? = null
    /**
     * Passed as the constructor's third argument, between idnumber and resphone.
     */
    var screenNum : String? = null

    /**
     *  申请人手机号
     */
    var resphone : String? = null

    /**
     *  是否跳过
     */
    var isSkip : String? = null



    /**
     * Sets five of the six properties. merno is not a parameter, so it stays null unless it is
     * assigned afterwards.
     */
    constructor(screenName: String?, idnumber: String?, screenNum: String?, resphone: String?, isSkip : String?) {
        this.screenName = screenName
        this.idnumber = idnumber
        this.screenNum = screenNum
        this.resphone = resphone
        this.isSkip = isSkip
    }

}
