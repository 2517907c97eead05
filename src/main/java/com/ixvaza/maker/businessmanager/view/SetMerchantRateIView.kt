/*
 * Reports the outcome through two callbacks with no arguments, one for success and one for
 * failure.
 */
package com.ixvaza.maker.businessmanager.view

/** 设置商户费率
 */
interface SetMerchantRateIView {
    fun onSuccess()
    fun onFail()
}
