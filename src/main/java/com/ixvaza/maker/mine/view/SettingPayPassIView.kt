/*
 * Overloaded callbacks: success bare or with a nullable BaseResult, failure bare or with an Int
 * code.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.kernel.data.romte.BaseResult

interface SettingPayPassIView {
    fun onSuccess()
    fun onSuccess(baseResult: BaseResult?)
    fun onFailure()
    fun onFailure(code:Int)
}
