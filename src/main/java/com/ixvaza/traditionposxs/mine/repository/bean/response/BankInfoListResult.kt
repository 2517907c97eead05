/*
 * Serializable holder for the bank-info list that AuthRepositoryImpl.getBankInfo returns; null by
 * default.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

import com.ixvaza.traditionposxs.mine.repository.bean.BankInfoBean

import java.io.Serializable

class BankInfoListResult : Serializable {
    /**银行信息列表
     */
    var getDataList: List<BankInfoBean>? = null
}
