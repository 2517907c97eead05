/*
 * Callbacks a splash screen receives: one supplies the response used to reset the backend request
 * address, and the other supplies basic info carrying the usage policy. The onlyPolicy flag marks
 * when just the policy part matters.
 */
package com.ixvaza.maker.main.view

import com.ixvaza.maker.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.maker.main.repository.bean.response.BasicsInfoResponse

interface SplashIView {

    /**重置后台请求ip
     * @param appReqUrl
     */
    fun setReqUrl(appReqUrl: AppReqUrlResponse?)

    /**
     * 用户使用政策
     * @param basicsInfo
     */
    fun setBasicsInfo(basicsInfo: BasicsInfoResponse?, onlyPolicy: Boolean)
}
