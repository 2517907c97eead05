/*
 * Carries machineNum. The no-argument constructor leaves it null and the other constructor sets
 * it.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

class PosTypeRequest {
    constructor()
    constructor(machineNum: String?) {
        this.machineNum = machineNum
    }
    var machineNum:String?=null//1:随刷数据型;2:神POS
}
