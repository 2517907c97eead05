/*
 * All three classes are Serializable, so the whole province and city tree serializes as one
 * object. Either list may be null.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

import java.io.Serializable

/**
 * 开户地区: provinces, each with its cities.
 */
class BankAreaListResult : Serializable {
    var getDataList: List<Province>? = null

    class Province : Serializable {
        var name: String? = null
        var list: List<City>? = null
    }

    class City : Serializable {
        var name: String? = null
    }
}
