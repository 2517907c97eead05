/*
 * Declares overloaded success and failure callbacks, with and without a BaseResult or code.
 */
package com.ixvaza.traditionposxs.mine.view

import com.ixvaza.maker.kernel.data.romte.BaseResult

interface SettingPayPassIView {
    fun onSuccess(baseResult: BaseResult)
    fun onFailure(code:Int)
    fun onFailure( )
    fun onSuccess( )
}
