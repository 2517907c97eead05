package com.ixvaza.maker.devicesmanager.repository.bean.response

/**
 * 伪激活商户 RES: groups of label/value rows, each under its name.
 */
class FakeActiveMerchantResult {
    /**
     * Null when the reply holds no groups.
     */
    var getDataList: List<DataList>? = null

    class DataList {
        var name: String? = null
        var list: List<Data>? = null
    }

    class Data {
        var name: String? = null
        var value: String? = null
    }
}
