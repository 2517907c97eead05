/*
 * Wrapper holding a nullable list of cash-back bill entries.
 */
package com.ixvaza.maker.mine.repository.bean.response

/**
 *
 * 【返现金额】列表RES
 */
class DrawBillListResult {

    var getDataList: List<DrawBillResult>? = null

}
