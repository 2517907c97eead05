/*
 * Holds the detail lookup's response as a nullable list of Container entries.
 */
package com.ixvaza.traditionposxs.bill.repository.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.Container

import java.io.Serializable

class TradeDetailedResult:
    Serializable{
    var getDataList: List<Container>? = null
}
