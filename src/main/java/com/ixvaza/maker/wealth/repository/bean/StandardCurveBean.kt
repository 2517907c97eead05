/*
 * Holds an optional list of curve points; the presenter hands the whole object to its second curve
 * view.
 */
package com.ixvaza.maker.wealth.repository.bean

class StandardCurveBean {
    var getDataList: List<StandardCurveData>? = null

    class StandardCurveData {
        var agentCount: String? = null
        var count: String? = null
        var achievementStage: String? = null
    }
}
