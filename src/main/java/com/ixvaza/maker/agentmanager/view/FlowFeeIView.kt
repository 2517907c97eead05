/*
 * A single callback that delivers a mutable list of strings.
 */
package com.ixvaza.maker.agentmanager.view

interface FlowFeeIView {
    fun onFlowFeeList(list: MutableList<String>)
}
