/*
 * A single callback that delivers one type string.
 */
package com.ixvaza.maker.agentmanager.view

interface IsFlowFeeIView {

    fun onFlowFeeList(type: String)
}
