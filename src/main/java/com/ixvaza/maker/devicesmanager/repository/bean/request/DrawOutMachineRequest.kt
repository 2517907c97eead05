/*
 * Serializable request carrying comma-separated machine numbers in ids, plus optional agent,
 * label, grade and date fields; each constructor sets one subset.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

import java.io.Serializable

class DrawOutMachineRequest : Serializable {

    constructor(agentNum: String?, ids: String?) {
        this.agentNum = agentNum
        this.ids = ids
    }

    constructor(ids: String?) {
        this.ids = ids
    }


    constructor(agentNum: String?, ids: String?, labelType: String?, gradeType: String?, supportDate: String?) {
        this.agentNum = agentNum
        this.ids = ids
        this.labelType = labelType
        this.gradeType = gradeType
        this.supportDate = supportDate
    }


    /**
     * These initializers run before any constructor body despite appearing below, so the null
     * defaults never overwrite constructor arguments.
     */
    var agentNum: String? = null//代理商编号
    //多机具号  "12,123,15"
    var ids: String? = null
    var labelType: String? = null//类型
    var gradeType: String? = null//分润
    var supportDate: String? = null//时间
}
