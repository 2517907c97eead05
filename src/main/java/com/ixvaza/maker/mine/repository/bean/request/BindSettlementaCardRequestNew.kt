/*
 * Serializable binding payload whose full constructor takes six card and branch fields.
 */
package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 提交--绑定--电子签名
 */

class BindSettlementaCardRequestNew(
        var screenNum: String?,
        var resphone: String?,
        var areaName: String?,
        var bankHeadname: String?,
        var bankName: String?,
        var bankNum: String?) : Serializable {
    /**
     * Passes null for resphone, areaName and bankNum, keeping only the card number, branch and
     * bank name.
     */
    constructor(screenNum: String?, bankHeadname: String?, bankName: String?) :
            this(screenNum, null, null, bankHeadname, bankName, null)
}
