package com.ixvaza.maker.devicesmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 下发记录查询参数封装
 */
class AllocateRecordRequest(pageNo: Int,
                            tAgentName: String?,
                            var type: Int)
    : Serializable {

    /**
     * 页数
     */
    var pageNo: Int = pageNo

    /**
     * 代理商姓名
     */
    @SerializedName(value = "agentName")
    var tAgentName: String? = tAgentName


}
