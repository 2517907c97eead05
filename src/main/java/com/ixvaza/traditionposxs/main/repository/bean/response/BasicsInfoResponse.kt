/*
 * Serializable bundle of basic settings: phone numbers, agreement and policy URLs, and a
 * HuaShuBean. Every field is nullable. Gson fills registrationUrl from the JSON key named in its
 * annotation rather than from the property name.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response

import com.google.gson.annotations.SerializedName
import com.ixvaza.maker.component.HuaShuBean

import java.io.Serializable

/**
 * Description :基础数据对应
 */
class BasicsInfoResponse : Serializable {
     var phoneNum: String? = null
     @SerializedName("egistrationUrl")
     var registrationUrl: String? = null
     var policy: String? = null
     var cooperation: String? = null
     var phoneZNum: String? = null
     var lotteryAgreement: String? = null
     var serviceCooperateUrl: String? = null
     var huaShu: HuaShuBean? = null
}
