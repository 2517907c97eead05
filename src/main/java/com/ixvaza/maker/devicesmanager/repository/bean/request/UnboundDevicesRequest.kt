/*
 * Request for one page of unbound devices. Init copies each constructor argument into its
 * property. Two properties are renamed for Gson.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UnboundDevicesRequest(pageNo: Int, manuNum: String?, machineModel: String?, source: String?, posType: String?, actName: String?, startSN: String?, endSN: String?) : Serializable {
    /**
     * The default of 1 is always replaced in init by the pageNo argument.
     */
    var pageNo: Int = 1
    var manuNum: String? = null
    var machineModel: String? = null
    var source: String? = null
    var posType: String? = null
    var actName: String? = null
    /**
     * With Gson, this property is written and read under the JSON key startNo, not startSN.
     */
    @SerializedName(value = "startNo")
    var startSN: String? = null
    /**
     * With Gson, this property uses the JSON key endNo, so renaming the Kotlin property does not
     * change the wire format.
     */
    @SerializedName(value = "endNo")
    var endSN: String? = null

    init {
        this.pageNo = pageNo
        this.manuNum = manuNum
        this.machineModel = machineModel
        this.source = source
        this.posType = posType
        this.actName = actName
        this.startSN = startSN
        this.endSN = endSN
    }


}
