/*
 * Declares two no-argument callbacks, onSuccess and onLoadError, for the receive-VIP action.
 */
package com.ixvaza.traditionposxs.mine.view

interface ReceiveVipIVIew {
    fun onSuccess()

    fun onLoadError()
}
