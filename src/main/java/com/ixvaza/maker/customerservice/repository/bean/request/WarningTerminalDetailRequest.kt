/*
 * Takes all three nullable strings through the primary constructor, as mutable properties.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class WarningTerminalDetailRequest(var machineNum: String?,  var agentNum: String?, var agentName: String?) {

}
