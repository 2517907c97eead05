/*
 * Reply type of addSmallMicroMerOne, with status, transCaId and reportNo as nullable strings.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

class SmallMicroMerOneResult {
    /**审核状态 */
    var status: String? = null
    /**验证码id */
    var transCaId: String? = null
    /**报告编号 */
    var reportNo: String? = null
}
