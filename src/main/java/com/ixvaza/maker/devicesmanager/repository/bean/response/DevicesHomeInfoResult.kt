/*
 * Summary of the device home screen. It holds counts as Strings and a list of recent
 * PosManageMentInfoBean records.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

import com.ixvaza.maker.devicesmanager.repository.bean.PosManageMentInfoBean

import java.io.Serializable

class DevicesHomeInfoResult : Serializable {
    /**
     * The counts are Strings, so any arithmetic on them needs explicit conversion that can fail.
     */
    var sumCounts: String? = null       //设备总数
    var bangDing: String? = null        //绑定数量
    var noBangDing: String? = null      //未绑定数量
    var allotRecord: List<PosManageMentInfoBean>? = null
}
