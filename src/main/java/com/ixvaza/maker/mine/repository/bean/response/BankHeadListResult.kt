/*
 * Serializable wrapper for a bank head list that defaults to null, so check before iterating.
 */
package com.ixvaza.maker.mine.repository.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.BankHeadBean
import java.io.Serializable

/**
 *
 * 银行信息列表RES
 */
class BankHeadListResult : Serializable{

    var getDataList: List<BankHeadBean>? = null

}
