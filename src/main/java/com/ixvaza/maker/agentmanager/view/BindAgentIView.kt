/*
 * One callback, which the bind screen uses to confirm success and close.
 */
package com.ixvaza.maker.agentmanager.view

interface BindAgentIView {

    fun onBindSuccess()
}
