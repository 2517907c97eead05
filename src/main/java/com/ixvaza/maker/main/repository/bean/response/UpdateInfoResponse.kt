/*
 * Update check result from getUpdateInfo. The JSON keys address and content fill updatePath and
 * remark.
 */
package com.ixvaza.maker.main.repository.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UpdateInfoResponse : Serializable {
    var id: String? = null
    var version: Int = 0
    @SerializedName("address")
    var updatePath: String? = null
    @SerializedName("content")
    var remark: String? = null
    var force: Int = 0
}
