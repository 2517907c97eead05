/*
 * Serializable holder for the head-bank list that AuthRepositoryImpl.getBankHead returns; the list
 * is null by default.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.BankHeadBean

import java.io.Serializable

class BankHeadListResult : Serializable {
    /**银行总行列表数
     */
    var getDataList: List<BankHeadBean>? = null
}
