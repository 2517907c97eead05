/*
 * Holds an optional list of earnings-curve points, each a dated amount stored as strings.
 */
package com.ixvaza.maker.wealth.repository.bean

/**
 * 收益曲线图
 */
class WealthCurve {
    var getDataList: List<WealthCurveData>? = null

    class WealthCurveData {
        var amount: String? = null
        var localDate:String? = null
    }
}
