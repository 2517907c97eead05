/*
 * A single callback that gives a view the nullable FakeActiveMerchantResult detail.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveMerchantResult

interface FakeActiveMerchantIView {

    /**
     *获取伪激活详情
     */
    fun onGetDetail(result: FakeActiveMerchantResult?)
}
