/*
 * Response wrapper carrying a nullable list of plain strings, which may be absent.
 */
package com.ixvaza.maker.common.bean.response

class FlowFeeResult {
    var getDataList:List<String>?=null
}
