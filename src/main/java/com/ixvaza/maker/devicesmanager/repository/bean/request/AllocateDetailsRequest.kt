/*
 * Serializable query for allocated-device details, built through one of two secondary
 * constructors; each property starts at a default (pageNo 0, the rest null) and each constructor
 * overwrites only its own subset.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

import java.io.Serializable

class AllocateDetailsRequest : Serializable {

    var pageNo: Int = 0 //分页索引
    var agentNum: String? = null//代理商编号
    var addDate: String? = null//下发时间
    var isBound: String? = null //绑定状态 1 未绑定 2 绑定
    var activate: String? = null//激活状态  1未激活 2已激活
    var manuNum: String? = null//厂商号
    var machineModel: String? = null//机型
    var posType: String? = null//POS类型
    //待定
    var serial: String? = null

    /**
     * Filters by agent, date, maker and model; serial keeps its null default.
     */
    constructor(pageNo: Int,
                agentNum: String?,
                addDate: String?,
                isBound: String?,
                activate: String?,
                manuNum: String?,
                machineModel: String?,
                posType: String?) {
        this.pageNo = pageNo
        this.agentNum = agentNum
        this.addDate = addDate
        this.isBound = isBound
        this.activate = activate
        this.manuNum = manuNum
        this.machineModel = machineModel
        this.posType = posType
    }

    /**
     * Filters by serial; agentNum, addDate, manuNum and machineModel stay null, so only page,
     * serial, binding, activation and type are set.
     */
    constructor(pageNo: Int,
                serial: String?,
                isBound: String?,
                activate: String?,
                posType: String?) {
        this.pageNo = pageNo
        this.serial = serial
        this.isBound = isBound
        this.activate = activate
        this.posType = posType
    }
}
