/*
 * One business-circle entry decoded by Gson, where three properties read JSON keys with different
 * names.
 */
package com.ixvaza.traditionposxs.life.repository.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 生活圈商圈列表
 */
class LifeListChild: Serializable{
    var bid:String? = null
    @SerializedName("note")
    var name:String? = null
    @SerializedName("effective")
    var validityRemark:String? = null
    /**
     * The count arrives as a string, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("nums")
    var recipientsCounts:String? = null

}
