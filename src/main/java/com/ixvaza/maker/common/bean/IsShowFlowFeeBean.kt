/*
 * Four nullable string fields: an id, an agent number, a machine number and a POS type.
 */
package com.ixvaza.maker.common.bean

class IsShowFlowFeeBean {
    var id : String?=null
    var agentNum :String?= null;
    var machineNum :String?= null;
    var posType :String ?= null;
}
