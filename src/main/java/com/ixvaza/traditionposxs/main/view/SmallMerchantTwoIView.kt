package com.ixvaza.traditionposxs.main.view

/**
 *<p>
 *    小微进件第二步接口
 * </p>
 *
 */
interface SmallMerchantTwoIView {
    /**
     * No data is passed, only a signal that the step has finished.
     */
    fun onAuthSuccess()
}
