/*
 * Serializable wealth summary whose constructor copies every field from another instance and sets
 * a new type, so one response can be cloned per type.
 */
package com.ixvaza.maker.wealth.repository.bean

import java.io.Serializable

class Wealth:Serializable {
    var type: Int? = 0
    var amount:String? = null//本月总收益
    var merCount:String? = null//本月新增商户数
    var fx:String? = null//本月返现
    var fr:String? = null//本月返润
    var jhdb:String? = null//本月激活个数
    var jydb:String? = null//本月交易个数
    var localDate:String? = null

    /**
     * A null source leaves all copied fields null, while type still takes the given value.
     */
    constructor(type: Int?,wealth:Wealth?) {
        this.type = type
        amount = wealth?.amount
        merCount = wealth?.merCount
        fx = wealth?.fx
        fr = wealth?.fr
        jhdb = wealth?.jhdb
        jydb = wealth?.jydb
        localDate = wealth?.localDate
    }
}
