/*
 * Wrapper holding a nullable list of cash-back record entries.
 */
package com.ixvaza.maker.mine.repository.bean.response

/**
 *
 * 【返现金额】记录RES
 */
class DrawBillRecordListResult {

    var getDataList: List<DrawBillRecordResult>? = null

}
