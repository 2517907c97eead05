/*
 * Delivers a nullable FakeActiveDeviceResult and an isRefresh flag; unlike the other list
 * callbacks here, it has no isNull flag.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveDeviceResult

interface FakeActiveDeviceIView {

    /**
     *获取伪激活查询列表
     */
    fun onGetList(result: FakeActiveDeviceResult?, isRefresh : Boolean)

}
