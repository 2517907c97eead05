/*
 * Serializable account option whose JSON keys agentNum and agentName fill merno and merName. Only
 * userType is non-nullable.
 */
package com.ixvaza.maker.mine.repository.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SwitchAccount(@SerializedName("agentNum")
                    var merno: String?,
                    @SerializedName("agentName")
                    var merName: String?,
                    var userType: Int,
                    var defaultAgent: Int?) : Serializable {

}
