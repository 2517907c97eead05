/*
 * Holds a single nullable isFlowFee flag kept as a string, not a Boolean.
 */
package com.ixvaza.maker.common.bean.response

class IsFlowFeeResult {
    var isFlowFee:String?=null
}
