/*
 * Nullable string totals for a trade query: count, amount, profit, charge.
 */
package com.ixvaza.maker.bill.repository.bean

import java.io.Serializable

/**
 * 描述：交易记录
 */
class Transaction : Serializable{
    var counts:String?=null
    var sumAmount:String?=null
    var sunProfit:String?=null
    var sumCharge:String?=null
}
