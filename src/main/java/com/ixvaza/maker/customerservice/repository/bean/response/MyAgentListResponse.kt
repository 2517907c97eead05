/*
 * Holds an agent list result: agent records, team entries, one agent summary, a teamNum value and
 * a team chief, each nullable and null until assigned.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class MyAgentListResponse {
    var getDataList: ArrayList<Data>? = null
    var teamInfo: ArrayList<TeamInfo>? = null
    /**
     * A single object, unlike the two list fields, so it needs its own null check.
     */
    var agentInfo: DataInfo? = null
    var teamNum: String? = null
    var teamChief: TeamChief? = null

    class Data {
        var agentNum: String? = null
        var agentName: String? = null
        var commissary: String? = null
        var sumAmount: String? = null
        var showTime: String? = null
        var linkPhone: String? = null
        var linkPhoneReal: String? = null
        var grade: String? = null
        var localdate: String? = null
        var imgUrl: String? = null

    }

    class TeamInfo {
        var agentNum: String? = null
        var amount: String? = null
        var creteDate: String? = null
        var grade: String? = null
        var linkPhone: String? = null
        var linkPhoneShow: String? = null
        var teamYlId: String? = null
        var ylId: String? = null
        var ylName: String? = null
    }

    /**
     * Carries a subset of Data's fields as its own type, so a Data cannot be used where a DataInfo
     * is expected.
     */
    class DataInfo {
        var agentNum: String? = null
        var agentName: String? = null
        var commissary: String? = null
        var linkPhone: String? = null
    }

    /**
     * Has the same fields as TeamInfo but is a distinct type, so a TeamChief cannot be added to
     * teamInfo without copying its fields.
     */
    class TeamChief {
        var agentNum: String? = null
        var amount: String? = null
        var creteDate: String? = null
        var grade: String? = null
        var linkPhone: String? = null
        var linkPhoneShow: String? = null
        var teamYlId: String? = null
        var ylId: String? = null
        var ylName: String? = null
    }

}
