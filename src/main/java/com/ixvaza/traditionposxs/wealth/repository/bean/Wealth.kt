/*
 * A Serializable record for one wealth statistic, in which type decides which string fields hold
 * values.
 */
package com.ixvaza.traditionposxs.wealth.repository.bean

import java.io.Serializable

/**
 * @Description:  财富统计
 */
class Wealth: Serializable {
    var type: Int? = 0
    var profit: String = ""
    var cashback: String = ""
    var moneyTotal: String = ""
    var merchantsTotal: String = ""
    var reachingNumber: String = ""
    var activationNumber: String = ""
}
