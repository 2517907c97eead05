/*
 * Serializable merchant record with one helper, getRepulseCauseStup, that turns a comma-separated
 * status string into a list of its pieces.
 */
package com.ixvaza.maker.businessmanager.repository.bean

import com.ixvaza.maker.component.util.VerifyUtils

import java.io.Serializable

class BusinessInfo : Serializable {
    var merName: String? = null//商戶名字
    var merno: String? = null
    var chmerno: String? = null//渠道號
    var merNature: Int? = null//商戶性質
    var merStatus: Int? = null//商戶狀態
    var agentNo: String? = null//上級代理商號
    var createDate: String? = null//創建日期
    var screenName: String? = null//門店名稱
    var legalName: String? = null//法人姓名
    var legalCerno: String? = null//法人證件號碼
    var remarks: String? = null//備註
    /**
     * Defaults to 1, while the other fields start null.
     */
    var merBusinessType: Int? = 1//商戶類型
    var status: String? = null
    var merPictureStatus: String? = null

    /**
     * Example: "1,3" gives ["1", "3"]; when VerifyUtils.isNullOrEmpty reports true, the list holds
     * only "999".
     */
    fun getRepulseCauseStup(repulseStatus: String?): MutableList<String> {
        val list = mutableListOf<String>()
        if (VerifyUtils.isNullOrEmpty(repulseStatus)) {
            list.add("999")
        } else {
            // split keeps empty pieces, so "1,,2" yields ["1", "", "2"].
            for (mutableStr in repulseStatus?.split(",") ?: listOf()) {
                list.add(mutableStr);
            }
        }
        return list
    }
}
