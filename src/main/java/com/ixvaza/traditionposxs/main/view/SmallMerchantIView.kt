/*
 * Callback for the first small-merchant step, delivering its result bean.
 */
package com.ixvaza.traditionposxs.main.view

import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerOneResult

/**
 *<p>
 *    小微进件第一步接口
 * </p>
 *
 */
interface SmallMerchantIView {
    fun onAuthSuccess(bean: SmallMicroMerOneResult)
}
