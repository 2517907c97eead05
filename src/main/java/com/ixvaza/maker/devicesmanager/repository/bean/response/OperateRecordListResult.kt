package com.ixvaza.maker.devicesmanager.repository.bean.response

import java.io.Serializable

/**
 * Serializable wrapper around a nullable, read-only list of OperateRecordResult entries.
 */
class OperateRecordListResult  :Serializable{
    var getDataList: List<OperateRecordResult>? = null
}
