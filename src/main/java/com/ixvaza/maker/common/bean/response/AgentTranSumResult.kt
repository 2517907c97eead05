/*
 * Response wrapper holding a nullable list of DealSummaryBean entries.
 */
package com.ixvaza.maker.common.bean.response

import com.ixvaza.maker.common.bean.DealSummaryBean

class AgentTranSumResult {
    var getDataList:List<DealSummaryBean>?=null
}
