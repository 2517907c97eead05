/*
 * Single no-argument onSave callback for a save that has completed.
 */
package com.ixvaza.maker.mine.view

interface SelectRateInfoIView {
    fun onSave()
}
