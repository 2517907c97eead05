/*
 * Receives basic info for the splash screen, and the value may be null.
 */
package com.ixvaza.traditionposxs.main.view

import com.ixvaza.traditionposxs.main.repository.bean.response.BasicsInfoResponse

/**
 * <p>
 *     基础信息
 * </p>
 */
interface SplashIView {
    fun setBasicsInfo(basicsInfo: BasicsInfoResponse?)
}
