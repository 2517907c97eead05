/*
 * Holds one merchant row. Gson maps merName, merNature, merno and merStatus onto title,
 * businessType, businessNum and mark, while businessState keeps its own name. The only constructor
 * fills all five fields, and Serializable lets the object be passed whole.
 */
package com.ixvaza.traditionposxs.mine.repository.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BusinessQuery : Serializable {
    constructor(title: String?,businessState: String,
                businessType: Int?, businessNum: String?,mark:Int?) {
        this.title = title
        this.businessState = businessState
        this.businessType = businessType
        this.businessNum = businessNum
        this.mark = mark
    }

    @SerializedName("merName")
    var title: String? = null
    var businessState: String? = "正常"//商户状态
    @SerializedName("merNature")
    var businessType: Int? = 1//  商户类型
    @SerializedName("merno")
    var businessNum: String? = null//商户编号

    @SerializedName("merStatus")
    var mark: Int? = 0//   商户状态:0:正常;1:异常
}
