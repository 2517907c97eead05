/*
 * Response wrapper listing PosManageMentInfoBean records, the same item type that
 * DevicesHomeInfoResult uses for allotRecord.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

import com.ixvaza.maker.devicesmanager.repository.bean.PosManageMentInfoBean

import java.io.Serializable

class AllocateRecordResult : Serializable {
    var getDataList: MutableList<PosManageMentInfoBean>? = null
}
