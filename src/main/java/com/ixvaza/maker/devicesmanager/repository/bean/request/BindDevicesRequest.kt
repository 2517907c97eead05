/*
 * Serializable bind request; Gson writes posno under the JSON name machineNum, while merno keeps
 * its own name.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BindDevicesRequest(

        /**
         * 商户号
         */
        var merno: String?,
        /**
         * 机具号
         */
        @SerializedName("machineNum") var posno: String?

) : Serializable
