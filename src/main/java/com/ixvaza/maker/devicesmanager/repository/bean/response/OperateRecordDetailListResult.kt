/*
 * Wraps a nullable, read-only list of OperateRecordDetailResult entries.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

class OperateRecordDetailListResult {
    var getDataList: List<OperateRecordDetailResult>? = null
}
